package com.zoho.salesiq.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app server's portal area (tests and the start driver only): the portals, their
 * operators and departments, kept in memory, and the calls the post-login sync and the main screen
 * make: the portal list ({@code getportallist.api}, with each portal's integrations as {@code INTEGIDS}), the signed-in operator of a portal
 * ({@code <screen>/getportaluserinfo.api}), the chats between operators ({@code api/v2/<screen>/operatorchats}) and their messages
 * ({@code .../operatorchats/<id>/messages}: list, send a text or a file, its bytes kept in {@code OperatorChat.files}), the message board's texts (list, send), a new chat ({@code POST api/v2/<screen>/operatorchats}), the portal's
 * configurations ({@code api/v3/portals/<screen>/configurations}: the chat bar; {@code api/v1/portals/<screen>/configurations/android}:
 * the app's features, reports as the plan has them, its RTCP calls), an operator's
 * photo upload ({@code <screen>/photoupload.int}, kept in {@link #photos}) and its download ({@code <screen>/download.int?url=}
 * the photo's image key, {@code userimg/<id>}, which the operator's records carry while a photo is kept), a new portal ({@code POST api/v2/portals}), a portal's
 * embeds ({@code <screen>/getembed.int}), its plan ({@code <screen>/getportalplan.int}), ... Each call names its caller by the access token in
 * its Authorization header, which the accounts stand-in gave out ({@code tokenOwner}: token -> zuid,
 * null for an unknown or expired one).
 */
public class PortalEndpoints implements Endpoints {

    public static class Operator {
        public final String zuid;
        public final long id;
        public final String email;
        public final String firstName;
        public final String lastName;
        /** As the server gives it: "LD_<soid>_<id>" (the app takes a listed message's sender id, the operator's id, as this). */
        public final String wmsId;
        /** 1 available, 3 busy (the status codes the drawer shows). */
        public int status = 1;
        /**
         * The status changes received ({@code .../operators/<id>/status}), oldest first, each {time in ms, status}: the
         * operator is in a change's status from its time until the next change (the last: until now). A test may add
         * past ones.
         */
        public final List<long[]> statusChanges = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The operator's role level (1 the portal's owner) and custom role (its permissions: Portal.roles). */
        public int level = 1;
        public String roleId = "1";
        /** The operator's phone (the portal user's "phone"; null: none). */
        public String phone;
        /** The profile fields the edit screen saved ({@code PUT api/v3/<screen>/operators/<id>}: "language", "time_zone", ...). */
        public final Map<String, String> profile = new java.util.concurrent.ConcurrentHashMap<>();

        Operator(String zuid, long id, long soid, String email, String firstName, String lastName) {
            this.zuid = zuid;
            this.id = id;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.wmsId = "LD_" + soid + "_" + id;
        }
    }

    public static class Portal {
        public final String screenName;
        public final long soid;
        public final String name;
        public final long ownerId;
        public boolean isDefault;
        public final Map<String, Operator> operators = new LinkedHashMap<>();
        /** Custom roles by id: the permission categories (and "category/sub" sub-categories) each enables (the owner's role "1": all the app knows). */
        public final Map<String, List<String>> roles = new LinkedHashMap<>();
        /** The integrations the portal has (ids as the app reads them: "2" CRM, "12" Salesforce, "3" desk, ...). */
        public final List<String> integrations = new ArrayList<>();
        /** The chats between operators, newest last (answered by {@code api/v2/<screen>/operatorchats}). */
        public final List<OperatorChat> operatorChats = new ArrayList<>();
        /** The texts on the portal's message board ({@code api/v2/<screen>/conversations/messageboard/messages}), oldest first, each with its sender's zuid and time. */
        public final List<JSONObject> messageBoard = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The next text sent to the board is refused (500, kept nowhere); set by a test, cleared by the refusal. */
        public boolean refuseNextBoardText;
        /** Where operators chat ("SalesIQ" or "Cliq", the configurations' {@code chat_window.chat_bar}); null: no configurations. */
        public String chatBar;
        /** Whether the chat window shows the visitor's text as typed (the configurations' {@code chat_window.reveal_visitor_reply}). */
        public boolean revealVisitorReply;
        /** The portal's plan ({@code <screen>/getportalplan.int}), the feature keys the app reads: "55" articles (1 in the plan), "74" the FAQs' limit (above 0: FAQs in the plan), "16" translation (1 available). */
        public final Map<String, Integer> plan = new LinkedHashMap<>();
        /** Whether the app's configurations enable articles and FAQs ({@code articles_enabled}, {@code faqs_enabled}). */
        public boolean articlesAndFaqs;
        /** Whether the portal's plan has reports (the app's configurations, {@code reports}). */
        public boolean reports = true;
        /** The portal's calls over RTCP (the app's configurations, {@code rtcp}: monitor, transfer, normal_call, direct_call); null: none. */
        public JSONObject rtcp;
        /** The mail settings (the configurations' {@code email}: {@code from_email}, {@code carbon_copy}); null: none. */
        public JSONObject email;
        /** The phone and time zone it was created with ({@code POST api/v2/portals}); null for one a test added. */
        public String phone, timeZone;
        /** Its website embeds (chat widgets), by id: {name, widget code, modified time}; a portal created gets one. */
        public final Map<String, String[]> embeds = new LinkedHashMap<>();

        Portal(String screenName, long soid, String name, long ownerId) {
            this.screenName = screenName;
            this.soid = soid;
            this.name = name;
            this.ownerId = ownerId;
            plan.put("55", 1);
            plan.put("74", 10);
            plan.put("16", 0);
        }
    }

    /** A chat between operators: its owner and participants (the owner among them), modified at {@code modifiedTime}. */
    public static class OperatorChat {
        public final String id;
        public final String chatId;
        public final Operator owner;
        public final List<Operator> participants;
        public final long modifiedTime;
        /** Its messages, oldest first ({@code api/v2/<screen>/operatorchats/<id>/messages}). */
        public final List<JSONObject> messages = new ArrayList<>();
        /** The files sent into the chat (multipart messages), by message id. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The next text sent into the chat is refused (500, kept nowhere); set by a test, cleared by the refusal. */
        public boolean refuseNextText;
        /** The next file sent into the chat is refused (500, kept nowhere); set by a test, cleared by the refusal. */
        public boolean refuseNextFile;

        OperatorChat(String id, String chatId, Operator owner, List<Operator> participants, long modifiedTime) {
            this.id = id;
            this.chatId = chatId;
            this.owner = owner;
            this.participants = participants;
            this.modifiedTime = modifiedTime;
        }
    }

    private final Function<String, String> tokenOwner;
    /** The accounts' user of a zuid ({email, display name}): the owner of a portal the user creates; set by who starts this. */
    public Function<String, String[]> account;
    public final Map<String, Portal> portals = new LinkedHashMap<>();
    private long nextId = 100000001L;
    /** The operators' photos uploaded ({@code <screen>/photoupload.int}), by the operator's id. */
    public final Map<String, byte[]> photos = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * While set, the edit screen's save ({@code PUT api/v3/<screen>/operators/<id>}) is answered only once this is
     * counted down (a slow answer; the other calls are answered meanwhile); set by a test.
     */
    public volatile java.util.concurrent.CountDownLatch holdSave;

    /** While set, an operator's photo download ({@code <screen>/download.int}) is answered only once this is counted down; set by a test. */
    public volatile java.util.concurrent.CountDownLatch holdPhoto;

    /**
     * The image keys of the photo downloads into the app's photo cache ({@code <screen>/download.int}), as they come (a held
     * one too). The image library's loads of a photo's url (a picture shown straight from the url) ask with caches off
     * ({@code Cache-Control: no-cache}, as its fetcher sets them) and are not listed.
     */
    public final List<String> photoDownloads = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The paths served, in order ("GET /getportallist.api", ...). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PortalEndpoints(Function<String, String> tokenOwner) {
        this.tokenOwner = tokenOwner;
    }

    /** A portal owned by the operator (zuid); the first portal is the default one. */
    public synchronized Portal addPortal(String screenName, String name, String zuid, String email, String displayName) {
        Portal portal = new Portal(screenName, nextId++, name, nextId);
        portal.isDefault = portals.isEmpty();
        portal.roles.put("1", new ArrayList<>(java.util.Arrays.asList("tracking", "conversation", "chat_tool", "media", "feedback",
                "notes", "canned_message", "faq", "articles", "general", "personalise", "channels", "reports",
                "tracking/start_proactive_conversation", "contacts/contact_send_followup_mail", "chat_tool/replyviaemail")));
        portals.put(screenName, portal);
        addOperator(screenName, zuid, email, displayName);
        return portal;
    }

    public synchronized Operator addOperator(String screenName, String zuid, String email, String displayName) {
        String[] names = displayName.split(" ", 2);
        Operator operator = new Operator(zuid, nextId++, portals.get(screenName).soid, email, names[0], names.length > 1 ? names[1] : "");
        portals.get(screenName).operators.put(zuid, operator);
        return operator;
    }

    /** A chat of the portal's operator (zuid) with other operators of the portal (zuids). */
    public synchronized OperatorChat addOperatorChat(String screenName, String zuid, String... withZuids) {
        Portal portal = portals.get(screenName);
        List<Operator> participants = new ArrayList<>();
        participants.add(portal.operators.get(zuid));
        for (String other : withZuids) participants.add(portal.operators.get(other));
        long id = nextId++;
        OperatorChat chat = new OperatorChat(String.valueOf(id), "oc" + id, portal.operators.get(zuid), participants,
                System.currentTimeMillis() - 60_000L * (10 - portal.operatorChats.size()));
        portal.operatorChats.add(chat);
        return chat;
    }

    /** A message an operator of the chat (zuid) wrote in it, as that operator's client would send it. */
    public synchronized JSONObject addOperatorChatMessage(String screenName, OperatorChat chat, String zuid, String text) throws Exception {
        JSONObject message = chatMessage(chat, portals.get(screenName).operators.get(zuid), null, text);
        chat.messages.add(message);
        return message;
    }

    /** A copy of an operator chat's messages as the server holds them now. */
    public synchronized List<JSONObject> messages(OperatorChat chat) {
        return new ArrayList<>(chat.messages);
    }

    public synchronized Operator operator(String screenName, String zuid) {
        Portal portal = portals.get(screenName);
        return portal == null ? null : portal.operators.get(zuid);
    }

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        java.util.concurrent.CountDownLatch hold = holdSave;
        if (hold != null && request.getMethod().equals("PUT") && request.getRequestUrl().encodedPath().matches("/api/v3/[^/]+/operators/[^/]+")) {
            hold.await(60, java.util.concurrent.TimeUnit.SECONDS);
        }
        if (request.getMethod().equals("GET") && request.getRequestUrl().encodedPath().endsWith("/download.int")) {
            if (!"no-cache".equals(request.getHeader("Cache-Control"))) photoDownloads.add(request.getRequestUrl().queryParameter("url"));
            java.util.concurrent.CountDownLatch photoHold = holdPhoto;
            if (photoHold != null) photoHold.await(60, java.util.concurrent.TimeUnit.SECONDS);
        }
        return answer(request);
    }

    private synchronized MockResponse answer(RecordedRequest request) throws Exception {
        String path = request.getRequestUrl().encodedPath();
        String zuid = tokenOwner.apply(token(request));
        if (path.equals("/getportallist.api")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            JSONObject list = new JSONObject();
            for (Portal portal : portals.values()) {
                if (portal.operators.containsKey(zuid)) {
                    JSONObject entry = new JSONObject().put("soid", String.valueOf(portal.soid))
                            .put("portalname", portal.name).put("default", portal.isDefault ? 1 : 0)
                            .put("ownerid", String.valueOf(portal.ownerId));
                    if (!portal.integrations.isEmpty()) entry.put("INTEGIDS", new JSONArray(portal.integrations));
                    list.put(portal.screenName, entry);
                }
            }
            return json(new JSONObject().put("STATUSMSG", "success").put("RESPONSE", list));
        }
        if (path.startsWith("/api/")) {
            return rest(request, zuid, path);
        }
        String[] parts = path.substring(1).split("/", 2);
        Portal portal = portals.get(parts[0]);
        if (parts.length < 2 || portal == null) {
            return null;
        }
        String call = parts[1];
        if (call.equals("getportaluserinfo.api")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            Operator operator = portal.operators.get(zuid);
            if (operator == null) {
                return json(new JSONObject().put("ERRORMSG", "Not a user of this portal"));
            }
            return json(new JSONArray().put(new JSONObject().put("objType", "portaluser").put("objString", user(operator))));
        }
        if (call.equals("getembed.int") && request.getMethod().equals("POST")) {
            // The portal's embeds changed after lastsynctime (form field), with the server's time.
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            String since = request.getBody().readUtf8().replaceAll("(^|.*&)lastsynctime=([0-9]*).*", "$2");
            JSONObject embeds = new JSONObject();
            for (Map.Entry<String, String[]> embed : portal.embeds.entrySet()) {
                if (since.isEmpty() || Long.parseLong(embed.getValue()[2]) > Long.parseLong(since)) {
                    embeds.put(embed.getKey(), new JSONObject().put("name", embed.getValue()[0]).put("wtime", embed.getValue()[2])
                            .put("deleted", false).put("status", true).put("widgetcode", embed.getValue()[1]));
                }
            }
            return json(new JSONArray().put(new JSONObject().put("objType", "embedinfo").put("objString",
                    new JSONObject().put("servertime", String.valueOf(System.currentTimeMillis())).put("embedchats", embeds))));
        }
        if (call.equals("getportalplan.int")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            return json(new JSONObject(portal.plan));
        }
        if (call.equals("download.int") && request.getMethod().equals("GET")) {
            // An operator's photo by its image key (the operators' "image_url", see imageKey), as the app fetches it.
            calls.add(request.getMethod() + " " + path);
            String key = request.getRequestUrl().queryParameter("url");
            byte[] photo = key == null || !key.startsWith("userimg/") ? null : photos.get(key.substring("userimg/".length()));
            return photo == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(photo));
        }
        if (call.equals("photoupload.int") && request.getMethod().equals("POST")) {
            // The operator's new photo (multipart: "filetype" userimg, "zid" the operator's id, "file1" the image),
            // kept by the operator's id; the uploader reads only the status line.
            calls.add(request.getMethod() + " " + path);
            String contentType = request.getHeader("Content-Type");
            String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            Map<String, byte[]> fields = new LinkedHashMap<>();
            try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), boundary)) {
                for (okhttp3.MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    String disposition = part.headers().get("content-disposition");
                    String name = disposition.substring(disposition.indexOf("name=\"") + 6);
                    fields.put(name.substring(0, name.indexOf('"')), part.body().readByteArray());
                }
            }
            if (!fields.containsKey("zid") || !fields.containsKey("file1")) {
                return new MockResponse().setStatus("HTTP/1.1 400 error");
            }
            photos.put(new String(fields.get("zid"), java.nio.charset.StandardCharsets.UTF_8), fields.get("file1"));
            return new MockResponse();
        }
        return null;
    }

    /** The REST calls: {@code api/v2/<screen>/operators} (the portal's operators), {@code api/v2/<screen>/operators/<id>}, its save {@code PUT api/v3/<screen>/operators/<id>}, {@code .../status}, {@code api/v2/<screen>/roles/<id>}, {@code api/v2/<screen>/operatorchats} (list, new), {@code .../operatorchats/<id>/messages}, {@code api/v3/portals/<screen>/configurations}, {@code api/v1/portals/<screen>/configurations/android}. */
    private MockResponse rest(RecordedRequest request, String zuid, String path) throws Exception {
        String[] parts = path.substring(1).split("/");
        if (path.equals("/api/v2/portals") && request.getMethod().equals("POST")) {
            // A new portal of the caller, its owner (JSON: name, phone, time_zone); its screen name the name's letters and
            // digits in lower case, with a website embed. A name or screen name taken: error 1014.
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            String name = body.getString("name");
            String screenName = name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]", "");
            for (Portal taken : portals.values()) {
                if (taken.name.equalsIgnoreCase(name) || taken.screenName.equals(screenName)) {
                    return json(new JSONObject().put("url", path).put("error", new JSONObject().put("code", 1014)
                            .put("message", "Portal name already exists"))).setResponseCode(400);
                }
            }
            String[] owner = account.apply(zuid);
            Portal portal = addPortal(screenName, name, zuid, owner[0], owner[1]);
            portal.phone = body.getString("phone");
            portal.timeZone = body.getString("time_zone");
            portal.embeds.put(String.valueOf(nextId++), new String[] {name, "siq" + Long.toHexString(portal.soid), String.valueOf(System.currentTimeMillis())});
            return rest(path, "portal", new JSONObject().put("screen_name", screenName).put("name", name));
        }
        if (parts.length == 5 && parts[1].equals("v3") && parts[2].equals("portals") && parts[4].equals("configurations")
                && portals.containsKey(parts[3]) && request.getMethod().equals("GET")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            Portal portal = portals.get(parts[3]);
            if (portal.chatBar == null) return error(404, "configurations_not_found", "No configurations");
            return rest(path, "configurations", new JSONObject().put("chat_window", new JSONObject().put("chat_bar", portal.chatBar)
                    .put("reveal_visitor_reply", portal.revealVisitorReply))
                    .put("email", portal.email));
        }
        if (parts.length == 6 && parts[1].equals("v1") && parts[2].equals("portals") && parts[4].equals("configurations")
                && parts[5].equals("android") && portals.containsKey(parts[3]) && request.getMethod().equals("GET")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            return rest(path, "configurations", new JSONObject().put("read_recipient_enabled", false)
                    .put("message_operations_enabled", false).put("articles_enabled", portals.get(parts[3]).articlesAndFaqs).put("faqs_enabled", portals.get(parts[3]).articlesAndFaqs)
                    .put("reports", portals.get(parts[3]).reports).put("rtcp", portals.get(parts[3]).rtcp));
        }
        if (parts.length == 4 && parts[0].equals("api") && parts[1].equals("v2") && parts[3].equals("operatorchats")
                && portals.containsKey(parts[2]) && request.getMethod().equals("POST")) {
            // A chat of the caller with the operators named ({operator_id : id} or {operator_ids : [ids]}); the chat of
            // the same operators if there is one.
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            Portal portal = portals.get(parts[2]);
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            JSONArray ids = body.has("operator_ids") ? body.getJSONArray("operator_ids") : new JSONArray().put(body.opt("operator_id"));
            List<String> withZuids = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                for (Operator operator : portal.operators.values()) {
                    if (String.valueOf(operator.id).equals(ids.get(i).toString())) withZuids.add(operator.zuid);
                }
            }
            if (withZuids.size() != ids.length() || withZuids.isEmpty()) return error(400, "invalid_operator", "No such operator");
            OperatorChat chat = null;
            for (OperatorChat one : portal.operatorChats) {
                List<String> members = new ArrayList<>();
                for (Operator operator : one.participants) members.add(operator.zuid);
                if (members.size() == withZuids.size() + 1 && members.contains(zuid) && members.containsAll(withZuids)) chat = one;
            }
            if (chat == null) chat = addOperatorChat(parts[2], zuid, withZuids.toArray(new String[0]));
            return rest(path, "operatorchat", operatorChat(chat));
        }
        if (parts.length == 4 && parts[0].equals("api") && parts[1].equals("v2") && parts[3].equals("operatorchats")
                && portals.containsKey(parts[2]) && request.getMethod().equals("GET")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            // The caller's chats, newest first.
            JSONArray chats = new JSONArray();
            List<OperatorChat> all = portals.get(parts[2]).operatorChats;
            for (int i = all.size() - 1; i >= 0; i--) {
                OperatorChat chat = all.get(i);
                boolean member = false;
                for (Operator operator : chat.participants) member |= operator.zuid.equals(zuid);
                if (!member) continue;
                chats.put(operatorChat(chat));
            }
            return rest(path, "operatorchat", chats);
        }
        if (parts.length == 4 && parts[0].equals("api") && parts[1].equals("v2") && parts[3].equals("operators")
                && portals.containsKey(parts[2]) && request.getMethod().equals("GET")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            JSONArray operators = new JSONArray();
            for (Operator operator : portals.get(parts[2]).operators.values()) operators.put(operator(operator));
            return rest(path, "operator", operators);
        }
        if (parts.length == 5 && parts[0].equals("api") && parts[1].equals("v3") && parts[3].equals("operators")
                && portals.containsKey(parts[2]) && request.getMethod().equals("PUT")) {
            // The edit screen's save: the changed fields, form-encoded, kept on the operator.
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            Operator operator = null;
            for (Operator o : portals.get(parts[2]).operators.values()) {
                if (String.valueOf(o.id).equals(parts[4])) operator = o;
            }
            if (operator == null) return error(404, "operator_not_found", "No such operator");
            for (String field : request.getBody().readUtf8().split("&")) {
                if (field.isEmpty()) continue;
                String[] nameValue = field.split("=", 2);
                operator.profile.put(java.net.URLDecoder.decode(nameValue[0], "UTF-8"), java.net.URLDecoder.decode(nameValue[1], "UTF-8"));
            }
            return rest(path, "operator", operator(operator));
        }
        if (parts.length < 5 || !parts[0].equals("api") || !parts[1].equals("v2")) return null;
        Portal portal = portals.get(parts[2]);
        if (portal == null) return null;
        if (parts[3].equals("operatorchats") && parts.length == 6 && parts[5].equals("messages")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            OperatorChat chat = null;
            for (OperatorChat one : portal.operatorChats) if (one.id.equals(parts[4])) chat = one;
            if (chat == null || !chat.participants.contains(portal.operators.get(zuid))) {
                return error(404, "operatorchat_not_found", "No such operator chat");
            }
            String contentType = request.getHeader("Content-Type");
            if (request.getMethod().equals("POST") && contentType != null && contentType.startsWith("multipart/")) {
                // A file message: client_message_id, session_id, an optional comment, then the file part.
                Map<String, String> fields = new LinkedHashMap<>();
                String fileName = null;
                String fileType = null;
                byte[] bytes = null;
                try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(),
                        okhttp3.MediaType.get(contentType).parameter("boundary"))) {
                    for (okhttp3.MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                        String disposition = part.headers().get("Content-Disposition");
                        if (disposition.contains("filename=\"")) {
                            fileName = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                            fileType = part.headers().get("Content-Type");
                            bytes = part.body().readByteArray();
                        } else {
                            fields.put(disposition.replaceAll(".*; name=\"([^\"]*)\".*", "$1"), part.body().readUtf8());
                        }
                    }
                }
                if (bytes == null) return error(400, "invalid_message", "No file");
                if (chat.refuseNextFile) {
                    chat.refuseNextFile = false;
                    return error(500, "internal_error", "Try again later");
                }
                JSONObject message = chatMessage(chat, portal.operators.get(zuid), fields.get("client_message_id"), fields.get("comment"));
                message.put("type", "file");
                message.getJSONObject("message").put("file", new JSONObject().put("name", fileName).put("type", fileType)
                        .put("size", String.valueOf(bytes.length)));
                chat.messages.add(message);
                chat.files.put(message.getString("id"), bytes);
                return rest(path, "message", null);
            }
            if (request.getMethod().equals("POST")) {
                JSONObject body = new JSONObject(request.getBody().readUtf8());
                if (!body.has("text")) return error(400, "invalid_message", "No text");
                if (chat.refuseNextText) {
                    chat.refuseNextText = false;
                    return error(500, "internal_error", "Try again later");
                }
                chat.messages.add(chatMessage(chat, portal.operators.get(zuid), body.optString("client_message_id", null), body.getString("text")));
                return rest(path, "message", null);
            }
            if (request.getMethod().equals("GET")) return page(request, path, chat.messages);
            return null;
        }
        if (parts.length == 6 && parts[3].equals("conversations") && parts[4].equals("messageboard") && parts[5].equals("messages")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            if (request.getMethod().equals("POST") && portal.refuseNextBoardText) {
                portal.refuseNextBoardText = false;
                return error(500, "internal_error", "Try again later");
            }
            if (request.getMethod().equals("POST")) {
                portal.messageBoard.add(new JSONObject(request.getBody().readUtf8()).put("sender", zuid).put("time", String.valueOf(System.currentTimeMillis())));
                return rest(path, "message", null);
            }
            // The board's texts as chat messages, each from its sender, with the client message id it was posted with.
            List<JSONObject> messages = new ArrayList<>();
            for (JSONObject text : portal.messageBoard) {
                messages.add(new JSONObject().put("id", "mb-" + (messages.size() + 1)).put("time", text.getString("time"))
                        .put("client_message_id", text.optString("client_message_id", null))
                        .put("sequence_id", String.valueOf(messages.size() + 1)).put("type", "text")
                        .put("sender", participant(portal.operators.get(text.getString("sender"))).put("type", "operator"))
                        .put("message", new JSONObject().put("text", text.getString("text"))));
            }
            return page(request, path, messages);
        }
        if (parts[3].equals("operators") && parts.length <= 6) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            Operator operator = null;
            for (Operator o : portal.operators.values()) {
                if (String.valueOf(o.id).equals(parts[4])) operator = o;
            }
            if (operator == null) return error(404, "operator_not_found", "No such operator");
            if (parts.length == 6 && parts[5].equals("status") && request.getMethod().equals("POST")) {
                operator.status = Integer.parseInt(new JSONObject(request.getBody().readUtf8()).getString("status"));
                operator.statusChanges.add(new long[] {System.currentTimeMillis(), operator.status});
                return rest(path, "operator", new JSONObject());
            }
            if (parts.length == 5 && request.getMethod().equals("GET")) {
                return rest(path, "operator", operator(operator));
            }
            return null;
        }
        if (parts[3].equals("roles") && parts.length == 5 && request.getMethod().equals("GET")) {
            calls.add(request.getMethod() + " " + path);
            if (zuid == null) return refused();
            List<String> enabled = portal.roles.get(parts[4]);
            if (enabled == null) return error(404, "role_not_found", "No such role");
            // An entry "category/sub" enables that sub-category of the category.
            Map<String, JSONObject> byKey = new LinkedHashMap<>();
            for (String entry : enabled) {
                String[] keys = entry.split("/", 2);
                JSONObject category = byKey.computeIfAbsent(keys[0], key -> new JSONObject());
                category.put("key", keys[0]).put("enabled", true);
                if (keys.length == 2) category.append("sub_categories", new JSONObject().put("key", keys[1]).put("enabled", true));
            }
            JSONArray categories = new JSONArray(byKey.values());
            return rest(path, "role", new JSONObject().put("id", parts[4]).put("name", "Role " + parts[4]).put("enabled", true)
                    .put("categories", categories));
        }
        return null;
    }

    /** The newest page (limit) of the messages before to_time, oldest first. */
    private static MockResponse page(RecordedRequest request, String path, List<JSONObject> messages) throws Exception {
        int limit = request.getRequestUrl().queryParameter("limit") == null ? 50 : Integer.parseInt(request.getRequestUrl().queryParameter("limit"));
        String toTime = request.getRequestUrl().queryParameter("to_time");
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject message : messages) {
            if (toTime == null || Long.parseLong(message.getString("time")) < Long.parseLong(toTime)) older.add(message);
        }
        List<JSONObject> page = older.subList(Math.max(0, older.size() - limit), older.size());
        return json(new JSONObject().put("url", path).put("object", "message").put("data", new JSONArray(page))
                .put("more_data_available", page.size() < older.size()));
    }

    private static MockResponse rest(String path, String object, Object data) throws Exception {
        return json(new JSONObject().put("url", path).put("object", object).put("data", data));
    }

    private static MockResponse error(int code, String name, String message) throws Exception {
        return json(new JSONObject().put("url", "").put("error", new JSONObject().put("code", name).put("message", message))).setResponseCode(code);
    }

    /** An operator as the operators calls give it (one, or the portal's list). */
    private JSONObject operator(Operator operator) throws Exception {
        return new JSONObject().put("id", String.valueOf(operator.id)).put("zuid", operator.zuid)
                .put("email_id", operator.email).put("first_name", operator.firstName).put("last_name", operator.lastName)
                .put("nick_name", operator.profile.getOrDefault("nick_name", (operator.firstName + " " + operator.lastName).trim()))
                .put("status_code", String.valueOf(operator.status)).put("wms_id", operator.wmsId).put("type", 1)
                .put("role", operator.level == 1 ? "Administrator" : "Associate").put("is_owner", String.valueOf(operator.level == 1))
                .put("is_confirmed", "true").put("is_deleted", "false").put("is_enabled", "true").put("is_chat_enabled", "true")
                .put("created_time", "0").put("custom_role", new JSONObject().put("id", operator.roleId))
                .put("image_url", imageKey(operator));
    }

    /** The image key of the operator's photo kept in {@link #photos} ({@code userimg/<id>}), null (no "image_url") while none is. */
    private String imageKey(Operator operator) {
        return photos.containsKey(String.valueOf(operator.id)) ? "userimg/" + operator.id : null;
    }

    /** An operator chat as the operator chats calls give it. */
    private static JSONObject operatorChat(OperatorChat chat) throws Exception {
        JSONArray participants = new JSONArray();
        for (Operator operator : chat.participants) participants.put(participant(operator));
        return new JSONObject().put("id", chat.id).put("chat_id", chat.chatId)
                .put("created_time", String.valueOf(chat.modifiedTime)).put("modified_time", String.valueOf(chat.modifiedTime))
                .put("owner_id", participant(chat.owner)).put("participants", participants);
    }

    /** A text message of an operator chat, sent by the operator now (times kept increasing). */
    private static JSONObject chatMessage(OperatorChat chat, Operator sender, String clientId, String text) throws Exception {
        long time = Math.max(System.currentTimeMillis(), chat.messages.isEmpty() ? 0
                : Long.parseLong(chat.messages.get(chat.messages.size() - 1).getString("time")) + 1);
        JSONObject message = new JSONObject().put("id", chat.id + "-" + (chat.messages.size() + 1)).put("time", String.valueOf(time))
                .put("sequence_id", String.valueOf(chat.messages.size() + 1)).put("type", "text")
                .put("sender", participant(sender).put("type", "operator")).put("message", new JSONObject().put("text", text));
        if (clientId != null) message.put("client_message_id", clientId);
        return message;
    }

    /** An operator as a chat participant. */
    private static JSONObject participant(Operator operator) throws Exception {
        return new JSONObject().put("id", String.valueOf(operator.id)).put("email", operator.email).put("image_key", "")
                .put("is_bot", false).put("name", (operator.firstName + " " + operator.lastName).trim());
    }

    /** The operator as the app stores it (CursorUtility.syncPortalUser). */
    private JSONObject user(Operator operator) throws Exception {
        return new JSONObject().put("confirmed", 1).put("status", 1).put("lsuid", String.valueOf(operator.id))
                .put("wmsid", operator.wmsId).put("email", operator.email).put("firstname", operator.firstName)
                .put("lastname", operator.lastName).put("displayname", (operator.firstName + " " + operator.lastName).trim())
                .put("zuid", operator.zuid).put("scode", operator.status).put("level", operator.level).put("phone", operator.phone)
                .put("addinfo", imageKey(operator) == null ? null : new JSONObject().put("image_fkey", imageKey(operator)));
    }

    private static String token(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        return header == null || !header.contains(" ") ? null : header.substring(header.indexOf(' ') + 1).trim();
    }

    /** An unknown or expired token: the app then asks the accounts server whether to sign out. */
    static MockResponse refused() {
        return new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
                .setBody("{\"ERRORCODE\":\"403\",\"error\":{\"code\":\"403\",\"message\":\"Invalid OAuth token\"}}");
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }
}
