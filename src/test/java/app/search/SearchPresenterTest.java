/*
 * Checks how SearchPresenter's static saveHistory and saveSearch trim what they store in the app's
 * greenDAO database under Robolectric. The history test seeds a full hundred rows straight through
 * the DAO, then saves through the presenter and reads rows back by url. The search test goes only
 * through saveSearch and reads the list that each call returns.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** What the browser tab stores: visited pages (saveHistory) and searches (saveSearch). */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    /**
     * Looks a page up by its exact url. unique() gives null when no row matches, which is how a
     * dropped page shows.
     */
    private static HistoryEneity page(HistoryEneityDao dao, String url) {
        return dao.queryBuilder().where(HistoryEneityDao.Properties.Url.eq(url)).unique();
    }

    @Test
    public void historyKeepsOneRowPerPageAndTheNewestHundred() {
        HistoryEneityDao dao = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
        // The last value runs from -100 for page 1 up to -1 for page 100, so page 1 ranks oldest,
        // and the test expects it to be the row dropped.
        for (int i = 1; i <= 100; i++) {
            dao.insert(new HistoryEneity(null, "Page " + i, "https://site.example/" + i, (long) i - 101));
        }

        // This is a hundred and first page: the count staying at 100 with page 1 gone means saving
        // drops the oldest row to make room.
        SearchPresenter.saveHistory(new TabEntity("https://new.example/", "New"));
        assertEquals(100, dao.count());
        assertNull(page(dao, "https://site.example/1"));
        assertEquals("New", page(dao, "https://new.example/").getTitle());

        // Saving a url that is already stored updates its title in place instead of adding a row,
        // so the count stays at 100.
        SearchPresenter.saveHistory(new TabEntity("https://site.example/50", "Renamed"));
        assertEquals(100, dao.count());
        assertEquals("Renamed", page(dao, "https://site.example/50").getTitle());
    }

    @Test
    public void searchesKeepTheTenNewestAndARepeatMovesToTheFront() {
        // Ten distinct searches fill the list, with q1 the oldest.
        for (int i = 1; i <= 10; i++) {
            SearchPresenter.saveSearch("q" + i);
        }
        // Repeating q3 moves it to the front without adding an entry, so the list stays at ten.
        List<SearchEntity> shown = SearchPresenter.saveSearch("q3");
        assertEquals(10, shown.size());
        assertEquals("q3", shown.get(0).getTitle());

        // Trace: after q3 moved up, the order is q3, q10 down to q4, q2, q1; the new q11 goes in
        // front and q1 falls off, leaving q2 last.
        shown = SearchPresenter.saveSearch("q11");
        assertEquals(10, shown.size());
        assertEquals("q11", shown.get(0).getTitle());
        assertEquals("q2", shown.get(9).getTitle());
        // The table itself holds ten rows, so the trimming happens in storage and not only in the
        // returned list.
        assertEquals(10, BaseApp.getInstance().getDaoSession().getSearchEntityDao().count());
    }
}
