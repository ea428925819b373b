// Part of the watch-platform stand-in (see StandIn): the watch's phone book (its own entries, one row per member and
// its watch friends), members' names on the watch, follow requests and the SOS picks. Watches make friends with each
// other by themselves, so a test or the start adds a friend with addFriend, as the watch would report it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class Family {
    /** A phone-book entry (Type 1) or a watch friend (Type 3). */
    public static class Contact {
        public int Id;
        public int No;
        public int Type = 1;
        public int DeviceId;
        public String Name = "";
        public String PhoneNum = "";
        public String ShortPhoneNum = "";
        public String AvatarImage = "";
        public String IMEI = "";
    }

    /** How many entries a watch's phone book holds. */
    public static final int BOOK_SIZE = 10;

    private final StandIn server;
    private final Account account;
    private final Devices devices;
    public final List<Contact> contacts = new ArrayList<>();
    private int nextId = 1;

    Family(StandIn server, Account account, Devices devices, Commands commands) {
        this.server = server;
        this.account = account;
        this.devices = devices;
        server.route("api/Contact/GetContactsList", this::list);
        server.route("api/Contact/AddContact", this::save);
        server.route("api/Contact/DelContact", this::delete);
        server.route("api/Command/RemoveDeviceFriends", this::removeFriend);
        server.route("api/AuthShare/ChangeNickName", this::changeNickName);
        server.route("api/AuthShare/Process", this::process);
        server.route("api/AuthShare/PLProcess", this::deleteRequests);
        // The watch calls the members whose login names the SOS command lists.
        commands.effect("0001", (watch, params, reply) -> {
            List<String> picked = Arrays.asList(params.split(","));
            for (Devices.Binding b : devices.bindingsOf(watch.Id)) {
                b.sos = picked.contains(account.byId(b.userId).LoginName);
            }
        });
    }

    /** The watch reports a new friend: another watch, with its child's name and number. */
    public Contact addFriend(Devices.Watch w, Devices.Watch friend, String phone) {
        Contact c = new Contact();
        c.Id = nextId++;
        c.Type = 3;
        c.DeviceId = w.Id;
        c.Name = friend.NickName;
        c.PhoneNum = phone;
        c.IMEI = friend.SerialNumber;
        contacts.add(c);
        return c;
    }

    private Contact contact(int id) {
        for (Contact c : contacts) {
            if (c.Id == id) {
                return c;
            }
        }
        return null;
    }

    private List<Contact> book(int deviceId) {
        List<Contact> list = new ArrayList<>();
        for (Contact c : contacts) {
            if (c.DeviceId == deviceId && c.Type == 1) {
                list.add(c);
            }
        }
        return list;
    }

    private Object list(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null) {
            return StandIn.state(1101);
        }
        JsonArray rows = new JsonArray();
        for (Contact c : book(w.Id)) {
            rows.add(StandIn.GSON.toJsonTree(c));
        }
        for (Devices.Binding b : devices.bindingsOf(w.Id)) {
            Account.User u = account.byId(b.userId);
            JsonObject row = new JsonObject();
            row.addProperty("Type", 2);
            row.addProperty("UserId", u.UserId);
            row.addProperty("UserGroupId", b.userGroupId);
            row.addProperty("DeviceId", w.Id);
            row.addProperty("Name", u.Username);
            row.addProperty("Nickname", b.relationName);
            row.addProperty("PhoneNum", u.LoginName);
            row.addProperty("ShortPhoneNum", u.ShortPhoneNum);
            row.addProperty("AvatarImage", u.Avatar);
            row.addProperty("IsAdmin", b.admin);
            rows.add(row);
        }
        for (Contact c : contacts) {
            if (c.DeviceId == w.Id && c.Type == 3) {
                rows.add(StandIn.GSON.toJsonTree(c));
            }
        }
        JsonObject reply = StandIn.state(0);
        reply.add("List", rows);
        return reply;
    }

    /** Adds an entry (Id 0) or changes one; 2 when the book is full, 3 when the number is in it already. */
    private Object save(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null || account.caller(req) == null) {
            return StandIn.state(1101);
        }
        int id = StandIn.num(req, "Id");
        String phone = StandIn.str(req, "PhoneNum");
        List<Contact> book = book(w.Id);
        for (Contact c : book) {
            if (c.Id != id && c.PhoneNum.equals(phone)) {
                return StandIn.state(3);
            }
        }
        Contact c = contact(id);
        if (id == 0) {
            if (book.size() >= BOOK_SIZE) {
                return StandIn.state(2);
            }
            c = new Contact();
            c.Id = nextId++;
            c.DeviceId = w.Id;
            // The first free place in the watch's book.
            for (c.No = 1; ; c.No++) {
                boolean taken = false;
                for (Contact o : book) {
                    taken |= o.No == c.No;
                }
                if (!taken) {
                    break;
                }
            }
            contacts.add(c);
        } else if (c == null || c.DeviceId != w.Id) {
            return StandIn.state(1);
        }
        c.Name = StandIn.str(req, "Name");
        c.PhoneNum = phone;
        c.ShortPhoneNum = StandIn.str(req, "ShortPhoneNum");
        String image = StandIn.str(req, "ImgBase64Data");
        if (!image.isEmpty()) {
            c.AvatarImage = server.putFile("contact" + c.Id + ".jpg", Base64.getMimeDecoder().decode(image));
        }
        return StandIn.state(0);
    }

    private Object delete(JsonObject req) {
        Contact c = contact(StandIn.num(req, "Id"));
        if (c == null || c.Type != 1 || account.caller(req) == null) {
            return StandIn.state(1);
        }
        contacts.remove(c);
        return StandIn.state(0);
    }

    private Object removeFriend(JsonObject req) {
        Devices.Watch w = devices.byImei(StandIn.str(req, "IMEI"));
        String friend = StandIn.str(req, "FriendsIMEI");
        boolean removed = w != null && account.caller(req) != null
                && contacts.removeIf(c -> c.Type == 3 && c.DeviceId == w.Id && c.IMEI.equals(friend));
        return StandIn.state(removed ? 0 : 1);
    }

    private Object changeNickName(JsonObject req) {
        Devices.Binding b = devices.binding(StandIn.num(req, "DeviceId"), StandIn.num(req, "UserId"));
        if (b == null || account.caller(req) == null) {
            return StandIn.state(1);
        }
        b.relationName = StandIn.str(req, "NickName");
        return StandIn.state(0);
    }

    /** The requests to follow the watch, for its admin. */
    private Devices.Request request(int id) {
        for (Devices.Request r : devices.requests) {
            if (r.RequestId == id) {
                return r;
            }
        }
        return null;
    }

    /** The admin agrees (TypeId 1: the user joins as a member) or refuses (2); 5001 if it was handled already. */
    private Object process(JsonObject req) {
        Devices.Request r = request(StandIn.num(req, "RequestId"));
        Account.User me = account.caller(req);
        Devices.Binding mine = r == null || me == null ? null : devices.binding(r.DeviceId, me.UserId);
        if (mine == null || !mine.admin) {
            return StandIn.state(1);
        }
        if (r.Status != 0) {
            return StandIn.state(5001);
        }
        int type = StandIn.num(req, "TypeId");
        if (type == 1) {
            devices.bind(devices.watch(r.DeviceId), account.byId(r.UserId), false, r.RelationName);
        } else if (type != 2) {
            return StandIn.state(1);
        }
        r.Status = type;
        return StandIn.state(0);
    }

    private Object deleteRequests(JsonObject req) {
        Account.User me = account.caller(req);
        for (String id : StandIn.str(req, "RequestId").split(",")) {
            Devices.Request r = request(Integer.parseInt(id.trim()));
            Devices.Binding mine = r == null || me == null ? null : devices.binding(r.DeviceId, me.UserId);
            if (mine == null || !mine.admin) {
                return StandIn.state(1);
            }
            devices.requests.remove(r);
        }
        return StandIn.state(0);
    }
}
