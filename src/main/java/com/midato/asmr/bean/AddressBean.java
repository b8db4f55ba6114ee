/*
 * Holds one province: its name, numeric code and list of cities. These are plain fields with
 * getters and setters for a JSON mapper, and the city list is held as given.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * A province in assets/address.json: {"name", "code", "cityList": [...]}.
 */
public class AddressBean {
    private String name;
    private int code;
    private List<CityBean> cityList;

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

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
