/*
 * A map step that stores the emitted text through SearchPresenter.saveSearch and emits the updated
 * list. If that fails, it prints the error and passes the text on unchanged.
 */
package app.search;

import io.reactivex.rxjava3.functions.Function;

public final class SearchSaveFunction implements Function {
    public static final SearchSaveFunction instance = new SearchSaveFunction();

    @Override
    public final Object apply(Object o) {
        try {
            return SearchPresenter.saveSearch((String) o);
        } catch (Throwable th) {
            th.printStackTrace();
            return o;
        }
    }
}
