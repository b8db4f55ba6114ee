/*
 * Plain holder for one city's name, int code and areas; because the area list can be absent,
 * getAreaList may return null and callers must check before iterating.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * A city in assets/address.json: {"name", "code", "areaList": [...]}; areaList may be missing.
 */
public class CityBean {
    private String name;
    private int code;
    private List<AreaBean> areaList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaBean> areaList) {
        this.areaList = areaList;
    }
}
