/*
 * Builds the database the way the app's session does: GreenDaoUpgradeHelper opens the file,
 * DaoMaster wraps its writable database, and a DaoSession hands out the DAOs. The first test
 * checks that each table exists and reads back one entity per DAO after clearing the session
 * cache. It also sends a VideoInfo through a Parcel. The second test writes a version 2 file by
 * hand before open(), so the helper's upgrade runs, and then reads the old rows back.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The database as BaseApp.getDaoSession opens it: GreenDaoUpgradeHelper, DaoMaster, DaoSession. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {

    /**
     * Both tests use this file name; the second creates the file first, so open() finds an
     * existing, older database.
     */
    private static final String NAME = "video.popup_download_list2";

    private final Context context = RuntimeEnvironment.getApplication();

    private DaoSession open() {
        GreenDaoUpgradeHelper helper = new GreenDaoUpgradeHelper(context, NAME);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void createsAllTablesAndEachDaoReadsBackItsEntity() {
        DaoSession session = open();
        // Cast to Android's SQLiteDatabase so sqlite_master can be queried directly.
        SQLiteDatabase db = (SQLiteDatabase) session.getDatabase().getRawDatabase();
        for (String table : new String[]{"COLL_ENTITY", "HISTORY_ENEITY", "SEARCH_ENTITY", "TAB_ENTITY", "VIDEO_INFO"}) {
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
                // The table name is the failure message, so a missing table is named in the
                // report.
                assertTrue(table, c.moveToFirst());
            }
        }

        // A null id lets SQLite assign one, and insert writes it back into the entity for the load
        // below.
        CollEntity coll = new CollEntity(null, "https://vimeo.com/watch", "Vimeo");
        session.getCollEntityDao().insert(coll);
        HistoryEneity history = new HistoryEneity(null, "Page", "https://example.org/", 1234L);
        session.getHistoryEneityDao().insert(history);
        session.getSearchEntityDao().insert(new SearchEntity(null, "cats"));
        session.getTabEntityDao().insert(new TabEntity("https://example.org/tab", "Tab"));
        VideoInfo video = new VideoInfo();
        video.setFileName("clip");
        video.setType("mp4");
        video.setSize(42L);
        video.setChunked(true);
        video.setIsDoanloadSuccess(true);
        video.setChunks(Arrays.asList("a.ts", "b.ts"));
        video.setDownloadProgress(77);
        session.getVideoInfoDao().insert(video);
        // Clears greenDAO's cache, so the loads below build new objects from the table instead of
        // returning the inserted ones.
        session.clear();

        assertEquals("Vimeo", session.getCollEntityDao().load(coll.getId()).getTitle());
        assertEquals(1234L, session.getHistoryEneityDao().load(history.getId()).getTime());
        assertEquals("cats", session.getSearchEntityDao().loadAll().get(0).getTitle());
        assertEquals("https://example.org/tab", session.getTabEntityDao().loadAll().get(0).getUrl());
        VideoInfo read = session.getVideoInfoDao().load(video.getId());
        assertEquals("clip", read.getFileName());
        assertEquals(42L, read.getSize());
        assertTrue(read.getChunked());
        assertTrue(read.getIsDoanloadSuccess());
        // Never set, so this checks that the stored default reads back as false.
        assertFalse(read.getIsCopySuccess());
        // The chunk list survives storage in its column and returns in the same order.
        assertEquals(Arrays.asList("a.ts", "b.ts"), read.getChunks());
        assertEquals(77, read.getDownloadProgress());
        assertNull(read.getUri());

        // The AIDL interface hands a VideoInfo to the download service as a Parcelable.
        Parcel parcel = Parcel.obtain();
        read.writeToParcel(parcel, 0);
        // The write left the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        VideoInfo copy = VideoInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(read.getId(), copy.getId());
        assertEquals(read.getChunks(), copy.getChunks());
        assertTrue(copy.getChunked());
    }

    @Test
    public void upgradeKeepsExistingRows() {
        // A version 2 database whose VIDEO_INFO lacks the newer NOT NULL IS_DOWNLOAD_FAILED column.
        SQLiteDatabase old = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"COLL_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"URL\" TEXT,\"TITLE\" TEXT)");
        old.execSQL("CREATE TABLE \"VIDEO_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"FILE_NAME\" TEXT,\"URL\" TEXT,"
                + "\"SIZE\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"DOWNLOAD_TIME\" INTEGER NOT NULL ,"
                + "\"CHUNKED\" INTEGER NOT NULL ,\"IS_DOANLOAD_SUCCESS\" INTEGER NOT NULL ,\"TOTAL_CHUNKS\" INTEGER NOT NULL ,"
                + "\"IS_COPY_SUCCESS\" INTEGER NOT NULL ,\"DOWNLOAD_SIZE\" INTEGER NOT NULL ,\"DOWNLOAD_SIZE_NORMAL\" INTEGER NOT NULL ,"
                + "\"ALL_SIZE\" INTEGER NOT NULL ,\"DOWNLOAD_SPEED_NORMAL\" INTEGER NOT NULL ,\"DOWNLOAD_SPEED_PRO\" INTEGER NOT NULL ,"
                + "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ,\"IS_LOCKED\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO COLL_ENTITY (_id, URL, TITLE) VALUES (?, ?, ?)", new Object[]{5, "https://m.twitch.tv/", "Twitch"});
        old.execSQL("INSERT INTO VIDEO_INFO (_id, FILE_NAME, URL, SIZE, DURATION, DOWNLOAD_TIME, CHUNKED, IS_DOANLOAD_SUCCESS,"
                + " TOTAL_CHUNKS, IS_COPY_SUCCESS, DOWNLOAD_SIZE, DOWNLOAD_SIZE_NORMAL, ALL_SIZE, DOWNLOAD_SPEED_NORMAL,"
                + " DOWNLOAD_SPEED_PRO, DOWNLOAD_PROGRESS, IS_LOCKED) VALUES (?, ?, ?, ?, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 100, 0)",
                new Object[]{9, "movie", "http://host/movie.mp4", 2048});
        // Version 2 is below DaoMaster.SCHEMA_VERSION, so the helper's upgrade runs when open()
        // uses this file.
        old.setVersion(2);
        // Closed so the helper opens the file on its own.
        old.close();

        DaoSession session = open();
        List<CollEntity> bookmarks = session.getCollEntityDao().loadAll();
        assertEquals(1, bookmarks.size());
        // The old _id of 5 is kept, not renumbered.
        assertEquals(5L, (long) bookmarks.get(0).getId());
        assertEquals("Twitch", bookmarks.get(0).getTitle());
        VideoInfo video = session.getVideoInfoDao().load(9L);
        assertEquals("movie", video.getFileName());
        assertEquals(2048L, video.getSize());
        assertTrue(video.getIsDoanloadSuccess());
        // The old table had no IS_DOWNLOAD_FAILED column, so the upgraded row must read false for
        // it.
        assertFalse(video.getIsDownloadFailed());
        // TAB_ENTITY was absent from the version 2 file; after the upgrade it exists and is empty.
        assertEquals(0, session.getTabEntityDao().loadAll().size());
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
    }
}
