/*
 * Request holder whose constructor sets Language from ToolsClass.GetLanguage() and AppId to "83".
 * Its Item list holds entries, each with a MessageType, MessageId and IsRead flag.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.List;

public class SetMixMessageReadStatusModel {
    public SetMixMessageReadStatusModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }


    public int UserId;
    public String Token;
    public String Language;
    public String AppId;
    /**
     * Left null by the constructor, so the caller must assign a list before adding entries.
     */
    public List<ItemsBean> Item;

    public static class ItemsBean {
        public int MessageType;
        public int MessageId;
        public boolean IsRead;

    }
}
