/*
 * Builds protobuf requests for the friend list and for user profiles, sends them through the
 * inherited sendPackage() and returns its sequence number. The response methods decode a reply,
 * save any profiles to the local database and post a UserEvent on EventBus carrying that sequence,
 * so listeners can pair each reply with its request. A single lazily created instance is shared.
 */
package com.midato.asmr.net.manager;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.event.UserEvent;
import com.galmevik.bean.PayLoadBean;
import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.BusinessCardInfo;
import com.galmevik.proto.FriendListRequest;
import com.galmevik.proto.FriendListResponse;
import com.galmevik.proto.GetUserInfoRequest;
import com.galmevik.proto.GetUserInfoResponse;
import com.galmevik.proto.GetUserInfosRequest;
import com.galmevik.proto.GetUserInfosResponse;
import com.galmevik.proto.PaginationRequest;
import com.galmevik.proto.UserInfo;
import com.galmevik.proto.UserRegion;
import com.galmevik.proto.UserSettings;
import com.galmevik.utils.CommandUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserManager extends BaseManager {

    private static UserManager instance = null;

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public synchronized static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
    }

    /**
     * 获取好友列表
     *
     * @return
     */
    public int getFriendList(long cursor) {
        // Asks for one page of up to 99 friend ids, starting at cursor.
        PaginationRequest paginationRequest = PaginationRequest.newBuilder().setCursor(cursor).setPageSize(99).build();
        FriendListRequest friendListRequest = FriendListRequest.newBuilder().setAuth(getToken()).setPage(paginationRequest).build();
        return sendPackage(friendListRequest, CommandUtil.FriendList);
    }

    /**
     * Posts GET_FRIEND_SUCCESS with the page's ids, the total count, the end flag and the next
     * cursor; to fetch more, pass nextCursor back to getFriendList() while end is false.
     */
    public void responseFriendList(byte[] data, int sequence) {
        try {
            FriendListResponse friendListResponse = FriendListResponse.parseFrom(data);
            List<Long> userIdList = friendListResponse.getFriendListList();
            long count = friendListResponse.getCount();
            Log.e("返回friend_id", userIdList.size() + "");
            UserEvent userEvent = new UserEvent();
            userEvent.setSequece(sequence);
            if (friendListResponse.getPage().getIsEnd()) {
                userEvent.setEnd(true);
            } else {
                userEvent.setEnd(false);
            }
            userEvent.setNextCursor(friendListResponse.getPage().getNextCursor());
            userEvent.setType(UserEvent.TYPE.GET_FRIEND_SUCCESS);
            userEvent.setUserIds(userIdList);
            userEvent.setCount(count);
            EventBus.getDefault().post(userEvent);

        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse is only printed and no event is posted, so a listener
            // waiting on this sequence hears nothing.
            e.printStackTrace();
        }
    }


    /**
     * Asks for full profiles of every listed id in one request.
     */
    public int getUserInfos(List<Long> userIds) {
        GetUserInfosRequest.Builder builder = GetUserInfosRequest.newBuilder();
        builder.setAuth(getToken());
        builder.addAllUserId(userIds);
        return sendPackage(builder.build(), CommandUtil.UserInfos);
    }

    /**
     * Saves each returned profile, then posts GET_USER_INFO_SUCCESS with the server's result code;
     * the event type does not depend on that code, which is passed separately through setCode().
     */
    public void responseUserInfos(byte[] data, int sequence) {
        try {
            GetUserInfosResponse getUserInfosResponse = GetUserInfosResponse.parseFrom(data);
            List<UserInfo> list = getUserInfosResponse.getInfoList();
            for (int i = 0; i < list.size(); i++) {
                UserInfo userInfo = list.get(i);
                Log.e("返回参数", userInfo.getUsername() + ":" + userInfo.getUserId());
                // Stored as a non-current user with the same fixed local path, token, last message
                // id and state values that response_userinfo() uses.
                sava_dao_userinfo(userInfo, "", 5, 0, 3, false);
            }
            Log.e("列别请求", list.size() + "");
            UserEvent userEvent = new UserEvent();
            userEvent.setCode(getUserInfosResponse.getResponse().getResult());
            userEvent.setSequece(sequence);
            userEvent.setType(UserEvent.TYPE.GET_USER_INFO_SUCCESS);
            EventBus.getDefault().post(userEvent);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Flattens a UserInfo, including its region, card and settings messages, into one UserInfoBean
     * and writes it. Protobuf getters return default instances for unset sub-messages, so region,
     * cardInfo and settings are never null here.
     */
    public static void sava_dao_userinfo(UserInfo userInfo, String localPpPath, long APPTOKEN,
                                         long lastMsgId,
                                         int useState,
                                         boolean currentUser) {

        UserRegion region = userInfo.getRegion();
        BusinessCardInfo cardInfo = userInfo.getCard();
        UserSettings settings = userInfo.getSettings();
        UserInfoBean userInfoBean = new UserInfoBean(userInfo.getUserId(),
                userInfo.getUsername(),
                userInfo.getAvatar(),
                userInfo.getPp(),
                userInfo.getUpdateTime(),
                userInfo.getGender(),
                userInfo.getKnowingDay(),
                userInfo.getIsBlack(),
                userInfo.getIsFriend(),
                userInfo.getRole(),
                userInfo.getQrcode(),
                userInfo.getVerifyStatus(),
                region.getProvinceCode(),
                region.getCityCode(),
                region.getDistrictCode(),
                settings.getNotification(),
                settings.getRemarkName(),
                settings.getSocialRelationship(),
                settings.getImportant(),
                cardInfo.getBirthday(),
                cardInfo.getIndustry(),
                cardInfo.getPosition(),
                cardInfo.getCompany(),
                cardInfo.getMobilePhone(),
                cardInfo.getTelephone(),
                cardInfo.getFax(),
                cardInfo.getEmail(),
                cardInfo.getWebsite(),
                cardInfo.getAddress(),
                cardInfo.getBio(),
                currentUser,
                "",
                localPpPath,
                APPTOKEN,
                lastMsgId,
                useState,
                0,
                userInfo.getSendFriendApply()
        );

        // insertOrReplace overwrites any stored row with the same key, so fetching a user again
        // also replaces local fields such as localPpPath with the values passed in.
        BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao().insertOrReplace(userInfoBean);
    }

    /**
     * Asks for a single user's profile by id.
     */
    public int get_UserInfo(long id) {
        GetUserInfoRequest getUserInfoRequest = GetUserInfoRequest.newBuilder().setAuth(getToken()).setUserId(id).build();
        return sendPackage(getUserInfoRequest, CommandUtil.UserInfo);
    }


    /**
     * Same handling as responseUserInfos() for a single profile, except that the bytes come from
     * the PayLoadBean.
     */
    public void response_userinfo(PayLoadBean payLoadBean, int sequence) {
        try {
            GetUserInfoResponse getUserInfoResponse = GetUserInfoResponse.parseFrom(payLoadBean.getProtoByte());
            BaseResponse baseResponse = getUserInfoResponse.getResponse();
            UserInfo userInfo = getUserInfoResponse.getInfo();
            sava_dao_userinfo(userInfo, "", 5, 0, 3, false);
            UserEvent userEvent = new UserEvent();
            userEvent.setCode(baseResponse.getResult());
            userEvent.setSequece(sequence);
            userEvent.setType(UserEvent.TYPE.GET_USER_INFO_SUCCESS);
            EventBus.getDefault().post(userEvent);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


}
