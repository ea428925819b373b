/*
 * Holds a reply with a State code and a list of commands, each giving an SMS type, code, SMS text,
 * name and command value.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class CommandListModel {

    /**
     * Items : [{"SMSType":1,"Code":"CQSD","SMSContent":"CQSD#","Name":"查询手表电量","CmdValue":"03"},{"SMSType":1,"Code":"SCFL","SMSContent":"SCFL,#","Name":"手表振铃","CmdValue":"04"}]
     * State : 1
     */

    public int State;
    public List<ItemsBean> Items;

    /**
     * Static nested; each entry pairs a command code with its SMS text, display name and command
     * value.
     */
    public static class ItemsBean {
        /**
         * SMSType : 1
         * Code : CQSD
         * SMSContent : CQSD#
         * Name : 查询手表电量
         * CmdValue : 03
         */

        public int SMSType;
        public String Code;
        public String SMSContent;
        public String Name;
        public String CmdValue;
    }
}
