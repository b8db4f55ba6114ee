/*
 * Wraps the list of banners from the server's answer. Each BannersBean carries an image URL and a
 * jump link, which BannerDBHelper copies into stored BannerInfoBean rows. Plain fields with
 * getters and setters.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * GetBannerListResponse as JsonFormat prints it; names follow the proto fields.
 */
public class BannerBean {
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public static class BannersBean {
        private String preview_url;
        private String jump_link;

        public String getPreview_url() {
            return preview_url;
        }

        public void setPreview_url(String preview_url) {
            this.preview_url = preview_url;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }
    }
}
