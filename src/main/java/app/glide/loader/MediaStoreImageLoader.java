/*
 * Claims MediaStore URIs whose path has no "video" segment. For them it builds LoadData that uses
 * a UriFetcher around the model as its first argument and a MediaStoreFetchers image stream
 * fetcher to read the data.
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

public class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context, so a loader does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        // Example: segments external/images/media/12 are handled here, while
        // external/video/media/7 are left to MediaStoreVideoLoader.
        return GlideUtil.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height,
                                               Options options) {
        // Returns null when GlideUtil.isValidDimensions rejects the requested width or height.
        return GlideUtil.isValidDimensions(width, height) ? new LoadData<InputStream>(new UriFetcher(model),
                MediaStoreFetchers.buildFetcher(context, model,
                        new MediaStoreFetchers.ImageStreamOpener(context.getContentResolver()))) : null;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(context);
        }
    }
}
