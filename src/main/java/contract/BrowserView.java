package contract;

import android.content.Context;

import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;

import java.util.List;

import mvp.BaseView;

/**
 * The browser tab as SearchPresenter's observers report to it: the history list, the earlier
 * searches, the history entries matching the typed text and the hot keywords.
 */
public interface BrowserView extends BaseView {
    Context getContext();

    void showHistory(List<HistoryEneity> list);

    void showSearchRecords(List<SearchEntity> list);

    void showSuggestions(List<HistoryEneity> list);

    void showHotKeywords(List<String> list);
}
