package com.dortevio.kidswatch.model;

/**
 * @program: KidsWatch
 * @description: 综合消息查询未读消息数量
 */
public class MixMessageUnReadCountResult {


    /**
     * State : 1
     * UnreadCount : 332
     */

    public int State;
    /**
     * The sample in the field comment is an example, not a default; the int starts at 0.
     */
    public int UnreadCount;
}
