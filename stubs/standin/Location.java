// Part of the watch-platform stand-in (see StandIn): where the watches are (the address of the last position and the
// track of past positions) and their geofences. The positions come from the watch: a test or the start puts them in.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Location {
    private final Devices devices;
    /** Track points {Lat, Lng, Time (UTC)} by watch id. */
    private final Map<Integer, JsonArray> tracks = new HashMap<>();
    private final Map<Integer, String> addresses = new HashMap<>();
    private final Map<Integer, List<JsonObject>> fences = new HashMap<>();
    private int nextFenceId = 1;

    Location(StandIn server, Devices devices, Commands commands) {
        this.devices = devices;
        server.route("api/Location/DeviceAddress", this::address);
        server.route("api/Location/History", this::history);
        server.route("api/Geofence/GeofenceList", this::fenceList);
        server.route("api/Geofence/CreateGeofence", this::saveFence);
        server.route("api/Geofence/EditGeofence", this::saveFence);
        server.route("api/Geofence/DeleteGeofence", this::deleteFence);
        // Locate: the watch takes a fresh fix where it is; the reply asks the app to poll every 5 s, 6 times.
        commands.effect("0039", (w, params, reply) -> {
            report(w, w.Latitude, w.Longitude, Devices.utcNow(), addresses.get(w.Id));
            reply.addProperty("Content", "5000,6");
        });
    }

    /** The watch reports a position at a UTC time "yyyy-MM-dd HH:mm:ss"; the address is what the platform finds there. */
    public void report(Devices.Watch w, double lat, double lng, String utcTime, String address) {
        w.Latitude = lat;
        w.Longitude = lng;
        w.DeviceUtcTime = utcTime;
        addresses.put(w.Id, address);
        JsonObject p = new JsonObject();
        p.addProperty("Lat", lat);
        p.addProperty("Lng", lng);
        p.addProperty("Time", utcTime);
        track(w.Id).add(p);
    }

    /** The address of the watch's last reported position; empty when it has none. */
    public String addressOf(Devices.Watch w) {
        String address = addresses.get(w.Id);
        return address == null ? "" : address;
    }

    public List<JsonObject> fencesOf(int deviceId) {
        if (!fences.containsKey(deviceId)) {
            fences.put(deviceId, new ArrayList<JsonObject>());
        }
        return fences.get(deviceId);
    }

    private JsonArray track(int deviceId) {
        if (!tracks.containsKey(deviceId)) {
            tracks.put(deviceId, new JsonArray());
        }
        return tracks.get(deviceId);
    }

    private Object address(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null) {
            return StandIn.state(1101);
        }
        JsonObject reply = StandIn.state(0);
        String address = addresses.get(w.Id);
        reply.addProperty("Address", address == null ? "" : address);
        reply.addProperty("DeviceUtcTime", w.DeviceUtcTime);
        reply.addProperty("Lat", w.Latitude);
        reply.addProperty("Lng", w.Longitude);
        reply.addProperty("BaiduLat", w.Latitude);
        reply.addProperty("BaiduLng", w.Longitude);
        reply.addProperty("Bldg", "");
        reply.addProperty("Bfloor", "");
        return reply;
    }

    /** The points between StartTime and EndTime (UTC text sorts as time); a day without any is State 100. */
    private Object history(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonArray items = new JsonArray();
        for (int i = 0; w != null && i < track(w.Id).size(); i++) {
            JsonObject p = track(w.Id).get(i).getAsJsonObject();
            String t = StandIn.str(p, "Time");
            if (t.compareTo(StandIn.str(req, "StartTime")) >= 0 && t.compareTo(StandIn.str(req, "EndTime")) <= 0) {
                items.add(p);
            }
        }
        JsonObject reply = StandIn.state(items.size() == 0 ? 100 : 0);
        reply.add("Items", items);
        return reply;
    }

    private Object fenceList(JsonObject req) {
        JsonArray items = new JsonArray();
        for (JsonObject f : fencesOf(StandIn.num(req, "DeviceId"))) {
            items.add(f);
        }
        JsonObject reply = StandIn.state(0);
        reply.add("Items", items);
        return reply;
    }

    /** Create (FenceId 0) or edit (the FenceId of a kept fence). */
    private Object saveFence(JsonObject req) {
        JsonObject item = req.getAsJsonObject("Item");
        List<JsonObject> list = fencesOf(StandIn.num(item, "DeviceId"));
        item.remove("Token");
        int id = StandIn.num(item, "FenceId");
        if (id == 0) {
            item.addProperty("FenceId", nextFenceId++);
            list.add(item);
            return StandIn.state(0);
        }
        for (int i = 0; i < list.size(); i++) {
            if (StandIn.num(list.get(i), "FenceId") == id) {
                list.set(i, item);
                return StandIn.state(0);
            }
        }
        return StandIn.state(1);
    }

    private Object deleteFence(JsonObject req) {
        List<JsonObject> list = fencesOf(StandIn.num(req, "DeviceId"));
        for (int i = 0; i < list.size(); i++) {
            if (StandIn.num(list.get(i), "FenceId") == StandIn.num(req, "FenceId")) {
                list.remove(i);
                return StandIn.state(0);
            }
        }
        return StandIn.state(1);
    }
}
