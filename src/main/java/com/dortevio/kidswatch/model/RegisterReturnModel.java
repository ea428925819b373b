package com.dortevio.kidswatch.model;

/**
 * Reply to User/RegisterNeedSMSCode: the new user and its session token.
 */
public class RegisterReturnModel {

    public int State = -1;
    public String AccessToken;
    public UserBean User;

    public int getState() {
        return State;
    }

    public UserBean getUser() {
        return User;
    }

    public static class UserBean {
        public int UserId = -1;
        public String Username = "";
        public String LoginName = "";
        public String Avatar = "";
        public String Email = "";
        public String Timezone = "";

        public int getUserId() {
            return UserId;
        }

        public String getUsername() {
            return Username;
        }

        public String getLoginName() {
            return LoginName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getEmail() {
            return Email;
        }

        public String getTimezone() {
            return Timezone;
        }
    }
}
