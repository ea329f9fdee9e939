/*
 * Builds one session over a database. For each of the four DAOs it clones the shared configuration
 * from DaoMaster, gives the clone its own identity cache of the requested type, constructs the DAO
 * on it and registers the DAO under its entity class. Because the configurations are cloned, each
 * session has its own caches and does not see cached objects from other sessions. clear empties
 * all four caches, so later loads rebuild objects from the rows, while the getters return the DAOs
 * created once in the constructor.
 */
package com.dranonor.muslim.qibla.db.generate;

import com.dranonor.muslim.qibla.db.model.DoaChapterDBModel;
import com.dranonor.muslim.qibla.db.model.DoaDetailDBModel;
import com.dranonor.muslim.qibla.db.model.DoaFavoriteDBModel;
import com.dranonor.muslim.qibla.db.model.UserNotifyRecordDBModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations; clear works on these, not on the entries in
     * DaoMaster's map.
     */
    private final DaoConfig doaChapterDBModelDaoConfig;
    private final DaoConfig doaDetailDBModelDaoConfig;
    private final DaoConfig doaFavoriteDBModelDaoConfig;
    private final DaoConfig userNotifyRecordDBModelDaoConfig;

    private final DoaChapterDBModelDao doaChapterDBModelDao;
    private final DoaDetailDBModelDao doaDetailDBModelDao;
    private final DoaFavoriteDBModelDao doaFavoriteDBModelDao;
    private final UserNotifyRecordDBModelDao userNotifyRecordDBModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache off the shared map entry, so a second
        // session with another scope type does not replace this one; a missing map entry throws
        // NullPointerException here.
        doaChapterDBModelDaoConfig = daoConfigMap.get(DoaChapterDBModelDao.class).clone();
        doaChapterDBModelDaoConfig.initIdentityScope(type);

        doaDetailDBModelDaoConfig = daoConfigMap.get(DoaDetailDBModelDao.class).clone();
        doaDetailDBModelDaoConfig.initIdentityScope(type);

        doaFavoriteDBModelDaoConfig = daoConfigMap.get(DoaFavoriteDBModelDao.class).clone();
        doaFavoriteDBModelDaoConfig.initIdentityScope(type);

        userNotifyRecordDBModelDaoConfig = daoConfigMap.get(UserNotifyRecordDBModelDao.class).clone();
        userNotifyRecordDBModelDaoConfig.initIdentityScope(type);

        // The DAOs must be built after their configurations are initialized, because each DAO
        // takes its configuration, identity scope included, when it is constructed.
        doaChapterDBModelDao = new DoaChapterDBModelDao(doaChapterDBModelDaoConfig, this);
        doaDetailDBModelDao = new DoaDetailDBModelDao(doaDetailDBModelDaoConfig, this);
        doaFavoriteDBModelDao = new DoaFavoriteDBModelDao(doaFavoriteDBModelDaoConfig, this);
        userNotifyRecordDBModelDao = new UserNotifyRecordDBModelDao(userNotifyRecordDBModelDaoConfig, this);

        // Mapping each entity class to its DAO lets the generic session methods of the base class
        // route an entity object to the right DAO.
        registerDao(DoaChapterDBModel.class, doaChapterDBModelDao);
        registerDao(DoaDetailDBModel.class, doaDetailDBModelDao);
        registerDao(DoaFavoriteDBModel.class, doaFavoriteDBModelDao);
        registerDao(UserNotifyRecordDBModel.class, userNotifyRecordDBModelDao);
    }

    /**
     * Only cached objects are dropped and the table rows are untouched; objects already handed out
     * keep their values, but later loads no longer return those instances.
     */
    public void clear() {
        doaChapterDBModelDaoConfig.clearIdentityScope();
        doaDetailDBModelDaoConfig.clearIdentityScope();
        doaFavoriteDBModelDaoConfig.clearIdentityScope();
        userNotifyRecordDBModelDaoConfig.clearIdentityScope();
    }

    public DoaChapterDBModelDao getDoaChapterDBModelDao() {
        return doaChapterDBModelDao;
    }

    public DoaDetailDBModelDao getDoaDetailDBModelDao() {
        return doaDetailDBModelDao;
    }

    public DoaFavoriteDBModelDao getDoaFavoriteDBModelDao() {
        return doaFavoriteDBModelDao;
    }

    public UserNotifyRecordDBModelDao getUserNotifyRecordDBModelDao() {
        return userNotifyRecordDBModelDao;
    }

}
