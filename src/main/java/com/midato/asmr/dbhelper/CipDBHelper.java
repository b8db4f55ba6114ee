package com.midato.asmr.dbhelper;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.bean.CipBeanDao;

/**
 * The server addresses, kept as the single row with id 1.
 */
public class CipDBHelper {

    /**
     * Looked up on every call from the application's current session.
     */
    private static CipBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getCipBeanDao();
    }

    /** Before the first config fetch this is an empty bean (all addresses null). */
    public static CipBean getCipBean() {
        CipBean bean = dao().load(1L);
        return bean != null ? bean : new CipBean();
    }

    public static void insertCipBean(CipBean cipBean) {
        // Fixing the id at 1 makes insertOrReplace overwrite the single row; this also changes the
        // caller's bean.
        cipBean.setId(1L);
        dao().insertOrReplace(cipBean);
    }
}
