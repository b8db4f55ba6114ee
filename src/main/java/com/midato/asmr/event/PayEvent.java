/*
 * Carries the outcome of a payment request: a TYPE tag says which request it answers, and the
 * other fields hold what that result supplies, such as balance and reward, nickname and avatar,
 * daily counts, expiry and wish_member_type, a transaction id and timestamp, and paging state. No
 * field is checked or derived from another; each is a plain value with a getter and setter. Unset
 * numbers read 0, unset booleans false, and unset strings and type null.
 */
package com.midato.asmr.event;

/**
 * <pre>
 *     desc   : 支付事件
 * </pre>
 */
public class PayEvent extends BaseEvent {
    private String nickname;
    private String avatar;
    /**
     * Balance and reward are whole long values; no unit conversion or rounding happens in this
     * class.
     */
    private long balance;
    private long reward;

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getDaily_total_count() {
        return daily_total_count;
    }

    public void setDaily_total_count(long daily_total_count) {
        this.daily_total_count = daily_total_count;
    }

    public long getDaily_remaining_count() {
        return daily_remaining_count;
    }

    public void setDaily_remaining_count(long daily_remaining_count) {
        this.daily_remaining_count = daily_remaining_count;
    }

    public int getWish_member_type() {
        return wish_member_type;
    }

    public void setWish_member_type(int wish_member_type) {
        this.wish_member_type = wish_member_type;
    }

    private long expire_time;
    private long daily_total_count;
    private long daily_remaining_count;
    private int wish_member_type;
    /**
     * Kept as a long, so an id is read back exactly as it was set, with no parsing.
     */
    private long transaction_id;

    public long getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(long transaction_id) {
        this.transaction_id = transaction_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private long timestamp;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    private boolean isEnd;
    /**
     * Paging position read together with isEnd; both default to 0 and false when a result sets no
     * paging.
     */
    private long cursor;//分页

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    /**
     * Only the constants listed here exist, and type stays null until setType is called.
     */
    public enum TYPE {
        //请求内购订单回调
        CREATE_IAP_ORDER_SUCCESS,
        FINISH_IAP_ORDER_SUCCESS
        ,
        GET_BALANCE_SUCCESS,//获取余额成功
        GET_BALANCE_DETAIL_SUCCESS,//获取余额
        BIND_WECHAT_SUCCESS,
        UNBIND_WECHAT_SUCCESS,
        /**
         * GET_Balance_SUCCESS and GET_Balance_FAIL are separate constants from
         * GET_BALANCE_SUCCESS, because enum names are case sensitive.
         */
        WITHDRAW_SUCCESS, GET_Balance_SUCCESS, GET_Balance_FAIL,
        GET_INVITE_REWARD_BY_CODE,
        GET_INVITE_LIST,
        GET_INVITE_CONFIG,
        WAKEUP_WITHDRAW_SUCCESS,
        WISH_VIP_INFO
    }

    private TYPE type;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }
}
