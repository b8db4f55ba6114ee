/*
 * Extends BaseEvent with a goods list, an OrderByWXBean and a TYPE tag marking the payload as
 * GOODS or PLAYINFO; every added field stays null until its setter runs.
 */
package com.midato.asmr.event;

import com.midato.asmr.bean.GoodsDetailBean;
import com.midato.asmr.bean.OrderByWXBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 获取商品信息
 * </pre>
 */
public class GetGoodsEvent extends BaseEvent {
    public enum TYPE {
        GOODS,
        PLAYINFO
    }

    private List<GoodsDetailBean> beans;
    private TYPE type;
    private OrderByWXBean orderByWXBean;

    public OrderByWXBean getOrderByWXBean() {
        return orderByWXBean;
    }

    public void setOrderByWXBean(OrderByWXBean orderByWXBean) {
        this.orderByWXBean = orderByWXBean;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public List<GoodsDetailBean> getBeans() {
        return beans;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getBeans.
     */
    public void setBeans(List<GoodsDetailBean> beans) {
        this.beans = beans;
    }
}
