/*
 * Request to delete chosen messages for a user and device; Items lists each message by its id and
 * type.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.List;

/**
 * 删除混合留言
 */
public class DeleteMixMessgeParModel {

    public int UserId;	          //  用户ID
    public int DeviceId;	    //  当前设备ID号
    public String Token;        //  TOKEN验证
    public List<MixMessageListModel> Items;    ///  混合留言列表
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";

    /**
     * Static nested; each entry names one message by its id and type.
     */
    public static class MixMessageListModel {
        public int MessageType;    // 表示消息类型:Voice:语音Text:文本
        public int MessageId	;      //混合留言Id
    }
}
