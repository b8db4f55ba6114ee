/*
 * Holds one set of server address strings as a greenDAO entity with a nullable Long key;
 * CipBeanDao maps its six fields to the CIP_BEAN columns in declaration order and fills them back
 * from cursors.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The server addresses from config/getcip; one row, id 1.
 */
@Entity
public class CipBean {
    /**
     * Nullable, so an unsaved bean can carry no key; on insert CipBeanDao lets SQLite pick the row
     * id and writes it back here.
     */
    @Id
    private Long id;
    private String laddr;
    private String saddr;
    private String raddr;
    private String waddr;
    private String linkaddr;

    /**
     * Argument order matches the column order read by CipBeanDao.readEntity; all five addresses
     * are Strings, so swapped arguments still compile and land in the wrong field.
     */
    public CipBean(Long id, String laddr, String saddr, String raddr, String waddr, String linkaddr) {
        this.id = id;
        this.laddr = laddr;
        this.saddr = saddr;
        this.raddr = raddr;
        this.waddr = waddr;
        this.linkaddr = linkaddr;
    }

    public CipBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLaddr() {
        return this.laddr;
    }

    public void setLaddr(String laddr) {
        this.laddr = laddr;
    }

    public String getSaddr() {
        return this.saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public String getRaddr() {
        return this.raddr;
    }

    public void setRaddr(String raddr) {
        this.raddr = raddr;
    }

    public String getWaddr() {
        return this.waddr;
    }

    public void setWaddr(String waddr) {
        this.waddr = waddr;
    }

    public String getLinkaddr() {
        return this.linkaddr;
    }

    public void setLinkaddr(String linkaddr) {
        this.linkaddr = linkaddr;
    }
}
