/*
 * A map step that records the tab's page in the history through SearchPresenter.saveHistory and
 * emits the history list that call returns.
 */
package app.search;

import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;

import io.reactivex.rxjava3.functions.Function;

public class HistoryAddFunction implements Function {
    public final TabEntity tab;

    @Override
    public final Object apply(Object obj) {
        try {
            return SearchPresenter.saveHistory(this.tab);
        } catch (Throwable th) {
            th.printStackTrace();
            return obj;
        }
    }

    public HistoryAddFunction(SearchPresenter searchPresenter, TabEntity entity) {
        this.tab = entity;
    }
}
