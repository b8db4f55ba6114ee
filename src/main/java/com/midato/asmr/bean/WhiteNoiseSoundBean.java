/*
 * Holds one sound entry as a greenDAO entity keyed by a primitive long id; WhiteNoiseSoundBeanDao
 * writes its eight fields to columns in declaration order and reads them back through the full
 * constructor or the setters.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A sound, parsed from the WhiteNoiseSound JSON and stored. filepath (the downloaded file) and type
 * (the category it was listed under) are local only.
 */
@Entity
public class WhiteNoiseSoundBean {
    /**
     * Being primitive, id is never null and must be set before insert, because the DAO binds it as
     * given; an unset bean is stored with id 0.
     */
    @Id
    private long id;
    private String title;
    private String cover_image;
    private String audio;
    private long size;
    /**
     * Stored by the DAO as INTEGER 1 or 0 and read back as true for any non-zero value.
     */
    private boolean is_member;
    /**
     * filepath stays null until set, and the DAO then leaves its TEXT column NULL.
     */
    private String filepath;
    /**
     * A primitive long, so it is always written; a bean whose type was never set is stored under
     * 0.
     */
    private long type;

    /**
     * Argument order is the column order that readEntity passes values in; title, cover_image and
     * audio are all Strings, so swapping them compiles silently.
     */
    public WhiteNoiseSoundBean(long id, String title, String cover_image, String audio, long size, boolean is_member, String filepath, long type) {
        this.id = id;
        this.title = title;
        this.cover_image = cover_image;
        this.audio = audio;
        this.size = size;
        this.is_member = is_member;
        this.filepath = filepath;
        this.type = type;
    }

    public WhiteNoiseSoundBean() {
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

    public String getCover_image() {
        return this.cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getAudio() {
        return this.audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean getIs_member() {
        return this.is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getType() {
        return this.type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
