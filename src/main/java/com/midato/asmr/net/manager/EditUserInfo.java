/*
 * Sends partial or full profile edits to the server and reports the outcome through EventBus.
 * Every request_ method builds a UserInfo holding the user id plus only the fields it changes. It
 * wraps that with the stored token in an EditUserInfoRequest and sends it under the same
 * EditUserInfo command. Each call first records its caller-supplied type in a shared field.
 * respone, fed the reply bytes, turns result 401 into a FORCE_LOGOUT LoginEvent and any other
 * result into an EditUserInfoEvent tagged with the last recorded type.
 */
package com.midato.asmr.net.manager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.UserInfoBeanDao;
import com.midato.asmr.event.EditUserInfoEvent;
import com.midato.asmr.event.LoginEvent;
import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.BusinessCardInfo;
import com.galmevik.proto.EditUserInfoRequest;
import com.galmevik.proto.EditUserInfoResponse;
import com.galmevik.proto.UserInfo;
import com.galmevik.proto.UserRegion;
import com.galmevik.utils.CommandUtil;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfo extends BaseManager{
    private static EditUserInfo instance = null;

    //单例
    public static synchronized EditUserInfo getInstance() {
        if (instance == null) {
            instance = new EditUserInfo();
        }
        return instance;
    }

    private UserInfoBeanDao userInfoBeanDao;
    private EditUserInfo() {
        userInfoBeanDao = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao();
    }
    /**
     * Written by every request_ method and read by respone, so a reply is labelled with whichever
     * request was sent most recently.
     */
    EditUserInfoEvent.TYPE type;
    public void request_Avatar(long id,String avatar, EditUserInfoEvent.TYPE type) {
        this.type=type;
       // Only the id and avatar are set, so this edit carries just the new avatar string.
       UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setAvatar(avatar)
                .build();
        //修改图像
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
       sendPackage(request, CommandUtil.EditUserInfo);
    }

    public void request_region(long id,int province_code, int city_code, int district_code, EditUserInfoEvent.TYPE type) {
        this.type=type;
        // Province, city and district codes are passed through as given, with no range check here.
        UserRegion region = UserRegion.newBuilder().setProvinceCode(province_code)
                .setCityCode(city_code)
                .setDistrictCode(district_code)
                .build();
        UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setRegion(region)
                .build();
        //修改地区
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
        sendPackage(request, CommandUtil.EditUserInfo);
    }

    public void request_user_name(long id,String user_name, EditUserInfoEvent.TYPE type) {
        this.type=type;
        // The name goes both on UserInfo and on its business card, so one request carries both
        // copies.
        BusinessCardInfo businessCardInfo = BusinessCardInfo.newBuilder().setUsername(user_name).build();
        UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setUsername(user_name)
                .setCard(businessCardInfo)
                .build();
        //修改用户名
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
        sendPackage(request, CommandUtil.EditUserInfo);
    }
    public void request_sex(long id,int sex, EditUserInfoEvent.TYPE type) {
        this.type=type;
        UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setGender(sex)
                .build();
        //修改性别
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
        sendPackage(request, CommandUtil.EditUserInfo);
    }
    public void request_brithday(long id,long brithday, EditUserInfoEvent.TYPE type) {
        this.type=type;
        // The birthday exists only on the card, and the long value is sent unchanged in whatever
        // unit the caller supplies.
        BusinessCardInfo businessCardInfo = BusinessCardInfo.newBuilder().setBirthday(brithday).build();
        UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setCard(businessCardInfo)
                .build();
        //修改生日
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
        sendPackage(request, CommandUtil.EditUserInfo);
    }
    /**
     * All string arguments must be non-null: most are tested with isEmpty, and user_name goes
     * straight into the protobuf builders, which reject null.
     */
    public void request_userinfo(long id,String user_name,long brithday,int sex,int job,String industry,String company,
                                 String phone,String fax,String email,String website,String address,String introduce, EditUserInfoEvent.TYPE type) {
        this.type=type;
        //介绍
        if (introduce.isEmpty()) introduce=" ";
        //公司
        if (company.isEmpty()) company=" ";
        //电话
        if (phone.isEmpty()) phone=" ";
        //传真
        if (fax.isEmpty()) fax=" ";
        //邮箱
        if (email.isEmpty()) email=" ";
        //网站
        if (website.isEmpty()) website=" ";
        //地址
        if (address.isEmpty()) address=" ";
        //职务
        if (industry.isEmpty()) industry=" ";
        // By this point each empty optional text field has become a single space; for example,
        // company "" is sent as " ". user_name is sent unchanged. The integer job fills the card's
        // industry field, and the industry string fills its position field.
        BusinessCardInfo businessCardInfo = BusinessCardInfo.newBuilder().setUsername(user_name)
                .setBirthday(brithday)
                .setIndustry(job)
                .setPosition(industry)
                .setCompany(company)
                .setTelephone(phone)
                .setFax(fax)
                .setEmail(email)
                .setWebsite(website)
                .setAddress(address)
                .setBio(introduce)
                .build();
        // Name and gender sit on UserInfo with the filled card nested inside, so one request
        // carries the whole profile.
        UserInfo userInfo = UserInfo.newBuilder()
                .setUserId(id)
                .setUsername(user_name)
                .setGender(sex)
                .setCard(businessCardInfo)
                .build();
        //修改用户信息
        EditUserInfoRequest request = EditUserInfoRequest.newBuilder()
                .setAuth(getToken())
                .setInfo(userInfo)
                .build();
        sendPackage(request, CommandUtil.EditUserInfo);
    }

    public void respone(byte[] datas){
        try {
            EditUserInfoResponse response = EditUserInfoResponse.parseFrom(datas);
            BaseResponse baseResponse = response.getResponse();
            // Result 401 is sent out as a forced logout instead of an edit event. Every other
            // code, including failures, is passed to the edit event unchanged.
            if (baseResponse.getResult()==401){
                LoginEvent event = new LoginEvent();
                event.setType(LoginEvent.TYPE.FORCE_LOGOUT);
                EventBus.getDefault().post(event);
            }else {
               EditUserInfoEvent event = new EditUserInfoEvent(baseResponse.getResult(),type);
               EventBus.getDefault().post(event);
            }
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }
}
