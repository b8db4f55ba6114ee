package com.midato.asmr.bean;

/**
 * The avatar upload's answer: {"location": path of the stored file}.
 */
public class UpLoadResponseBean {
    /**
     * Named to match the answer's location key.
     */
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
