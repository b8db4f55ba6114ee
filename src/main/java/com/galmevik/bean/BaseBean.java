package com.galmevik.bean;

/**
 * The envelope of an HTTP answer: its payload is a JSON string in data.
 */
public class BaseBean {
    /**
     * Null until set; the JSON text is not parsed here.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
