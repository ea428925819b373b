// Part of the watch-platform stand-in (see StandIn): the messages it keeps in memory. What a watch raises (SOS and
// other alerts), what the platform tells (system messages, the operation log) and its official news come in through
// the public methods, as the watch or the platform would put them in; the app lists, reads and deletes them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Messages {
    /** A message of the message centre, kept for one user and watch. */
    public static class Message {
        public int MessageId;
        /** 1 system, 2 follow request (MessageId = RequestId), 3 alert (VarCode = alert code). */
        public int MessageType;
        public int VarCode;
        public String Message;
        public String CreateTime = Devices.utcNow();
        public boolean IsRead;
        transient int userId;
        transient int deviceId;
        transient boolean deleted;
    }

    /** An SOS or other alert a watch raised. */
    public static class Alert {
        public int ExceptionID;
        public int DeviceID;
        public int Code;
        public String Message;
        public String CreateDate = Devices.utcNow();
    }

    /** One entry of a watch's operation log. */
    public static class Log {
        public int Id;
        public int DeviceId;
        public String Operation;
        public String CreateTime = Devices.utcNow();
    }

    /** An official news item. */
    public static class News {
        public int Id;
        public String Title;
        public String Content;
        public String TitlePicUrl = "";
        public String CreateTime = Devices.utcNow();
        public boolean IsRead;
    }

    private final Account account;
    private final Devices devices;
    public final List<Message> messages = new ArrayList<>();
    public final List<Alert> alerts = new ArrayList<>();
    public final List<Log> logs = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    /** "userId:newsId" of the news each user has read. */
    public final Set<String> newsRead = new HashSet<>();

    Messages(StandIn server, Account account, Devices devices) {
        this.account = account;
        this.devices = devices;
        server.route("api/MixMessage/GetMixMessageList", this::mixList);
        server.route("api/MixMessage/GetMixMessageUnReadCount", req -> count(mine(req), null));
        server.route("api/MixMessage/SetMixMessageReadStatus", this::setRead);
        server.route("api/MixMessage/SetMixMessageAllReadStatus", req -> {
            for (Message m : mine(req)) {
                m.IsRead = true;
            }
            return StandIn.state(0);
        });
        server.route("api/MixMessage/DeleteMixMessage", this::delete);
        server.route("api/MixMessage/DeleteMixMessageAll", req -> {
            for (Message m : mine(req)) {
                m.deleted = true;
            }
            return StandIn.state(0);
        });
        server.route("api/ExceptionMessage/ExcdeptionListWhitoutCodeExclude", req -> alertList(req, true));
        server.route("api/ExceptionMessage/ExcdeptionListWhitoutCode", req -> alertList(req, false));
        server.route("api/ExceptionMessage/PLDeleteException", req -> {
            List<String> ids = Arrays.asList(StandIn.str(req, "ExceptionId").split(","));
            alerts.removeIf(a -> ids.contains(String.valueOf(a.ExceptionID)));
            return StandIn.state(0);
        });
        server.route("api/AuthShare/RequestList", this::requestList);
        server.route("api/AuthShare/PLOperationLog", req -> {
            List<String> ids = Arrays.asList(StandIn.str(req, "RequestId").split(","));
            logs.removeIf(l -> ids.contains(String.valueOf(l.Id)));
            return StandIn.state(0);
        });
        server.route("api/OfficialMessage/GetOfficialMessage", this::newsList);
        server.route("api/OfficialMessage/GetUnreadMessageCount", req -> count(null, account.caller(req)));
        server.route("api/OfficialMessage/SetOfficialMessageReadStatus", req -> {
            Account.User u = account.caller(req);
            for (JsonElement id : req.getAsJsonArray("Items")) {
                newsRead.add(u.UserId + ":" + id.getAsInt());
            }
            return StandIn.state(0);
        });
    }

    /** The watch raises an alert (code 5 is SOS): it shows in the alert lists and, for each family member, in the message centre. */
    public Alert alert(Devices.Watch w, int code, String text) {
        Alert a = new Alert();
        a.ExceptionID = alerts.size() + 1;
        a.DeviceID = w.Id;
        a.Code = code;
        a.Message = text;
        alerts.add(a);
        for (Devices.Binding b : devices.bindingsOf(w.Id)) {
            add(b.userId, w.Id, 3, code, text);
        }
        return a;
    }

    /** The platform tells the family of a watch something: a system message, also kept in the watch's operation log. */
    public void system(Devices.Watch w, String text) {
        Log l = new Log();
        l.Id = logs.size() + 1;
        l.DeviceId = w.Id;
        l.Operation = text;
        logs.add(l);
        for (Devices.Binding b : devices.bindingsOf(w.Id)) {
            add(b.userId, w.Id, 1, 0, text);
        }
    }

    public News news(String title, String html) {
        News n = new News();
        n.Id = news.size() + 1;
        n.Title = title;
        n.Content = html;
        news.add(n);
        return n;
    }

    private Message add(int userId, int deviceId, int type, int varCode, String text) {
        Message m = new Message();
        m.MessageId = messages.size() + 1;
        m.MessageType = type;
        m.VarCode = varCode;
        m.Message = text;
        m.userId = userId;
        m.deviceId = deviceId;
        messages.add(m);
        return m;
    }

    /**
     * The caller's messages about the watch, newest first. A follow request to a watch the caller
     * is admin of shows as a type 2 message, which follows the request's state.
     */
    private List<Message> mine(JsonObject req) {
        Account.User u = account.caller(req);
        Devices.Watch w = devices.watchOf(req);
        List<Message> list = new ArrayList<>();
        if (u == null || w == null) {
            return list;
        }
        Devices.Binding me = devices.binding(w.Id, u.UserId);
        for (Devices.Request r : devices.requests) {
            Message m = find(u.UserId, 2, r.RequestId);
            if (m == null && r.DeviceId == w.Id && me != null && me.admin) {
                Account.User from = account.byId(r.UserId);
                m = add(u.UserId, w.Id, 2, 0, (from == null ? "" : from.Username) + "（" + r.RelationName + "）申请关注手表");
                m.MessageId = r.RequestId;
                m.CreateTime = r.Created;
            }
            if (m != null) {
                m.VarCode = r.Status;
            }
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.userId == u.UserId && m.deviceId == w.Id && !m.deleted) {
                list.add(m);
            }
        }
        return list;
    }

    private Message find(int userId, int type, int id) {
        for (Message m : messages) {
            if (m.userId == userId && m.MessageType == type && m.MessageId == id) {
                return m;
            }
        }
        return null;
    }

    /** One page of a list: State 100 when the page is empty (no more), else 0. */
    private static JsonObject page(JsonObject req, List<?> all) {
        int size = Math.max(1, StandIn.num(req, "PageCount"));
        int from = Math.max(0, StandIn.num(req, "PageNo") - 1) * size;
        List<?> items = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        JsonObject reply = StandIn.state(items.isEmpty() ? 100 : 0);
        reply.addProperty("Page", StandIn.num(req, "PageNo"));
        reply.addProperty("Total", all.size());
        reply.add("Items", StandIn.GSON.toJsonTree(items));
        return reply;
    }

    private Object mixList(JsonObject req) {
        List<Message> list = mine(req);
        int type = StandIn.num(req, "MessageType");
        list.removeIf(m -> type != 0 && m.MessageType != type);
        return page(req, list);
    }

    /** Unread messages of the list, or unread news of the user. */
    private Object count(List<Message> list, Account.User u) {
        int n = 0;
        if (list != null) {
            for (Message m : list) {
                n += m.IsRead ? 0 : 1;
            }
        } else if (u != null) {
            for (News item : news) {
                n += newsRead.contains(u.UserId + ":" + item.Id) ? 0 : 1;
            }
        }
        JsonObject reply = StandIn.state(0);
        reply.addProperty("UnreadCount", n);
        return reply;
    }

    private Object setRead(JsonObject req) {
        Account.User u = account.caller(req);
        for (JsonElement e : req.getAsJsonArray("Item")) {
            JsonObject item = e.getAsJsonObject();
            Message m = u == null ? null : find(u.UserId, StandIn.num(item, "MessageType"), StandIn.num(item, "MessageId"));
            if (m != null) {
                m.IsRead = item.get("IsRead").getAsBoolean();
            }
        }
        return StandIn.state(0);
    }

    /** Deletes the listed messages; a list without any is refused. */
    private Object delete(JsonObject req) {
        Account.User u = account.caller(req);
        JsonArray items = req.getAsJsonArray("Items");
        if (u == null || items == null || items.size() == 0) {
            return StandIn.state(1);
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Message m = find(u.UserId, StandIn.num(item, "MessageType"), StandIn.num(item, "MessageId"));
            if (m != null) {
                m.deleted = true;
            }
        }
        return StandIn.state(0);
    }

    /** The SOS list holds the SOS alerts (code 5), the alert list the others; newest first. */
    private Object alertList(JsonObject req, boolean sos) {
        List<Alert> list = new ArrayList<>();
        for (int i = alerts.size() - 1; i >= 0; i--) {
            Alert a = alerts.get(i);
            if (a.DeviceID == StandIn.num(req, "Id") && (a.Code == 5) == sos) {
                list.add(a);
            }
        }
        return page(req, list);
    }

    /** The follow requests to the watch and its operation log. */
    private Object requestList(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonArray items = new JsonArray();
        JsonArray logItems = new JsonArray();
        Account.User me = account.caller(req);
        Devices.Binding mine = w == null || me == null ? null : devices.binding(w.Id, me.UserId);
        for (Devices.Request r : devices.requests) {
            Account.User from = account.byId(r.UserId);
            // Only the watch's admin sees who asks to follow it.
            if (mine != null && mine.admin && r.DeviceId == w.Id && from != null) {
                JsonObject item = StandIn.GSON.toJsonTree(r).getAsJsonObject();
                item.addProperty("UserName", from.Username);
                item.addProperty("Nickname", w.NickName);
                item.addProperty("Info", r.RelationName);
                item.addProperty("Avatar", from.Avatar);
                items.add(item);
            }
        }
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (w != null && logs.get(i).DeviceId == w.Id) {
                logItems.add(StandIn.GSON.toJsonTree(logs.get(i)));
            }
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Items", items);
        reply.add("LogItems", logItems);
        return reply;
    }

    private Object newsList(JsonObject req) {
        Account.User u = account.caller(req);
        List<News> list = new ArrayList<>();
        for (int i = news.size() - 1; i >= 0; i--) {
            News n = news.get(i);
            n.IsRead = u != null && newsRead.contains(u.UserId + ":" + n.Id);
            list.add(n);
        }
        return page(req, list);
    }
}
