/*
 * Plain holder for one industry's list of PostionBean entries; getList returns whatever was set,
 * or null if nothing was.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * An industry in assets/job.json: {"list": [positions]}.
 */
public class JobBean {
    private List<PostionBean> list;

    public List<PostionBean> getList() {
        return list;
    }

    public void setList(List<PostionBean> list) {
        this.list = list;
    }
}
