/*
 * An RxJava map step that deletes every stored history entry through the app's DAO session, then
 * passes its input on unchanged.
 */
package app.search;

import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.functions.Function;

public final class ClearHistoryFunction implements Function {
    public static final ClearHistoryFunction instance = new ClearHistoryFunction();

    @Override
    public final Object apply(Object obj) {
        BaseApp.getInstance().getDaoSession().getHistoryEneityDao().deleteAll();
        return obj;
    }
}
