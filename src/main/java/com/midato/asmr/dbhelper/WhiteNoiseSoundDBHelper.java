/*
 * Static access to the stored white-noise sounds through the WhiteNoiseSoundBeanDao of the
 * application's DaoSession: load all sounds or those of one category, save one, or replace a
 * category's whole list.
 */
package com.midato.asmr.dbhelper;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.bean.WhiteNoiseSoundBeanDao;

import java.util.List;

public class WhiteNoiseSoundDBHelper {

    private static WhiteNoiseSoundBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getWhiteNoiseSoundBeanDao();
    }

    public static List<WhiteNoiseSoundBean> getAllWhiteNoiseSound() {
        return dao().loadAll();
    }

    public static List<WhiteNoiseSoundBean> getAllWhiteNoiseSound(long type) {
        return dao().queryBuilder().where(WhiteNoiseSoundBeanDao.Properties.Type.eq(type)).list();
    }

    /**
     * The server's list for a category replaces the stored one; a sound already downloaded keeps
     * its file path.
     */
    public static void insertAllWhiteNoiseSound(List<WhiteNoiseSoundBean> list, long type) {
        // Every incoming bean is tagged with the given type, overwriting whatever type it arrived
        // with.
        for (WhiteNoiseSoundBean bean : list) {
            // The old row is looked up before the delete below, so its stored file path can be
            // copied onto the incoming bean.
            WhiteNoiseSoundBean old = dao().load(bean.getId());
            if (old != null) {
                bean.setFilepath(old.getFilepath());
            }
            bean.setType(type);
        }
        // Deleting first removes sounds the new list no longer contains; the path copy above must
        // come before this step or those paths would be gone.
        dao().queryBuilder().where(WhiteNoiseSoundBeanDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // One transaction writes the whole list; a bean whose id is stored under another category
        // replaces that row and moves to this type.
        dao().insertOrReplaceInTx(list);
    }

    public static void insertWhiteNoiseSound(WhiteNoiseSoundBean bean) {
        dao().insertOrReplace(bean);
    }
}
