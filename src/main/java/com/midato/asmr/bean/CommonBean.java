/*
 * Keeps per-user local state as a greenDAO entity keyed by userId: several boolean flags, long
 * counters and cursors, and the teenPwd string. The no-argument constructor leaves every number at
 * 0, every flag false and teenPwd null; the full constructor sets all thirteen fields in
 * declaration order.
 */
package com.midato.asmr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CommonBean {
    /**
     * The key is a primitive long, so it is never null; a bean built with the no-argument
     * constructor has userId 0 until set.
     */
    @Id
    private long userId;
    private long friendUpdateTime;
    /**
     * needUpdateFriend and initDataDone are plain booleans that start false on a new bean.
     */
    private boolean needUpdateFriend;
    private boolean initDataDone;
    /**
     * The long counters and cursors have no range checks; setters store whatever they receive,
     * negatives included.
     */
    private long friendCursor;
    private long friendPro;
    private long friendCount;
    private long readDialogCursor;
    private long lastGroupOrderId;
    /**
     * teenPwd is the only reference-typed field, so it is the only one that can be null.
     */
    private String teenPwd;
    private boolean isTeenOpen;
    private boolean isFalls;
    private boolean isDoubleTab;

    /**
     * Thirteen positional arguments with runs of the same long or boolean type, so swapping two of
     * them compiles silently; the order must follow the field list.
     */
    public CommonBean(long userId, long friendUpdateTime, boolean needUpdateFriend, boolean initDataDone, long friendCursor, long friendPro, long friendCount, long readDialogCursor, long lastGroupOrderId, String teenPwd, boolean isTeenOpen, boolean isFalls, boolean isDoubleTab) {
        this.userId = userId;
        this.friendUpdateTime = friendUpdateTime;
        this.needUpdateFriend = needUpdateFriend;
        this.initDataDone = initDataDone;
        this.friendCursor = friendCursor;
        this.friendPro = friendPro;
        this.friendCount = friendCount;
        this.readDialogCursor = readDialogCursor;
        this.lastGroupOrderId = lastGroupOrderId;
        this.teenPwd = teenPwd;
        this.isTeenOpen = isTeenOpen;
        this.isFalls = isFalls;
        this.isDoubleTab = isDoubleTab;
    }

    public CommonBean() {
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Changing userId points the bean at a different key, so it no longer matches the row it was
     * loaded from.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFriendUpdateTime() {
        return this.friendUpdateTime;
    }

    public void setFriendUpdateTime(long friendUpdateTime) {
        this.friendUpdateTime = friendUpdateTime;
    }

    public boolean getNeedUpdateFriend() {
        return this.needUpdateFriend;
    }

    public void setNeedUpdateFriend(boolean needUpdateFriend) {
        this.needUpdateFriend = needUpdateFriend;
    }

    public boolean getInitDataDone() {
        return this.initDataDone;
    }

    public void setInitDataDone(boolean initDataDone) {
        this.initDataDone = initDataDone;
    }

    public long getFriendCursor() {
        return this.friendCursor;
    }

    public void setFriendCursor(long friendCursor) {
        this.friendCursor = friendCursor;
    }

    public long getFriendPro() {
        return this.friendPro;
    }

    public void setFriendPro(long friendPro) {
        this.friendPro = friendPro;
    }

    public long getFriendCount() {
        return this.friendCount;
    }

    public void setFriendCount(long friendCount) {
        this.friendCount = friendCount;
    }

    public long getReadDialogCursor() {
        return this.readDialogCursor;
    }

    public void setReadDialogCursor(long readDialogCursor) {
        this.readDialogCursor = readDialogCursor;
    }

    public long getLastGroupOrderId() {
        return this.lastGroupOrderId;
    }

    public void setLastGroupOrderId(long lastGroupOrderId) {
        this.lastGroupOrderId = lastGroupOrderId;
    }

    public String getTeenPwd() {
        return this.teenPwd;
    }

    public void setTeenPwd(String teenPwd) {
        this.teenPwd = teenPwd;
    }

    /**
     * Boolean accessors keep the get prefix plus the field name, giving getIsTeenOpen and
     * setIsTeenOpen rather than isTeenOpen.
     */
    public boolean getIsTeenOpen() {
        return this.isTeenOpen;
    }

    public void setIsTeenOpen(boolean isTeenOpen) {
        this.isTeenOpen = isTeenOpen;
    }

    public boolean getIsFalls() {
        return this.isFalls;
    }

    public void setIsFalls(boolean isFalls) {
        this.isFalls = isFalls;
    }

    public boolean getIsDoubleTab() {
        return this.isDoubleTab;
    }

    public void setIsDoubleTab(boolean isDoubleTab) {
        this.isDoubleTab = isDoubleTab;
    }
}
