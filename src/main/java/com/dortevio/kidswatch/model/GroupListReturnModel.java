/*
 * Response shape for a two-level group list: a State code plus a list of groups, each holding its
 * own list of sub-groups. Fields are public and mirrored by getters and setters, so a field-based
 * or a bean-based mapper fills it the same way.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class GroupListReturnModel {

    /**
     * Status code of the reply; its values are not interpreted in this class.
     */
    public int State;
    /**
     * No default list is assigned, so this stays null when the reply carries no Items.
     */
    public List<ItemsBean> Items;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    public static class ItemsBean {

        public int Id;
        public String GroupName;
        public String Icon;
        public int UserId;
        /**
         * Selection flag with no getter or setter, starting false; as a boxed Boolean it can also
         * hold null, which would throw if unboxed into a boolean.
         */
        public Boolean Selected = false;
        /**
         * Nested sub-groups of this group; null when the reply has none, since no default list is
         * assigned.
         */
        public List<SubGroupsBean> SubGroups;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public List<SubGroupsBean> getSubGroups() {
            return SubGroups;
        }

        public void setSubGroups(List<SubGroupsBean> SubGroups) {
            this.SubGroups = SubGroups;
        }

        public static class SubGroupsBean {

            /**
             * Sub-groups carry their id as SubGroupId rather than Id, so the two levels are filled
             * from differently named keys.
             */
            public int SubGroupId;
            public String GroupName;
            public String Icon;
            public int UserId;

            public int getSubGroupId() {
                return SubGroupId;
            }

            public void setSubGroupId(int SubGroupId) {
                this.SubGroupId = SubGroupId;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }
        }
    }
}
