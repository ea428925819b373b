// Part of the watch-platform stand-in (see StandIn): what a family and its watch exchange, kept per watch: chat messages
// (single chat 1, family group 2), the photos the watch takes (command 4015) and its video clips (command 5019), and the
// video-call paths. What only the watch sends (a chat message, a photo) a test puts in with fromWatch / takePhoto.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Photos from command 4015 or takePhoto, clips from command 5019, and image, voice or video
 * messages from fromWatch are kept as 16 zero bytes rather than real media, so a served file of
 * one of these has the right name but no decodable content.
 */
public class Talk {
    /** Kinds of item besides the two chats. */
    public static final int PHOTO = -1, CLIP = -2;

    /** One message or file, in the shape the app reads. */
    public static class Item {
        public int FileId;
        public String SerialNumber;
        public String FileUrl = "";
        public String Created = Devices.utcNow();
        public int SourceType;
        /** 0 image, 1 voice, 2 text, 5 video. */
        public int Type;
        public String Content = "";
        public int Long;
        public boolean IsRead;
        public String IdentityID = "";
        public String Avatar = "";
        /** The sender; 0 for the watch. */
        public int UserId;
        public String Address = "";
        /** 1 single chat, 2 group chat, PHOTO or CLIP. */
        transient int kind;
        /** The users who have read it (UpdateFileForReadByType). */
        transient Set<Integer> readBy = new HashSet<>();
    }

    private final StandIn server;
    private final Account account;
    private final Devices devices;
    private final Location location;
    /** Oldest first. */
    public final List<Item> items = new ArrayList<>();
    /** The video-call requests the app made, e.g. "call 123456", "cancel", "answer 1", "switch 0". */
    public final List<String> calls = new ArrayList<>();

    Talk(StandIn server) {
        this.server = server;
        account = server.area(Account.class);
        devices = server.area(Devices.class);
        location = server.area(Location.class);
        server.route("api/Files/VoiceFileListByTime", req -> page(req, StandIn.num(req, "Type"), "pageNo", "pageCount"));
        server.route("api/Files/TestUpload", req -> upload(req, 2, null));
        server.route("api/Files/VoiceUpload", req -> upload(req, 1, ".amr"));
        server.route("api/Files/ChatFileUpload", req -> upload(req, 0, ".jpg"));
        server.route("api/Files/UpdateFileForRead", this::read);
        server.route("api/Files/UpdateFileForReadByType", this::readAll);
        server.route("api/Files/DelFileAllByImei", this::clear);
        server.route("api/Files/DeleteFileByIds", this::delete);
        server.route("api/Files/GetPicture", this::album);
        server.route("api/Files/PhotoFileListByTime", req -> page(req, PHOTO, "PageNo", "PageSize"));
        server.route("api/Files/RemoteVideoFileListByTime", req -> page(req, CLIP, "PageNo", "PageSize"));
        server.area(Commands.class).effect("4015", (w, params, reply) -> takePhoto(w));
        server.area(Commands.class).effect("5019", (w, params, reply) -> add(w, CLIP, 5, "", server.putFile("clip.mp4", new byte[16])));
        server.route("video/account/user/login", req -> {
            JsonObject o = new JsonObject();
            Account.User u = account.byLoginName(StandIn.str(req, "account"));
            o.addProperty("msgCode", u == null || u != account.byToken(StandIn.str(req, "pwd")) ? 1 : 0);
            o.addProperty("data", "");
            return o;
        });
        server.route("api/VideoCall/ApVideoCallDevice", req -> call(req, "call " + StandIn.str(req, "RoomId")));
        server.route("api/VideoCall/CancelApVideoCallDevice", req -> call(req, "cancel"));
        server.route("api/VideoCall/ResponseDeviceVideoCall", req -> call(req, "answer " + StandIn.str(req, "X")));
        server.route("api/VideoCall/ApVideoCallSwitch", req -> call(req, "switch " + StandIn.str(req, "Type")));
    }

    private Item add(Devices.Watch w, int kind, int type, String content, String url) {
        Item item = new Item();
        item.FileId = items.isEmpty() ? 1 : items.get(items.size() - 1).FileId + 1;
        item.SerialNumber = w.SerialNumber;
        item.kind = kind;
        item.Type = type;
        item.Content = content;
        item.FileUrl = url;
        item.Avatar = w.Avatar;
        item.Address = location.addressOf(w);
        items.add(item);
        return item;
    }

    /** The watch sends a message: text (type 2) with content, or a file (0 image, 1 voice, 5 video). */
    public Item fromWatch(Devices.Watch w, int chatType, int type, String content) {
        String[] ext = {".jpg", ".amr", "", "", "", ".mp4"};
        Item item = add(w, chatType, type, type == 2 ? content : "", type == 2 ? "" : server.putFile("chat" + ext[type], new byte[16]));
        item.Long = type == 1 ? 3 : 0;
        return item;
    }

    /** The watch takes a photo, as it does on command 4015. */
    public Item takePhoto(Devices.Watch w) {
        return add(w, PHOTO, 0, "", server.putFile("photo.jpg", new byte[16]));
    }

    private List<Item> of(JsonObject req, int kind) {
        Devices.Watch w = devices.watchOf(req);
        List<Item> list = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (w != null && items.get(i).kind == kind && items.get(i).SerialNumber.equals(w.SerialNumber)) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    /** A page of the newest first. */
    private Object page(JsonObject req, int kind, String pageKey, String sizeKey) {
        List<Item> list = of(req, kind);
        int size = Math.max(1, StandIn.num(req, sizeKey));
        int from = Math.max(0, StandIn.num(req, pageKey) - 1) * size;
        JsonObject reply = StandIn.state(list.isEmpty() && kind < 0 ? 100 : 0);
        reply.add("Items", StandIn.GSON.toJsonTree(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
        return reply;
    }

    private Object upload(JsonObject req, int type, String ext) {
        Devices.Watch w = devices.watchOf(req);
        Account.User u = account.caller(req);
        if (w == null || u == null) {
            return StandIn.state(1);
        }
        String id = StandIn.str(req, "IdentityID");
        String command = StandIn.str(req, "Command");
        Item item = add(w, StandIn.num(req, "ChatType"), type, ext == null ? command : "",
                ext == null ? "" : server.putFile(id + ext, Base64.getMimeDecoder().decode(command)));
        item.UserId = u.UserId;
        item.Avatar = u.Avatar;
        item.IdentityID = id;
        item.Long = StandIn.num(req, "Long");
        item.IsRead = true;
        return StandIn.state(0);
    }

    private Object read(JsonObject req) {
        for (Item item : items) {
            if (item.FileId == StandIn.num(req, "FileId")) {
                item.IsRead = true;
            }
        }
        return StandIn.state(0);
    }

    /**
     * The messages of a chat (1 single, 2 group, 0 both) from the watch FromImei names that the
     * asking user has not read.
     */
    public List<Item> unread(JsonObject req, int chat) {
        Devices.Watch w = devices.byImei(StandIn.str(req, "FromImei"));
        Account.User u = account.caller(req);
        List<Item> list = new ArrayList<>();
        for (Item item : items) {
            if (w != null && u != null && item.SerialNumber.equals(w.SerialNumber) && item.UserId == 0 && !item.IsRead
                    && !item.readBy.contains(u.UserId) && (item.kind == chat || chat == 0 && item.kind > 0)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The user has read the chat of FileType 4 (single) or 5 (group). */
    private Object readAll(JsonObject req) {
        for (Item item : unread(req, StandIn.num(req, "FileType") - 3)) {
            item.readBy.add(account.caller(req).UserId);
        }
        return StandIn.state(0);
    }

    private Object clear(JsonObject req) {
        items.removeAll(of(req, StandIn.num(req, "Type")));
        return StandIn.state(0);
    }

    private Object delete(JsonObject req) {
        List<String> ids = Arrays.asList(StandIn.str(req, "FileIds").split("[,|]"));
        items.removeIf(item -> ids.contains("" + item.FileId));
        return StandIn.state(0);
    }

    /** The watch's photos grouped by day (UTC), newest first: DayPerPage days older than MinDate. */
    private Object album(JsonObject req) {
        String before = StandIn.str(req, "MinDate");
        JsonArray groups = new JsonArray();
        String prefix = "";
        JsonObject group = null;
        for (Item item : of(req, PHOTO)) {
            String day = item.Created.substring(0, 10);
            if (!before.isEmpty() && day.compareTo(before) >= 0) {
                continue;
            }
            if (group == null || !day.equals(group.get("Date").getAsString())) {
                if (groups.size() == StandIn.num(req, "DayPerPage")) {
                    break;
                }
                group = new JsonObject();
                group.addProperty("Date", day);
                group.add("Items", new JsonArray());
                groups.add(group);
            }
            int slash = item.FileUrl.lastIndexOf('/') + 1;
            prefix = item.FileUrl.substring(0, slash);
            JsonObject photo = new JsonObject();
            photo.addProperty("FileName", item.FileUrl.substring(slash));
            photo.addProperty("Created", item.Created);
            photo.addProperty("FileId", item.FileId);
            photo.addProperty("SerialNumber", item.SerialNumber);
            photo.addProperty("IsDelect", false);
            group.getAsJsonArray("Items").add(photo);
        }
        JsonObject reply = StandIn.state(groups.size() == 0 ? 100 : 0);
        reply.addProperty("FileUrl", prefix);
        reply.add("Items", groups);
        return reply;
    }

    private Object call(JsonObject req, String what) {
        if (devices.watchOf(req) == null) {
            return StandIn.state(1101);
        }
        calls.add(what);
        return StandIn.state(0);
    }
}
