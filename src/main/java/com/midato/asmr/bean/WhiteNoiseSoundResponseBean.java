/*
 * Holds the sound entries parsed from a server response in its single data list, which stays null
 * until set.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * WhiteNoiseSoundResponse as JsonFormat prints it.
 */
public class WhiteNoiseSoundResponseBean {
    private List<WhiteNoiseSoundBean> data;

    public List<WhiteNoiseSoundBean> getData() {
        return data;
    }

    public void setData(List<WhiteNoiseSoundBean> data) {
        this.data = data;
    }
}
