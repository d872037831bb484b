/*
 * Robolectric test of the local player. It puts one file in the emptied download folder, taps it
 * on the Downloaded tab and builds the player from the intent that tap started. Robolectric's
 * video view neither prepares files nor advances playback, so the test registers media info,
 * prepares a MediaPlayer, moves the position and calls the prepared and completion listeners
 * itself. Between these steps it idles the main looper so that the player's periodic updates reach
 * the time text and the seek bar. The test then checks play and pause, sharing, and the home
 * button.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.downloadedPage;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.open;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.evronia.download.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.category.SavedVideosFragment;

/** A saved video tapped on the Downloaded tab plays in the local player. */
@RunWith(RobolectricTestRunner.class)
public class S_activity_video_playerTest {

    @Before
    public void emptyDownloadFolder() throws Exception {
        // Emptying the folder leaves clip.mp4 as the only file, so it is row 0 of the Downloaded
        // page.
        DownloadScreens.emptyDownloadFolder();
    }

    @Test
    public void savedVideoPlaysWithMovingSeekBarAndPausesSharesAndGoesHome() throws Exception {
        // The three bytes are never decoded; the length comes from the media info registered
        // below.
        File clip = put("clip.mp4", new byte[]{1, 2, 3});
        S_DownloadActivity screen = open();
        downloadedPage(screen, SavedVideosFragment.class).recyclerView.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(S_activity_video_player.class.getName(), play.getComponent().getClassName());

        S_activity_video_player player = Robolectric.buildActivity(S_activity_video_player.class, play).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(clip.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The file is prepared: the seek bar spans its 10 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(clip.getAbsolutePath());
        // Because the media info is registered under the same path, prepare() succeeds and the
        // prepared player reports 10000 ms.
        mediaPlayer.prepare();
        video.getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(10000, player.videoSeekBar.getMax());
        // 10000 ms is shown as minutes and seconds, "00:10".
        assertEquals("00:10", player.durationText.getText().toString());

        // Playback moves on: the time and the seek bar follow without any tap.
        video.setDuration(10000);
        player.videoView.seekTo(2000);
        // Idling 200 ms lets the player's periodic update run; 2000 ms then shows as "00:02" and
        // becomes the bar's progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("00:02", player.currentTimeText.getText().toString());
        assertEquals(2000, player.videoSeekBar.getProgress());

        // The user drags the seek bar to 7 s.
        player.onStartTrackingTouch(player.videoSeekBar);
        player.videoSeekBar.setProgress(7000);
        player.onStopTrackingTouch(player.videoSeekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("00:07", player.currentTimeText.getText().toString());

        // Play/pause.
        player.playPauseButton.performClick();
        // A click while playing pauses the video and switches the icon to play; the next click
        // resumes it and shows pause.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.icon_play, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
        player.playPauseButton.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.icon_pause, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());

        // At the end both times show the full length and the button offers play again.
        video.getOnCompletionListener().onCompletion(mediaPlayer);
        // On completion the current time shows the full 10 s, the same as the duration.
        assertEquals("00:10", player.currentTimeText.getText().toString());
        assertEquals(R.drawable.icon_play, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());

        // Share: a chooser over a SEND of the video's content uri.
        player.shareLayout.performClick();
        // The share work is posted, so the looper is idled for a second before the chooser is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/clip.mp4"));

        // Home: the browser as the root of a new task.
        player.homeLayout.performClick();
        Intent home = shadowOf(player).getNextStartedActivity();
        assertEquals(S_MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags are set, so the browser becomes the root of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
