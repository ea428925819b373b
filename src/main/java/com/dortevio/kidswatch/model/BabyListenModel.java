/*
 * Request that sends a device id and token with a list of entries, each holding a url, number and
 * name.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.List;

public class BabyListenModel {

    public int DeviceId;
    public String Token;
    //当前语言列表[zh-cn]中英文状态的缩写///zh-cn表示简体中文，en表示英文
    public String Language = ToolsClass.GetLanguage();
    //appid
    public String AppId = "83";
    //图片url列表
    public List<ListBean> list;

    /**
     * Static nested; one instance per list entry, all values as strings.
     */
    public static class ListBean {
        public String Url;
        public String No;
        public String Name;

    }
}
