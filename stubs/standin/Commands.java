// Part of the watch-platform stand-in (see StandIn): commands to a watch. A command to an online watch is taken and
// its value kept, which Command/CommandList gives back; what a watch does in answer (a position, a photo ...) comes from
// the effect another area registers for that code.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Commands {
    /** What the watch does when it takes a command; it may fill the reply. */
    public interface Effect {
        void apply(Devices.Watch watch, String params, JsonObject reply);
    }

    /** The codes CommandList knows, with the value a new watch has. */
    static final String[][] DEFAULTS = {
            {"0001", ""}, {"0011", ""}, {"0039", ""}, {"0048", ""}, {"0057", ",,"}, {"0072", ""},
            {"4009", "1"}, {"4010", "0"}, {"4011", "0"}, {"4012", ""}, {"4013", "0"},
            {"4014", "0,0,0000000,08:30-11:30,14:00-16:30,,"}, {"4015", ""}, {"4016", "0"}, {"4018", ""},
            {"4019", ""}, {"4020", ""}, {"4023", "0"}, {"4026", "0"}, {"4029", ""}, {"5000", ""}, {"5001", "0"},
            {"5003", "0"}, {"5006", "0,07:00,22:00"}, {"5007", "0"}, {"5010", "0"}, {"5019", ""}, {"5020", "0"},
            {"5021", "0"}, {"5022", "0"}, {"5023", ""}, {"5024", ""}, {"5025", ""}, {"5026", ""}};

    private final Account account;
    private final Devices devices;
    private final Map<Integer, Map<String, String>> values = new HashMap<>();
    private final Map<String, Effect> effects = new HashMap<>();

    Commands(StandIn server, Account account, Devices devices) {
        this.account = account;
        this.devices = devices;
        server.route("api/Command/SendCommand", this::send);
        server.route("api/Command/CommandList", this::list);
    }

    public void effect(String code, Effect effect) {
        effects.put(code, effect);
    }

    /** The values of the watch's commands, by code. */
    public Map<String, String> values(int deviceId) {
        Map<String, String> map = values.get(deviceId);
        if (map == null) {
            map = new LinkedHashMap<>();
            for (String[] d : DEFAULTS) {
                map.put(d[0], d[1]);
            }
            values.put(deviceId, map);
        }
        return map;
    }

    /** How a request to the watch it names is answered: 1801 no such watch or user, 1800 it is offline, else 0. */
    public int state(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null || account.caller(req) == null) {
            return 1801;
        }
        return w.Status != 1 && w.Status != 2 ? 1800 : 0;
    }

    private Object send(JsonObject req) {
        int state = state(req);
        if (state != 0) {
            return StandIn.state(state);
        }
        Devices.Watch w = devices.watchOf(req);
        String code = StandIn.str(req, "CmdCode");
        String params = StandIn.str(req, "Params");
        values(w.Id).put(code, params);
        JsonObject reply = StandIn.state(0);
        Effect effect = effects.get(code);
        if (effect != null) {
            effect.apply(w, params, reply);
        }
        return reply;
    }

    private Object list(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonArray items = new JsonArray();
        if (w != null) {
            for (Map.Entry<String, String> e : values(w.Id).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Code", e.getKey());
                item.addProperty("CmdValue", e.getValue());
                item.addProperty("Name", "");
                item.addProperty("SMSContent", "");
                items.add(item);
            }
        }
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.add("Items", items);
        return reply;
    }
}
