package app.category;

import android.annotation.SuppressLint;

import app.api.VideoListAdapter;

/**
 * Receives one page of category videos for the fragment it was built with.
 */
public class CategoryCallback implements ig.d<VideoListAdapter> {
    public final CategoryListFragment fragment;
    public final boolean refresh;

    public CategoryCallback(CategoryListFragment categoryListFragment, boolean z) {
        this.fragment = categoryListFragment;
        this.refresh = z;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void a(ig.b<VideoListAdapter> call, ig.n_2<VideoListAdapter> response) {
        VideoListAdapter videoListAdapter = (VideoListAdapter) response.b;
        // A null body is ignored and leaves entries as requestCategories set it, an empty list.
        if (videoListAdapter == null) {
            return;
        }
        fragment.entries = videoListAdapter.videos;
        // a non-empty response always ends here with a NullPointerException
        throw null;
    }

    @Override
    public void b(ig.b<VideoListAdapter> call, Throwable t) {
        // On failure the call is cancelled and the fragment's state is left unchanged.
        call.cancel();
    }
}
