/*
 * Builds and owns one DAO per entity type over a single database, and registers each DAO with the
 * greenDAO base session so that generic entity calls reach the right one. The constructor takes
 * the shared configurations from the map, clones them, and gives each clone an identity scope of
 * the requested type. It then creates the DAOs on those clones and registers them. The clones are
 * kept as fields so clear() can empty every scope, and the getters hand out the same DAO instances
 * for the whole life of the session.
 */
package com.midato.asmr.bean;

import com.midato.asmr.bean.queue.SendMessageFailBean;
import com.midato.asmr.bean.queue.SendMessageFailBeanDao;
import com.midato.asmr.bean.queue.SendPayLoadBean;
import com.midato.asmr.bean.queue.SendPayLoadBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations; each one carries this session's identity
     * scope.
     */
    private final DaoConfig bannerInfoBeanDaoConfig;
    private final DaoConfig cipBeanDaoConfig;
    private final DaoConfig commonBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig whiteNoiseSoundBeanDaoConfig;
    private final DaoConfig whiteNoiseTypeBeanDaoConfig;
    private final DaoConfig sendMessageFailBeanDaoConfig;
    private final DaoConfig sendPayLoadBeanDaoConfig;

    private final BannerInfoBeanDao bannerInfoBeanDao;
    private final CipBeanDao cipBeanDao;
    private final CommonBeanDao commonBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final WhiteNoiseSoundBeanDao whiteNoiseSoundBeanDao;
    private final WhiteNoiseTypeBeanDao whiteNoiseTypeBeanDao;
    private final SendMessageFailBeanDao sendMessageFailBeanDao;
    private final SendPayLoadBeanDao sendPayLoadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map has no entry for a DAO class, get returns null and the clone call
        // throws NullPointerException.
        bannerInfoBeanDaoConfig = daoConfigMap.get(BannerInfoBeanDao.class).clone();
        // The type argument decides which kind of identity scope, if any, caches the entities
        // loaded through this DAO.
        bannerInfoBeanDaoConfig.initIdentityScope(type);

        cipBeanDaoConfig = daoConfigMap.get(CipBeanDao.class).clone();
        cipBeanDaoConfig.initIdentityScope(type);

        commonBeanDaoConfig = daoConfigMap.get(CommonBeanDao.class).clone();
        commonBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        whiteNoiseSoundBeanDaoConfig = daoConfigMap.get(WhiteNoiseSoundBeanDao.class).clone();
        whiteNoiseSoundBeanDaoConfig.initIdentityScope(type);

        whiteNoiseTypeBeanDaoConfig = daoConfigMap.get(WhiteNoiseTypeBeanDao.class).clone();
        whiteNoiseTypeBeanDaoConfig.initIdentityScope(type);

        sendMessageFailBeanDaoConfig = daoConfigMap.get(SendMessageFailBeanDao.class).clone();
        sendMessageFailBeanDaoConfig.initIdentityScope(type);

        sendPayLoadBeanDaoConfig = daoConfigMap.get(SendPayLoadBeanDao.class).clone();
        sendPayLoadBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has been cloned and scoped, and each DAO
        // receives this session.
        bannerInfoBeanDao = new BannerInfoBeanDao(bannerInfoBeanDaoConfig, this);
        cipBeanDao = new CipBeanDao(cipBeanDaoConfig, this);
        commonBeanDao = new CommonBeanDao(commonBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        whiteNoiseSoundBeanDao = new WhiteNoiseSoundBeanDao(whiteNoiseSoundBeanDaoConfig, this);
        whiteNoiseTypeBeanDao = new WhiteNoiseTypeBeanDao(whiteNoiseTypeBeanDaoConfig, this);
        sendMessageFailBeanDao = new SendMessageFailBeanDao(sendMessageFailBeanDaoConfig, this);
        sendPayLoadBeanDao = new SendPayLoadBeanDao(sendPayLoadBeanDaoConfig, this);

        // Links each entity class to its DAO, so the base session's generic methods that take an
        // entity or its class are routed to the matching DAO.
        registerDao(BannerInfoBean.class, bannerInfoBeanDao);
        registerDao(CipBean.class, cipBeanDao);
        registerDao(CommonBean.class, commonBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(WhiteNoiseSoundBean.class, whiteNoiseSoundBeanDao);
        registerDao(WhiteNoiseTypeBean.class, whiteNoiseTypeBeanDao);
        registerDao(SendMessageFailBean.class, sendMessageFailBeanDao);
        registerDao(SendPayLoadBean.class, sendPayLoadBeanDao);
    }
    
    /**
     * Empties the identity scope of every DAO, so later loads are read from the database instead
     * of being returned from the cache; the stored rows are not changed.
     */
    public void clear() {
        bannerInfoBeanDaoConfig.clearIdentityScope();
        cipBeanDaoConfig.clearIdentityScope();
        commonBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        whiteNoiseSoundBeanDaoConfig.clearIdentityScope();
        whiteNoiseTypeBeanDaoConfig.clearIdentityScope();
        sendMessageFailBeanDaoConfig.clearIdentityScope();
        sendPayLoadBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor.
     */
    public BannerInfoBeanDao getBannerInfoBeanDao() {
        return bannerInfoBeanDao;
    }

    public CipBeanDao getCipBeanDao() {
        return cipBeanDao;
    }

    public CommonBeanDao getCommonBeanDao() {
        return commonBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public WhiteNoiseSoundBeanDao getWhiteNoiseSoundBeanDao() {
        return whiteNoiseSoundBeanDao;
    }

    public WhiteNoiseTypeBeanDao getWhiteNoiseTypeBeanDao() {
        return whiteNoiseTypeBeanDao;
    }

    public SendMessageFailBeanDao getSendMessageFailBeanDao() {
        return sendMessageFailBeanDao;
    }

    public SendPayLoadBeanDao getSendPayLoadBeanDao() {
        return sendPayLoadBeanDao;
    }

}
