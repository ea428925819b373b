// Part of the watch-platform stand-in (see StandIn): the watches, who is bound to them, bind requests and the
// child's profile. A test or the start adds watches as the factory would; the app binds and follows them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Devices {
    /** One watch, with where it is and the child's profile. */
    public static class Watch {
        public int Id;
        public String SerialNumber;
        public String Name = "";
        public String NickName = "";
        public String Avatar = "";
        public String Type = "UW5";
        public int TypeValue = 2;
        public int Model = 5;
        /** 1 or 2: online. */
        public int Status = 1;
        public String Sim = "";
        public String ShortPhoneNum = "";
        public double Latitude = 39.915;
        public double Longitude = 116.404;
        public String DeviceUtcTime = utcNow();
        public int PositionType = 1;
        public int Battery = 80;
        public int Signal = 4;
        public int Gender = 1;
        public String Birthday = "2015-06-01";
        public String Grade = "";
        public String Version = "1.0.0";
    }

    /** A user bound to a watch. */
    public static class Binding {
        public int deviceId;
        public int userId;
        public int userGroupId;
        public boolean admin;
        public String relationName = "";
        public boolean sos;
    }

    /** An application to follow a watch, waiting for its admin. */
    public static class Request {
        public int RequestId;
        public int DeviceId;
        public int UserId;
        public String RelationName = "";
        /** 0 pending, 1 agreed, 2 refused. */
        public int Status;
        public String Created = utcNow();
    }

    private final StandIn server;
    public final List<Watch> watches = new ArrayList<>();
    public final List<Binding> bindings = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    private final Account account;
    private int nextGroupId = 1;

    Devices(StandIn server, Account account) {
        this.server = server;
        this.account = account;
        server.route("api/Device/PersonDeviceList", this::deviceList);
        server.route("api/Device/CheckDevice", this::checkDevice);
        server.route("api/Device/SendSmsValidateCode", req -> StandIn.state(watchOf(req) == null ? 1101 : 0));
        server.route("api/Device/ValidateCode", this::validateCode);
        server.route("api/Device/AddDeviceAndUserGroup", this::bind);
        server.route("api/AuthShare/RemoveShare", this::removeShare);
        server.route("api/AuthShare/ShareList", this::shareList);
        server.route("api/User/SetMaster", this::setMaster);
        server.route("api/Person/GetPersonProfile", this::profile);
        server.route("api/Person/SavePersonProfile", this::saveProfile);
        server.route("api/Relation/SaveUserDeviceRelationName", this::saveRelationName);
    }

    public static String utcNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** Adds a watch as the factory would; nobody is bound to it yet. */
    public Watch addWatch(String imei, String name) {
        Watch w = new Watch();
        w.Id = watches.size() + 1;
        w.SerialNumber = imei;
        w.Name = name;
        w.NickName = name;
        watches.add(w);
        return w;
    }

    public Binding bind(Watch w, Account.User u, boolean admin, String relationName) {
        Binding b = new Binding();
        b.deviceId = w.Id;
        b.userId = u.UserId;
        b.userGroupId = nextGroupId++;
        b.admin = admin;
        b.relationName = relationName;
        bindings.add(b);
        return b;
    }

    public Watch watch(int id) {
        for (Watch w : watches) {
            if (w.Id == id) {
                return w;
            }
        }
        return null;
    }

    public Watch byImei(String imei) {
        for (Watch w : watches) {
            if (w.SerialNumber.equals(imei)) {
                return w;
            }
        }
        return null;
    }

    public Binding binding(int deviceId, int userId) {
        for (Binding b : bindings) {
            if (b.deviceId == deviceId && b.userId == userId) {
                return b;
            }
        }
        return null;
    }

    public List<Binding> bindingsOf(int deviceId) {
        List<Binding> list = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.deviceId == deviceId) {
                list.add(b);
            }
        }
        return list;
    }

    /** The watch a request names by DeviceId (or Imei/SerialNumber). */
    public Watch watchOf(JsonObject req) {
        Watch w = watch(StandIn.num(req, "DeviceId"));
        if (w == null) {
            String imei = StandIn.str(req, "Imei");
            w = byImei(imei.isEmpty() ? StandIn.str(req, "SerialNumber") : imei);
        }
        return w;
    }

    private Object deviceList(JsonObject req) {
        Account.User u = account.caller(req);
        JsonArray items = new JsonArray();
        for (Binding b : bindings) {
            if (u == null || b.userId != u.UserId) {
                continue;
            }
            JsonObject item = StandIn.GSON.toJsonTree(watch(b.deviceId)).getAsJsonObject();
            item.addProperty("IsShared", !b.admin);
            item.addProperty("UserGroupId", b.userGroupId);
            item.addProperty("OLat", item.get("Latitude").getAsDouble());
            item.addProperty("OLng", item.get("Longitude").getAsDouble());
            JsonObject fence = new JsonObject();
            fence.addProperty("Period", false);
            fence.addProperty("AlarmType", "3");
            fence.addProperty("Maximum", 10);
            fence.addProperty("IsNeedSwitch", false);
            item.add("FenceConfig", fence);
            item.add("HealthConfig", new JsonObject());
            items.add(item);
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Items", items);
        return reply;
    }

    private Object checkDevice(JsonObject req) {
        Watch w = byImei(StandIn.str(req, "SerialNumber"));
        if (w == null) {
            return StandIn.state(1101);
        }
        Account.User u = account.caller(req);
        if (u != null && binding(w.Id, u.UserId) != null) {
            return StandIn.state(1102);
        }
        JsonObject reply = StandIn.state(bindingsOf(w.Id).isEmpty() ? 0 : 1107);
        reply.addProperty("DeviceId", w.Id);
        reply.addProperty("Model", w.Model);
        reply.addProperty("ModelName", w.Type);
        reply.addProperty("SN", w.SerialNumber);
        reply.addProperty("NeedPhone", false);
        return reply;
    }

    private Object validateCode(JsonObject req) {
        Watch w = watchOf(req);
        // The watch shows its bind code: the last six digits of its IMEI.
        String imei = w == null ? "" : w.SerialNumber;
        return StandIn.state(imei.length() >= 6 && imei.endsWith(StandIn.str(req, "ValidateCode")) ? 0 : 4000);
    }

    private Object bind(JsonObject req) {
        Watch w = watchOf(req);
        Account.User u = account.caller(req);
        if (w == null || u == null) {
            return StandIn.state(1101);
        }
        if (binding(w.Id, u.UserId) != null) {
            return StandIn.state(1100);
        }
        if (bindingsOf(w.Id).isEmpty()) {
            bind(w, u, true, StandIn.str(req, "RelationName"));
        } else {
            Request r = new Request();
            r.RequestId = requests.size() + 1;
            r.DeviceId = w.Id;
            r.UserId = u.UserId;
            r.RelationName = StandIn.str(req, "RelationName");
            requests.add(r);
        }
        return StandIn.state(0);
    }

    private Object removeShare(JsonObject req) {
        Watch w = watchOf(req);
        Binding b = w == null ? null : binding(w.Id, StandIn.num(req, "UserId"));
        if (b == null) {
            return StandIn.state(1);
        }
        bindings.remove(b);
        List<Binding> left = bindingsOf(w.Id);
        if (b.admin && !left.isEmpty()) {
            left.get(0).admin = true;
        }
        return StandIn.state(0);
    }

    private Object shareList(JsonObject req) {
        Watch w = watchOf(req);
        JsonArray items = new JsonArray();
        for (Binding b : w == null ? new ArrayList<Binding>() : bindingsOf(w.Id)) {
            Account.User u = account.byId(b.userId);
            JsonObject item = new JsonObject();
            item.addProperty("UserId", b.userId);
            item.addProperty("UserGroupId", b.userGroupId);
            item.addProperty("DeviceId", w.Id);
            item.addProperty("SerialNumber", w.SerialNumber);
            item.addProperty("Nickname", b.relationName);
            item.addProperty("RelationName", b.relationName);
            item.addProperty("Username", u.Username);
            item.addProperty("LoginName", u.LoginName);
            item.addProperty("Avatar", u.Avatar);
            item.addProperty("IsAdmin", b.admin);
            item.addProperty("IsSos", b.sos);
            items.add(item);
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Items", items);
        return reply;
    }

    private Object setMaster(JsonObject req) {
        Watch w = watchOf(req);
        Binding me = w == null ? null : binding(w.Id, StandIn.num(req, "UserId"));
        Binding next = w == null ? null : binding(w.Id, StandIn.num(req, "NewUserId"));
        if (me == null || next == null || !me.admin) {
            return StandIn.state(1);
        }
        me.admin = false;
        next.admin = true;
        return StandIn.state(0);
    }

    /** A member's name on the watch. */
    private Object saveRelationName(JsonObject req) {
        Binding b = binding(StandIn.num(req, "DeviceId"), StandIn.num(req, "UserId"));
        if (b == null) {
            return StandIn.state(1);
        }
        b.relationName = StandIn.str(req, "RelationName");
        return StandIn.state(0);
    }

    private Object profile(JsonObject req) {
        Watch w = watchOf(req);
        JsonObject item = new JsonObject();
        if (w != null) {
            item.addProperty("DeviceID", w.Id);
            item.addProperty("Nickname", w.NickName);
            item.addProperty("Avatar", w.Avatar);
            item.addProperty("Sim", w.Sim);
            item.addProperty("ShortPhoneNum", w.ShortPhoneNum);
            item.addProperty("Gender", w.Gender);
            item.addProperty("Birthday", w.Birthday);
            item.addProperty("Grade", w.Grade);
        }
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.add("Item", item);
        return reply;
    }

    private Object saveProfile(JsonObject req) {
        JsonObject item = req.getAsJsonObject("Item");
        Watch w = item == null ? null : watch(StandIn.num(item, "DeviceID"));
        if (w == null) {
            return StandIn.state(1101);
        }
        w.NickName = StandIn.str(item, "Nickname");
        w.Sim = StandIn.str(item, "Sim");
        w.ShortPhoneNum = StandIn.str(item, "ShortPhoneNum");
        w.Gender = StandIn.num(item, "Gender");
        w.Birthday = StandIn.str(item, "Birthday");
        w.Grade = StandIn.str(item, "Grade");
        String avatar = StandIn.str(item, "Avatar");
        if (!avatar.isEmpty()) {
            w.Avatar = server.putFile("watch" + w.Id + ".jpg", Base64.getMimeDecoder().decode(avatar));
        }
        return StandIn.state(0);
    }
}
