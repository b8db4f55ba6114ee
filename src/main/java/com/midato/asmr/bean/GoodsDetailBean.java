/*
 * Holds the details of one goods item as plain fields with getters and setters, and can be passed
 * through Java serialization. The only constructor fills all eleven fields in declaration order,
 * and toString prints them in that same order.
 */
package com.midato.asmr.bean;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable{
    private long goods_id;//商品id
    private long goods_type;//商品类型
    private String goods_name;//商品名称
    private String preview_image;//预览图地址
    private String introduction;//商品详情
    private String third_product_id;//三方商品id
    /**
     * Both prices are whole long values; the class applies no unit or scale to them and enforces
     * no relation between them.
     */
    private long origin_price;//商品原价
    private long actual_price;//商品实际价格
    /**
     * status and own_status are plain ints, and the class never checks their values.
     */
    private int status;//状态
    private String source_url;//资源地址
    private int own_status;//是否已拥有

    /**
     * No argument is checked, so null strings and any numbers are stored as given; the class has
     * no constructor without arguments.
     */
    public GoodsDetailBean(long goods_id, long goods_type, String goods_name, String preview_image, String introduction, String third_product_id, long origin_price, long actual_price, int status, String source_url, int own_status) {
        this.goods_id = goods_id;
        this.goods_type = goods_type;
        this.goods_name = goods_name;
        this.preview_image = preview_image;
        this.introduction = introduction;
        this.third_product_id = third_product_id;
        this.origin_price = origin_price;
        this.actual_price = actual_price;
        this.status = status;
        this.source_url = source_url;
        this.own_status = own_status;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null string prints as
        // the word null inside quotes, for example goods_name='null'.
        return "GoodsDetailBean{" +
                "goods_id=" + goods_id +
                ", goods_type=" + goods_type +
                ", goods_name='" + goods_name + '\'' +
                ", preview_image='" + preview_image + '\'' +
                ", introduction='" + introduction + '\'' +
                ", third_product_id='" + third_product_id + '\'' +
                ", origin_price=" + origin_price +
                ", actual_price=" + actual_price +
                ", status=" + status +
                ", source_url='" + source_url + '\'' +
                ", own_status=" + own_status +
                '}';
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public long getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(long goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public void setPreview_image(String preview_image) {
        this.preview_image = preview_image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getThird_product_id() {
        return third_product_id;
    }

    public void setThird_product_id(String third_product_id) {
        this.third_product_id = third_product_id;
    }

    public long getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(long origin_price) {
        this.origin_price = origin_price;
    }

    public long getActual_price() {
        return actual_price;
    }

    public void setActual_price(long actual_price) {
        this.actual_price = actual_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public int getOwn_status() {
        return own_status;
    }

    public void setOwn_status(int own_status) {
        this.own_status = own_status;
    }

    /**
     * Exposes the serialization version constant through a static method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Fixed stream version used by Java serialization; changing it makes instances serialized
     * under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1998L;

}
