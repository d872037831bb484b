package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;

/**
 * The browser tab as SearchPresenter's observers report to it.
 */
public interface BrowserView extends BaseView {
    Context getContext();

    void showHistory(List list);

    void showSearchRecords(List list);

    void showSuggestions(List list);

    void showHotKeywords(List<String> list);
}
