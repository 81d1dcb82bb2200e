package com.zoho.salesiq.stubs;

import com.zoho.livechat.stubs.WmsStubServer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in (tests and the start driver only) for the conversations area of the app's server: the
 * operator's conversations (a proactive chat's new one too), their messages (with their translations), visitor details, notes, tags, invited operators and threads (with their summaries), the portal's tags, canned replies and departments
 * (with their operators' ids), all kept in memory. Answers {@code api/v2/{screen_name}/...} (departments:
 * {@code api/v3/{screen_name}/departments}) in the REST envelope the app parses
 * ({@code {url, object, data, more_data_available}}; a refusal is {@code {error:{code,message}}}).
 * A request's values (ids, texts, operator) come from the request; nothing is answered that the
 * state does not hold. It is also an area of the wms stand-in ({@code app.wms.add(conversations)}): a mail to a
 * chat's visitor ({@code missedreply.int}, sent over the real-time channel) is kept in {@link #mails}; with the
 * support desk (integration 3, service {@code ZSupport}) it gives the desk's departments ({@code getsupportdept.int})
 * and their from-addresses ({@code invokeaction.int}, {@code GetSupportFromEmails}) from {@link #deskDepartments}.
 */
public class ConversationsEndpoints implements Endpoints, WmsStubServer.Requests {

    /** A conversation as the server keeps it. */
    public static class Chat {
        public final long id;
        public final String chatId;
        public String status;          // waiting, connected, missed, end, ...
        public int state;              // 1 waiting, 2 connected, 3 missed, 4 ended (chat_status.state as the app reads it)
        public Long attenderId;
        public String attenderEmail;
        /** The visitor's name: the first and last names once an update gave them. */
        public String visitorName;
        /** The visitor's first and last names and phone ({@code PUT .../visitor}); null: none given. */
        public String visitorFirstName, visitorLastName, visitorPhone;
        public final String uvid;
        public long departmentId = 3;
        public String departmentName = "Sales";
        public long lastModifiedTime;
        public final List<JSONObject> messages = new ArrayList<>();
        public final List<JSONObject> notes = new ArrayList<>();
        public final List<String> tagIds = new ArrayList<>();
        /** The operators invited into the conversation ({@code PUT .../invite}'s operator_id), in order. */
        public final List<Long> invitedOperatorIds = new ArrayList<>();
        /** The conversation's threads ({@code thread_id}, {@code attender}, {@code status}, times, {@code summary}). */
        public final List<JSONObject> threads = new ArrayList<>();
        /** The files sent into the conversation (multipart messages), by message id. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String typingStatus;
        public String question = "";
        /** The visitor's e-mail address; null: none given. */
        public String visitorEmail;
        /** The conversation's call ({@code media_data}: media id, operation, mode, {@code rtcp_credential}); null: none. */
        public JSONObject mediaData;
        /** The messages' translations by message id: language code to text. */
        public final Map<String, JSONObject> translations = new LinkedHashMap<>();
        /** The visitor's IP address. */
        public String visitorIp = "10.0.0.9";
        /** The operators who supervise (monitor) the conversation, by id. */
        public final List<Long> supervisorIds = new ArrayList<>();

        Chat(long id, String visitorName, String status, int state, long time) {
            this(id, visitorName, "uv" + id, status, state, time);
        }

        Chat(long id, String visitorName, String uvid, String status, int state, long time) {
            this.id = id;
            this.chatId = "ch" + id;
            this.visitorName = visitorName;
            this.uvid = uvid;
            this.status = status;
            this.state = state;
            this.lastModifiedTime = time;
        }

        /** The status code of the state (the app's ConversationStatus: waiting 2, connected 3, missed -1, ended 5). */
        public int statusCode() {
            return state == 1 ? 2 : state == 2 ? 3 : state == 3 ? -1 : 5;
        }
    }

    public final Map<Long, Chat> chats = new LinkedHashMap<>();
    public final Map<String, JSONObject> tags = new LinkedHashMap<>();
    public final List<JSONObject> cannedReplies = new ArrayList<>();
    public final Map<Long, JSONObject> departments = new LinkedHashMap<>();
    /** The mails sent to chats' visitors ({@code missedreply.int}'s data: visitorid, subject, desc, cc, fromaddress, ...). */
    public final List<Hashtable> mails = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The support desk's departments by id: name and the address its mails go from. */
    public final Map<String, String[]> deskDepartments = new LinkedHashMap<>();
    /** The visitors' IP addresses blocked from a chat ({@code POST .../blockip}), in order. */
    public final List<String> blockedIps = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The calls served or refused, in order, as "METHOD path after the screen name" ("PUT /conversations/13/pickup"). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The real-time channel the server's events go out on ({@code conversations.wms = app.wms}): a proactive chat's
     * start pushes the new chat to the operator's clients, and a text the operator sends (with {@link #operator} set)
     * goes to their clients with its id; null: nothing is pushed.
     */
    public WmsStubServer wms;
    /**
     * While set, a file sent into a conversation ({@code POST .../conversations/<id>/messages}, multipart) is answered
     * only once this is counted down (a slow answer; the other calls are answered meanwhile); set by a test.
     */
    public volatile java.util.concurrent.CountDownLatch holdFile;
    /**
     * For a proactive chat: the tracking area whose live visitor it is (the visitor named as kept there) and the operator
     * signed in, who attends it and whose first message it is (their id and name); null: named by the uvid, and by
     * "operator".
     */
    public VisitorsEndpoints visitors;
    public PortalEndpoints.Operator operator;
    private final Map<String, int[]> refusals = new LinkedHashMap<>();
    private final Map<String, String> refusalMessages = new LinkedHashMap<>();
    private long clock = 1_700_000_000_000L;
    private int sequence;

    /** A visitor's conversation in the given status (e.g. "waiting" state 1, "connected" 2, "missed" 3). */
    public synchronized Chat addChat(long id, String visitorName, String status, int state, Long attenderId) {
        Chat chat = new Chat(id, visitorName, status, state, ++clock);
        chat.attenderId = attenderId;
        chats.put(id, chat);
        return chat;
    }

    /** A message the visitor wrote in a conversation (as the visitor's client would send it). */
    public synchronized JSONObject addVisitorMessage(long conversationId, String text) throws Exception {
        Chat chat = chats.get(conversationId);
        JSONObject message = message(chat, "v-" + (++sequence), null, new JSONObject()
                .put("id", chat.uvid).put("name", chat.visitorName).put("type", "visitor"), text);
        chat.messages.add(message);
        return message;
    }

    /** A copy of a conversation's messages as the server holds them now. */
    public synchronized List<JSONObject> messages(long conversationId) {
        return new ArrayList<>(chats.get(conversationId).messages);
    }

    public synchronized void addTag(String id, String name) throws Exception {
        tags.put(id, new JSONObject().put("id", id).put("name", name).put("color", "#3d85c6")
                .put("module", "conversations").put("archived", false));
    }

    public synchronized void addCannedReply(long id, String content) throws Exception {
        cannedReplies.add(new JSONObject().put("id", id).put("usage_count", 0).put("department_id", 3)
                .put("content", content).put("categories", new JSONArray()).put("enabled", true));
    }

    /** An enabled, public department and the ids of its operators. */
    public synchronized void addDepartment(long id, String name, long... operatorIds) throws Exception {
        JSONArray operators = new JSONArray();
        for (long operatorId : operatorIds) operators.put(String.valueOf(operatorId));
        departments.put(id, new JSONObject().put("id", String.valueOf(id)).put("name", name).put("display_name", name)
                .put("enabled", true).put("public", true).put("operators", operators));
    }

    /** The next request whose method and path end match is refused with this HTTP status and error code. */
    public synchronized void refuseNext(String method, String pathEnd, int httpStatus, int code, String message) {
        refusals.put(method + " " + pathEnd, new int[]{httpStatus, code});
        refusalMessages.put(method + " " + pathEnd, message);
    }

    /** A visitor's id is 5000 + the conversation's id (as {@code conversation} gives it); an unknown visitor is refused. */
    @Override
    public synchronized Object answer(String method, String path, Hashtable data) {
        if (path.endsWith("/getsupportdept.int") || path.endsWith("/invokeaction.int") && "ZSupport".equals(data.get("service"))
                && "GetSupportFromEmails".equals(data.get("oprtype"))) {
            // Department id -> name, or (the from-addresses) department id -> address.
            Hashtable<String, String> byDepartment = new Hashtable<>();
            for (Map.Entry<String, String[]> department : deskDepartments.entrySet()) {
                byDepartment.put(department.getKey(), department.getValue()[path.endsWith("/getsupportdept.int") ? 0 : 1]);
            }
            return WmsStubServer.result("supportdata", byDepartment);
        }
        if (!path.endsWith("/missedreply.int")) return null;
        for (Chat chat : chats.values()) {
            if (String.valueOf(5000 + chat.id).equals(data.get("visitorid"))) {
                mails.add(data);
                return WmsStubServer.result("success", "success");
            }
        }
        return WmsStubServer.result("error", "no such visitor");
    }

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        java.util.concurrent.CountDownLatch hold = holdFile;
        if (hold != null && request.getRequestUrl().encodedPath().matches("/api/v2/[^/]+/conversations/[^/]+/messages")
                && String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/")) {
            hold.await(60, java.util.concurrent.TimeUnit.SECONDS);
        }
        return answer(request);
    }

    private synchronized MockResponse answer(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        List<String> p = url.pathSegments();
        if (p.size() < 3 || !"api".equals(p.get(0)) || !("v2".equals(p.get(1)) || "v3".equals(p.get(1)) && p.size() == 4 && "departments".equals(p.get(3)))) {
            return null;
        }
        String method = request.getMethod();
        String path = url.encodedPath();
        calls.add(method + " " + path.substring(path.indexOf('/', "/api/v2/".length())));
        for (Map.Entry<String, int[]> refusal : refusals.entrySet()) {
            String[] key = refusal.getKey().split(" ", 2);
            if (key[0].equals(method) && path.endsWith(key[1])) {
                refusals.remove(refusal.getKey());
                return error(refusal.getValue()[0], refusal.getValue()[1], refusalMessages.remove(refusal.getKey()));
            }
        }
        List<String> rest = p.subList(3, p.size());
        String area = rest.isEmpty() ? "" : rest.get(0);
        if ("cannedresponses".equals(area) && rest.size() == 1 && "GET".equals(method)) {
            return ok(path, "cannedresponse", new JSONArray(cannedReplies));
        }
        if ("departments".equals(area) && rest.size() == 1 && "GET".equals(method)) {
            return ok(path, "department", new JSONObject().put("department_list", new JSONArray(departments.values())).put("has_more", false));
        }
        if ("tags".equals(area) && rest.size() == 1) {
            if ("POST".equals(method)) {
                JSONObject body = json(request);
                String id = String.valueOf(tags.size() + 1);
                addTag(id, body.getString("name"));
                tags.get(id).put("color", body.getString("color")).put("module", body.getString("module"));
                return ok(path, "tag", tags.get(id));
            }
            return ok(path, "tag", new JSONArray(tags.values()));
        }
        if (!"conversations".equals(area)) {
            return null;
        }
        if (rest.size() == 1 && "GET".equals(method)) {
            return list(request, url, path);
        }
        if (rest.size() == 2 && "counts".equals(rest.get(1))) {
            return ok(path, "conversation_count", counts(url.queryParameter("status"), url.queryParameter("monitor_ids")));
        }
        if (rest.size() == 2 && "close".equals(rest.get(1)) && "PUT".equals(method)) {
            JSONArray ids = json(request).getJSONArray("ids");
            for (int i = 0; i < ids.length(); i++) {
                Chat chat = chats.get(ids.getLong(i));
                if (chat != null) end(chat, "closed", 4);
            }
            return ok(path, "conversation", new JSONArray());
        }
        if (rest.size() == 2 && "proactive".equals(rest.get(1)) && "PUT".equals(method)) {
            // A proactive chat: a new conversation with the live visitor, holding the operator's first message.
            JSONObject body = json(request);
            long id = chats.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            com.google.gson.JsonObject live = visitors == null ? null : visitors.liveVisitors.get(body.getString("uvid"));
            Chat chat = new Chat(id, live == null ? body.getString("uvid") : live.get("name").getAsString(), body.getString("uvid"), "connected", 2, ++clock);
            chat.departmentId = body.getLong("department_id");
            if (operator != null) chat.attenderId = operator.id;
            chat.messages.add(message(chat, "m-" + (++sequence), body.optString("client_message_id", null),
                    new JSONObject().put("id", operator == null ? "null" : String.valueOf(operator.id))
                            .put("name", operator == null ? "operator" : operator.firstName + " " + operator.lastName).put("type", "operator"), body.getString("message")));
            chats.put(id, chat);
            if (wms != null) {
                // The chat started, as the app's new-chat handler reads it (a custom message, module addvisitor): connected.
                Hashtable<String, Object> started = new Hashtable<>();
                started.put("module", "addvisitor");
                started.put("status", "3");
                started.put("cuid", String.valueOf(id));
                started.put("chid", chat.chatId);
                started.put("uvid", chat.uvid);
                started.put("deptid", String.valueOf(chat.departmentId));
                wms.push(2, started);
            }
            return ok(path, "conversation", null);
        }
        Chat chat = rest.size() >= 2 ? chats.get(Long.parseLong(rest.get(1))) : null;
        if (chat == null) {
            return error(404, 1404, "no such conversation");
        }
        String action = rest.size() >= 3 ? rest.get(2) : "";
        switch (action) {
            case "":
                return ok(path, "conversation", conversation(chat));
            case "pickup": {
                if (chat.attenderId != null || chat.state != 1) {
                    return error(400, 1402, "chat already picked up");
                }
                chat.attenderId = json(request).getLong("attender_id");
                connect(chat);
                return ok(path, "conversation", conversation(chat));
            }
            case "accept":
            case "participants": {
                if ("participants".equals(action) && !"PUT".equals(method)) break;
                chat.attenderId = json(request).getLong("operator_id");
                connect(chat);
                return ok(path, "conversation", conversation(chat));
            }
            case "reject":
                return ok(path, "conversation", conversation(chat));
            case "invite":
                if (!"PUT".equals(method)) break;
                chat.invitedOperatorIds.add(json(request).getLong("operator_id"));
                return ok(path, "conversation", conversation(chat));
            case "close":
                if ("schedule".equals(rest.size() > 3 ? rest.get(3) : "")) {
                    return ok(path, "conversation", conversation(chat));
                }
                end(chat, "end", 4);
                return ok(path, "conversation", conversation(chat));
            case "missedclose":
                end(chat, "closed", 4);
                return ok(path, "conversation", conversation(chat));
            case "transfer": {
                JSONObject body = json(request);
                chat.departmentId = body.optLong("department_id", chat.departmentId);
                chat.attenderId = body.has("operator_id") ? body.getLong("operator_id") : null;
                if (body.has("note")) {
                    chat.notes.add(new JSONObject().put("id", "n" + (chat.notes.size() + 1)).put("notes", body.getString("note")));
                }
                chat.lastModifiedTime = ++clock;
                return ok(path, "conversation", null);
            }
            case "notes":
                if ("POST".equals(method)) {
                    JSONObject body = json(request);
                    JSONObject note = new JSONObject().put("id", "n" + (chat.notes.size() + 1))
                            .put("notes", body.getString("notes")).put("message_id", body.opt("message_id"))
                            .put("time", String.valueOf(++clock));
                    chat.notes.add(note);
                    return ok(path, "note", note);
                }
                return ok(path, "note", new JSONArray(chat.notes));
            case "messagetypingstatus":
                chat.typingStatus = json(request).getString("status");
                return ok(path, "typing", null);
            case "tags":
                if ("PUT".equals(method)) {
                    JSONArray ids = json(request).getJSONArray("ids");
                    chat.tagIds.clear();
                    for (int i = 0; i < ids.length(); i++) chat.tagIds.add(ids.getString(i));
                }
                JSONArray associated = new JSONArray();
                for (String id : chat.tagIds) if (tags.containsKey(id)) associated.put(tags.get(id));
                return ok(path, "tag", new JSONObject().put("associated_tags", associated).put("failed_tag_ids", new JSONArray()));
            case "messages":
                return messages(request, url, path, chat, rest);
            case "threads":
                if (rest.size() == 3 && "GET".equals(method)) {
                    return ok(path, "thread", new JSONArray(chat.threads));
                }
                break;
            case "blockip":
                // The chat's visitor's IP address is blocked; the blocked address comes back.
                if (!"POST".equals(method)) break;
                blockedIps.add(chat.visitorIp);
                return ok(path, "blockip", new JSONObject().put("ip", chat.visitorIp));
            case "translate": {
                // The translated messages: each with its time, its text and its translations.
                JSONArray translated = new JSONArray();
                for (JSONObject message : chat.messages) {
                    JSONObject languages = chat.translations.get(message.getString("id"));
                    if (languages == null) continue;
                    translated.put(new JSONObject().put("id", message.getString("id")).put("time", message.getString("time"))
                            .put("type", message.getString("type")).put("sender", message.get("sender"))
                            .put("message", message.getJSONObject("message").getString("text"))
                            .put("translation_data", new JSONObject().put("translations", languages)));
                }
                return ok(path, "message", translated);
            }
            case "visitor":
                if ("PUT".equals(method)) {
                    // The visitor's new details: the fields given (first_name, last_name, email, phone) replace the held
                    // ones; the name is the first and last names. The visitor as it now is comes back.
                    JSONObject body = json(request);
                    chat.visitorFirstName = body.optString("first_name", chat.visitorFirstName);
                    chat.visitorLastName = body.optString("last_name", chat.visitorLastName);
                    chat.visitorEmail = body.optString("email", chat.visitorEmail);
                    chat.visitorPhone = body.optString("phone", chat.visitorPhone);
                    String name = ((chat.visitorFirstName == null ? "" : chat.visitorFirstName) + " "
                            + (chat.visitorLastName == null ? "" : chat.visitorLastName)).trim();
                    if (!name.isEmpty()) chat.visitorName = name;
                    chat.lastModifiedTime = ++clock;
                    return ok(path, "visitor", new JSONObject().put("visitor", visitor(chat)));
                }
                if (!"GET".equals(method)) break;
                // The visitor's details as the chat holds them.
                return ok(path, "visitor", new JSONObject()
                        .put("more_visitor_details", new JSONObject()
                                .put("visitor_info", new JSONObject().put("name", chat.visitorName).putOpt("email", chat.visitorEmail)
                                        .putOpt("phone", chat.visitorPhone)))
                        .put("conversation_details", new JSONObject().put("uuid", chat.uvid).put("chat_id", chat.chatId)
                                .put("question", chat.question).put("department_name", chat.departmentName)));
            default:
                break;
        }
        return null;
    }

    private MockResponse list(RecordedRequest request, HttpUrl url, String path) throws Exception {
        String status = url.queryParameter("status");
        int limit = url.queryParameter("limit") == null ? 25 : Integer.parseInt(url.queryParameter("limit"));
        int index = url.queryParameter("index") == null ? 0 : Integer.parseInt(url.queryParameter("index"));
        List<Chat> matching = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (matches(chat, status)) matching.add(chat);
        }
        matching.sort((a, b) -> Long.compare(b.lastModifiedTime, a.lastModifiedTime));
        JSONArray data = new JSONArray();
        for (int i = index; i < Math.min(matching.size(), index + limit); i++) data.put(conversation(matching.get(i)));
        return respond(200, new JSONObject().put("url", path).put("object", "conversation").put("data", data)
                .put("more_data_available", matching.size() > index + limit));
    }

    private static boolean matches(Chat chat, String status) {
        if (status == null || status.isEmpty() || "all_chats".equals(status)) return true;
        for (String one : status.split(",")) {
            if (one.equals(chat.status)) return true;
        }
        return false;
    }

    /** A chat supervised by one of the operators named ({@code monitor_ids}, comma-separated); none named: every chat. */
    private static boolean monitoredBy(Chat chat, String monitorIds) {
        if (monitorIds == null || monitorIds.isEmpty()) return true;
        for (String one : monitorIds.split(",")) {
            if (chat.supervisorIds.contains(Long.parseLong(one.trim()))) return true;
        }
        return false;
    }

    /**
     * The counts by state ({@code state}: waiting, connected, missed, end) and by status ({@code status}: open, closed),
     * of the chats the operators named supervise when {@code monitor_ids} is given.
     */
    private JSONObject counts(String status, String monitorIds) throws Exception {
        int waiting = 0, connected = 0, missed = 0, end = 0;
        for (Chat chat : chats.values()) {
            if (!matches(chat, status) || !monitoredBy(chat, monitorIds)) continue;
            if ("waiting".equals(chat.status)) waiting++;
            else if ("connected".equals(chat.status)) connected++;
            else if ("missed".equals(chat.status)) missed++;
            else end++;
        }
        return new JSONObject().put("state", new JSONObject().put("waiting", waiting).put("connected", connected)
                .put("missed", missed).put("end", end))
                .put("status", new JSONObject().put("open", waiting + connected).put("closed", missed + end));
    }

    private MockResponse messages(RecordedRequest request, HttpUrl url, String path, Chat chat, List<String> rest) throws Exception {
        String method = request.getMethod();
        if (rest.size() == 3 && "POST".equals(method)) {
            String contentType = request.getHeader("Content-Type");
            JSONObject sender = new JSONObject().put("id", String.valueOf(chat.attenderId)).put("name", "operator").put("type", "operator");
            JSONObject message;
            if (contentType != null && contentType.startsWith("multipart/")) {
                Map<String, String> fields = new LinkedHashMap<>();
                String fileName = null;
                String fileType = null;
                byte[] bytes = null;
                try (MultipartReader reader = new MultipartReader(request.getBody(), MediaType.get(contentType).parameter("boundary"))) {
                    for (MultipartReader.Part one; (one = reader.nextPart()) != null; ) {
                        String disposition = one.headers().get("Content-Disposition");
                        if (disposition.contains("filename=\"")) {
                            fileName = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                            fileType = one.headers().get("Content-Type");
                            bytes = one.body().readByteArray();
                        } else {
                            fields.put(disposition.replaceAll(".*; name=\"([^\"]*)\".*", "$1"), one.body().readUtf8());
                        }
                    }
                }
                if (bytes == null) return error(400, 1001, "no file");
                message = message(chat, "m-" + (++sequence), fields.get("client_message_id"), sender, fields.get("comment"));
                message.put("type", "file");
                message.getJSONObject("message").put("file", new JSONObject().put("name", fileName).put("type", fileType)
                        .put("size", String.valueOf(bytes.length)));
                chat.files.put(message.getString("id"), bytes);
            } else {
                JSONObject body = json(request);
                if (!body.has("text") && !body.has("resource")) {
                    return error(400, 1001, "no message");
                }
                message = message(chat, "m-" + (++sequence), body.optString("client_message_id", null), sender, body.optString("text", null));
                if (body.has("canned_message")) {
                    // A canned reply sent: the message keeps it and the reply's use is counted.
                    message.put("canned_message", body.get("canned_message"));
                    for (JSONObject reply : cannedReplies) {
                        if (reply.getLong("id") == body.getJSONObject("canned_message").getLong("canned_id")) reply.put("usage_count", reply.getInt("usage_count") + 1);
                    }
                }
                if (body.has("resource")) message.put("resource", body.get("resource"));
                if (wms != null && operator != null) {
                    // The text, as the server tells the operator's own clients of it (a service chat's text frame):
                    // its id with the client's id for it.
                    Hashtable<String, Object> sent = new Hashtable<>();
                    sent.put("ctype", "4");
                    sent.put("chid", chat.chatId);
                    sent.put("sender", operator.wmsId);
                    sent.put("dname", operator.firstName + " " + operator.lastName);
                    sent.put("msg", message.getJSONObject("message").optString("text"));
                    sent.put("msgid", message.optString("client_message_id"));
                    sent.put("msguid", message.getString("id"));
                    sent.put("time", message.getString("time"));
                    wms.push(12, sent);
                }
            }
            chat.messages.add(message);
            chat.lastModifiedTime = ++clock;
            return ok(path, "message", null);
        }
        if (rest.size() == 3 && "GET".equals(method)) {
            int limit = url.queryParameter("limit") == null ? 50 : Integer.parseInt(url.queryParameter("limit"));
            String toTime = url.queryParameter("to_time");
            List<JSONObject> older = new ArrayList<>();
            for (JSONObject message : chat.messages) {
                if (toTime == null || Long.parseLong(message.getString("time")) < Long.parseLong(toTime)) older.add(message);
            }
            List<JSONObject> page = older.subList(Math.max(0, older.size() - limit), older.size());
            return respond(200, new JSONObject().put("url", path).put("object", "message").put("data", new JSONArray(page))
                    .put("more_data_available", page.size() < older.size()));
        }
        JSONObject found = null;
        for (JSONObject message : chat.messages) if (message.getString("id").equals(rest.get(3))) found = message;
        if (found == null) return error(404, 1404, "no such message");
        if (rest.size() == 4 && "DELETE".equals(method)) {
            found.put("deleted", true).put("deleted_time", String.valueOf(++clock));
            return ok(path, "message", null);
        }
        if (rest.size() == 4 && "PUT".equals(method)) {
            found.getJSONObject("message").put("text", json(request).getString("text"));
            found.put("edited", true).put("edited_time", String.valueOf(++clock));
            return ok(path, "message", found);
        }
        if (rest.size() == 5 && "read".equals(rest.get(4))) {
            found.put("is_read", true);
            return ok(path, "message", null);
        }
        return ok(path, "message", found);
    }

    private JSONObject message(Chat chat, String uid, String clientId, JSONObject sender, String text) throws Exception {
        JSONObject message = new JSONObject().put("id", uid).put("time", String.valueOf(++clock))
                .put("sequence_id", String.valueOf(chat.messages.size() + 1)).put("type", "text")
                .put("sender", sender).put("message", new JSONObject().put("text", text));
        if (clientId != null) message.put("client_message_id", clientId);
        return message;
    }

    private void connect(Chat chat) {
        chat.status = "connected";
        chat.state = 2;
        chat.lastModifiedTime = ++clock;
    }

    private void end(Chat chat, String status, int state) {
        chat.status = status;
        chat.state = state;
        chat.lastModifiedTime = ++clock;
    }

    /** The conversation's visitor (its id is 5000 + the conversation's id). */
    private static JSONObject visitor(Chat chat) throws Exception {
        return new JSONObject().put("channel_name", "website").put("country_code", "in")
                .put("id", 5000 + chat.id).put("uvid", chat.uvid).put("ip", chat.visitorIp).put("name", chat.visitorName)
                .putOpt("first_name", chat.visitorFirstName).putOpt("last_name", chat.visitorLastName)
                .putOpt("email", chat.visitorEmail).putOpt("phone", chat.visitorPhone);
    }

    private JSONObject conversation(Chat chat) throws Exception {
        JSONObject data = new JSONObject().put("id", chat.id).put("app_id", 1).put("chat_id", chat.chatId)
                .put("reference_id", chat.id).put("start_time", chat.lastModifiedTime - 1000)
                .put("last_modified_time", chat.lastModifiedTime).put("type", "visitor")
                // The list's status label ("Waiting", "Connected", ...: the app's list queries match it) and the visitor's question.
                .put("status", Character.toUpperCase(chat.status.charAt(0)) + chat.status.substring(1)).put("question", chat.question)
                .put("notes", !chat.notes.isEmpty()).put("unread_chats", false)
                .put("chat_status", new JSONObject().put("label", chat.status).put("state", chat.state).put("status_code", chat.statusCode()))
                .put("department", new JSONObject().put("id", String.valueOf(chat.departmentId)).put("name", chat.departmentName))
                .put("visitor", visitor(chat)).putOpt("media_data", chat.mediaData);
        if (chat.attenderId != null) {
            data.put("attender", new JSONObject().put("id", chat.attenderId).put("email", chat.attenderEmail));
            // The attender takes part in the chat (a notification's reply is offered to participants only).
            data.put("participants", new JSONArray().put(new JSONObject().put("id", chat.attenderId)
                    .put("email", chat.attenderEmail == null ? "" : chat.attenderEmail).put("image_key", "").put("is_bot", false).put("name", "")));
        }
        if (!chat.messages.isEmpty()) {
            data.put("last_message", chat.messages.get(chat.messages.size() - 1));
        }
        // The operators who supervise the chat (the monitored list reads them).
        JSONArray supervisors = new JSONArray();
        for (long id : chat.supervisorIds) {
            supervisors.put(new JSONObject().put("id", id).put("email", "").put("image_key", "").put("is_bot", false).put("name", ""));
        }
        if (!chat.supervisorIds.isEmpty()) data.put("supervisors", supervisors);
        return data;
    }


    private static JSONObject json(RecordedRequest request) throws Exception {
        String body = request.getBody().readUtf8();
        return body.isEmpty() ? new JSONObject() : new JSONObject(body);
    }

    private static MockResponse ok(String path, String object, Object data) throws Exception {
        JSONObject body = new JSONObject().put("url", path).put("object", object);
        if (data != null) body.put("data", data);
        return respond(200, body);
    }

    private static MockResponse error(int status, int code, String message) throws Exception {
        return respond(status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
    }

    private static MockResponse respond(int status, JSONObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
