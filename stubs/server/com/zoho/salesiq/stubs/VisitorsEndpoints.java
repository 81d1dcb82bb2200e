/*
 * Requests go through serve, which builds the answer inside the synchronized answer method and
 * only then, for an upload path while holdUpload is set, waits up to 60 seconds on that latch
 * outside the lock, so other requests are still answered meanwhile. The answer method first
 * applies a set drop or one-shot refusal to paths isMine accepts (a refusal code of 1000 or more
 * goes out as HTTP 400), then handles the legacy .int names, then the api paths. It returns null
 * for any path it does not handle. The add methods for test data and the answers share the
 * nextTime clock, which each new record moves on by 1000.
 */
package com.zoho.salesiq.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in (tests only) for the visitors area of the app's server ({@link AppServer}): live visitors and
 * their footpaths, the tracking filters, visitor history (saved views, visitors paged by start key,
 * visitor details and info, mails to them), push notifications to SDK visitors with their image uploads, and the
 * portal's articles and FAQs. State is kept in memory; answers use the envelopes the app parses:
 * {@code {url, object, data, more_data_available}} for {@code api/v2|v3} paths, {@code [{objString,
 * module, objType}]} for the legacy {@code .int} paths, {@code {error:{code,message}}} with a 4xx
 * status for a refused request. {@link #refuse} makes the next request to a path fail, {@link #dropped} its
 * connection drop.
 */
public class VisitorsEndpoints implements Endpoints {

    /** Live visitors by uvid, as the tracking server hands them out. */
    public final Map<String, JsonObject> liveVisitors = new LinkedHashMap<>();
    /** Footpath events by visitor uuid, newest last. */
    public final Map<String, List<JsonObject>> footprints = new ConcurrentHashMap<>();
    /** Tracking filters by priority column (PRIORITY1..4), as {@code gettrackingfilters.int} gives them. */
    public final Map<String, JsonObject> trackingFilters = new LinkedHashMap<>();
    /** Visitor history: saved views, and the visitors each view lists. */
    public final List<JsonObject> views = new ArrayList<>();
    public final Map<Long, List<JsonObject>> viewVisitors = new ConcurrentHashMap<>();
    /** Visitor history details by uuid. */
    public final Map<String, JsonObject> visitorDetails = new ConcurrentHashMap<>();
    /** Push notifications sent, each with the visitor id, and the uploaded images by key. */
    public final List<JsonObject> pushes = new ArrayList<>();
    public final Map<String, Integer> uploads = new ConcurrentHashMap<>();
    /** Mails sent to history visitors ({@code replyvisitor.int}), each with its form fields. */
    public final List<Map<String, String>> mails = new ArrayList<>();
    /** Articles and FAQs of the portal by id. */
    public final Map<String, JsonObject> articles = new LinkedHashMap<>();
    public final Map<String, JsonObject> faqs = new LinkedHashMap<>();
    /** Paths refused once, with the error code to answer. */
    private final Map<String, Integer> refused = new ConcurrentHashMap<>();

    /**
     * While set, an image upload is taken in (counted in {@link #uploads}) but answered only once this is counted down
     * (a slow answer; the other calls are answered meanwhile); set by a test.
     */
    public volatile java.util.concurrent.CountDownLatch holdUpload;

    /** While set, each request whose path ends with it is read and its connection dropped unanswered (no network); set by a test. */
    public volatile String dropped;

    /** Page size of getvisitors.int. */
    public int pageSize = 20;
    private long nextTime = 1_700_000_000_000L;

    /** The next request whose path ends with {@code pathEnd} is refused with {@code code}. */
    public void refuse(String pathEnd, int code) {
        refused.put(pathEnd, code);
    }

    // region state set by a test: the tracking server's records

    /** A visitor on the portal's site now; the tracking server keeps it under its uvid. */
    public synchronized JsonObject addLiveVisitor(String uvid, String uuid, String name, String email, String page) {
        JsonObject visitor = new JsonObject();
        visitor.addProperty("uvid", uvid);
        visitor.addProperty("uuid", uuid);
        visitor.addProperty("name", name);
        visitor.addProperty("email", email);
        visitor.addProperty("intime", String.valueOf(nextTime += 1000));
        visitor.addProperty("latime", String.valueOf(nextTime));
        visitor.addProperty("department", "-1");
        visitor.addProperty("ip", "127.0.0.1");
        visitor.addProperty("country", "India");
        visitor.addProperty("ccode", "in");
        visitor.addProperty("city", "Chennai");
        visitor.addProperty("noofvisits", "1");
        visitor.addProperty("numberofchats", "0");
        visitor.addProperty("cpage", page);
        visitor.addProperty("cpagetitle", page);
        visitor.addProperty("action", "1");
        liveVisitors.put(uvid, visitor);
        addFootprint(uuid, "landed", page, page);
        return visitor;
    }

    /** A footpath event of the visitor: {@code landed}, {@code navigated}, {@code visitor_left}. */
    public synchronized void addFootprint(String uuid, String type, String url, String title) {
        JsonObject page = new JsonObject();
        page.addProperty("url", url);
        page.addProperty("title", title);
        JsonObject info = new JsonObject();
        info.add("current_page", page);
        JsonObject event = new JsonObject();
        event.addProperty("event_time", nextTime += 1000);
        event.addProperty("event_type", type);
        event.add("visitor_info", info);
        footprints.computeIfAbsent(uuid, k -> new ArrayList<>()).add(event);
    }

    /**
     * The real-time message the server pushes when a visitor arrives on the site (module {@code uts},
     * operation {@code NewVisitor}), as the channel hands it to the portal's message handler (mtype 700).
     */
    public Hashtable<String, Object> newVisitorEvent(String uvid) {
        return utsEvent("NewVisitor", toTable(liveVisitors.get(uvid)));
    }

    /** The message the server pushes when a visitor leaves the site (operation {@code VisitorLeft}). */
    public synchronized Hashtable<String, Object> visitorLeftEvent(String uvid) {
        liveVisitors.remove(uvid);
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("uvid", uvid);
        return utsEvent("VisitorLeft", data);
    }

    private static Hashtable<String, Object> utsEvent(String operation, Hashtable<String, Object> data) {
        Hashtable<String, Object> msg = new Hashtable<>();
        msg.put("module", "uts");
        msg.put("operation", operation);
        msg.put("data", data);
        Hashtable<String, Object> event = new Hashtable<>();
        event.put("msg", msg);
        return event;
    }

    private static Hashtable<String, Object> toTable(JsonObject object) {
        Hashtable<String, Object> table = new Hashtable<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            // Nested objects (the visitor's integdata) stay tables, as the channel parses them.
            table.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : com.zoho.wms.common.HttpDataWraper.getObject(e.getValue().toString()));
        }
        return table;
    }

    /** A saved view of the visitor history. */
    public synchronized JsonObject addView(long id, String name) {
        JsonObject view = new JsonObject();
        view.addProperty("id", id);
        view.addProperty("name", name);
        view.addProperty("system", true);
        view.addProperty("favourited", false);
        view.addProperty("sort_by", "visittime");
        view.add("and_criteria", new JsonArray());
        views.add(view);
        viewVisitors.put(id, new ArrayList<>());
        return view;
    }

    /** A visitor of the history, listed in the view, with its details (getvisitordetails.int). */
    public synchronized JsonObject addHistoryVisitor(long viewId, long id, String uuid, String name, String email) {
        JsonObject visitor = new JsonObject();
        visitor.addProperty("uuid", uuid);
        visitor.addProperty("id", id);
        visitor.addProperty("name", name);
        visitor.addProperty("email", email);
        visitor.addProperty("source", 1);
        visitor.addProperty("organization", "");
        visitor.addProperty("potential", false);
        visitor.addProperty("visits", 2);
        visitor.addProperty("ccode", "in");
        visitor.addProperty("country", "India");
        visitor.addProperty("state", "Tamil Nadu");
        visitor.addProperty("city", "Chennai");
        visitor.addProperty("ip", "127.0.0.1");
        visitor.addProperty("visittime", nextTime += 1000);
        visitor.addProperty("crmtype", "");
        visitor.addProperty("timespent", 60_000L);
        visitor.addProperty("status", 1);
        viewVisitors.get(viewId).add(visitor);

        JsonObject details = new JsonObject();
        details.addProperty("lsid", 1);
        details.addProperty("visits", "2");
        details.addProperty("phone", "");
        details.addProperty("noofpages", 3);
        details.addProperty("uuid", uuid);
        details.addProperty("frequency", "1");
        details.addProperty("crmtype", "");
        JsonObject vinfo = new JsonObject();
        vinfo.addProperty("uuid", uuid);
        vinfo.addProperty("name", name);
        vinfo.addProperty("email", email);
        vinfo.addProperty("score", "10");
        vinfo.addProperty("probability", "20");
        JsonObject vhinfo = new JsonObject();
        vhinfo.addProperty("address", "Chennai, India");
        vhinfo.addProperty("crminfolink", "");
        vhinfo.addProperty("totalvisits", 2);
        vhinfo.addProperty("fvsource", 1);
        vhinfo.addProperty("uuid", uuid);
        vhinfo.addProperty("lsid", 1);
        vhinfo.addProperty("phone", "");
        vhinfo.addProperty("lvtime", visitor.get("visittime").getAsLong());
        vhinfo.addProperty("isnotificationenabled", true);
        vhinfo.addProperty("vdid", id);
        vhinfo.addProperty("fvtime", visitor.get("visittime").getAsLong() - 86_400_000L);
        vhinfo.addProperty("crmtype", "");
        JsonObject all = new JsonObject();
        all.add("visitordetails", details);
        all.add("vinfo", vinfo);
        all.add("vhinfo", vhinfo);
        visitorDetails.put(uuid, all);
        return visitor;
    }

    /** A history visitor's CRM record (getvisitordetails.int's {@code crminfo}) and its kind ({@code crmtype}: Contact, Lead, ...). */
    public synchronized void setCrmRecord(String uuid, String crmType, JsonObject record) {
        JsonObject all = visitorDetails.get(uuid);
        all.getAsJsonObject("visitordetails").add("crminfo", record);
        all.getAsJsonObject("visitordetails").addProperty("crmtype", crmType);
        all.getAsJsonObject("vhinfo").addProperty("crmtype", crmType);
    }

    /** An article (type {@code article}) of the portal's knowledge base. */
    public synchronized JsonObject addArticle(String id, String title, String content) {
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", title);
        article.addProperty("published_title", title);
        article.addProperty("content", content);
        article.addProperty("type", "article");
        article.addProperty("enabled", true);
        article.addProperty("published", true);
        article.addProperty("published_time", nextTime += 1000);
        article.addProperty("modified_time", String.valueOf(nextTime));
        article.addProperty("created_time", String.valueOf(nextTime));
        articles.put(id, article);
        return article;
    }

    /** An FAQ with its question and answer. */
    public synchronized JsonObject addFaq(long id, String question, String answer) {
        JsonObject faq = new JsonObject();
        faq.addProperty("id", id);
        faq.addProperty("default_question", question);
        faq.addProperty("answer", answer);
        faq.addProperty("type", "faq");
        faq.addProperty("enabled", true);
        faq.addProperty("published", true);
        faq.addProperty("published_time", String.valueOf(nextTime += 1000));
        faq.addProperty("last_modified_time", String.valueOf(nextTime));
        faq.addProperty("created_time", String.valueOf(nextTime));
        faqs.put(String.valueOf(id), faq);
        return faq;
    }

    // endregion

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        MockResponse answer = answer(request);
        java.util.concurrent.CountDownLatch hold = holdUpload;
        if (hold != null && request.getRequestUrl().encodedPath().matches("/api/v2/[^/]+/uploads")) {
            hold.await(60, java.util.concurrent.TimeUnit.SECONDS);
        }
        return answer;
    }

    private synchronized MockResponse answer(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = url.pathSegments();
        String path = url.encodedPath();
        String method = request.getMethod();
        if (dropped != null && path.endsWith(dropped) && isMine(seg)) {
            return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        for (Map.Entry<String, Integer> r : refused.entrySet()) {
            if (path.endsWith(r.getKey()) && isMine(seg)) {
                refused.remove(r.getKey());
                return error(r.getValue() >= 1000 ? 400 : r.getValue(), r.getValue(), "refused");
            }
        }
        // Legacy form: /{screenname}/{name}.int
        if (seg.size() == 2 && seg.get(1).endsWith(".int")) {
            switch (seg.get(1)) {
                case "gettrackingfilters.int": {
                    JsonObject filters = new JsonObject();
                    trackingFilters.forEach(filters::add);
                    JsonObject obj = new JsonObject();
                    obj.addProperty("servertime", nextTime);
                    obj.add("filters", filters);
                    return legacy("gettrackingfilters", obj);
                }
                case "getvisitors.int": {
                    long viewId = Long.parseLong(url.queryParameter("viewid"));
                    List<JsonObject> list = viewVisitors.get(viewId);
                    if (list == null) {
                        return legacyError("getvisitors", "invalid view");
                    }
                    String startKey = url.queryParameter("startkey");
                    int from = startKey == null || startKey.isEmpty() || startKey.equals("null") ? 0 : Integer.parseInt(startKey);
                    JsonObject obj = new JsonObject();
                    obj.add("visitors", page(list, from, pageSize));
                    obj.addProperty("viewid", viewId);
                    obj.addProperty("viewname", viewName(viewId));
                    if (from + pageSize < list.size()) obj.addProperty("nextstartkey", String.valueOf(from + pageSize));
                    return legacy("getvisitors", obj);
                }
                case "getvisitordetails.int": {
                    JsonObject details = visitorDetails.get(url.queryParameter("uuid"));
                    return details == null ? legacyError("getvisitordetails", "no such visitor") : legacy("getvisitordetails", details);
                }
                case "replyvisitor.int": {
                    Map<String, String> mail = new LinkedHashMap<>();
                    for (String field : request.getBody().readUtf8().split("&")) {
                        String[] nameValue = field.split("=", 2);
                        if (nameValue.length == 2) mail.put(java.net.URLDecoder.decode(nameValue[0], "UTF-8"), java.net.URLDecoder.decode(nameValue[1], "UTF-8"));
                    }
                    if (!visitorDetails.containsKey(mail.get("uuid"))) return legacyError("replyvisitor", "no such visitor");
                    mails.add(mail);
                    JsonObject info = new JsonObject();
                    info.addProperty("datakey", "mail-" + mails.size());
                    info.addProperty("sender", 1);
                    info.addProperty("sender_name", "operator");
                    JsonObject obj = new JsonObject();
                    obj.addProperty("status", "success");
                    obj.addProperty("uuid", mail.get("uuid"));
                    obj.addProperty("action", "replyvisitor");
                    obj.add("info", info);
                    return legacy("replyvisitor", obj);
                }
                default:
                    return null;
            }
        }
        if (seg.size() < 4 || !seg.get(0).equals("api")) return null;
        String version = seg.get(1);
        String resource = seg.get(3);
        List<String> rest = seg.subList(4, seg.size());
        if (version.equals("v2") && resource.equals("visitors")) {
            if (rest.size() == 1 && rest.get(0).equals("live") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject v : liveVisitors.values()) list.add(v.deepCopy());
                JsonObject data = new JsonObject();
                data.add("visitors", list);
                data.addProperty("next_fetch_time", String.valueOf(nextTime));
                return rest(path, "visitor", data, false);
            }
            if (rest.size() == 2 && rest.get(1).equals("footprint")) {
                List<JsonObject> events = footprints.getOrDefault(rest.get(0), new ArrayList<>());
                String moreKey = url.queryParameter("more_key");
                int count = Integer.parseInt(url.queryParameter("fetch_count") == null ? "30" : url.queryParameter("fetch_count"));
                int from = moreKey == null ? 0 : Integer.parseInt(moreKey);
                // Newest first, as the footpath lists them.
                List<JsonObject> newestFirst = new ArrayList<>(events);
                Collections.reverse(newestFirst);
                JsonArray page = page(newestFirst, from, count);
                JsonObject data = new JsonObject();
                data.add("footprints", page);
                data.addProperty("has_more", from + page.size() < events.size());
                data.addProperty("last_more_key", String.valueOf(from + page.size()));
                return rest(path, "footprint", data, false);
            }
            if (rest.size() == 2 && rest.get(1).equals("info")) {
                long id = Long.parseLong(rest.get(0));
                JsonObject visitor = historyVisitor(id);
                if (visitor == null) return error(400, 1004, "no such visitor");
                JsonObject info = new JsonObject();
                info.addProperty("visitor_id", String.valueOf(id));
                info.addProperty("uvid", visitor.get("uuid").getAsString());
                info.addProperty("name", visitor.get("name").getAsString());
                info.addProperty("email", visitor.get("email").getAsString());
                info.addProperty("country", visitor.get("country").getAsString());
                info.addProperty("ccode", visitor.get("ccode").getAsString());
                info.addProperty("ip", visitor.get("ip").getAsString());
                info.addProperty("number_of_visits", visitor.get("visits").getAsString());
                return rest(path, "visitor", info, false);
            }
            if (rest.size() == 2 && rest.get(1).equals("notification") && method.equals("POST")) {
                long id = Long.parseLong(rest.get(0));
                if (historyVisitor(id) == null) return error(400, 1004, "no such visitor");
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                JsonObject sent = body.deepCopy();
                sent.addProperty("visitor_id", id);
                pushes.add(sent);
                JsonObject sender = new JsonObject();
                sender.addProperty("name", "operator");
                sender.addProperty("id", 1);
                JsonObject data = new JsonObject();
                data.add("sender", sender);
                data.addProperty("time_uuid", "push-" + pushes.size());
                data.addProperty("time", nextTime += 1000);
                return rest(path, "notification", data, false);
            }
            return null;
        }
        if (version.equals("v2") && resource.equals("uploads") && rest.isEmpty() && method.equals("POST")) {
            String key = "image-" + (uploads.size() + 1);
            uploads.put(key, (int) request.getBodySize());
            JsonObject data = new JsonObject();
            data.addProperty("url", url.newBuilder().encodedPath("/uploads/" + key).query(null).build().toString());
            data.addProperty("image_fkey", key);
            return rest(path, "upload", data, false);
        }
        if (version.equals("v2") && resource.equals("visitorhistoryviews") && rest.isEmpty()) {
            JsonArray list = new JsonArray();
            views.forEach(list::add);
            return rest(path, "visitorhistoryview", list, false);
        }
        if ((version.equals("v2") && resource.equals("articles")) || (version.equals("v3") && resource.equals("faqs"))) {
            Map<String, JsonObject> store = resource.equals("articles") ? articles : faqs;
            if (rest.size() == 1) {
                JsonObject one = store.get(rest.get(0));
                return one == null ? error(400, 1019, "no such " + resource) : rest(path, resource, one, false);
            }
            if (!rest.isEmpty() || !method.equals("GET")) return null;
            int limit = url.queryParameter("limit") == null ? 50 : Integer.parseInt(url.queryParameter("limit"));
            int page = url.queryParameter("page") == null ? 1 : Integer.parseInt(url.queryParameter("page"));
            List<JsonObject> all = new ArrayList<>(store.values());
            return rest(path, resource, page(all, (page - 1) * limit, limit), page * limit < all.size());
        }
        return null;
    }

    private static boolean isMine(List<String> seg) {
        if (seg.size() == 2) {
            String name = seg.get(1);
            return name.equals("gettrackingfilters.int") || name.equals("getvisitors.int") || name.equals("getvisitordetails.int")
                    || name.equals("replyvisitor.int");
        }
        if (seg.size() < 4) return false;
        String resource = seg.get(3);
        return resource.equals("visitors") || resource.equals("uploads") || resource.equals("visitorhistoryviews")
                || resource.equals("articles") || resource.equals("faqs");
    }

    /** The paged lists' one page: up to {@code count} items of {@code all} from index {@code from} on. */
    private static JsonArray page(List<JsonObject> all, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) page.add(all.get(i));
        return page;
    }

    private String viewName(long viewId) {
        for (JsonObject view : views) if (view.get("id").getAsLong() == viewId) return view.get("name").getAsString();
        return "";
    }

    private JsonObject historyVisitor(long id) {
        for (List<JsonObject> list : viewVisitors.values())
            for (JsonObject v : list) if (v.get("id").getAsLong() == id) return v;
        return null;
    }

    private static MockResponse rest(String path, String object, JsonElement data, boolean more) {
        JsonObject body = new JsonObject();
        body.addProperty("url", path);
        body.addProperty("object", object);
        body.add("data", data);
        body.addProperty("more_data_available", more);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse legacy(String module, JsonObject obj) {
        JsonObject item = new JsonObject();
        item.add("objString", obj);
        item.addProperty("module", module);
        item.addProperty("objType", "object");
        JsonArray body = new JsonArray();
        body.add(item);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse legacyError(String module, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("objString", message);
        item.addProperty("module", module);
        item.addProperty("objType", "error");
        JsonArray body = new JsonArray();
        body.add(item);
        return new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int status, int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", err);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
