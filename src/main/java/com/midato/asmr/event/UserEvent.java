/*
 * Extends BaseEvent with the results of user queries: a TYPE with success and fail constants for
 * the friend list, user info and friend category, plus a list of user ids, a count, a city code
 * and paging state.
 */
package com.midato.asmr.event;

import java.util.List;

/**
 * <pre>
 *     desc   : 用户相关事件
 * </pre>
 */
public class UserEvent extends BaseEvent {
    /**
     * Starts at 0, and isEnd at false, so an event that never sets paging reads as cursor 0 and
     * not ended.
     */
    private long nextCursor = 0;

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    private boolean isEnd = false;

    public long getCity_cody() {
        return city_cody;
    }

    public void setCity_cody(long city_cody) {
        this.city_cody = city_cody;
    }

    private long city_cody;

    public long getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public enum TYPE {
        //好友列表
        GET_FRIEND_SUCCESS,
        GET_FRIEND_FAIL,
        //好友详情
        GET_USER_INFO_SUCCESS,
        GET_USER_INFO_FAIL,
        //好友分类
        GET_FRIEND_CATEGORY_SUCCESS,
        GET_FRIEND_CATEGORY_FAIL

    }

    private TYPE type;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * Stores the reference as given and stays null until setUserIds is called.
     */
    private List<Long> userIds;
    private long count;
}
