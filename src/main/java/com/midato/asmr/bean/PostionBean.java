/*
 * Plain holder for one position's name and int code, with getters and setters and no checks.
 */
package com.midato.asmr.bean;

/**
 * A position in assets/job.json: {"name", "code"}.
 */
public class PostionBean {
    private String name;
    private int code;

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
}
