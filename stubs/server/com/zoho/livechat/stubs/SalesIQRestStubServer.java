/*
 * Serves each request from one dispatcher that matches the encoded path and method in turn and
 * reads or changes in-memory maps (visitors, conversations, articles, categories, departments,
 * files), which tests fill through the add methods and check after the calls. The constructor adds
 * department d1, and startWmsOverTls must run before sdkdevice for wms_server_url to give the TLS
 * port. Besides the listed routes, POST conversations/{id}/mail appends the form's to_address to
 * the conversation's mails and answers 204, and POST conversations/{id}/end checks visitor_id,
 * sets state 4 and records notify_operator, giving 400/6001 if the conversation has already ended.
 * Article lists are cut by page and limit (by default 1 and 99) and carry more_data_available
 * while items remain; any other path gives 404.
 */
package com.zoho.livechat.stubs;

import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the chat library's REST server (tests only), with the wms stand-in behind
 * /pconnect on the same port (or, after startWmsOverTls, on a second port over TLS). It keeps one app (its keys, screen name, id and departments) and
 * the visitors it has handed out (annonid to name and registered user id). Replies use the
 * library's envelope {url, object, data} and errors {error:{code, message}}.
 * <ul>
 * <li>GET /visitor/v2/appconfig (headers x-appkey, x-accesskey): the app's configuration; wrong
 * keys give 401 with error 1001.</li>
 * <li>GET /visitor/v2/{screen}/sdkdevice?name=: a new visitor, data {annonid, wms_server_url}
 * (this server's host:port).</li>
 * <li>POST /visitor/v2/{screen}/registervisitor (form uvid, annonid): ties the user id to the
 * visitor; an unknown visitor gives 400 with error 6024.</li>
 * <li>GET /visitor/v2/{screen}/articles (department_id, category_id, search_query, page, limit):
 * the app's articles; GET .../articles/{id}/translations/{language}: one article (400 with error
 * 1019 for an unknown one, as for a deleted or disabled article); POST .../articles/{id}/vote (JSON {type: liked|disliked|viewed}):
 * counts the vote in the article's stats. GET /visitor/v3/{screen}/articlecategories
 * (department_id, parent_category_id): the categories.</li>
 * <li>POST /visitor/v2/{screen}/conversations (JSON visitor_id, acknowledgement_key, question,
 * department_id): opens a conversation (state 1; an unknown visitor gives 400/6024, no question
 * 400/6401, an unknown department 400/6402), data {id, chat_id, wms_chat_id, acknowledgement_key,
 * question, chat_status {state}, start_time, department {id, name}}; PUT .../conversations/leavemessage
 * the same as a missed conversation (state 3, missed_time, the visitor's message kept).
 * POST .../conversations/{id}/join counts a join; POST .../conversations/{id}/messages keeps the
 * message (message_id, message_type, text, a widget answer's responded_message as its JSON; sent
 * with files as multipart: the JSON in part "message", each file's name and bytes as file_name and
 * file); both 204, or 404/6404 for an unknown conversation.
 * GET .../conversations/{id}/download?url=: the file kept under that url (a message's attachment url),
 * 404 for an unknown conversation or url.</li>
 * </ul>
 */
public class SalesIQRestStubServer {

    /**
     * A message sent with files: its part "message" (the JSON, returned) and its parts "file"
     * (each file's name and bytes kept in the message as file_name and file).
     */
    private static String readParts(RecordedRequest request, String contentType, Hashtable<String, Object> message) {
        String json = "{}";
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), okhttp3.MediaType.get(contentType).parameter("boundary"))) {
            okhttp3.MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition != null ? disposition : "");
                if (disposition != null && disposition.contains("name=\"file\"")) {
                    message.put("file_name", name.find() ? name.group(1) : "");
                    message.put("file", part.body().readByteArray());
                } else {
                    json = part.body().readUtf8();
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public final String appKey;
    public final String accessKey;
    public final String screenName = "stubscreen";
    public final String appId = "1000";
    public final MockWebServer server = new MockWebServer();
    public final WmsStubServer wms = new WmsStubServer(screenName);
    /** annonid to visitor (name, uvid) */
    public final Map<String, Hashtable<String, String>> visitors = new ConcurrentHashMap<>();
    /** The app's departments ({id, name, status}); the app configuration hands out this list. */
    public final List<Hashtable<String, Object>> departments = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The visitors' conversations by id: {visitor: annonid, mails: [to_address, ...], and once opened through the REST calls acknowledgement_key, question, state, department_id, joined, messages [{message_id, message_type, text}], missed_message}. */
    public final Map<String, Hashtable<String, Object>> conversations = new ConcurrentHashMap<>();

    /** The files the conversations' messages link to, by their attachment url (a wms attachment's "url"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The app's articles by id: {id, title, content, department_id, category {id, name}, stats {viewed, liked, disliked}}. */
    public final Map<String, Hashtable<String, Object>> articles = new java.util.concurrent.ConcurrentSkipListMap<>();

    /** The app's article categories: {id, department_id, parent_category_id, articles_count, name_translations {en}}. */
    public final List<Hashtable<String, Object>> categories = new java.util.concurrent.CopyOnWriteArrayList<>();

    public SalesIQRestStubServer(String appKey, String accessKey) {
        addDepartment("d1", "Support", "available");
        this.appKey = appKey;
        this.accessKey = accessKey;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public void start() throws java.io.IOException {
        server.start();
    }

    public void shutdown() throws java.io.IOException {
        server.shutdown();
        if (secureWms != null) {
            secureWms.shutdown();
        }
    }

    /**
     * The wms stand-in behind /pconnect on a second port, over TLS with the given server
     * certificate (the library connects with wss://); sdkdevice then hands out that address.
     */
    private MockWebServer secureWms;

    public void startWmsOverTls(javax.net.ssl.SSLSocketFactory sslSocketFactory) throws java.io.IOException {
        secureWms = new MockWebServer();
        secureWms.useHttps(sslSocketFactory, false);
        secureWms.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/pconnect")) {
                    return wms.connect(request);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        secureWms.start();
    }

    /** Opens a conversation for the visitor and gives its id. */
    public String addConversation(String annonid) {
        String id = "conv_" + UUID.randomUUID().toString().substring(0, 8);
        Hashtable<String, Object> conversation = new Hashtable<>();
        conversation.put("visitor", annonid);
        conversation.put("mails", new java.util.concurrent.CopyOnWriteArrayList<String>());
        conversations.put(id, conversation);
        return id;
    }

    public Hashtable<String, Object> addArticle(String id, String title, String departmentId, String categoryId, String categoryName) {
        Hashtable<String, Object> category = new Hashtable<>();
        category.put("id", categoryId);
        category.put("name", categoryName);
        Hashtable<String, Object> stats = new Hashtable<>();
        stats.put("viewed", 0);
        stats.put("liked", 0);
        stats.put("disliked", 0);
        Hashtable<String, Object> article = new Hashtable<>();
        article.put("id", id);
        article.put("title", title);
        article.put("content", "<p>" + title + "</p>");
        article.put("department_id", departmentId);
        article.put("category", category);
        article.put("stats", stats);
        article.put("modified_time", System.currentTimeMillis());
        articles.put(id, article);
        return article;
    }

    public void addCategory(String id, String name, String departmentId, String parentCategoryId) {
        Hashtable<String, Object> translations = new Hashtable<>();
        translations.put("en", name);
        Hashtable<String, Object> category = new Hashtable<>();
        category.put("id", id);
        category.put("department_id", departmentId);
        if (parentCategoryId != null) {
            category.put("parent_category_id", parentCategoryId);
        }
        category.put("enabled", true);
        category.put("name_translations", translations);
        int count = 0;
        for (Hashtable<String, Object> article : articles.values()) {
            if (id.equals(((Hashtable) article.get("category")).get("id"))) {
                count++;
            }
        }
        category.put("articles_count", count);
        categories.add(category);
    }

    public void addDepartment(String id, String name, String status) {
        Hashtable<String, Object> department = new Hashtable<>();
        department.put("id", id);
        department.put("name", name);
        department.put("status", status);
        departments.add(department);
    }

    /** The base the library's setting "salesiq.service.url" gets. */
    public String serviceUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/pconnect")) {
            return wms.connect(request);
        }
        if (path.equals("/visitor/v2/appconfig") && "GET".equals(request.getMethod())) {
            if (!appKey.equals(request.getHeader("x-appkey")) || !accessKey.equals(request.getHeader("x-accesskey"))) {
                return error(401, 1001, "Invalid app key or access key");
            }
            Hashtable<String, Object> channel = new Hashtable<>();
            channel.put("departments", new ArrayList<Object>(departments));
            // An ended chat asks for a rating and a comment.
            channel.put("rating", true);
            channel.put("feedback", true);
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("screenname", screenName);
            data.put("app_id", appId);
            data.put("android_channel", channel);
            return ok(path, "appconfig", data);
        }
        String prefix = "/visitor/v2/" + screenName + "/";
        if (path.equals(prefix + "sdkdevice")) {
            String annonid = "annon_" + UUID.randomUUID().toString().substring(0, 8);
            Hashtable<String, String> visitor = new Hashtable<>();
            String name = url.queryParameter("name");
            if (name != null) {
                visitor.put("name", name);
            }
            visitors.put(annonid, visitor);
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("annonid", annonid);
            data.put("wms_server_url", "127.0.0.1:" + (secureWms != null ? secureWms.getPort() : server.getPort()));
            return ok(path, "sdkdevice", data);
        }
        if (path.equals(prefix + "registervisitor") && "POST".equals(request.getMethod())) {
            HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
            String annonid = form.queryParameter("annonid");
            String uvid = form.queryParameter("uvid");
            Hashtable<String, String> visitor = annonid != null ? visitors.get(annonid) : null;
            if (visitor == null || uvid == null) {
                return error(400, 6024, "Invalid visitor");
            }
            visitor.put("uvid", uvid);
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("uvid", uvid);
            return ok(path, "visitor", data);
        }
        if (path.startsWith(prefix + "conversations/") && path.endsWith("/mail") && "POST".equals(request.getMethod())) {
            if (!appKey.equals(request.getHeader("x-appkey"))) {
                return error(401, 1001, "Invalid app key or access key");
            }
            String id = path.substring((prefix + "conversations/").length(), path.length() - "/mail".length());
            Hashtable<String, Object> conversation = conversations.get(id);
            if (conversation == null) {
                return error(404, 6404, "No such conversation");
            }
            HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
            String to = form.queryParameter("to_address");
            if (to == null || to.replaceAll("[\\[\\] ,]", "").isEmpty()) {
                return error(400, 6400, "No address to mail to");
            }
            ((List<String>) conversation.get("mails")).add(to);
            return new MockResponse().setResponseCode(204);
        }
        if ((path.equals(prefix + "conversations") && "POST".equals(request.getMethod()))
                || (path.equals(prefix + "conversations/leavemessage") && "PUT".equals(request.getMethod()))) {
            if (!appKey.equals(request.getHeader("x-appkey"))) {
                return error(401, 1001, "Invalid app key or access key");
            }
            boolean missed = path.endsWith("/leavemessage");
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            String visitor = text(body, "visitor_id");
            String question = text(body, "question");
            if (visitor == null || !visitors.containsKey(visitor)) {
                return error(400, 6024, "Invalid visitor");
            }
            if (question == null || question.isEmpty()) {
                return error(400, 6401, "No question to open the conversation with");
            }
            Hashtable<String, Object> department = null;
            String departmentId = text(body, "department_id");
            for (Hashtable<String, Object> d : departments) {
                if (d.get("id").equals(departmentId)) {
                    department = d;
                }
            }
            if (departmentId != null && department == null) {
                return error(400, 6402, "No such department");
            }
            String id = addConversation(visitor);
            Hashtable<String, Object> conversation = conversations.get(id);
            conversation.put("acknowledgement_key", text(body, "acknowledgement_key"));
            conversation.put("question", question);
            conversation.put("state", missed ? 3 : 1);
            if (missed && text(body, "message") != null) {
                conversation.put("missed_message", text(body, "message"));
            }
            Hashtable<String, Object> status = new Hashtable<>();
            status.put("state", missed ? 3 : 1);
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("id", id);
            data.put("chat_id", "chat_" + id);
            data.put("wms_chat_id", "wms_" + id);
            data.put("acknowledgement_key", conversation.get("acknowledgement_key"));
            data.put("question", question);
            data.put("chat_status", status);
            data.put("start_time", System.currentTimeMillis());
            if (missed) {
                data.put("missed_time", System.currentTimeMillis());
            }
            if (department != null) {
                conversation.put("department_id", departmentId);
                Hashtable<String, Object> d = new Hashtable<>();
                d.put("id", departmentId);
                d.put("name", department.get("name"));
                data.put("department", d);
            }
            return ok(path, "conversation", data);
        }
        if (path.startsWith(prefix + "conversations/") && path.endsWith("/end") && "POST".equals(request.getMethod())) {
            if (!appKey.equals(request.getHeader("x-appkey"))) {
                return error(401, 1001, "Invalid app key or access key");
            }
            String id = path.substring((prefix + "conversations/").length(), path.length() - "/end".length());
            Hashtable<String, Object> conversation = conversations.get(id);
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            if (conversation == null || !conversation.get("visitor").equals(text(body, "visitor_id"))) {
                return error(404, 6404, "No such conversation");
            }
            if (Integer.valueOf(4).equals(conversation.get("state"))) {
                return error(400, 6001, "Conversation already ended");
            }
            conversation.put("state", 4);
            conversation.put("operator_notified", body.has("notify_operator") && body.get("notify_operator").getAsBoolean());
            return new MockResponse().setResponseCode(204);
        }
        if (path.startsWith(prefix + "conversations/") && path.endsWith("/download") && "GET".equals(request.getMethod())) {
            String id = path.substring((prefix + "conversations/").length(), path.length() - "/download".length());
            byte[] file = url.queryParameter("url") != null ? files.get(url.queryParameter("url")) : null;
            if (!conversations.containsKey(id) || file == null) {
                return error(404, 6404, "No such file");
            }
            return new MockResponse().setBody(new okio.Buffer().write(file));
        }
        if (path.startsWith(prefix + "conversations/") && (path.endsWith("/join") || path.endsWith("/messages"))
                && "POST".equals(request.getMethod())) {
            boolean join = path.endsWith("/join");
            String id = path.substring((prefix + "conversations/").length(), path.lastIndexOf('/'));
            Hashtable<String, Object> conversation = conversations.get(id);
            if (conversation == null) {
                return error(404, 6404, "No such conversation");
            }
            if (join) {
                conversation.put("joined", (Integer) conversation.getOrDefault("joined", 0) + 1);
                return new MockResponse().setResponseCode(204);
            }
            Hashtable<String, Object> message = new Hashtable<>();
            String contentType = request.getHeader("Content-Type");
            String json;
            if (contentType != null && contentType.startsWith("multipart/")) {
                json = readParts(request, contentType, message);
            } else {
                json = request.getBody().readUtf8();
            }
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            for (String key : new String[]{"message_id", "message_type", "text"}) {
                if (text(body, key) != null) {
                    message.put(key, text(body, key));
                }
            }
            if (body.has("responded_message")) {
                message.put("responded_message", body.get("responded_message").toString());
            }
            ((List<Hashtable<String, Object>>) conversation.computeIfAbsent("messages", k -> new java.util.concurrent.CopyOnWriteArrayList<>())).add(message);
            return new MockResponse().setResponseCode(204);
        }
        if (path.equals(prefix + "articles") && "GET".equals(request.getMethod())) {
            List<Object> list = new ArrayList<>();
            for (Hashtable<String, Object> article : articles.values()) {
                if (matches(url.queryParameter("department_id"), article.get("department_id"))
                        && matches(url.queryParameter("category_id"), ((Hashtable) article.get("category")).get("id"))
                        && (url.queryParameter("search_query") == null
                        || article.get("title").toString().toLowerCase().contains(url.queryParameter("search_query").toLowerCase()))) {
                    list.add(article);
                }
            }
            int limit = url.queryParameter("limit") != null ? Integer.parseInt(url.queryParameter("limit")) : 99;
            int page = url.queryParameter("page") != null ? Integer.parseInt(url.queryParameter("page")) : 1;
            int from = Math.min(list.size(), (page - 1) * limit);
            int to = Math.min(list.size(), from + limit);
            MockResponse response = ok(path, "articles", new ArrayList<>(list.subList(from, to)));
            if (to < list.size()) {
                response = okMore(path, "articles", new ArrayList<>(list.subList(from, to)));
            }
            return response;
        }
        if (path.startsWith(prefix + "articles/") && path.contains("/translations/") && "GET".equals(request.getMethod())) {
            String id = path.substring((prefix + "articles/").length(), path.indexOf("/translations/"));
            Hashtable<String, Object> article = articles.get(id);
            return article == null ? error(400, 1019, "Article deleted or disabled") : ok(path, "article", article);
        }
        if (path.startsWith(prefix + "articles/") && path.endsWith("/vote") && "POST".equals(request.getMethod())) {
            String id = path.substring((prefix + "articles/").length(), path.length() - "/vote".length());
            Hashtable<String, Object> article = articles.get(id);
            Object vote = HttpDataWraper.getObject(request.getBody().readUtf8());
            Object type = vote instanceof Hashtable ? ((Hashtable) vote).get("type") : null;
            if (article == null) {
                return error(400, 1019, "Article deleted or disabled");
            }
            Hashtable<String, Object> stats = (Hashtable<String, Object>) article.get("stats");
            if (type == null || !stats.containsKey(type.toString())) {
                return error(400, 6400, "Invalid vote");
            }
            stats.put(type.toString(), ((Number) stats.get(type.toString())).intValue() + 1);
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("id", java.util.Collections.singletonList(id));
            data.put("screenname", java.util.Collections.singletonList(screenName));
            data.put("type", java.util.Collections.singletonList(type.toString()));
            return ok(path, "vote", data);
        }
        if (path.equals("/visitor/v3/" + screenName + "/articlecategories") && "GET".equals(request.getMethod())) {
            List<Object> list = new ArrayList<>();
            for (Hashtable<String, Object> category : categories) {
                if (matches(url.queryParameter("department_id"), category.get("department_id"))
                        && java.util.Objects.equals(url.queryParameter("parent_category_id"), category.get("parent_category_id"))) {
                    list.add(category);
                }
            }
            return ok(path, "articlecategories", list);
        }
        return error(404, 404, "No such resource");
    }

    private static String text(com.google.gson.JsonObject body, String key) {
        com.google.gson.JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A filter the request leaves out matches every value. */
    private static boolean matches(String filter, Object value) {
        return filter == null || filter.equals(value);
    }

    private static MockResponse okMore(String url, String object, Object data) {
        Hashtable<String, Object> body = new Hashtable<>();
        body.put("url", url);
        body.put("object", object);
        body.put("data", data);
        body.put("more_data_available", true);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody(HttpDataWraper.getString(body));
    }

    private static MockResponse ok(String url, String object, Object data) {
        Hashtable<String, Object> body = new Hashtable<>();
        body.put("url", url);
        body.put("object", object);
        body.put("data", data);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody(HttpDataWraper.getString(body));
    }

    private static MockResponse error(int status, int code, String message) {
        Hashtable<String, Object> error = new Hashtable<>();
        error.put("code", code);
        error.put("message", message);
        Hashtable<String, Object> body = new Hashtable<>();
        body.put("error", error);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(HttpDataWraper.getString(body));
    }
}
