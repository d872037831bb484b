/*
 * Maps download records held in VideoInfo objects to and from rows of the SQLite table VIDEO_INFO
 * through greenDAO's AbstractDao. Properties gives each column one ordinal, and that ordinal
 * drives every other step. createTable lists the columns in the same order, both bindValues
 * overloads bind ordinal n at 1-based parameter n+1, and both readEntity methods read ordinal n
 * from cursor column offset+n. Booleans are stored as 1 or 0, the chunk list is stored as text
 * through a shared StringConverter, and null references are left unbound so they store as NULL.
 * After an insert, greenDAO passes the new row id back through updateKeyAfterInsert.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Keyed by the Long id stored in _id, which greenDAO reads through getKey, hasKey and readKey when
 * it updates, deletes or loads rows.
 */
public class VideoInfoDao extends AbstractDao<VideoInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Column metadata for queries; each Property takes an ordinal, Java type, field name,
     * primary-key flag and column name, in that order. The ordinals must stay contiguous and in
     * the same order as the CREATE TABLE columns and the bind and cursor indexes below, or values
     * land in the wrong columns.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set; it maps to _id rather than to an
         * upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
        public final static Property DownloadTime = new Property(7, long.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property SourcePageUrl = new Property(8, String.class, "sourcePageUrl", false, "SOURCE_PAGE_URL");
        public final static Property SourcePageTitle = new Property(9, String.class, "sourcePageTitle", false, "SOURCE_PAGE_TITLE");
        /**
         * Boolean properties such as this one are stored in INTEGER columns as 1 or 0.
         */
        public final static Property Chunked = new Property(10, boolean.class, "chunked", false, "CHUNKED");
        public final static Property Chicun = new Property(11, String.class, "chicun", false, "CHICUN");
        public final static Property WebSite = new Property(12, String.class, "webSite", false, "WEB_SITE");
        public final static Property IsDoanloadSuccess = new Property(13, boolean.class, "isDoanloadSuccess", false, "IS_DOANLOAD_SUCCESS");
        public final static Property TotalChunks = new Property(14, int.class, "totalChunks", false, "TOTAL_CHUNKS");
        public final static Property Uri = new Property(15, String.class, "uri", false, "URI");
        public final static Property IsCopySuccess = new Property(16, boolean.class, "isCopySuccess", false, "IS_COPY_SUCCESS");
        /**
         * Declared as String because the column holds text, while the entity side is a List of
         * String that goes through chunksConverter.
         */
        public final static Property Chunks = new Property(17, String.class, "chunks", false, "CHUNKS");
        public final static Property DownloadSize = new Property(18, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property DownloadSizeNormal = new Property(19, long.class, "downloadSizeNormal", false, "DOWNLOAD_SIZE_NORMAL");
        public final static Property AllSize = new Property(20, long.class, "allSize", false, "ALL_SIZE");
        public final static Property DownloadSpeedNormal = new Property(21, long.class, "downloadSpeedNormal", false, "DOWNLOAD_SPEED_NORMAL");
        public final static Property DownloadSpeedPro = new Property(22, long.class, "downloadSpeedPro", false, "DOWNLOAD_SPEED_PRO");
        public final static Property DownloadProgress = new Property(23, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        public final static Property IsLocked = new Property(24, boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property IsDownloadFailed = new Property(25, boolean.class, "isDownloadFailed", false, "IS_DOWNLOAD_FAILED");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so
     * lists are written and read through the same conversion.
     */
    private final StringConverter chunksConverter = new StringConverter();


    /**
     * greenDAO passes the table and column configuration in config.
     */
    public VideoInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Form used when the DAO is created as part of a DaoSession.
     */
    public
    VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
     * database that already has the table does nothing instead of failing. Primitive fields get
     * NOT NULL columns because bindValues always binds them, while reference fields get nullable
     * columns. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and does not reuse
     * those of deleted rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"URL\" TEXT," + // 2: url
                "\"PATH\" TEXT," + // 3: path
                "\"TYPE\" TEXT," + // 4: type
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"DOWNLOAD_TIME\" INTEGER NOT NULL ," + // 7: downloadTime
                "\"SOURCE_PAGE_URL\" TEXT," + // 8: sourcePageUrl
                "\"SOURCE_PAGE_TITLE\" TEXT," + // 9: sourcePageTitle
                "\"CHUNKED\" INTEGER NOT NULL ," + // 10: chunked
                "\"CHICUN\" TEXT," + // 11: chicun
                "\"WEB_SITE\" TEXT," + // 12: webSite
                "\"IS_DOANLOAD_SUCCESS\" INTEGER NOT NULL ," + // 13: isDoanloadSuccess
                "\"TOTAL_CHUNKS\" INTEGER NOT NULL ," + // 14: totalChunks
                "\"URI\" TEXT," + // 15: uri
                "\"IS_COPY_SUCCESS\" INTEGER NOT NULL ," + // 16: isCopySuccess
                "\"CHUNKS\" TEXT," + // 17: chunks
                "\"DOWNLOAD_SIZE\" INTEGER NOT NULL ," + // 18: downloadSize
                "\"DOWNLOAD_SIZE_NORMAL\" INTEGER NOT NULL ," + // 19: downloadSizeNormal
                "\"ALL_SIZE\" INTEGER NOT NULL ," + // 20: allSize
                "\"DOWNLOAD_SPEED_NORMAL\" INTEGER NOT NULL ," + // 21: downloadSpeedNormal
                "\"DOWNLOAD_SPEED_PRO\" INTEGER NOT NULL ," + // 22: downloadSpeedPro
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ," + // 23: downloadProgress
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 24: isLocked
                "\"IS_DOWNLOAD_FAILED\" INTEGER NOT NULL );"); // 25: isDownloadFailed
    }

    /**
     * With ifExists false, dropping a table that is not there makes SQLite fail; with true the
     * call does nothing in that case. Every stored row is lost when the table is dropped.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"VIDEO_INFO\"").toString();
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement for one entity. Property ordinal n goes to
     * parameter n+1 because SQLite parameters start at 1; for example downloadProgress, ordinal
     * 23, binds at 24.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // The statement is reused across entities, so without clearing first, a null field would
        // keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert passes NULL and SQLite picks the id
        // through AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Primitive fields are bound without a null check, which keeps the NOT NULL columns
        // filled.
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDownloadTime());

        String sourcePageUrl = entity.getSourcePageUrl();
        if (sourcePageUrl != null) {
            stmt.bindString(9, sourcePageUrl);
        }

        String sourcePageTitle = entity.getSourcePageTitle();
        if (sourcePageTitle != null) {
            stmt.bindString(10, sourcePageTitle);
        }
        // true becomes 1 and false becomes 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getChunked() ? 1L : 0L);

        String chicun = entity.getChicun();
        if (chicun != null) {
            stmt.bindString(12, chicun);
        }

        String webSite = entity.getWebSite();
        if (webSite != null) {
            stmt.bindString(13, webSite);
        }
        stmt.bindLong(14, entity.getIsDoanloadSuccess() ? 1L : 0L);
        // Int fields are widened to long for binding and read back with getInt.
        stmt.bindLong(15, entity.getTotalChunks());

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(16, uri);
        }
        stmt.bindLong(17, entity.getIsCopySuccess() ? 1L : 0L);

        // A null list leaves CHUNKS unbound as NULL. readEntity turns that NULL back into a null
        // list without calling the converter.
        List<String> chunks = entity.getChunks();
        if (chunks != null) {
            stmt.bindString(18, chunksConverter.convertToDatabaseValue(chunks));
        }
        stmt.bindLong(19, entity.getDownloadSize());
        stmt.bindLong(20, entity.getDownloadSizeNormal());
        stmt.bindLong(21, entity.getAllSize());
        stmt.bindLong(22, entity.getDownloadSpeedNormal());
        stmt.bindLong(23, entity.getDownloadSpeedPro());
        stmt.bindLong(24, entity.getDownloadProgress());
        stmt.bindLong(25, entity.getIsLocked() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsDownloadFailed() ? 1L : 0L);
    }

    /**
     * Same mapping through greenDAO's DatabaseStatement type instead of the Android
     * SQLiteStatement. The two overloads must be changed together, or the two paths write
     * different columns.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDownloadTime());

        String sourcePageUrl = entity.getSourcePageUrl();
        if (sourcePageUrl != null) {
            stmt.bindString(9, sourcePageUrl);
        }

        String sourcePageTitle = entity.getSourcePageTitle();
        if (sourcePageTitle != null) {
            stmt.bindString(10, sourcePageTitle);
        }
        stmt.bindLong(11, entity.getChunked() ? 1L : 0L);

        String chicun = entity.getChicun();
        if (chicun != null) {
            stmt.bindString(12, chicun);
        }

        String webSite = entity.getWebSite();
        if (webSite != null) {
            stmt.bindString(13, webSite);
        }
        stmt.bindLong(14, entity.getIsDoanloadSuccess() ? 1L : 0L);
        stmt.bindLong(15, entity.getTotalChunks());

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(16, uri);
        }
        stmt.bindLong(17, entity.getIsCopySuccess() ? 1L : 0L);

        List<String> chunks = entity.getChunks();
        if (chunks != null) {
            stmt.bindString(18, chunksConverter.convertToDatabaseValue(chunks));
        }
        stmt.bindLong(19, entity.getDownloadSize());
        stmt.bindLong(20, entity.getDownloadSizeNormal());
        stmt.bindLong(21, entity.getAllSize());
        stmt.bindLong(22, entity.getDownloadSpeedNormal());
        stmt.bindLong(23, entity.getDownloadSpeedPro());
        stmt.bindLong(24, entity.getDownloadProgress());
        stmt.bindLong(25, entity.getIsLocked() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsDownloadFailed() ? 1L : 0L);
    }

    /**
     * Returns null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(VideoInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or filled in by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(VideoInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update entities and refresh them from the database.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the current cursor row, reading ordinal n from column offset+n.
     * offset is non-zero when this table's columns follow other columns in the result; with offset
     * 5, for example, size (ordinal 5) is read at index 10.
     */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the ordinals. Nullable
        // columns are checked with isNull so that NULL becomes null, while primitive columns are
        // read directly.
        VideoInfo entity = new VideoInfo
                (
                        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
                        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                        cursor.getLong(offset + 5), // size
                        cursor.getLong(offset + 6), // duration
                        cursor.getLong(offset + 7), // downloadTime
                        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sourcePageUrl
                        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sourcePageTitle
                        cursor.getShort(offset + 10) != 0, // chunked
                        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chicun
                        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // webSite
                        cursor.getShort(offset + 13) != 0, // isDoanloadSuccess
                        cursor.getInt(offset + 14), // totalChunks
                        cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uri
                        cursor.getShort(offset + 16) != 0, // isCopySuccess
                        cursor.isNull(offset + 17) ? null : chunksConverter.convertToEntityProperty(cursor.getString(offset + 17)), // chunks
                        cursor.getLong(offset + 18), // downloadSize
                        cursor.getLong(offset + 19), // downloadSizeNormal
                        cursor.getLong(offset + 20), // allSize
                        cursor.getLong(offset + 21), // downloadSpeedNormal
                        cursor.getLong(offset + 22), // downloadSpeedPro
                        cursor.getInt(offset + 23), // downloadProgress
                        cursor.getShort(offset + 24) != 0, // isLocked
                        cursor.getShort(offset + 25) != 0 // isDownloadFailed
                );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one,
     * using the same column positions as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Keep these offsets and conversions in step with the constructor form above, or the two
        // load paths disagree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setDownloadTime(cursor.getLong(offset + 7));
        entity.setSourcePageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSourcePageTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort reads the stored 1 or 0, and any non-zero value counts as true.
        entity.setChunked(cursor.getShort(offset + 10) != 0);
        entity.setChicun(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWebSite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDoanloadSuccess(cursor.getShort(offset + 13) != 0);
        entity.setTotalChunks(cursor.getInt(offset + 14));
        entity.setUri(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsCopySuccess(cursor.getShort(offset + 16) != 0);
        // The converter only receives non-null text; a NULL column sets the list to null.
        entity.setChunks(cursor.isNull(offset + 17) ? null : chunksConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setDownloadSize(cursor.getLong(offset + 18));
        entity.setDownloadSizeNormal(cursor.getLong(offset + 19));
        entity.setAllSize(cursor.getLong(offset + 20));
        entity.setDownloadSpeedNormal(cursor.getLong(offset + 21));
        entity.setDownloadSpeedPro(cursor.getLong(offset + 22));
        entity.setDownloadProgress(cursor.getInt(offset + 23));
        entity.setIsLocked(cursor.getShort(offset + 24) != 0);
        entity.setIsDownloadFailed(cursor.getShort(offset + 25) != 0);
    }

    /**
     * Called after an insert with the row id SQLite returned. Because _id is INTEGER PRIMARY KEY,
     * that row id is the _id value, so storing it makes the entity's id match its new row.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the key column at offset+0, so greenDAO can get a row's id without building an
     * entity; NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
