package app.listeners;

import android.annotation.SuppressLint;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;
import app.api.VideoListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives a page of the category's videos for the player and adds it after the pages it has.
 */
public class VideoPlayerCallback implements Callback<VideoListAdapter> {
    public final boolean flag;
    public final S_VideoPlayerActivity activity;
    public final String value;

    public VideoPlayerCallback(S_VideoPlayerActivity S_VideoPlayerActivity, String str, boolean flag) {
        this.activity = S_VideoPlayerActivity;
        this.value = str;
        this.flag = flag;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResponse(Call<VideoListAdapter> call, Response<VideoListAdapter> response) {
        String catId = this.activity.catId;
        if (response.body() != null) {
            this.activity.loading = false;
            this.activity.videoList.addAll(response.body().videos);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            onFailure(call, null);
        }
    }

    /** A page that did not come is asked for again when the last video comes on screen anew. */
    @Override
    public void onFailure(Call<VideoListAdapter> call, Throwable th) {
        call.cancel();
        this.activity.page--;
        this.activity.loading = false;
    }
}
