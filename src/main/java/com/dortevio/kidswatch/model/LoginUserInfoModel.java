/*
 * Login reply carrying a state, the login type, an access token, a first-login flag and the user's
 * details.
 */
package com.dortevio.kidswatch.model;

public class LoginUserInfoModel {

    public int State;
    public int LoginType;
    public ItemBean Item;
    public String AccessToken;
    public boolean IsFirstLogin;

    public static class ItemBean {

        /**
         * The -1 numbers and empty strings below mark fields the reply did not set, instead of
         * Java's default 0 and null.
         */
        public int UserId = -1;
        public String Username = "";
        public String LoginName = "";
        public String Timezone = "";
        public String Avatar = "";
        public String Email = "";
        public String CellPhone = "";
        public String Token = "";
        public String CodeUrl = "";
        public int DeviceCount = -1;
        public String ThirdID = "";
        public int ThirdType = -1;
    }
}
