package com.dortevio.kidswatch.model;

/**
 * @program: KidsWatch
 * @description: 官方消息未读消息条数
 */
public class OfficialMessageUnreadCountResult {

    /**
     * State : 1
     * UnreadCount : 3
     */

    public int State;
    /**
     * Starts at 0 before being set, matching no particular sample value.
     */
    public int UnreadCount;
}
