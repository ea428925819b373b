/*
 * Response holder with State, Message and a NameList of entries, each with a Name, Id,
 * RelationType, UserId and AvatarImage.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class RelationResponseModel {
    public String Message;
    public int State;
    public List<RelationItemBean> NameList;

    public static class RelationItemBean {
        public String Name;
        public int Id;
        public int RelationType;
        public int UserId;
        public String AvatarImage;


    }
}
