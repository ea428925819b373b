// Part of the watch-platform stand-in (see StandIn): what only the home screen asks (unread chats, the watch's model,
// its firmware versions) and the app-update service the settings screen asks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Home {
    private final Devices devices;
    private final Talk talk;
    /** The newest firmware the platform offers, by watch model. */
    public final Map<Integer, String> firmware = new HashMap<>();
    /** The newest build of the app. */
    public String appVersion = "1.0";

    Home(StandIn server) {
        devices = server.area(Devices.class);
        talk = server.area(Talk.class);
        server.route("api/Device/GetDeviceModel", this::model);
        server.route("api/Files/GetFileUnReadCountByType", this::count);
        server.route("api/Files/VoiceFileListNoRead", this::voiceNoRead);
        server.route("api/Device/CheckDeviceNewVersion", this::checkVersion);
        server.route("api/App/CheckUpdate", this::checkUpdate);
        // The watch installs the firmware it is told to.
        server.area(Commands.class).effect("5000", (watch, params, reply) -> watch.Version = params);
    }

    /** The watch's model number, as text. */
    private Object model(JsonObject req) {
        Devices.Watch w = devices.byImei(StandIn.str(req, "Sn"));
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.addProperty("Content", w == null ? "" : String.valueOf(w.Model));
        return reply;
    }

    /** The messages from the watch the user has not read in a chat: FileType 4 single, 5 family group. */
    private Object count(JsonObject req) {
        JsonObject reply = StandIn.state(devices.byImei(StandIn.str(req, "FromImei")) == null ? 1101 : 0);
        reply.addProperty("UnreadCount", talk.unread(req, StandIn.num(req, "FileType") - 3).size());
        return reply;
    }

    /** The messages from the watch the user has not read in either chat, by day (UTC). */
    private Object voiceNoRead(JsonObject req) {
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (Talk.Item item : talk.unread(req, 0)) {
            String date = item.Created.substring(0, 10);
            if (day == null || !date.equals(day.get("Date").getAsString())) {
                day = new JsonObject();
                day.addProperty("Date", date);
                day.add("Items", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("Items").add(StandIn.GSON.toJsonTree(item));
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
