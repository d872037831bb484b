/*
 * Per-session holder of the five DAOs. The constructor copies each DAO's config from the map built
 * by DaoMaster, gives each copy an identity scope of the requested type, builds the DAO on that
 * copy and registers it by entity class with the base session. Because each session works on its
 * own config copies, its entity caches are separate from those of other sessions. clear empties
 * all five caches without touching the database.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope for one
     * DAO.
     */
    private final DaoConfig videoInfoDaoConfig;
    private final DaoConfig collEntityDaoConfig;
    private final DaoConfig tabEntityDaoConfig;
    private final DaoConfig searchEntityDaoConfig;
    private final DaoConfig historyEneityDaoConfig;

    private final VideoInfoDao videoInfoDao;
    private final CollEntityDao collEntityDao;
    private final TabEntityDao tabEntityDao;
    private final SearchEntityDao searchEntityDao;
    private final HistoryEneityDao historyEneityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope has to run before the DAO is constructed on this config, since the DAO
        // takes its cache from the config when it is built.
        videoInfoDaoConfig = new DaoConfig(daoConfigMap.get(VideoInfoDao.class));
        videoInfoDaoConfig.initIdentityScope(type);

        collEntityDaoConfig = new DaoConfig(daoConfigMap.get(CollEntityDao.class));
        collEntityDaoConfig.initIdentityScope(type);

        tabEntityDaoConfig = new DaoConfig(daoConfigMap.get(TabEntityDao.class));
        tabEntityDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = new DaoConfig(daoConfigMap.get(SearchEntityDao.class));
        searchEntityDaoConfig.initIdentityScope(type);

        historyEneityDaoConfig = new DaoConfig(daoConfigMap.get(HistoryEneityDao.class));
        historyEneityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all five configs have their scopes, and each receives this
        // session.
        videoInfoDao = new VideoInfoDao(videoInfoDaoConfig, this);
        collEntityDao = new CollEntityDao(collEntityDaoConfig, this);
        tabEntityDao = new TabEntityDao(tabEntityDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        historyEneityDao = new HistoryEneityDao(historyEneityDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load, update and
        // delete calls pick the right DAO for an object.
        registerDao(CollEntity.class, collEntityDao);
        registerDao(HistoryEneity.class, historyEneityDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(TabEntity.class, tabEntityDao);
        registerDao(VideoInfo.class, videoInfoDao);
    }

    public void clear() {
        // Only drops cached objects: rows in the database stay unchanged, and entities already
        // handed out keep their values.
        videoInfoDaoConfig.clearIdentityScope();
        collEntityDaoConfig.clearIdentityScope();
        tabEntityDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        historyEneityDaoConfig.clearIdentityScope();
    }

    public VideoInfoDao getVideoInfoDao() {
        return videoInfoDao;
    }

    public CollEntityDao getCollEntityDao() {
        return collEntityDao;
    }

    public TabEntityDao getTabEntityDao() {
        return tabEntityDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public HistoryEneityDao getHistoryEneityDao() {
        return historyEneityDao;
    }

}
