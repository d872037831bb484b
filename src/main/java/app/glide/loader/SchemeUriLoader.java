/*
 * Accepts Uri models with an http or https scheme. It converts each to a GlideUrl through its
 * string form and hands it to the GlideUrl-to-InputStream loader that the multi-factory supplies.
 */
package app.glide.loader;

import android.net.Uri;

import load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public class SchemeUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Matching is exact and case-sensitive, so a scheme of "HTTP" is not accepted. A Uri with no
     * scheme gives null, which is never in the set, so handles returns false.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public SchemeUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height,
                                                           Options options) {
        // Width, height and options pass to the delegate unchanged.
        return urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved when build is called, from whatever GlideUrl loader is
            // registered at that time.
            return new SchemeUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
