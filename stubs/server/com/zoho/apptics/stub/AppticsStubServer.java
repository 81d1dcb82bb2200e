/*
 * Stand-in for the analytics library's server (the vendor's analytics host cannot be reached
 * here). A local HTTP server on 127.0.0.1 that keeps every request it is sent, registers devices,
 * users and feedback with its own ids, and answers in the {"result":"success","data":{...}} shape
 * the library parses. A test can make the next call to a path fail with a given error code, and
 * can set what getupdates returns for the remote config, update and rating modules.
 */
package com.zoho.apptics.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public class AppticsStubServer implements AutoCloseable {

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The value of one query parameter, or null. */
        public String param(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
            }
            return null;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, String> failNext = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, String> moduleUpdates = new HashMap<>();

    public AppticsStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next request whose path ends with pathSuffix is answered with this error code. */
    public synchronized void failNext(String pathSuffix, String errorCode) {
        failNext.put(pathSuffix, errorCode);
    }

    /** getupdates answers with this JSON object under the module's key (remoteconfig, appupdate, rateus). */
    public synchronized void setModuleUpdate(String moduleKey, String json) {
        moduleUpdates.put(moduleKey, json);
    }

    /** Every request kept so far whose path ends with pathSuffix, oldest first. */
    public synchronized List<Received> received(String pathSuffix) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.endsWith(pathSuffix)) out.add(r);
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String answer;
        synchronized (this) {
            received.add(new Received(exchange.getRequestMethod(), path, query, headers, body));
            String error = null;
            for (Map.Entry<String, String> e : failNext.entrySet()) {
                if (path.endsWith(e.getKey())) {
                    error = e.getValue();
                    failNext.remove(e.getKey());
                    break;
                }
            }
            answer = error != null
                    ? "{\"result\":\"failure\",\"error_code\":\"" + error + "\"}"
                    : "{\"result\":\"success\",\"data\":" + data(path, query, body) + "}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String data(String path, String query, String body) {
        int id = ids.incrementAndGet();
        if (path.endsWith("/app/bearertoken")) {
            // The body is a token whose payload names what it asks for; an anonymous device's (anondeviceid) gets anon_token.
            String asked = new String(Base64.getUrlDecoder().decode(body.split("\\.")[1]), StandardCharsets.UTF_8);
            return "{\"" + (asked.contains("anondeviceid") ? "anon_token" : "token") + "\":\"" + token(id) + "\"}";
        }
        if (path.endsWith("/device/add")) {
            return "{\"deviceid\":\"dev" + id + "\",\"anonymousid\":\"anon" + id + "\",\"token\":\"" + token(id)
                    + "\",\"anon_token\":\"" + token(ids.incrementAndGet()) + "\",\"time\":" + (System.currentTimeMillis() + 3600000L)
                    + ",\"osversionid\":1,\"timezoneid\":2,\"modelid\":3,\"devicetypeid\":4}";
        }
        if (path.endsWith("/user/registerstatus") || path.endsWith("/user/register")) {
            Received r = new Received("", path, query, new HashMap<>(), "");
            String org = r.param("customergroupid");
            return "{\"userid\":\"user" + id + "\",\"token\":\"" + token(id) + "\""
                    + (org != null ? ",\"customergroupid\":\"org" + id + "\",\"customergrouptracking\":true" : "") + "}";
        }
        if (path.endsWith("/getupdates")) {
            StringBuilder sb = new StringBuilder("{\"timezone\":\"UTC\"");
            for (Map.Entry<String, String> e : moduleUpdates.entrySet()) {
                sb.append(",\"").append(e.getKey()).append("\":").append(e.getValue());
            }
            return sb.append("}").toString();
        }
        if (path.endsWith("/feedback/add")) {
            return "{\"feedid\":" + id + "}";
        }
        return "{}";
    }

    /** A token of three segments whose payload carries a sessionToken, as the library expects. */
    private static String token(int id) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(("{\"sessionToken\":\"session" + id + "\"}").getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(("sig" + id).getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON carried in the middle segment of a gzipped token (engagements, exceptions, logs). */
    public static String gzippedPayload(String token) throws IOException {
        String[] parts = token.split("\\.");
        byte[] zipped = Base64.getUrlDecoder().decode(parts[1]);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
