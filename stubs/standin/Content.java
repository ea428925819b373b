// Part of the stand-in (see StandIn): the content for the child and what the app sends the watch from it.
// The listening catalogue (listen/: signed plain GETs, replies AES-encrypted with the app's key), the study content
// (content/: signed GETs under svc/dictation/ and watchSearch/), the stories sent to a watch (Command/SendBabyListen)
// and the morning/evening listening plans (LearnTask/*). A test gives the catalogue (addCatalog, addBook ...).
package standin;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.utils.AesEncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Content {
    /** An entry of the listening catalogue: a catalogue (resourceId), a sub-catalogue (parentId) or a track. */
    public static class Entry {
        public String id;
        public String name;
        public String imgUrl = "";
        public String resourceId;
        public String parentId;
        public String fileDownloadUrl;
        transient String typeId;
    }

    /** A unit of a book, or a poem. */
    public static class Unit {
        public String id;
        public String name;
        public String author = "";
        public int indexNo;
        public String audio;
        transient Book book;
    }

    /** A textbook (subject 1 Chinese, 2 English) with its units; the poems are the book of subject 3. */
    public static class Book {
        public long tutorialid;
        public String name;
        public int subject;
        public String grade;
        public String edition;
        public final List<Unit> units = new ArrayList<>();
    }

    static final String[] SUBJECTS = {"", "语文", "英语", "古诗"};
    private final StandIn server;
    private final Account account;
    private final Devices devices;
    public final List<Entry> listen = new ArrayList<>();
    public final List<Book> books = new ArrayList<>();
    /** What Command/SendBabyListen sent each watch (by device id): [{Url, No, Name}]. */
    public final Map<Integer, JsonArray> sent = new HashMap<>();
    /** The listening plans: MelistenId, DeviceId, METype, Weekday, StartTime, Duration, SourceID, Switch ... */
    public final List<JsonObject> tasks = new ArrayList<>();
    private int nextId = 100;

    Content(StandIn server, Account account, Devices devices) {
        this.server = server;
        this.account = account;
        this.devices = devices;
        books.add(book(3, "", "", SUBJECTS[3]));
        server.route("listen/catalog/one", req -> listenReply(req, "listen/catalog/one", "resourceId", null, 0));
        server.route("listen/catalog/two", req -> listenReply(req, "listen/catalog/two", "parentId",
                StandIn.str(req, "resource_id"), 100));
        server.route("listen/catalog/child", req -> listenReply(req, "listen/catalog/child", null,
                StandIn.str(req, "type_id"), StandIn.num(req, "page_size")));
        server.route("api/Command/SendBabyListen", this::sendBabyListen);
        server.route("api/LearnTask/GetMorningEveningListenTask", this::getTasks);
        server.route("api/LearnTask/SetMornigEveningListenTask", this::setTask);
        server.route("api/LearnTask/DeleteMorningEveningListenTask", this::deleteTask);
        content("svc/dictation/queryMonCatalog", req -> {
            JsonArray catalogs = new JsonArray();
            for (int i = 1; i < SUBJECTS.length; i++) {
                catalogs.add(json("no", i, "id", i, "name", SUBJECTS[i], "type", i));
            }
            return json("catalogs", catalogs);
        });
        content("svc/dictation/queryMonChinaScreen", this::filter);
        content("svc/dictation/queryMonEnglishScreen", this::filter);
        content("svc/dictation/queryChinaBook", this::books);
        content("svc/dictation/queryEnglishBook", this::books);
        content("svc/dictation/queryChinaUnitByTut", this::units);
        content("svc/dictation/queryEnglishUnitByTut", this::units);
        content("svc/dictation/queryPoetrys", this::units);
        content("svc/dictation/queryChinaAudioUrl", req -> audios(unit(StandIn.str(req, "unintid"))));
        content("svc/dictation/queryEnglishAudioUrl", req -> audios(unit(StandIn.str(req, "unintid"))));
        content("svc/dictation/queryPoetryUrl", req -> {
            Unit u = unit(StandIn.str(req, "poetryId"));
            return json("poetryId", u.id, "audio", json("id", Long.parseLong(u.id), "indexNo", u.indexNo, "url", u.audio));
        });
        content("watchSearch/searchAppDayAndNight", req -> {
            JsonArray groups = new JsonArray();
            for (int s = 1; s <= 3; s++) {
                groups.add((JsonObject) search(req, s));
            }
            return groups;
        });
        content("watchSearch/searchUnitLessonSecond", req -> search(req, 1));
        content("watchSearch/searchPointStudyCatalog", req -> search(req, 2));
        content("watchSearch/searchPrimaryPoetry", req -> search(req, 3));
    }

    // ---- what a test gives ----

    public Entry addCatalog(String name) {
        Entry e = entry(name);
        e.resourceId = "r" + e.id;
        return e;
    }

    public Entry addSub(Entry catalog, String name) {
        Entry e = entry(name);
        e.parentId = catalog.resourceId;
        return e;
    }

    public Entry addTrack(Entry sub, String name) {
        Entry e = entry(name);
        e.typeId = sub.id;
        e.fileDownloadUrl = server.putFile(e.id + ".mp3", new byte[16]);
        return e;
    }

    public Book addBook(int subject, String grade, String edition, String name, String... units) {
        Book b = book(subject, grade, edition, name);
        books.add(b);
        for (String unit : units) {
            addUnit(b, unit);
        }
        return b;
    }

    public Unit addPoem(String title, String author) {
        Unit u = addUnit(books.get(0), title);
        u.author = author;
        return u;
    }

    private Entry entry(String name) {
        Entry e = new Entry();
        e.id = String.valueOf(nextId++);
        e.name = name;
        listen.add(e);
        return e;
    }

    private Book book(int subject, String grade, String edition, String name) {
        Book b = new Book();
        b.tutorialid = nextId++;
        b.subject = subject;
        b.grade = grade;
        b.edition = edition;
        b.name = name;
        return b;
    }

    private Unit addUnit(Book b, String name) {
        Unit u = new Unit();
        u.id = String.valueOf(nextId++);
        u.name = name;
        u.indexNo = b.units.size() + 1;
        u.audio = server.putFile(u.id + ".mp3", new byte[16]);
        u.book = b;
        b.units.add(u);
        return u;
    }

    // ---- the listening catalogue ----

    /** Entries with the key (resourceId/parentId) or, for tracks, of the type id; the page of page_no. */
    private Object listenReply(JsonObject req, String path, String key, String parent, int pageSize) throws Exception {
        StringBuilder text = new StringBuilder("GET" + server.url(path));
        for (String k : new TreeSet<>(req.keySet())) {
            if (!k.equals("sign")) {
                text.append(k).append('=').append(StandIn.str(req, k));
            }
        }
        if (!md5(text + Constant.security_key).equals(StandIn.str(req, "sign"))) {
            return json("msgCode", 401, "message", "bad sign", "data", "");
        }
        JsonArray all = new JsonArray();
        for (Entry e : listen) {
            boolean match = key == null ? e.typeId != null && e.typeId.equals(parent)
                    : key.equals("resourceId") ? e.resourceId != null : parent.equals(e.parentId);
            if (match) {
                all.add(StandIn.GSON.toJsonTree(e));
            }
        }
        JsonArray page = new JsonArray();
        int from = key == null ? StandIn.num(req, "page_no") * pageSize : 0;
        for (int i = from; i < all.size() && (pageSize == 0 || i < from + pageSize); i++) {
            page.add(all.get(i));
        }
        Cipher cipher = Cipher.getInstance(AesEncryptUtils.ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesEncryptUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AesEncryptUtils.IV.getBytes(StandardCharsets.UTF_8)));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(
                json("totalCount", all.size(), "collection", page).toString().getBytes(StandardCharsets.UTF_8)));
        // 225: a page past the end ("no more").
        return json("msgCode", page.size() == 0 && from > 0 ? 225 : 0, "message", "", "data", data);
    }

    private Object sendBabyListen(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null || account.caller(req) == null) {
            return StandIn.state(1801);
        }
        sent.put(w.Id, req.getAsJsonArray("list"));
        return StandIn.state(0);
    }

    // ---- the listening plans ----

    private Object getTasks(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        JsonArray items = new JsonArray();
        for (JsonObject t : tasks) {
            if (w != null && StandIn.num(t, "DeviceId") == w.Id) {
                items.add(t);
            }
        }
        JsonObject reply = StandIn.state(w == null ? 1101 : 0);
        reply.add("items", items);
        return reply;
    }

    private JsonObject task(int id) {
        for (JsonObject t : tasks) {
            if (StandIn.num(t, "MelistenId") == id) {
                return t;
            }
        }
        return null;
    }

    /** MEListenId 0 makes a plan (replacing the one of that day and time); else ModifyFlag names what changes. */
    private Object setTask(JsonObject req) {
        Devices.Watch w = devices.watchOf(req);
        if (w == null || account.caller(req) == null) {
            return StandIn.state(1801);
        }
        JsonObject t = task(StandIn.num(req, "MEListenId"));
        String flag = StandIn.str(req, "ModifyFlag");
        if (t == null) {
            for (JsonObject old : new ArrayList<>(tasks)) {
                if (StandIn.num(old, "DeviceId") == w.Id && StandIn.num(old, "METype") == StandIn.num(req, "METype")
                        && StandIn.num(old, "Weekday") == StandIn.num(req, "WeekDay")) {
                    tasks.remove(old);
                }
            }
            t = json("MelistenId", nextId++, "DeviceId", w.Id, "METype", StandIn.num(req, "METype"),
                    "Weekday", StandIn.num(req, "WeekDay"), "IsCompleted", false, "Award", 0, "Created", Devices.utcNow());
            tasks.add(t);
            flag = "1111";
        }
        String[] fields = {"Switch", "StartTime", "Duration", "SourceID"};
        for (int i = 0; i < fields.length; i++) {
            if (flag.length() > i && flag.charAt(i) == '1') {
                t.add(fields[i], req.get(fields[i]));
            }
        }
        if (flag.equals("0001")) {
            t.add("Switch", req.get("Switch"));
        }
        t.add("CompletedTime", req.get("CompletedTime"));
        JsonObject reply = StandIn.state(0);
        reply.addProperty("TaskId", StandIn.num(t, "MelistenId"));
        return reply;
    }

    private Object deleteTask(JsonObject req) {
        JsonObject t = task(StandIn.num(req, "MEListenId"));
        Devices.Watch w = devices.watchOf(req);
        if (t == null || w == null || StandIn.num(t, "DeviceId") != w.Id) {
            return StandIn.state(1);
        }
        tasks.remove(t);
        return StandIn.state(0);
    }

    // ---- the study content ----

    /** A signed GET path of the study content: checks the sign, then replies {status:"1", value}. */
    private void content(String path, StandIn.Route value) {
        server.route("content/" + path, req -> {
            List<BasicNameValuePair> params = new ArrayList<>();
            for (Map.Entry<String, JsonElement> p : req.entrySet()) {
                if (!p.getKey().equals("sign")) {
                    params.add(new BasicNameValuePair(p.getKey(), p.getValue().getAsString()));
                }
            }
            params.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            String text = "GET" + server.url("content/" + path) + URLEncodedUtils.format(params, "UTF-8").replace("&", "");
            if (!md5(text + "SIGN_KEY_PLACEHOLDER").equals(StandIn.str(req, "sign"))) {
                return json("status", "0", "message", "bad sign");
            }
            return json("status", "1", "value", value.answer(req));
        });
    }

    private List<Book> booksOf(int subject) {
        List<Book> list = new ArrayList<>();
        for (Book b : books) {
            if (b.subject == subject) {
                list.add(b);
            }
        }
        return list;
    }

    /** Grades and editions (ids by name) of the subject's books, and which editions each grade has. */
    private Object filter(JsonObject req) {
        Map<String, Integer> grades = new TreeMap<>();
        Map<String, Integer> editions = new TreeMap<>();
        Map<Integer, JsonArray> byGrade = new TreeMap<>();
        for (Book b : booksOf(StandIn.num(req, "subjectid"))) {
            grades.putIfAbsent(b.grade, grades.size() + 1);
            editions.putIfAbsent(b.edition, editions.size() + 1);
            byGrade.computeIfAbsent(grades.get(b.grade), g -> new JsonArray()).add(editions.get(b.edition));
        }
        JsonArray editionsOfGrades = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byGrade.entrySet()) {
            editionsOfGrades.add(json("gradeid", e.getKey(), "editionids", e.getValue()));
        }
        return json("moduleType", "1", "subjectid", StandIn.num(req, "subjectid"), "gradeList", names(grades),
                "editionList", names(editions), "editions", editionsOfGrades);
    }

    private static JsonArray names(Map<String, Integer> ids) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            list.add(json("name", e.getKey(), "no", e.getValue(), "id", e.getValue()));
        }
        return list;
    }

    private Object books(JsonObject req) {
        JsonObject f = (JsonObject) filter(req);
        JsonArray list = new JsonArray();
        for (Book b : booksOf(StandIn.num(req, "subjectid"))) {
            if (idOf(f.getAsJsonArray("gradeList"), b.grade) == StandIn.num(req, "gradeid")
                    && idOf(f.getAsJsonArray("editionList"), b.edition) == StandIn.num(req, "editionid")) {
                list.add(json("coverurl", "", "name", b.name, "tutorialid", b.tutorialid,
                        "subject", json("id", b.subject, "name", SUBJECTS[b.subject])));
            }
        }
        return json("books", list, "pageno", 1, "totalCount", list.size(), "pageCount", 1, "moduleType", "1");
    }

    private static int idOf(JsonArray names, String name) {
        for (JsonElement e : names) {
            if (StandIn.str(e.getAsJsonObject(), "name").equals(name)) {
                return StandIn.num(e.getAsJsonObject(), "id");
            }
        }
        return -1;
    }

    /** The units of a book (tutId), or the poems (no tutId), ten a page. */
    private Object units(JsonObject req) {
        long tut = req.has("tutId") ? Long.parseLong(StandIn.str(req, "tutId")) : books.get(0).tutorialid;
        List<Unit> all = new ArrayList<>();
        for (Book b : books) {
            if (b.tutorialid == tut) {
                all = b.units;
            }
        }
        int pageCount = Math.max(1, (all.size() + 9) / 10);
        int pageno = StandIn.num(req, "pageno");
        JsonArray page = new JsonArray();
        for (int i = (pageno - 1) * 10; i >= 0 && i < all.size() && i < pageno * 10; i++) {
            Unit u = all.get(i);
            page.add(req.has("tutId") ? json("indexNo", u.indexNo, "name", u.name, "id", u.id)
                    : json("id", Long.parseLong(u.id), "title", u.name, "no", u.indexNo, "author", u.author));
        }
        return json("moduleType", 1, "tutId", tut, "totalCount", all.size(), "pageCount", pageCount, "pageno", pageno,
                req.has("tutId") ? "unints" : "poetry", page);
    }

    private Unit unit(String id) {
        for (Book b : books) {
            for (Unit u : b.units) {
                if (u.id.equals(id)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Object audios(Unit u) {
        JsonArray audios = new JsonArray();
        audios.add(json("indexNo", 1, "url", u.audio, "id", u.id));
        return json("unintid", u.id, "tutId", u.book.tutorialid, "audios", audios);
    }

    /** Units (or poems) of the subject whose name has the keyword, in the shape of that subject's search. */
    private Object search(JsonObject req, int subject) {
        JsonArray hits = new JsonArray();
        for (Book b : booksOf(subject)) {
            for (Unit u : b.units) {
                if (u.name.contains(StandIn.str(req, "keyword"))) {
                    hits.add(subject == 1 ? json("catalogId", Long.parseLong(u.id), "catalogName", u.name, "indexNo", u.indexNo,
                            "tutName", b.name, "tutId", b.tutorialid)
                            : subject == 2 ? json("catalogId", u.id, "catalogName", u.name, "indexNo", u.indexNo,
                            "tutName", b.name, "bookid", String.valueOf(b.tutorialid))
                            : json("id", Long.parseLong(u.id), "indexNo", u.indexNo, "author", u.author, "title", u.name,
                            "displayTitle", u.name, "soundUrl", u.audio));
                }
            }
        }
        return json("modelType", subject - 1, "total", hits.size(), "dataArray", hits);
    }

    // ---- helpers ----

    /** A JSON object of the pairs (key, value, key, value ...). */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], StandIn.GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
