package com.zoho.salesiq.stubs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in area of the app's server (tests only; see {@link AppServer}): reports, report exports,
 * widgets and resources (canned replies). State is kept in memory per portal screen name; answers
 * are built from that state and the request's values, in the app's REST envelope
 * ({@code {"url","object","data"}}, errors as {@code {"error":{"code","message"}}} with an HTTP error
 * status).
 * <ul>
 * <li>{@code GET api/v2/{screen}/cannedresponses?page&limit}: the portal's canned replies, in the
 * order they were added, page by page; a page holds up to {@code limit + 1} replies, the extra one
 * telling the app that another page follows (what the app's sync reads).</li>
 * <li>{@code GET api/v2/{screen}/operatorreports/kpicards?from_time&to_time[&department_ids][&operator_ids]}:
 * cards of the kept conversations whose start time lies in the range (both ends included), each a block
 * with its {@code total} as text: {@code picked_up_chats} (attended), {@code missed_chats}, {@code closed_chats}
 * (the kept conversations are past ones: every attended one is closed) and {@code active_operators} (operators
 * of the attended ones). A range whose start is after its end is refused (400, code 1001).</li>
 * <li>{@code GET api/v2/{screen}/brandreports/{section}} and {@code reportstable/brands}: the brand report sections of
 * the kept conversations in {@code from_time..to_time}, each conversation one visit of its visitor (no brand is kept, so
 * {@code brand_ids} narrows nothing): {@code sessions} (metric blocks with their {@code total}: {@code total_visitors},
 * {@code new_visitors} (a visitor's first kept visit), {@code returning_visitors}; no page views or times are kept, so
 * those are 0), {@code visitordevice} (visits per device: {@code desktop}, {@code mobile}, {@code others}),
 * {@code visitorsource} (a {@code count} block per source as kept), {@code visitorregion} (visits per region code),
 * {@code conversations} ({@code total}, {@code attended}, {@code missed}, each a {@code count} block) and
 * {@code reportstable/brands} (a call counters block per department; the kept conversations are chats, so 0 calls);
 * the requests are kept in {@link #brandRequests}.</li>
 * <li>{@code GET api/v2/{screen}/conversationlivereports?from_time&to_time&kpis[&department_ids]}: the live overview's
 * widgets of the kept conversations in the range, one {@code {"meta":{"widget"},"data":{"value"}}} per asked kpi, the
 * value as text: {@code missed} (not attended), {@code closed} (attended); the kept conversations are past ones, with no
 * duration, so {@code active}, {@code queued} and {@code total_duration} are 0.</li>
 * <li>{@code GET api/v2/{screen}/conversationlivereports/feedbacks?start_time&end_time&index&limit[&department_ids]}:
 * the feedbacks of the kept conversations in the range that carry one, in the order kept, {@code limit} from
 * {@code index}: {@code id} and {@code conversation.id} the chat's id, {@code rating.value} ({@code sad}, {@code neutral},
 * {@code happy}), {@code feedback}, {@code visitor.name}, {@code attender.display_name} (as {@link #nameOperator} gave
 * it); no end time is kept, so the conversation's {@code end_time} is its start.</li>
 * <li>{@code GET api/v2/{screen}/operatorreports/chatactivity?from_time&to_time[&department_ids][&operator_ids]}: the
 * kept conversations in the range per day (UTC), under {@code activity} keyed by the day's start (ms): {@code attended},
 * {@code missed}, {@code closed} (every attended one is closed); no transfers are kept, so {@code transferred} and
 * {@code transfer_accepted} are 0. A reversed range is refused.</li>
 * <li>{@code GET api/v2/{screen}/operatorreports/chatload?from_time&to_time[&department_ids][&operator_ids]}: the chat load
 * of each operator of the attended kept conversations in the range, keyed by operator id: its {@code entity}
 * ({@code display_name} as {@link #nameOperator} gave it, else the id; {@code type} operator), {@code acceptance} and
 * {@code closer} its attended ones, {@code total_acceptance} and {@code total_closer} all attended ones (every attended
 * one is closed); no hours are kept, so {@code hours} and {@code total_hours} are 0. A reversed range is refused.</li>
 * <li>{@code GET api/v2/{screen}/operatorlivereports[?department_ids]}: the operators of the attended kept conversations
 * ({@code id}, {@code name}, {@code image_fkey} empty), each once.</li>
 * <li>{@code GET api/v2/{screen}/operatorreports/availability?from_time&to_time[&operator_ids]}: each operator's time
 * in {@code from_time..to_time} (ms) per status, from the status changes the portal area received ({@link #portal}:
 * {@code PortalEndpoints.Operator.statusChanges}; each status lasts until the next change, the last until now), keyed by
 * operator id: its {@code entity} ({@code display_name}, {@code type} operator), {@code available} (status 1),
 * {@code busy} (3), {@code idle} (4), {@code engaged} (6), {@code away} (7), the status codes the app reads; other codes
 * are offline and not counted; {@code total} their sum. Operators with no such time in the range are left out; no
 * departments are kept, so {@code department_ids} narrows nothing. A reversed range is refused.</li>
 * <li>{@code POST api/v2/{screen}/reportexports}: a CSV of the kept conversations in the body's
 * {@code from_time..to_time}, one row each; the same refusal for a reversed range.</li>
 * <li>{@code GET api/v2/{screen}/{module}/{id}/widgets}: the widgets kept for that record;
 * {@code POST api/v2/{screen}/widgets/{widget_id}/action/invoke}: keeps the invoked action and
 * answers the widget as it now stands.</li>
 * </ul>
 * {@link #refuse} makes the requests to a path answer with an error from then on.
 */
public class ReportsEndpoints implements Endpoints {

    /** One conversation the reports are computed from. */
    public static final class Conversation {
        final long startTime;
        final String departmentId;
        final String operatorId;
        final boolean attended;
        final int rating;
        /** The visit the conversation came from: its visitor, region code, device and source (null: not kept). */
        final String visitorId;
        final String region;
        final String device;
        final String source;
        /** Its chat's id, the visitor's name and the visitor's feedback (null: no feedback kept). */
        final long conversationId;
        final String visitorName;
        final String feedback;

        public Conversation(long startTime, String departmentId, String operatorId, boolean attended, int rating) {
            this(startTime, departmentId, operatorId, attended, rating, null, null, null, null);
        }

        /** A conversation whose visitor gave a feedback (rating 1 sad, 2 neutral, 3 happy, as the chat's feedback card). */
        public Conversation(long startTime, String departmentId, String operatorId, int rating, long conversationId,
                String visitorName, String feedback) {
            this(startTime, departmentId, operatorId, true, rating, null, null, null, null, conversationId, visitorName, feedback);
        }

        public Conversation(long startTime, String departmentId, String operatorId, boolean attended, int rating,
                String visitorId, String region, String device, String source) {
            this(startTime, departmentId, operatorId, attended, rating, visitorId, region, device, source, 0, null, null);
        }

        private Conversation(long startTime, String departmentId, String operatorId, boolean attended, int rating,
                String visitorId, String region, String device, String source, long conversationId, String visitorName,
                String feedback) {
            this.startTime = startTime;
            this.departmentId = departmentId;
            this.operatorId = operatorId;
            this.attended = attended;
            this.rating = rating;
            this.visitorId = visitorId;
            this.region = region;
            this.device = device;
            this.source = source;
            this.conversationId = conversationId;
            this.visitorName = visitorName;
            this.feedback = feedback;
        }
    }

    private final Map<String, List<JSONObject>> cannedReplies = new ConcurrentHashMap<>();
    private final Map<String, List<Conversation>> conversations = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> widgets = new ConcurrentHashMap<>();
    /** Paths of the requests this area answered, in order (refused ones included). */
    public final List<String> served = new CopyOnWriteArrayList<>();
    /** The brand report requests (their URLs, the query with them), in order. */
    public final List<HttpUrl> brandRequests = new CopyOnWriteArrayList<>();
    /** Actions invoked on widgets: "widgetId:request body". */
    public final List<String> invokedActions = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> refusals = new ConcurrentHashMap<>();
    private final Map<String, String> operatorNames = new ConcurrentHashMap<>();
    private long nextId = 1000;
    /** The portal area whose operators' status changes the availability report is computed from (null: none). */
    public volatile PortalEndpoints portal;

    /** Adds a canned reply of a portal; categories are {@code id:name} pairs. Returns its id. */
    public synchronized long addCannedReply(String screen, long departmentId, String content, boolean enabled, long usageCount, String... categories) throws Exception {
        JSONArray categoryArray = new JSONArray();
        for (String category : categories) {
            String[] parts = category.split(":", 2);
            categoryArray.put(new JSONObject().put("id", Long.parseLong(parts[0])).put("name", parts[1]));
        }
        long id = nextId++;
        cannedReplies.computeIfAbsent(screen, k -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                .put("id", id).put("usage_count", usageCount).put("department_id", departmentId)
                .put("content", content).put("categories", categoryArray).put("enabled", enabled));
        return id;
    }

    public void addConversation(String screen, Conversation conversation) {
        conversations.computeIfAbsent(screen, k -> new CopyOnWriteArrayList<>()).add(conversation);
    }

    /** The name the operator reports give an operator of the kept conversations (else its id). */
    public void nameOperator(String screen, String operatorId, String name) {
        operatorNames.put(screen + "/" + operatorId, name);
    }

    /** Keeps a widget of a record ({@code module}/{@code id}, e.g. "conversations"/"12"). */
    public void addWidget(String screen, String module, String recordId, JSONObject widget) {
        widgets.computeIfAbsent(screen + "/" + module + "/" + recordId, k -> new JSONArray()).put(widget);
    }

    /** From now on, a request whose path (without the query) ends with {@code pathSuffix} answers {@code httpCode}. */
    public void refuse(String pathSuffix, int httpCode) {
        refusals.put(pathSuffix, httpCode);
    }

    private static final Pattern CANNED = Pattern.compile("/api/v2/([^/]+)/cannedresponses");
    private static final Pattern KPI = Pattern.compile("/api/v2/([^/]+)/operatorreports/kpicards");
    private static final Pattern BRAND = Pattern.compile("/api/v2/([^/]+)/(?:brandreports/([a-z]+)|reportstable/(brands))");
    private static final Pattern LIVE = Pattern.compile("/api/v2/([^/]+)/conversationlivereports");
    private static final Pattern LIVE_FEEDBACKS = Pattern.compile("/api/v2/([^/]+)/conversationlivereports/feedbacks");
    private static final Pattern CHAT_LOAD = Pattern.compile("/api/v2/([^/]+)/operatorreports/chatload");
    private static final Pattern CHAT_ACTIVITY = Pattern.compile("/api/v2/([^/]+)/operatorreports/chatactivity");
    private static final Pattern LIVE_OPERATORS = Pattern.compile("/api/v2/([^/]+)/operatorlivereports");
    private static final Pattern EXPORT = Pattern.compile("/api/v2/([^/]+)/reportexports");
    private static final Pattern MODULE_WIDGETS = Pattern.compile("/api/v2/([^/]+)/([^/]+)/([^/]+)/widgets");
    private static final Pattern INVOKE = Pattern.compile("/api/v2/([^/]+)/widgets/([^/]+)/action/invoke");
    private static final Pattern AVAILABILITY = Pattern.compile("/api/v2/([^/]+)/operatorreports/availability");

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        Matcher m;
        if (!(CANNED.matcher(path).matches() || KPI.matcher(path).matches() || BRAND.matcher(path).matches() || LIVE.matcher(path).matches() || LIVE_FEEDBACKS.matcher(path).matches() || CHAT_LOAD.matcher(path).matches()
                || CHAT_ACTIVITY.matcher(path).matches()
                || LIVE_OPERATORS.matcher(path).matches() || EXPORT.matcher(path).matches()
                || MODULE_WIDGETS.matcher(path).matches() || INVOKE.matcher(path).matches() || AVAILABILITY.matcher(path).matches())) {
            return null;
        }
        served.add(path);
        for (Map.Entry<String, Integer> refusal : refusals.entrySet()) {
            if (path.endsWith(refusal.getKey())) {
                return error(refusal.getValue(), 1002, "refused");
            }
        }
        if ((m = CANNED.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            int page = Integer.parseInt(query(url, "page", "1"));
            int limit = Integer.parseInt(query(url, "limit", "20"));
            List<JSONObject> all = cannedReplies.getOrDefault(m.group(1), new ArrayList<>());
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * limit; i < all.size() && i < page * limit + 1; i++) {
                data.put(all.get(i));
            }
            return envelope(path, "cannedresponse", data);
        }
        if ((m = KPI.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            String departments = url.queryParameter("department_ids");
            String operators = url.queryParameter("operator_ids");
            int received = 0, attended = 0;
            Set<String> operatorsInRange = new HashSet<>();
            for (Conversation c : inRange(m.group(1), from, to)) {
                if (!listed(departments, c.departmentId) || !listed(operators, c.operatorId)) continue;
                received++;
                if (c.attended) {
                    attended++;
                    operatorsInRange.add(c.operatorId);
                }
            }
            // Each card as the app's operator overview sync reads it: a block with its "total" as text.
            JSONObject data = new JSONObject()
                    .put("picked_up_chats", total(attended)).put("missed_chats", total(received - attended))
                    .put("closed_chats", total(attended)).put("active_operators", total(operatorsInRange.size()))
                    .put("from_time", from).put("to_time", to);
            return envelope(path, "kpicards", data);
        }
        if ((m = BRAND.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            brandRequests.add(url);
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            String section = m.group(2) != null ? m.group(2) : m.group(3);
            return envelope(path, "brandreport", brandSection(m.group(1), section, from, to));
        }
        if ((m = LIVE.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            String departments = url.queryParameter("department_ids");
            int received = 0, attended = 0;
            for (Conversation c : inRange(m.group(1), from, to)) {
                if (!listed(departments, c.departmentId)) continue;
                received++;
                if (c.attended) attended++;
            }
            JSONArray widgets = new JSONArray();
            for (String kpi : query(url, "kpis", "").split(",")) {
                int value = "missed".equals(kpi) ? received - attended : "closed".equals(kpi) ? attended : 0;
                widgets.put(new JSONObject().put("meta", new JSONObject().put("widget", kpi))
                        .put("data", new JSONObject().put("value", String.valueOf(value))));
            }
            return envelope(path, "conversationlivereport", widgets);
        }
        if ((m = LIVE_FEEDBACKS.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "start_time", "0"));
            long to = Long.parseLong(query(url, "end_time", String.valueOf(Long.MAX_VALUE)));
            int index = Integer.parseInt(query(url, "index", "0"));
            int limit = Integer.parseInt(query(url, "limit", "20"));
            List<Conversation> given = new ArrayList<>();
            for (Conversation c : inRange(m.group(1), from, to)) {
                if (c.feedback != null && listed(url.queryParameter("department_ids"), c.departmentId)) given.add(c);
            }
            JSONArray data = new JSONArray();
            for (int i = index; i < given.size() && i < index + limit; i++) {
                Conversation c = given.get(i);
                String id = String.valueOf(c.conversationId);
                data.put(new JSONObject().put("id", id).put("feedback", c.feedback)
                        .put("rating", new JSONObject().put("value", c.rating == 1 ? "sad" : c.rating == 3 ? "happy" : "neutral"))
                        .put("visitor", new JSONObject().put("name", c.visitorName).put("email", ""))
                        .put("attender", new JSONObject().put("image_url", "")
                                .put("display_name", operatorNames.getOrDefault(m.group(1) + "/" + c.operatorId, c.operatorId)))
                        .put("conversation", new JSONObject().put("id", id)
                                .put("start_time", String.valueOf(c.startTime)).put("end_time", String.valueOf(c.startTime))));
            }
            return envelope(path, "feedback", data);
        }
        if ((m = CHAT_ACTIVITY.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            JSONObject activity = new JSONObject();
            for (Conversation c : inRange(m.group(1), from, to)) {
                if (!listed(url.queryParameter("department_ids"), c.departmentId) || !listed(url.queryParameter("operator_ids"), c.operatorId)) continue;
                String day = String.valueOf(c.startTime / 86_400_000L * 86_400_000L);
                JSONObject counts = activity.optJSONObject(day);
                if (counts == null) {
                    counts = new JSONObject().put("attended", 0).put("missed", 0).put("closed", 0).put("transferred", 0).put("transfer_accepted", 0);
                    activity.put(day, counts);
                }
                for (String key : c.attended ? new String[] {"attended", "closed"} : new String[] {"missed"}) counts.put(key, counts.getInt(key) + 1);
            }
            return envelope(path, "chatactivity", new JSONObject().put("activity", activity));
        }
        if ((m = CHAT_LOAD.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            Map<String, Integer> attended = new LinkedHashMap<>();
            for (Conversation c : inRange(m.group(1), from, to)) {
                if (c.attended && listed(url.queryParameter("department_ids"), c.departmentId)
                        && listed(url.queryParameter("operator_ids"), c.operatorId)) {
                    attended.merge(c.operatorId, 1, Integer::sum);
                }
            }
            int total = attended.values().stream().mapToInt(Integer::intValue).sum();
            JSONObject data = new JSONObject();
            for (Map.Entry<String, Integer> load : attended.entrySet()) {
                JSONObject entity = new JSONObject().put("type", "operator").put("image_url", "")
                        .put("display_name", operatorNames.getOrDefault(m.group(1) + "/" + load.getKey(), load.getKey()));
                data.put(load.getKey(), new JSONObject().put("entity", entity).put("acceptance", load.getValue())
                        .put("total_acceptance", total).put("closer", load.getValue()).put("total_closer", total)
                        .put("hours", 0).put("total_hours", 0));
            }
            return envelope(path, "chatload", data);
        }
        if ((m = LIVE_OPERATORS.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            Set<String> operators = new LinkedHashSet<>();
            for (Conversation c : conversations.getOrDefault(m.group(1), new ArrayList<>())) {
                if (c.attended && listed(url.queryParameter("department_ids"), c.departmentId)) operators.add(c.operatorId);
            }
            JSONArray data = new JSONArray();
            for (String id : operators) {
                data.put(new JSONObject().put("id", id).put("image_fkey", "")
                        .put("name", operatorNames.getOrDefault(m.group(1) + "/" + id, id)));
            }
            return envelope(path, "operatorlivereport", data);
        }
        if ((m = EXPORT.matcher(path)).matches() && "POST".equals(request.getMethod())) {
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            long from = body.optLong("from_time");
            long to = body.optLong("to_time");
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            StringBuilder csv = new StringBuilder("start_time,department_id,operator_id,attended,rating\n");
            for (Conversation c : inRange(m.group(1), from, to)) {
                csv.append(c.startTime).append(',').append(c.departmentId).append(',').append(c.operatorId)
                        .append(',').append(c.attended).append(',').append(c.rating).append('\n');
            }
            return new MockResponse().setHeader("Content-Type", "text/csv").setBody(csv.toString());
        }
        if ((m = INVOKE.matcher(path)).matches() && "POST".equals(request.getMethod())) {
            String widgetId = m.group(2);
            String body = request.getBody().readUtf8();
            invokedActions.add(widgetId + ":" + body);
            for (JSONArray list : widgets.values()) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject widget = list.getJSONObject(i);
                    if (widgetId.equals(widget.optString("id"))) {
                        return envelope(path, "widget", widget);
                    }
                }
            }
            return error(404, 1003, "no such widget");
        }
        if ((m = MODULE_WIDGETS.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            JSONArray list = widgets.getOrDefault(m.group(1) + "/" + m.group(2) + "/" + m.group(3), new JSONArray());
            return envelope(path, "widget", list);
        }
        if ((m = AVAILABILITY.matcher(path)).matches() && "GET".equals(request.getMethod())) {
            long from = Long.parseLong(query(url, "from_time", "0"));
            long to = Long.parseLong(query(url, "to_time", String.valueOf(Long.MAX_VALUE)));
            if (from > to) {
                return error(400, 1001, "from_time is after to_time");
            }
            JSONObject data = new JSONObject();
            PortalEndpoints.Portal kept = portal == null ? null : portal.portals.get(m.group(1));
            if (kept == null) return envelope(path, "availability", data);
            long now = System.currentTimeMillis();
            for (PortalEndpoints.Operator operator : kept.operators.values()) {
                if (!listed(url.queryParameter("operator_ids"), String.valueOf(operator.id))) continue;
                Map<String, Long> times = new LinkedHashMap<>();
                for (String key : new String[] {"available", "busy", "idle", "engaged", "away"}) times.put(key, 0L);
                List<long[]> changes = operator.statusChanges;
                for (int i = 0; i < changes.size(); i++) {
                    long start = Math.max(changes.get(i)[0], from);
                    long end = Math.min(i + 1 < changes.size() ? changes.get(i + 1)[0] : now, to);
                    String key = statusKey((int) changes.get(i)[1]);
                    if (key != null && end > start) times.merge(key, end - start, Long::sum);
                }
                long total = times.values().stream().mapToLong(Long::longValue).sum();
                if (total == 0) continue;
                JSONObject entity = new JSONObject().put("type", "operator").put("image_url", "")
                        .put("display_name", (operator.firstName + " " + operator.lastName).trim());
                JSONObject row = new JSONObject().put("entity", entity).put("total", total);
                for (Map.Entry<String, Long> time : times.entrySet()) row.put(time.getKey(), time.getValue());
                data.put(String.valueOf(operator.id), row);
            }
            return envelope(path, "availability", data);
        }
        return error(405, 1000, "method not allowed");
    }

    /** A brand report section of the kept conversations in the range, in the fields the app's brand syncs read. */
    private JSONObject brandSection(String screen, String section, long from, long to) throws Exception {
        List<Conversation> visits = inRange(screen, from, to);
        JSONObject data = new JSONObject();
        switch (section) {
            case "sessions": {
                int newVisitors = 0;
                for (Conversation c : visits) {
                    if (firstVisit(screen, c)) newVisitors++;
                }
                data.put("total_visitors", total(visits.size())).put("new_visitors", total(newVisitors))
                        .put("returning_visitors", total(visits.size() - newVisitors))
                        .put("total_page_views", total(0)).put("average_pages_per_session", total(0))
                        .put("average_time_spent", total(0)).put("average_time_spent_on_page", total(0))
                        .put("bounce_rate", total(0));
                break;
            }
            case "visitordevice":
                data.put("desktop", 0).put("mobile", 0).put("others", 0);
                for (Conversation c : visits) {
                    String device = "desktop".equals(c.device) || "mobile".equals(c.device) ? c.device : "others";
                    data.put(device, data.getLong(device) + 1);
                }
                break;
            case "visitorsource":
                for (Conversation c : visits) {
                    if (c.source == null) continue;
                    JSONObject block = data.optJSONObject(c.source);
                    if (block == null) data.put(c.source, block = new JSONObject().put("count", 0));
                    block.put("count", block.getLong("count") + 1);
                }
                break;
            case "visitorregion":
                for (Conversation c : visits) {
                    if (c.region != null) data.put(c.region, data.optLong(c.region) + 1);
                }
                break;
            case "conversations": {
                int attended = 0;
                for (Conversation c : visits) {
                    if (c.attended) attended++;
                }
                data.put("total", new JSONObject().put("count", visits.size()))
                        .put("attended", new JSONObject().put("count", attended))
                        .put("missed", new JSONObject().put("count", visits.size() - attended));
                break;
            }
            default: // reportstable/brands: a call counters block per department
                for (Conversation c : visits) {
                    data.put(c.departmentId, new JSONObject().put("total_calls", 0).put("attended_calls", 0)
                            .put("missed_calls", 0).put("incoming_calls", 0).put("outgoing_calls", 0));
                }
        }
        return data;
    }

    /** True when no kept conversation of the same visitor started before this one. */
    private boolean firstVisit(String screen, Conversation visit) {
        if (visit.visitorId == null) return true;
        for (Conversation c : conversations.getOrDefault(screen, new ArrayList<>())) {
            if (visit.visitorId.equals(c.visitorId) && c.startTime < visit.startTime) return false;
        }
        return true;
    }

    private List<Conversation> inRange(String screen, long from, long to) {
        List<Conversation> found = new ArrayList<>();
        for (Conversation c : conversations.getOrDefault(screen, new ArrayList<>())) {
            if (c.startTime >= from && c.startTime <= to) found.add(c);
        }
        return found;
    }

    /** True when no filter is given, or the value is one of the comma-separated ids. */
    private static boolean listed(String ids, String value) {
        if (ids == null || ids.isEmpty()) return true;
        for (String id : ids.split(",")) {
            if (id.trim().equals(value)) return true;
        }
        return false;
    }

    /** The availability report's key of a status code, as the app reads the codes (null: offline, not counted). */
    private static String statusKey(int status) {
        switch (status) {
            case 1: return "available";
            case 3: return "busy";
            case 4: return "idle";
            case 6: return "engaged";
            case 7: return "away";
            default: return null;
        }
    }

    private static JSONObject total(int value) throws Exception {
        return new JSONObject().put("total", String.valueOf(value));
    }

    private static String query(HttpUrl url, String name, String fallback) {
        String value = url.queryParameter(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static MockResponse envelope(String path, String object, Object data) throws Exception {
        JSONObject body = new JSONObject().put("url", path).put("object", object).put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int httpCode, int code, String message) throws Exception {
        JSONObject body = new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
        return new MockResponse().setResponseCode(httpCode).setHeader("Content-Type", "application/json")
                .setBody(new Buffer().writeUtf8(body.toString()));
    }
}
