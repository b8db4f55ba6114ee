/*
 * Carries the fields of a payment order response: they are set once through the constructor and,
 * having no setters, only read back through getters.
 */
package com.midato.asmr.bean;

/**
 * A WeChat order from OrderByWXResponse, in the proto's field order.
 */
public class OrderByWXBean {
    private String order_no;
    private String prepay_id;
    private String appid;
    private String partnerid;
    /**
     * Named package_value because package is a Java keyword and cannot be a field name.
     */
    private String package_value;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * All eight parameters are Strings, so their order must match the field list exactly; a
     * swapped pair compiles and silently fills the wrong getter.
     */
    public OrderByWXBean(String order_no, String prepay_id, String appid, String partnerid,
                         String package_value, String noncestr, String timestamp, String sign) {
        this.order_no = order_no;
        this.prepay_id = prepay_id;
        this.appid = appid;
        this.partnerid = partnerid;
        this.package_value = package_value;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
