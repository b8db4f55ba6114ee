/*
 * A stored banner row: a nullable Long key plus image URL and jump link. BannerInfoBeanDao maps it
 * to table BANNER_INFO_BEAN, reading rows back through the three-argument constructor.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BannerInfoBean {
    /**
     * A Long, so null can mean "not inserted yet"; after insert the DAO writes the new row id back
     * here.
     */
    @Id
    private Long id;
    private String preview_url;
    private String jump_link;

    public BannerInfoBean(Long id, String preview_url, String jump_link) {
        this.id = id;
        this.preview_url = preview_url;
        this.jump_link = jump_link;
    }

    public BannerInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPreview_url() {
        return this.preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getJump_link() {
        return this.jump_link;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }
}
