/*
 * Holds the sound categories parsed from a server response in its single data list, which stays
 * null until set.
 */
package com.midato.asmr.bean;

import java.util.List;

/**
 * GetWhiteNoiseSoundTypeResponse as JsonFormat prints it.
 */
public class WhiteNoiseTypeResponseBean {
    private List<WhiteNoiseTypeBean> data;

    public List<WhiteNoiseTypeBean> getData() {
        return data;
    }

    public void setData(List<WhiteNoiseTypeBean> data) {
        this.data = data;
    }
}
