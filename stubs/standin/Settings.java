// Part of the watch-platform stand-in (see StandIn): what the watch settings screens read besides the command values:
// the SMS the watch receives, its Wi-Fi networks, its apps and their data use, its steps. What only the watch produces
// (an SMS, a network it sees, a day's steps) a test or the start puts in through the public methods.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Settings {
    public static class Sms {
        public int SmsID;
        public int SMSTypeId;
        public String SerialNumber;
        public String FromPhoneNumber;
        public String SMSBody;
        /** As the platform gives it: "yyyy-MM-ddTHH:mm:ss". */
        public String CreateTime = Devices.utcNow().replace(' ', 'T');
    }

    public static class Wifi {
        public String WIFIName;
        public String SSID;
        public String Password = "";
        public boolean IsCurrentLink;
    }

    public static class App {
        public int DeviceId;
        public int AppId;
        public String AppName;
        public String PackageName = "";
        public int Status = 1;
        public double UseDataFlow;
    }

    /** A data limit: MB (-1 none) and the day of the month it starts again. */
    static class Limit {
        int ulimit = -1;
        int date = 1;
    }

    private final Devices devices;
    private final List<Sms> sms = new ArrayList<>();
    private final Map<Integer, List<Wifi>> saved = new HashMap<>();
    private final Map<Integer, List<Wifi>> nearby = new HashMap<>();
    private final Map<Integer, List<App>> apps = new HashMap<>();
    private final Map<Integer, Limit> limits = new HashMap<>();
    private final Map<Integer, TreeMap<String, Integer>> steps = new HashMap<>();
    private final Map<Integer, String> thumbsUp = new HashMap<>();

    Settings(StandIn server, Devices devices) {
        this.devices = devices;
        server.route("api/Device/GetSmsRecord", this::smsRecords);
        server.route("api/Device/DeleteSmsRecord", this::deleteSms);
        server.route("api/Synchronize/Synchronize", req -> StandIn.state(server.area(Commands.class).state(req)));
        server.route("api/Wifi/QueryCurrentConnectedWifi", req -> wifiReply(saved(devices.watchOf(req).Id)));
        server.route("api/Wifi/SetWifi", this::setWifi);
        server.route("api/Wifi/DeleteWifi", this::deleteWifi);
        server.route("api/Device/GetAppGuardList", this::appList);
        server.route("api/Device/GetAppDataTrafficManageList", this::trafficList);
        server.route("api/DeviceStep/DeviceStepWeekList", this::stepList);
        server.route("api/DeviceStep/DoThumbsUp", this::thumbsUp);
        Commands commands = server.area(Commands.class);
        commands.effect("0011", (w, params, reply) -> {
            Map<String, String> values = commands.values(w.Id);
            for (String[] d : Commands.DEFAULTS) {
                values.put(d[0], d[1]);
            }
        });
        commands.effect("0048", (w, params, reply) -> w.Status = 0);
        commands.effect("4018", (w, params, reply) -> reply.add("WIFIItem", StandIn.GSON.toJsonTree(list(nearby, w.Id))));
        commands.effect("4019", (w, params, reply) -> reply.add("WIFIItem", StandIn.GSON.toJsonTree(saved(w.Id))));
        commands.effect("4020", (w, params, reply) -> {
            removeWifi(w.Id, params.substring(params.indexOf(',') + 1));
            reply.add("WIFIItem", StandIn.GSON.toJsonTree(saved(w.Id)));
        });
        commands.effect("5023", (w, params, reply) -> {
            String[] p = params.split(",");
            app(w.Id, Integer.parseInt(p[0])).Status = Integer.parseInt(p[1]);
        });
        commands.effect("5025", (w, params, reply) -> {
            String[] p = params.split(",", 3);
            limit(w.Id).ulimit = Integer.parseInt(p[0]);
            limit(w.Id).date = Integer.parseInt(p[1]);
            for (String app : p[2].isEmpty() ? new String[0] : p[2].split("\\|")) {
                String[] a = app.split(",");
                app(w.Id, Integer.parseInt(a[0])).Status = Integer.parseInt(a[1]);
            }
        });
    }

    /** An SMS reaches the watch: type 0 an operator's reply to a bill query, 3 any other (forwarded to the app). */
    public Sms receiveSms(Devices.Watch w, int type, String from, String body) {
        Sms s = new Sms();
        s.SmsID = sms.size() + 1;
        s.SMSTypeId = type;
        s.SerialNumber = w.SerialNumber;
        s.FromPhoneNumber = from;
        s.SMSBody = body;
        sms.add(s);
        return s;
    }

    /** The watch sees a Wi-Fi network (a search lists it). */
    public void seeWifi(Devices.Watch w, String name, String ssid) {
        Wifi n = new Wifi();
        n.WIFIName = name;
        n.SSID = ssid;
        list(nearby, w.Id).add(n);
    }

    /** The watch counted this many steps on a day (yyyyMMdd). */
    public void walk(Devices.Watch w, String day, int count) {
        if (!steps.containsKey(w.Id)) {
            steps.put(w.Id, new TreeMap<String, Integer>());
        }
        steps.get(w.Id).put(day, count);
    }

    /** An app on the watch, with the bytes of data it used this month. */
    public App install(Devices.Watch w, int appId, String name, double used) {
        App a = new App();
        a.DeviceId = w.Id;
        a.AppId = appId;
        a.AppName = name;
        a.UseDataFlow = used;
        apps(w.Id).add(a);
        return a;
    }

    public List<Wifi> saved(int deviceId) {
        return list(saved, deviceId);
    }

    private static List<Wifi> list(Map<Integer, List<Wifi>> map, int deviceId) {
        if (!map.containsKey(deviceId)) {
            map.put(deviceId, new ArrayList<Wifi>());
        }
        return map.get(deviceId);
    }

    private List<App> apps(int deviceId) {
        if (!apps.containsKey(deviceId)) {
            apps.put(deviceId, new ArrayList<App>());
        }
        return apps.get(deviceId);
    }

    private App app(int deviceId, int appId) {
        for (App a : apps(deviceId)) {
            if (a.AppId == appId) {
                return a;
            }
        }
        throw new IllegalArgumentException("no app " + appId);
    }

    private Limit limit(int deviceId) {
        if (!limits.containsKey(deviceId)) {
            limits.put(deviceId, new Limit());
        }
        return limits.get(deviceId);
    }

    private Object smsRecords(JsonObject req) {
        JsonArray items = new JsonArray();
        for (Sms s : sms) {
            if (s.SerialNumber.equals(StandIn.str(req, "SerialNumber")) && s.SMSTypeId == StandIn.num(req, "SmsType")) {
                items.add(StandIn.GSON.toJsonTree(s));
            }
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Item", items);
        return reply;
    }

    private Object deleteSms(JsonObject req) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : req.getAsJsonArray("SmsIdItem")) {
            ids.add(id.getAsInt());
        }
        for (Iterator<Sms> it = sms.iterator(); it.hasNext(); ) {
            Sms s = it.next();
            if (s.SerialNumber.equals(StandIn.str(req, "SerialNumber")) && s.SMSTypeId == StandIn.num(req, "SmsType")
                    && (StandIn.num(req, "OperType") == 1 || ids.contains(s.SmsID))) {
                it.remove();
            }
        }
        return StandIn.state(0);
    }

    private static JsonObject wifiReply(List<Wifi> list) {
        JsonObject reply = StandIn.state(0);
        reply.add("WIFIItem", StandIn.GSON.toJsonTree(list));
        return reply;
    }

    private Object setWifi(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w.Status != 1 && w.Status != 2) {
            return StandIn.state(1800);
        }
        removeWifi(w.Id, StandIn.str(req, "WifiMac"));
        for (Wifi n : saved(w.Id)) {
            n.IsCurrentLink = false;
        }
        Wifi n = new Wifi();
        n.WIFIName = StandIn.str(req, "WifiName");
        n.SSID = StandIn.str(req, "WifiMac");
        n.Password = StandIn.str(req, "WifiPassword");
        n.IsCurrentLink = true;
        saved(w.Id).add(n);
        return wifiReply(saved(w.Id));
    }

    private void removeWifi(int deviceId, String ssid) {
        for (Iterator<Wifi> it = saved(deviceId).iterator(); it.hasNext(); ) {
            if (it.next().SSID.equals(ssid)) {
                it.remove();
            }
        }
    }

    private Object deleteWifi(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        removeWifi(w.Id, StandIn.str(req, "WifiMac"));
        return wifiReply(saved(w.Id));
    }

    private Object appList(JsonObject req) {
        JsonObject reply = StandIn.state(0);
        reply.add("items", StandIn.GSON.toJsonTree(apps(devices.watchOf(req).Id)));
        return reply;
    }

    private Object trafficList(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonObject reply = StandIn.state(0);
        reply.addProperty("ulimit", limit(w.Id).ulimit);
        reply.addProperty("date", limit(w.Id).date);
        reply.add("items", StandIn.GSON.toJsonTree(apps(w.Id)));
        return reply;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The days of this week (Monday to Sunday) the watch counted steps on. */
    private Object stepList(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonArray list = new JsonArray();
        if (steps.containsKey(w.Id)) {
            Calendar monday = Calendar.getInstance();
            monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            String from = new SimpleDateFormat("yyyyMMdd", Locale.US).format(monday.getTime());
            monday.add(Calendar.DATE, 7);
            String to = new SimpleDateFormat("yyyyMMdd", Locale.US).format(monday.getTime());
            for (Map.Entry<String, Integer> e : steps.get(w.Id).subMap(from, to).entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("Steps", e.getValue());
                day.addProperty("StepDateStr", e.getKey());
                list.add(day);
            }
        }
        JsonObject reply = StandIn.state(0);
        reply.addProperty("ThumbsUpState", today().equals(thumbsUp.get(w.Id)) ? 1 : 0);
        reply.add("List", list);
        return reply;
    }

    private Object thumbsUp(JsonObject req) {
        thumbsUp.put(devices.watchOf(req).Id, today());
        return StandIn.state(0);
    }
}
