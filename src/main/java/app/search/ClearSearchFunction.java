/*
 * An RxJava map step that deletes every stored search entry through the app's DAO session, then
 * passes its input on unchanged.
 */
package app.search;

import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.functions.Function;

public final class ClearSearchFunction implements Function {
    public static final ClearSearchFunction instance = new ClearSearchFunction();

    @Override
    public final Object apply(Object obj) {
        BaseApp.getInstance().getDaoSession().getSearchEntityDao().deleteAll();
        return obj;
    }
}
