package app.category;

import android.annotation.SuppressLint;

import app.api.VideoListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives one page of category videos for the fragment it was built with.
 */
public class CategoryCallback implements Callback<VideoListAdapter> {
    public final CategoryListFragment fragment;
    public final boolean refresh;

    public CategoryCallback(CategoryListFragment categoryListFragment, boolean z) {
        this.fragment = categoryListFragment;
        this.refresh = z;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResponse(Call<VideoListAdapter> call, Response<VideoListAdapter> response) {
        VideoListAdapter videoListAdapter = (VideoListAdapter) response.body();
        // A null body (a failed status) ends the load as a failure.
        if (videoListAdapter == null) {
            fragment.loadFailed();
            return;
        }
        fragment.entries = videoListAdapter.videos;
        // A refresh starts the lists again; a later page is added after the rows already there.
        if (refresh) {
            fragment.all_entries.clear();
            fragment.adapter.items.clear();
        }
        fragment.all_entries.addAll(fragment.entries);
        fragment.adapter.items.addAll(fragment.entries);
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(8);
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<VideoListAdapter> call, Throwable t) {
        // On failure the call is cancelled and the load ends as a failure.
        call.cancel();
        fragment.loadFailed();
    }
}
