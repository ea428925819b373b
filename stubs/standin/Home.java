// Part of the watch-platform stand-in (see StandIn): what only the home screen asks (unread chats, the watch's model,
// its firmware versions) and the app-update service the settings screen asks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Home {
    /** Kinds of unread things: the chats by file type (4 single, 5 family group), voice. */
    public static final String SINGLE_CHAT = "4", GROUP_CHAT = "5", VOICE = "voice";

    private final Devices devices;
    private final Map<String, Integer> unread = new HashMap<>();
    /** The newest firmware the platform offers, by watch model. */
    public final Map<Integer, String> firmware = new HashMap<>();
    /** The newest build of the app. */
    public String appVersion = "1.0";

    Home(StandIn server) {
        devices = server.area(Devices.class);
        server.route("api/Device/GetDeviceModel", this::model);
        server.route("api/Files/GetFileUnReadCountByType", req -> count(devices.byImei(StandIn.str(req, "FromImei")), StandIn.str(req, "FileType")));
        server.route("api/Files/VoiceFileListNoRead", this::voiceNoRead);
        server.route("api/Device/CheckDeviceNewVersion", this::checkVersion);
        server.route("api/App/CheckUpdate", this::checkUpdate);
        // The watch installs the firmware it is told to.
        server.area(Commands.class).effect("5000", (watch, params, reply) -> watch.Version = params);
    }

    /** Puts in unread things for a watch, as the watch or the family would make them. */
    public void unread(int deviceId, String kind, int count) {
        unread.put(deviceId + ":" + kind, count);
    }

    private int unread(Devices.Watch w, String kind) {
        Integer n = w == null ? null : unread.get(w.Id + ":" + kind);
        return n == null ? 0 : n;
    }

    /** The watch's model number, as text. */
    private Object model(JsonObject req) {
        Devices.Watch w = devices.byImei(StandIn.str(req, "Sn"));
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.addProperty("Content", w == null ? "" : String.valueOf(w.Model));
        return reply;
    }

    private Object count(Devices.Watch w, String kind) {
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.addProperty("UnreadCount", unread(w, kind));
        return reply;
    }

    private Object voiceNoRead(JsonObject req) {
        JsonArray files = new JsonArray();
        for (int i = 0; i < unread(devices.byImei(StandIn.str(req, "FromImei")), VOICE); i++) {
            JsonObject file = new JsonObject();
            file.addProperty("FileId", i + 1);
            file.addProperty("Type", 1);
            files.add(file);
        }
        JsonArray days = new JsonArray();
        if (files.size() > 0) {
            JsonObject day = new JsonObject();
            day.addProperty("Date", Devices.utcNow().substring(0, 10));
            day.add("Items", files);
            days.add(day);
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Items", days);
        return reply;
    }

    private Object checkVersion(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null) {
            return StandIn.state(1101);
        }
        String newest = firmware.containsKey(w.Model) ? firmware.get(w.Model) : w.Version;
        JsonObject reply = StandIn.state(0);
        reply.addProperty("IsNeedUpdate", !newest.equals(w.Version));
        reply.add("CurrentVersion", version(w.Version, ""));
        reply.add("NewestVersion", version(newest, "修复已知问题，续航更长"));
        return reply;
    }

    private static JsonObject version(String version, String description) {
        JsonObject v = new JsonObject();
        v.addProperty("Version", version);
        v.addProperty("Description", description);
        v.addProperty("PackageSize", 2 << 20);
        return v;
    }

    private Object checkUpdate(JsonObject req) {
        if (appVersion.equals(StandIn.str(req, "Version"))) {
            return StandIn.state(0);
        }
        JsonObject reply = StandIn.state(1);
        reply.addProperty("Message", "发现新版本" + appVersion);
        reply.addProperty("Content", "http://localhost/app/download");
        return reply;
    }
}
