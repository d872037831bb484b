/*
 * Turns a GlideUrl model into LoadData whose fetcher is an HttpUrlFetcher, using the timeout read
 * from the request options. A Factory keeps one ModelCache and hands it to every loader it builds,
 * so equal URLs resolve to the instance first cached.
 */
package app.glide.loader;

import load.Option;
import load.Options;

import data.HttpUrlFetcher;

import java.io.InputStream;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Memory-only option with a default of 2500, read in buildLoadData and passed to
     * HttpUrlFetcher.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> cache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl; any failure shows up during fetching.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                               Options options) {
        // Reuse an equal GlideUrl already in the cache, otherwise cache this one.
        GlideUrl url = model;
        if (cache != null) {
            // Width and height are passed as 0, so cache lookups ignore the requested size.
            url = cache.get(model, 0, 0);
            if (url == null) {
                cache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created with 500L. It lives as long as this factory instance and is shared by the
         * loaders it builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(cache);
        }
    }
}
