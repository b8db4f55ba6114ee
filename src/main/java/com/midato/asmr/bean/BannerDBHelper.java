/*
 * Every method reaches the greenDAO BannerInfoBeanDao through the application's DaoSession, looked
 * up on each call.
 */
package com.midato.asmr.bean;

import com.midato.asmr.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner table: the server's list replaces the stored one.
 */
public class BannerDBHelper {

    private static BannerInfoBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getBannerInfoBeanDao();
    }

    public static void insertAllBnner(List<BannerBean.BannersBean> banners) {
        List<BannerInfoBean> list = new ArrayList<>();
        for (BannerBean.BannersBean b : banners) {
            // id stays null, so the DAO assigns a fresh row id on insert.
            list.add(new BannerInfoBean(null, b.getPreview_url(), b.getJump_link()));
        }
        // Old rows go first, so afterwards the table holds only the new list.
        dao().deleteAll();
        dao().insertInTx(list);
    }

    public static List<BannerInfoBean> getAllBanner() {
        return dao().loadAll();
    }

    public static void deleteAllBnner() {
        dao().deleteAll();
    }
}
