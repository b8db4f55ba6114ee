package com.midato.asmr.dbhelper;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.queue.SendPayLoadBean;
import com.midato.asmr.bean.queue.SendPayLoadBeanDao;

/**
 * Sent requests awaiting their reply, keyed by sequence.
 */
public class RequestDBHelper {

    private static SendPayLoadBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getSendPayLoadBeanDao();
    }

    public static void insertSendPayLoadBean(SendPayLoadBean bean) {
        // Replace: a record stored under the same sequence is overwritten.
        dao().insertOrReplace(bean);
    }

    public static SendPayLoadBean getSendPayLoadBean(int sequence) {
        // The int sequence is widened to the long key, so lookups match rows stored under the same
        // number.
        return dao().load((long) sequence);
    }

    /** The reply arrived: the record is done. */
    public static void confirmSendPacketBean(int sequence) {
        dao().deleteByKey((long) sequence);
    }

    /** A new connection starts its sequences again, so old records are dropped. */
    public static void clearSendPayLoadBeanSeq() {
        dao().deleteAll();
    }
}
