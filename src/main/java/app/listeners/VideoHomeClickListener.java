/*
 * Home button handler for the video player. It starts S_MainActivity as the root of a fresh task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;

// callback when home button clicked
public class VideoHomeClickListener implements View.OnClickListener {
    public final S_activity_video_player player;
    public VideoHomeClickListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.player, S_MainActivity.class);
        // setFlags replaces any earlier flags. CLEAR_TASK works only together with NEW_TASK, added
        // next, and the pair clears the existing task before S_MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.player.startActivity(intent);
    }
}
