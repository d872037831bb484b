package com.evronia.download.allvideodownloader.entity.greendao;

import java.util.Map;

import tf.c;

import wf.d;

import xf.a;

public class DaoSession extends c {

    private final a videoInfoDaoConfig;
    private final a collEntityDaoConfig;
    private final a tabEntityDaoConfig;
    private final a searchEntityDaoConfig;
    private final a historyEneityDaoConfig;

    private final VideoInfoDao videoInfoDao;
    private final CollEntityDao collEntityDao;
    private final TabEntityDao tabEntityDao;
    private final SearchEntityDao searchEntityDao;
    private final HistoryEneityDao historyEneityDao;

    /**
     * The same type is passed to every config, so all DAOs in one session share it.
     */
    public DaoSession(vf.a db, d type, Map<Class<? extends tf.a<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for every DAO class used below, and DaoMaster registers
        // all five. Configs are built first because each DAO is built from one.
        videoInfoDaoConfig = new a(daoConfigMap.get(VideoInfoDao.class));
        videoInfoDaoConfig.b(type);

        collEntityDaoConfig = new a(daoConfigMap.get(CollEntityDao.class));
        collEntityDaoConfig.b(type);

        tabEntityDaoConfig = new a(daoConfigMap.get(TabEntityDao.class));
        tabEntityDaoConfig.b(type);

        searchEntityDaoConfig = new a(daoConfigMap.get(SearchEntityDao.class));
        searchEntityDaoConfig.b(type);

        historyEneityDaoConfig = new a(daoConfigMap.get(HistoryEneityDao.class));
        historyEneityDaoConfig.b(type);

        videoInfoDao = new VideoInfoDao(videoInfoDaoConfig, this);
        collEntityDao = new CollEntityDao(collEntityDaoConfig, this);
        tabEntityDao = new TabEntityDao(tabEntityDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        historyEneityDao = new HistoryEneityDao(historyEneityDaoConfig, this);

        // Maps each entity class to its DAO. An entity type left out here has no DAO in this
        // session.
        registerDao(CollEntity.class, collEntityDao);
        registerDao(HistoryEneity.class, historyEneityDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(TabEntity.class, tabEntityDao);
        registerDao(VideoInfo.class, videoInfoDao);
    }

    public void clear() {
        // Covers all five configs; a DAO added to the session belongs here too.
        videoInfoDaoConfig.a();
        collEntityDaoConfig.a();
        tabEntityDaoConfig.a();
        searchEntityDaoConfig.a();
        historyEneityDaoConfig.a();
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
