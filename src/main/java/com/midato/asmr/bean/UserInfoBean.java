/*
 * Stores one user's profile and relationship data as a greenDAO entity keyed by user_id, with
 * thirty-eight fields: text such as names, contact details and bio, int codes for province, city,
 * district and industry, flags kept as ints or booleans, and status and request fields. The
 * no-argument constructor leaves numbers at 0, booleans false and strings null; the full
 * constructor fills every field in declaration order.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfoBean {
    /**
     * The key is a primitive long, so it cannot be null and reads 0 until set; two beans with the
     * same user_id refer to the same row.
     */
    @Id
    private long user_id;
    /**
     * username and remark_name are separate Strings; neither is checked for null or empty here.
     */
    private String username;
    private String avatar;
    private long pp;
    private long update_time;
    /**
     * Numeric widths are mixed: gender is a long while role and is_friend are ints, so values
     * copied between them may need a cast.
     */
    private long gender;
    private long knowing_day;
    /**
     * is_black and is_friend are ints rather than booleans, and the bean does not limit them to 0
     * and 1.
     */
    private int is_black;
    private int is_friend;
    private int role;
    private String qrcode;
    private int verify_status;
    /**
     * The three region codes are ints, the same type as CityBean's code, and stay 0 when not set.
     */
    private int province_code;
    private int city_code;
    private int district_code;
    private int notification;
    private String remark_name;
    private String social_relationship;
    private int important;
    /**
     * birthday is a plain long; no unit or range is enforced here.
     */
    private long birthday;
    /**
     * industry is an int code while position is free text, so the two are stored in different
     * forms.
     */
    private int industry;
    private String position;
    private String company;
    private String mobile_phone;
    private String telephone;
    private String fax;
    private String email;
    private String website;
    private String address;
    private String bio;
    /**
     * isApplyFriend and send_friend_apply are the only two boolean fields; both start false.
     */
    private boolean isApplyFriend;
    /**
     * courseQrcode is camelCase while most fields use underscores; accessor names follow each
     * field's own spelling.
     */
    private String courseQrcode;
    private String msg;
    /**
     * status is a long but new_status is an int, so copying status into new_status needs a
     * narrowing cast.
     */
    private long status;
    private long request_id;
    /**
     * type is an int here, while WhiteNoiseSoundBean.type is a long.
     */
    private int type;
    private int new_status;
    private boolean send_friend_apply;

    /**
     * Thirty-eight positional arguments with long runs of one type, such as the nine Strings from
     * position to bio, so swapping two compiles silently; callers must follow the field order.
     */
    public UserInfoBean(long user_id, String username, String avatar, long pp, long update_time, long gender, long knowing_day, int is_black, int is_friend, int role, String qrcode, int verify_status, int province_code, int city_code, int district_code, int notification, String remark_name, String social_relationship, int important, long birthday, int industry, String position, String company, String mobile_phone, String telephone, String fax, String email, String website, String address, String bio, boolean isApplyFriend, String courseQrcode, String msg, long status, long request_id, int type, int new_status, boolean send_friend_apply) {
        this.user_id = user_id;
        this.username = username;
        this.avatar = avatar;
        this.pp = pp;
        this.update_time = update_time;
        this.gender = gender;
        this.knowing_day = knowing_day;
        this.is_black = is_black;
        this.is_friend = is_friend;
        this.role = role;
        this.qrcode = qrcode;
        this.verify_status = verify_status;
        this.province_code = province_code;
        this.city_code = city_code;
        this.district_code = district_code;
        this.notification = notification;
        this.remark_name = remark_name;
        this.social_relationship = social_relationship;
        this.important = important;
        this.birthday = birthday;
        this.industry = industry;
        this.position = position;
        this.company = company;
        this.mobile_phone = mobile_phone;
        this.telephone = telephone;
        this.fax = fax;
        this.email = email;
        this.website = website;
        this.address = address;
        this.bio = bio;
        this.isApplyFriend = isApplyFriend;
        this.courseQrcode = courseQrcode;
        this.msg = msg;
        this.status = status;
        this.request_id = request_id;
        this.type = type;
        this.new_status = new_status;
        this.send_friend_apply = send_friend_apply;
    }

    /**
     * Leaves all fields at Java defaults, so an unset bean has user_id 0 and a null username.
     */
    public UserInfoBean() {
    }

    public long getUser_id() {
        return this.user_id;
    }

    /**
     * Changing user_id points the bean at a different key, so a later write by key targets another
     * row.
     */
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getPp() {
        return this.pp;
    }

    public void setPp(long pp) {
        this.pp = pp;
    }

    public long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getGender() {
        return this.gender;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public long getKnowing_day() {
        return this.knowing_day;
    }

    public void setKnowing_day(long knowing_day) {
        this.knowing_day = knowing_day;
    }

    public int getIs_black() {
        return this.is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_friend() {
        return this.is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getQrcode() {
        return this.qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getVerify_status() {
        return this.verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public int getProvince_code() {
        return this.province_code;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public int getCity_code() {
        return this.city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public int getDistrict_code() {
        return this.district_code;
    }

    public void setDistrict_code(int district_code) {
        this.district_code = district_code;
    }

    public int getNotification() {
        return this.notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public String getRemark_name() {
        return this.remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getSocial_relationship() {
        return this.social_relationship;
    }

    public void setSocial_relationship(String social_relationship) {
        this.social_relationship = social_relationship;
    }

    public int getImportant() {
        return this.important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getIndustry() {
        return this.industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMobile_phone() {
        return this.mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBio() {
        return this.bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Boolean getters keep the get prefix with the field name, giving getIsApplyFriend rather than
     * isApplyFriend.
     */
    public boolean getIsApplyFriend() {
        return this.isApplyFriend;
    }

    public void setIsApplyFriend(boolean isApplyFriend) {
        this.isApplyFriend = isApplyFriend;
    }

    public String getCourseQrcode() {
        return this.courseQrcode;
    }

    public void setCourseQrcode(String courseQrcode) {
        this.courseQrcode = courseQrcode;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getStatus() {
        return this.status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getRequest_id() {
        return this.request_id;
    }

    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNew_status() {
        return this.new_status;
    }

    public void setNew_status(int new_status) {
        this.new_status = new_status;
    }

    /**
     * Follows the underscore field name, unlike getIsApplyFriend.
     */
    public boolean getSend_friend_apply() {
        return this.send_friend_apply;
    }

    public void setSend_friend_apply(boolean send_friend_apply) {
        this.send_friend_apply = send_friend_apply;
    }
}
