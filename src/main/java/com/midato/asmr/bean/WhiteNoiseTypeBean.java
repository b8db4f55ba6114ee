/*
 * greenDAO entity for one sound category, with an id key and a nullable title, read and written
 * through WhiteNoiseTypeBeanDao.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WhiteNoiseTypeBean {
    /**
     * A primitive long can never be null, so the DAO always binds it and a fresh bean is keyed 0
     * rather than getting a database-assigned id.
     */
    @Id
    private long id;
    private String title;

    public WhiteNoiseTypeBean(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public WhiteNoiseTypeBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
