/*
 * An online status video pager. onCreate restores the category's list from preferences, works out
 * the last loaded page number from the list's size, and hands the list to a VideoPlayerAdapter
 * inside a ViewPager2. Selecting a page plays it through the one PageVideoPlayer field, and
 * reaching the last entry calls loadMore, which fetches a token and then the next page; the
 * loading flag keeps those requests one at a time. Taps on a page's buttons come back through
 * onItemClick, which either uses the saved file or starts a download whose callback is built with
 * this activity, so the callback can reach its public fields such as the dialog and list. The
 * lifecycle methods pause, resume and stop that same player.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.api.StatusApi;
import app.api.TokenResponse;
import app.api.VideoListAdapter;
import app.download.aidl.AdHelper;
import app.gallery.PageVideoPlayer;
import app.gallery.VideoPlayerAdapter;
import app.listeners.VideoPlayerAdLoadListener;
import app.listeners.VideoPlayerCallback;
import app.listeners.VideoPlayerChooserShareListener;
import app.listeners.VideoPlayerDownloadListener;
import app.listeners.VideoPlayerNativeAdListener;
import app.listeners.VideoPlayerShareListener;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays the online status videos of a category one page at a time, starting at the one tapped in
 * CategoryListFragment. The list comes from the preferences "yourPrefsKey"/"MyObject" that the
 * grid writes; reaching its last page asks the service for the next page. Each page can download
 * the video, share it, or send it to WhatsApp, downloading it first when it is not saved yet.
 */
public class S_VideoPlayerActivity extends AppCompatActivity implements VideoPlayerAdapter.ItemClickListener {
    public NativeAdLayout facebookAdLayout;
    public FrameLayout googleAdFrame;
    public TextView facebookAdText;
    public ImageView backButton;
    public Context context;

    public String catId;
    public List<VideoListAdapter.VideoEntry> videoList;
    public int currentIndex;
    public VideoPlayerAdapter adapter;
    public ViewPager2 viewPager;
    public StatusApi apiService;
    /**
     * The last page of the category that the list holds; the grid loads pages of 20.
     */
    public int page;
    /**
     * Set while a token or page request started by loadMore is out, so that onPageSelected does
     * not start a second request for the same last page.
     */
    public boolean loading;

    public Dialog downloadDialog;
    public TextView dialogText;
    /**
     * Only 1 lets a finished download offer the rate dialog, and a download turns 2 into 3.
     */
    public int resumeState = 1;

    /**
     * One player serves every page. play hands it the pager and a position, and onPause, onResume
     * and onDestroy act on whatever video view it currently holds.
     */
    public final PageVideoPlayer player = new PageVideoPlayer();

    /** Binds a loaded native ad as the saved-image viewer does (the same ad layout). */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        Socil_Download_image_Activity.populateNativeAd(nativeAd, nativeAdView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_video_player_pager);
        context = this;

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);
        googleAdFrame.setVisibility(View.GONE);
        facebookAdLayout.setVisibility(View.GONE);
        facebookAdText.setVisibility(View.VISIBLE);
        // The ad, when it loads, takes the text's place.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            // The ad listeners receive this activity, so a loaded or failed ad can switch the
            // Google frame, the Facebook layout and the placeholder text shown above.
            new AdLoader.Builder(getApplicationContext(), AdHelper.smallNativeAdId).forNativeAd(new VideoPlayerNativeAdListener(this)).withAdListener(new VideoPlayerAdLoadListener(this)).build()
                    .loadAd(new AdRequest.Builder().build());
        }

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back action waits for the 200 ms fade on the tapped view to finish, so the
                // animation is seen before the activity closes.
                YoYo.with(Techniques.FadeIn).delay(0L).duration(200L).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        onBackPressed();
                    }
                }).playOn(view);
            }
        });

        // The download progress dialog, as on the grid; the download listeners write its text.
        downloadDialog = new Dialog(this);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.setContentView(R.layout.dialog_download);
        // Not cancelable, so the back key cannot dismiss it while a download is running.
        downloadDialog.setCancelable(false);
        dialogText = downloadDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");

        Intent intent = getIntent();
        // Without a "position" extra the pager opens at the first entry.
        currentIndex = intent.getIntExtra("position", 0);
        catId = intent.getStringExtra("cat_id");

        // If the preferences have no "MyObject" entry, or Gson yields null, the list falls back to
        // an empty one. The pager then shows nothing, and onPageSelected never matches size minus
        // one, so no page is loaded.
        String json = getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE).getString("MyObject", null);
        videoList = json == null ? null : new Gson().<List<VideoListAdapter.VideoEntry>>fromJson(json, new TypeToken<List<VideoListAdapter.VideoEntry>>() {
        }.getType());
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // This is a ceiling division that turns the stored count into the number of pages of 20
        // already loaded. For example, 45 entries give (45+19)/20 = 3 and 40 give 59/20 = 2, so
        // loadMore asks for page 4 or page 3 next. An empty list gives 0.
        page = (videoList.size() + 19) / 20;
        apiService = ApiClient.getClient().create(StatusApi.class);

        adapter = new VideoPlayerAdapter(this, this);
        // The adapter shares this list object rather than a copy, so entries added to videoList
        // appear as new pages once the adapter is notified.
        adapter.items = videoList;
        viewPager = findViewById(R.id.vp_video);
        viewPager.setAdapter(adapter);
        // The page callback is registered after this jump, so the starting page is played by the
        // posted call below rather than by onPageSelected.
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                currentIndex = position;
                // Playing is posted to run after the selection has been handled, when the pager
                // has settled on the new page; currentIndex is updated right away.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        play(position);
                    }
                });
                // The last page asks for the next page of the category.
                if (position == videoList.size() - 1 && !loading) {
                    loadMore();
                }
            }
        });
        // Posted so it runs after the pager has been laid out and getCurrentItem reflects the jump
        // to currentIndex.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                play(viewPager.getCurrentItem());
            }
        });

        BaseApp.analytics.logEvent("online_video_player_activity", BaseApp.sharedBundle);
    }

    /**
     * Token first, then the next page of the category for it; VideoPlayerCallback adds it to the
     * list. Category "1" is asked as "0", as the grid does.
     */
    public void loadMore() {
        // With no "cat_id" extra there is no category to ask for; loading stays false and the list
        // never grows past what the grid stored.
        if (catId == null) {
            return;
        }
        loading = true;
        apiService.getToken().enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // A non-200 answer or an empty body clears loading, so the next visit to the last
                // page tries again.
                if (response.code() != 200 || response.body() == null) {
                    loading = false;
                    return;
                }
                // The first token in the response is sent as a Bearer authorization value on the
                // videos request.
                String token = "Bearer " + response.body().data.get(0).token;
                // The page number is advanced before the videos call. With page 2 the request asks
                // for "3", and page stays at 3 from then on.
                page++;
                String category = catId.equals("1") ? "0" : catId;
                apiService.getVideos(token, category, String.valueOf(page)).enqueue(new VideoPlayerCallback(S_VideoPlayerActivity.this, token, false));
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable throwable) {
                loading = false;
            }
        });
    }

    /** Plays the video of the page at position, as the page comes on screen. */
    public void play(int position) {
        // Positions outside the list are ignored. This covers an empty list, where the posted
        // start-up play gets position 0 and does nothing.
        if (position >= 0 && position < videoList.size()) {
            player.play(viewPager, position, Uri.parse(videoList.get(position).url));
        }
    }

    public void stopVideo() {
        player.stop();
    }

    public File videoFile(VideoListAdapter.VideoEntry item) {
        // Each entry maps to downloadPath plus its name plus ".mp4". The download writes to this
        // path and onItemClick checks for it, so two entries with the same name share one file.
        return new File(AdHelper.downloadPath + item.getcName() + ".mp4");
    }

    /**
     * Download saves the video; share and WhatsApp send the saved file, downloading it first when
     * it is not there yet.
     */
    @Override
    public void onItemClick(int position, VideoListAdapter.VideoEntry item, View view) {
        // currentIndex follows the tapped page, so the download listeners, which receive this
        // activity, can tell which entry the tap came from.
        currentIndex = position;
        File file = videoFile(item);
        int id = view.getId();
        // Only the three buttons below are handled; a click from any other view id does nothing.
        if (id == R.id.button_download_video_activity) {
            if (file.exists()) {
                Toast.makeText(this, "Already Video Download", Toast.LENGTH_SHORT).show();
                return;
            }
            download(item, new VideoPlayerDownloadListener(this));
        } else if (id == R.id.button_share_video_activity) {
            if (file.exists()) {
                shareVideo(file, null);
                return;
            }
            download(item, new VideoPlayerChooserShareListener(this));
        } else if (id == R.id.lin_wp) {
            if (file.exists()) {
                shareVideo(file, "com.whatsapp");
                return;
            }
            download(item, new VideoPlayerShareListener(this));
        }
    }

    public void download(VideoListAdapter.VideoEntry item, DownloadCallback callback) {
        // A new manager with a pool of three threads is built for every download.
        DownloadManager downloadManager = new DownloadManager.Builder()
                .context(this)
                .downloader(OkHttpDownloader.create(new OkHttpClient.Builder().build()))
                .threadPoolSize(3)
                .build();
        // The dialog is skipped while the activity is finishing, and a BadTokenException from a
        // dead window is swallowed, so the request below is still queued either way.
        if (!isFinishing()) {
            try {
                downloadDialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
        // A failed transfer is retried up to 5 times, 2 seconds apart, and the callback gets
        // progress at most once per second. The file lands at videoFile(item), the same path
        // onItemClick checks.
        DownloadRequest request = new DownloadRequest.Builder()
                .url(item.url)
                .retryTime(5)
                .retryInterval(2L, TimeUnit.SECONDS)
                .progressInterval(1L, TimeUnit.SECONDS)
                .priority(Priority.HIGH)
                .allowedNetworkTypes(3)
                .destinationFilePath(videoFile(item).getPath())
                .downloadCallback(callback)
                .build();
        downloadManager.add(request);
    }

    /**
     * Shares a saved video through the app's FileProvider: to the given package, or through the
     * chooser when it is null.
     */
    public void shareVideo(File file, String packageName) {
        // The content URI authority is the app's package name plus ".fileProvider", so the file
        // must lie under a path that provider exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, AdHelper.appName);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // A null package opens the system chooser, which is not wrapped in a catch. A named
        // package is tried directly, and ActivityNotFoundException becomes a toast.
        if (packageName == null) {
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The rate dialog offered after a download: rate now opens the store page and stores "rate",
     * share sends the app's link, later closes it for this run.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);
        // The "rate" flag is written with commit, so it is on disk before the store page opens.
        final SharedPreferences.Editor editor = getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
        RatingBar ratingBar = dialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        dialog.setCancelable(false);
        Button rateNow = dialog.findViewById(R.id.tvRateNow);
        Button rateCancel = dialog.findViewById(R.id.tvRateCancel);
        Button share = dialog.findViewById(R.id.tvshare);
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean("rate", true);
                editor.commit();
                // starRating is the whole-star value stored by the rating bar listener below. A
                // rating of 3.5 is cast to 3 and gets the plain thanks; 4 or 5 gets the
                // good-rating message.
                Toast.makeText(context, AdHelper.starRating > 3 ? "Thanks For Good Rating" : "Thanks For Rating", Toast.LENGTH_SHORT).show();
                // The market scheme opens the store app's page. If no app handles it, the catch
                // opens the same page on the web instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.cancel();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        rateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.isRegistered = true;
                dialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops the fraction, so 4.5 stars is stored as 4.
                AdHelper.starRating = (int) ratingBar.getRating();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView is null until the player has started a video, so pausing before the first play
        // does nothing; onResume checks for null in the same way.
        if (player.videoView != null) {
            player.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player.videoView != null) {
            player.videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped before the activity is torn down, so playback does not continue
        // after the pager's views are gone.
        stopVideo();
        super.onDestroy();
    }
}
