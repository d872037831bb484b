/*
 * Adapts java.net.URL models by wrapping each in a GlideUrl and forwarding it, with the same size
 * and options, to the GlideUrl loader that the multi-factory supplies.
 */
package app.glide.loader;

import load.Options;

import java.io.InputStream;
import java.net.URL;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * Delegates loading of every URL to an internal GlideUrl loader.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is accepted, so any rejection happens in the delegate.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height,
                                               Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    /**
     * Factory for producing UrlLoaders.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved at build time from the loaders registered for GlideUrl to
            // InputStream.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
