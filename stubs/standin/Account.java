// Part of the watch-platform stand-in (see StandIn): users, sign-in tokens, SMS codes and relation names.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Account {
    /** One user of the app. */
    public static class User {
        public int UserId;
        public String LoginName;
        public String Username = "";
        public String Password;
        public String Avatar = "";
        public String Email = "";
        public String Timezone = "8";
        public String ShortPhoneNum = "";
        /** The custom relation name the user saved, or null. */
        public String customRelation;
        public String customRelationImage = "";
    }

    static final String[] RELATIONS = {"爸爸", "妈妈", "爷爷", "奶奶", "外公",
            "外婆", "叔叔", "阿姨", "哥哥"};

    private final StandIn server;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The users who have signed in before. */
    private final Set<Integer> signedIn = new HashSet<>();
    private final Random random = new Random();

    Account(StandIn server) {
        this.server = server;
        server.route("api/User/Login", this::login);
        server.route("api/User/SendSMSCode", this::sendSmsCode);
        server.route("api/User/CheckVaildateCodeByUser", this::checkCode);
        server.route("api/User/RegisterNeedSMSCode", this::register);
        server.route("api/User/ChangePasswordNeedSMSCode", this::resetPassword);
        server.route("api/User/UserInfo", this::userInfo);
        server.route("api/User/EditUserInfo", this::editUserInfo);
        server.route("api/User/ChangePassword", this::changePassword);
        server.route("api/Relation/GetRelationsList", this::relations);
        server.route("api/Relation/AddRelation", this::addRelation);
    }

    /** Adds a user as registration would; gives the new user. */
    public User addUser(String loginName, String password, String name) {
        User u = new User();
        u.UserId = users.size() + 1;
        u.LoginName = loginName;
        u.Password = password;
        u.Username = name;
        users.put(u.UserId, u);
        return u;
    }

    public User byLoginName(String loginName) {
        for (User u : users.values()) {
            if (u.LoginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    public User byId(int id) {
        return users.get(id);
    }

    /** The user a sign-in token was issued to, or null. */
    public User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user a request speaks for: by its Token, else by its UserId. */
    public User caller(JsonObject req) {
        Integer id = tokens.get(StandIn.str(req, "Token"));
        if (id == null) {
            id = StandIn.num(req, "UserId");
        }
        return users.get(id);
    }

    /** The code the last SMS to that phone carried, as a person would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private String token(User u) {
        String token = "tk" + u.UserId + "-" + Integer.toHexString(random.nextInt());
        tokens.put(token, u.UserId);
        return token;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private JsonObject userItem(User u) {
        JsonObject item = new JsonObject();
        item.addProperty("UserId", u.UserId);
        item.addProperty("Username", u.Username);
        item.addProperty("LoginName", u.LoginName);
        item.addProperty("Avatar", u.Avatar);
        item.addProperty("Email", u.Email);
        item.addProperty("Timezone", u.Timezone);
        return item;
    }

    private Object login(JsonObject req) {
        User u = byLoginName(StandIn.str(req, "Name"));
        if (u == null) {
            return StandIn.state(1000);
        }
        if (!u.Password.equals(StandIn.str(req, "Pass"))) {
            return StandIn.state(1003);
        }
        JsonObject reply = StandIn.state(0);
        reply.addProperty("LoginType", 0);
        reply.addProperty("AccessToken", token(u));
        reply.addProperty("IsFirstLogin", signedIn.add(u.UserId));
        JsonObject item = userItem(u);
        item.addProperty("CodeUrl", "http://localhost/app/download?imei=");
        long watches = server.area(Devices.class).bindings.stream().filter(b -> b.userId == u.UserId).count();
        item.addProperty("DeviceCount", watches);
        reply.add("Item", item);
        return reply;
    }

    /** Scene 1 (registering a number) wants it free, 1001 if not; scene 2 (resetting a password) wants its user, 1000 if none. */
    private int sceneState(String phone, int scene) {
        boolean exists = byLoginName(phone) != null;
        if (scene == 1 && exists) {
            return 1001;
        }
        return scene == 2 && !exists ? 1000 : 0;
    }

    private Object sendSmsCode(JsonObject req) {
        String phone = StandIn.str(req, "Phone");
        int state = sceneState(phone, StandIn.num(req, "VildateSence"));
        if (state == 0) {
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        }
        return StandIn.state(state);
    }

    private Object checkCode(JsonObject req) {
        String phone = StandIn.str(req, "LoginName");
        if (!smsCodes.containsKey(phone)) {
            return StandIn.state(3701);
        }
        if (!codeMatches(phone, StandIn.str(req, "SMSCode"))) {
            return StandIn.state(3700);
        }
        return StandIn.state(sceneState(phone, StandIn.num(req, "Type")));
    }

    private Object register(JsonObject req) {
        String phone = StandIn.str(req, "LoginName");
        if (byLoginName(phone) != null || !codeMatches(phone, StandIn.str(req, "SMSCode"))) {
            return StandIn.state(1002);
        }
        User u = addUser(phone, StandIn.str(req, "Password"), StandIn.str(req, "Username"));
        JsonObject reply = StandIn.state(0);
        reply.addProperty("AccessToken", token(u));
        reply.add("User", userItem(u));
        return reply;
    }

    private Object resetPassword(JsonObject req) {
        String phone = StandIn.str(req, "LoginName");
        User u = byLoginName(phone);
        if (u == null) {
            return StandIn.state(1000);
        }
        if (!codeMatches(phone, StandIn.str(req, "SMSCode"))) {
            return StandIn.state(3700);
        }
        u.Password = StandIn.str(req, "NewPass");
        smsCodes.remove(phone);
        return StandIn.state(0);
    }

    private Object userInfo(JsonObject req) {
        User u = caller(req);
        if (u == null) {
            return StandIn.state(1000);
        }
        JsonObject info = userItem(u);
        info.addProperty("ShortPhoneNum", u.ShortPhoneNum);
        JsonObject reply = StandIn.state(0);
        reply.add("UserInfo", info);
        return reply;
    }

    private Object editUserInfo(JsonObject req) {
        User u = caller(req);
        if (u == null) {
            return StandIn.state(1000);
        }
        String loginName = StandIn.str(req, "LoginName");
        if (!loginName.isEmpty() && !loginName.equals(u.LoginName)) {
            if (byLoginName(loginName) != null) {
                return StandIn.state(1001);
            }
            u.LoginName = loginName;
        }
        if (!StandIn.str(req, "Username").isEmpty()) {
            u.Username = StandIn.str(req, "Username");
        }
        String avatar = StandIn.str(req, "Avatar");
        if (!avatar.isEmpty()) {
            u.Avatar = server.putFile("avatar" + u.UserId + ".jpg", Base64.getMimeDecoder().decode(avatar));
        }
        if (StandIn.num(req, "UpdateType") == 1) {
            u.ShortPhoneNum = StandIn.str(req, "ShortPhoneNum");
        }
        return StandIn.state(0);
    }

    private Object changePassword(JsonObject req) {
        User u = users.get(StandIn.num(req, "Id"));
        if (u == null || !u.Password.equals(StandIn.str(req, "OldPass"))) {
            return StandIn.state(1004);
        }
        u.Password = StandIn.str(req, "NewPass");
        return StandIn.state(0);
    }

    private Object relations(JsonObject req) {
        User u = caller(req);
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < RELATIONS.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("Name", RELATIONS[i]);
            r.addProperty("Id", i + 1);
            r.addProperty("UserId", 0);
            r.addProperty("AvatarImage", "");
            list.add(r);
        }
        JsonObject custom = new JsonObject();
        boolean saved = u != null && u.customRelation != null;
        custom.addProperty("Name", saved ? u.customRelation : "");
        custom.addProperty("Id", 100);
        custom.addProperty("UserId", saved ? u.UserId : 0);
        custom.addProperty("AvatarImage", saved ? u.customRelationImage : "");
        list.add(custom);
        JsonArray names = new JsonArray();
        for (JsonObject r : list) {
            names.add(r);
        }
        JsonObject reply = StandIn.state(0);
        reply.add("NameList", names);
        return reply;
    }

    private Object addRelation(JsonObject req) {
        User u = caller(req);
        if (u == null) {
            return StandIn.state(1000);
        }
        u.customRelation = StandIn.str(req, "Name");
        u.customRelationImage = StandIn.str(req, "ImgBase64Data");
        return StandIn.state(0);
    }
}
