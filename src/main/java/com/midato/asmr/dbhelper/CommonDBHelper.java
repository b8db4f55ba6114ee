/*
 * Reads and updates per-user fields of a CommonBean keyed by the user id from
 * SharedPreferenceUtil. Each setter loads the current row, changes one field and writes the whole
 * bean back with insertOrReplace, so the first setter call for a user creates the row and later
 * ones keep the other fields.
 */
package com.midato.asmr.dbhelper;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.bean.CommonBean;
import com.midato.asmr.bean.CommonBeanDao;

/**
 * Per-user flags in the CommonBean row of the logged-in user (a fresh row until first saved).
 */
public class CommonDBHelper {

    private static CommonBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getCommonBeanDao();
    }

    /**
     * The fallback bean is not saved here, so getters return its default field values until some
     * setter stores a row.
     */
    private static CommonBean get() {
        CommonBean bean = dao().load(SharedPreferenceUtil.getUserId());
        if (bean == null) {
            bean = new CommonBean();
            bean.setUserId(SharedPreferenceUtil.getUserId());
        }
        return bean;
    }

    public static long getFriendUpdateTime() {
        return get().getFriendUpdateTime();
    }

    public static void setFriendUpdateTime(long time) {
        CommonBean bean = get();
        bean.setFriendUpdateTime(time);
        // Other fields survive because get() loaded them from the stored row before this one field
        // was changed.
        dao().insertOrReplace(bean);
    }

    public static void setNeedUpdateFriend(boolean need) {
        CommonBean bean = get();
        bean.setNeedUpdateFriend(need);
        dao().insertOrReplace(bean);
    }

    public static void setFriendCursor(long cursor) {
        CommonBean bean = get();
        bean.setFriendCursor(cursor);
        dao().insertOrReplace(bean);
    }

    public static void setInitDataDone(boolean done) {
        CommonBean bean = get();
        bean.setInitDataDone(done);
        dao().insertOrReplace(bean);
    }
}
