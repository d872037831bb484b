/*
 * Claims MediaStore URIs that have a "video" path segment. It builds LoadData with a
 * MediaStoreFetchers video stream fetcher, but only when the dimensions are valid and the
 * TARGET_FRAME option equals -1. In every other case it returns null.
 */
package app.glide.loader;

import android.content.Context;
import android.net.Uri;

import load.Options;

import fetcher.UriFetcher;

import helper.GlideUtil;

import java.io.InputStream;

import mediastore.MediaStoreFetchers;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import bitmap.VideoDecoder;

public class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public MediaStoreVideoLoader(Context context) {
        // Keeps the application context, so a loader does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        // Exactly the complement of MediaStoreImageLoader.handles among MediaStore URIs.
        return GlideUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height,
                                               Options options) {
        // Only handled for valid dimensions and when the requested frame is -1.
        if (!GlideUtil.isValidDimensions(width, height))
            return null;
        else {
            Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
            // The null check comes first because comparing a null Long with -1 would throw on
            // unboxing. Example: a TARGET_FRAME of 1000000 returns null, and so does a missing
            // option.
            if (frameTimeMicros != null && frameTimeMicros == -1)
                return new LoadData<>(new UriFetcher(model),
                        MediaStoreFetchers.buildFetcher(context, model, new MediaStoreFetchers.VideoStreamOpener(context.getContentResolver())));
            else
                return null;
        }
    }

    /**
     * The factory for creating {@link MediaStoreVideoLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }
    }
}
