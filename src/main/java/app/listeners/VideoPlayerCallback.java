package app.listeners;

import android.annotation.SuppressLint;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;
import model.VideoListAdapter;

import ig.b;
import ig.d;
import ig.n_2;

public class VideoPlayerCallback implements d<VideoListAdapter> {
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
    public void a(b<VideoListAdapter> call, n_2<VideoListAdapter> response) {
        response.b.getClass();
        String catId = this.activity.catId;
        if (response.b != null) {
            throw null;
        }
    }

    @Override
    public void b(b<VideoListAdapter> call, Throwable th) {
        call.cancel();
    }
}
