package server.accounts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the accounts (sign-in) server, for tests and local runs: a plain HTTP server on
 * 127.0.0.1 that keeps its own state (users, codes, refresh and access tokens, client secrets) and
 * answers the accounts library's endpoints from it. It is not the real sign-in service; it only lets
 * the library's own flow run here.
 *
 * <ul>
 *   <li>GET /oauth/v2/auth: the sign-in page. It signs in the user named by login_hint (else the first
 *   user) and sends the browser back to redirect_uri with a one-time code, the state, the user's
 *   location and this server as accounts-server (HTTP 302).</li>
 *   <li>POST /oauth/v2/token: grant_type=authorization_code (code exchange) and refresh_token
 *   (refresh). expires_in is in milliseconds. Refused requests answer HTTP 200 with an "error" field,
 *   as the library reads it (invalid_mobile_code, inactive_refreshtoken + inc_token,
 *   invalid_client_secret, ...). While {@link #setRefuseTokens} is set, every token request is answered HTTP 500.</li>
 *   <li>GET /oauth/user/info: the profile of the access token's user with its data-centre records.</li>
 *   <li>POST /oauth/v2/token/revoke: drops a refresh token and the access tokens made from it.</li>
 *   <li>POST /oauth/v2/token/enhance: adds scopes to the caller's grant.</li>
 *   <li>POST /oauth/v2/device/verify: whether a push token is registered for the user; RA102 while the user
 *   must enter the password again (a new sign-in clears it).</li>
 *   <li>POST /oauth/v2/push/verify: answers an account recovery push (sendRecoveryPush) with the number
 *   the user picked (session_token, push_type, unique_id); "success" for the right number, else
 *   "failure" with a message. A push is answered once.</li>
 *   <li>POST /oauth/v2/handshake/{id}/activate: activates a handshake the server started for the
 *   caller's user (startHandshake): "success" with an activation token, once.</li>
 *   <li>GET /oauth/v2/mics/notification: the caller's pending in-app notice (addNotice):
 *   NotificationDetails (promotionid, content) and AboutToExpireIn (milliseconds); POST with feedback
 *   and promotionid (query): the feedback is kept.</li>
 *   <li>POST /oauth/v2/account/close: closes the caller's account (the user, its grants and tokens go).</li>
 *   <li>POST /oauth/v2/google/native/token: exchanges a Google server auth code (addGoogleAuthCode) for
 *   a one-time auth_token; the sign-in page given auth_token signs in that token's user.</li>
 * </ul>
 */
public class AccountsServer {

    /** A user account of the stand-in. */
    public static class User {
        public final String zuid;
        public final String email;
        public String displayName;
        public final String location;
        public String scopes;
        public final List<String> verifiedPushTokens = new ArrayList<>();
        /** Set: device checks ask for the password again until the user signs in anew. */
        public boolean reauthenticationRequired;

        public User(String zuid, String email, String displayName, String location, String scopes) {
            this.zuid = zuid;
            this.email = email;
            this.displayName = displayName;
            this.location = location;
            this.scopes = scopes;
        }
    }

    private static class Grant {
        final User user;
        final String clientId;
        final String clientSecret;
        String refusal;

        Grant(User user, String clientId, String clientSecret) {
            this.user = user;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }
    }

    private static class AccessToken {
        final Grant grant;
        final long expiry;

        AccessToken(Grant grant, long expiry) {
            this.grant = grant;
            this.expiry = expiry;
        }
    }

    /** An account recovery push the server sent: its session, the numbers offered and the right one. */
    public static class RecoveryPush {
        public final String zuid;
        public final String pushType;
        public final String sessionToken;
        public final String numbers;
        public final int answer;

        RecoveryPush(String zuid, String pushType, String sessionToken, String numbers, int answer) {
            this.zuid = zuid;
            this.pushType = pushType;
            this.sessionToken = sessionToken;
            this.numbers = numbers;
            this.answer = answer;
        }
    }

    private final HttpServer server;
    private final Map<String, String> handshakes = new HashMap<>();
    private final Map<String, String[]> notices = new HashMap<>();
    private final List<String> noticeFeedback = new ArrayList<>();
    private final Map<String, User> googleCodes = new HashMap<>();
    private final Map<String, User> googleAuthTokens = new HashMap<>();
    private final Map<String, RecoveryPush> recoveryPushes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private long accessTokenLifetime = 60 * 60 * 1000L;
    private int tokenRequests;
    private int refreshRequests;
    private boolean refuseTokens;

    public AccountsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/v2/auth", wrap(this::auth));
        server.createContext("/oauth/v2/token", wrap(this::token));
        server.createContext("/oauth/v2/token/revoke", wrap(this::revoke));
        server.createContext("/oauth/v2/token/enhance", wrap(this::enhance));
        server.createContext("/oauth/v2/device/verify", wrap(this::deviceVerify));
        server.createContext("/oauth/user/info", wrap(this::userInfo));
        server.createContext("/oauth/v2/push/verify", wrap(this::verifyPush));
        server.createContext("/oauth/v2/handshake/", wrap(this::activateHandshake));
        server.createContext("/oauth/v2/mics/notification", wrap(this::notice));
        server.createContext("/oauth/v2/account/close", wrap(this::closeAccount));
        server.createContext("/oauth/v2/google/native/token", wrap(this::googleNativeToken));
        server.start();
    }

    private interface Handler {
        void handle(HttpExchange ex) throws IOException, JSONException;
    }

    private static com.sun.net.httpserver.HttpHandler wrap(Handler handler) {
        return ex -> {
            try {
                handler.handle(ex);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        };
    }

    /** The base URL the library is pointed at (setting iam.accounts.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized User addUser(String zuid, String email, String displayName, String location, String scopes) {
        User user = new User(zuid, email, displayName, location, scopes);
        users.put(zuid, user);
        return user;
    }

    /** Lifetime (milliseconds) of the access tokens issued from now on. */
    public synchronized void setAccessTokenLifetime(long millis) {
        accessTokenLifetime = millis;
    }

    /** From now on, refreshes of the user's grants answer this error (for example inactive_refreshtoken). */
    public synchronized void refuseRefresh(String zuid, String error) {
        for (Grant grant : refreshTokens.values()) {
            if (grant.user.zuid.equals(zuid)) grant.refusal = error;
        }
    }

    /** Registers a push token as verified for the user (device verification). */
    public synchronized void addUserPushToken(String zuid, String pushToken) {
        users.get(zuid).verifiedPushTokens.add(pushToken);
    }

    /** Sends the user an account recovery push: three numbers, the second of which is the right one. */
    public synchronized RecoveryPush sendRecoveryPush(String zuid) {
        int first = 10 + recoveryPushes.size();
        RecoveryPush push = new RecoveryPush(zuid, "account_recovery", UUID.randomUUID().toString(),
                first + ", " + (first + 30) + ", " + (first + 60), first + 30);
        recoveryPushes.put(push.sessionToken, push);
        return push;
    }

    /** Starts a handshake for the user (as a sign-in elsewhere would) and returns its id. */
    public synchronized String startHandshake(String zuid) {
        String id = UUID.randomUUID().toString();
        handshakes.put(id, zuid);
        return id;
    }

    /** Gives the user an in-app notice that expires after the given milliseconds. */
    public synchronized void addNotice(String zuid, String promotionId, String html, long expiresInMillis) {
        notices.put(zuid, new String[]{promotionId, html, String.valueOf(expiresInMillis)});
    }

    /** The feedback sent on notices, each as "zuid:promotionid:feedback". */
    public synchronized List<String> noticeFeedback() {
        return new ArrayList<>(noticeFeedback);
    }

    /** The server auth code Google gives the app for the user's linked Google account. */
    public synchronized String addGoogleAuthCode(String zuid) {
        String code = UUID.randomUUID().toString();
        googleCodes.put(code, users.get(zuid));
        return code;
    }

    public synchronized User user(String zuid) {
        return users.get(zuid);
    }

    public synchronized boolean hasUser(String zuid) {
        return users.containsKey(zuid);
    }

    public synchronized boolean hasRefreshTokenFor(String zuid) {
        for (Grant grant : refreshTokens.values()) {
            if (grant.user.zuid.equals(zuid)) return true;
        }
        return false;
    }

    /** The user (zuid) a live access token was given to, or null: what the app's own server checks. */
    public synchronized String zuidOf(String accessToken) {
        AccessToken token = accessToken == null ? null : accessTokens.get(accessToken);
        return token == null || token.expiry <= System.currentTimeMillis() ? null : token.grant.user.zuid;
    }

    /** While set, token requests are refused with HTTP 500 (the server cannot answer them now). */
    public synchronized void setRefuseTokens(boolean refuse) {
        refuseTokens = refuse;
    }

    public synchronized int refreshRequests() {
        return refreshRequests;
    }

    public synchronized int tokenRequests() {
        return tokenRequests;
    }

    private synchronized void auth(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String redirect = q.get("redirect_uri");
        if (redirect == null || q.get("client_id") == null || !"code".equals(q.get("response_type"))) {
            send(ex, 400, new JSONObject().put("error", "invalid_request"));
            return;
        }
        User user = null;
        String hint = q.get("login_hint");
        if (q.get("auth_token") != null) {
            user = googleAuthTokens.remove(q.get("auth_token"));
        } else {
            for (User u : users.values()) {
                if (hint == null || hint.equals(u.email)) {
                    user = u;
                    break;
                }
            }
        }
        StringBuilder location = new StringBuilder(redirect).append(redirect.contains("?") ? "&" : "?");
        if (user == null) {
            location.append("error=access_denied");
        } else {
            String code = UUID.randomUUID().toString();
            user.reauthenticationRequired = false;
            codes.put(code, new Grant(user, q.get("client_id"), UUID.randomUUID().toString()));
            location.append("code=").append(enc(code)).append("&location=").append(enc(user.location))
                    .append("&accounts-server=").append(enc(url()));
        }
        if (q.get("state") != null) location.append("&state=").append(enc(q.get("state")));
        ex.getResponseHeaders().add("Location", location.toString());
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private synchronized void token(HttpExchange ex) throws IOException, JSONException {
        if (!ex.getRequestURI().getPath().equals("/oauth/v2/token")) {
            send(ex, 404, new JSONObject().put("error", "not_found"));
            return;
        }
        tokenRequests++;
        Map<String, String> f = parse(body(ex));
        if (refuseTokens) {
            send(ex, 500, new JSONObject().put("error", "server_error"));
            return;
        }
        String grantType = f.get("grant_type");
        if ("authorization_code".equals(grantType)) {
            Grant grant = codes.remove(f.get("code"));
            if (grant == null || !grant.clientId.equals(f.get("client_id"))) {
                send(ex, 200, new JSONObject().put("error", "invalid_code"));
                return;
            }
            String refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, grant);
            JSONObject answer = issue(grant).put("refresh_token", refreshToken).put("client_secret", grant.clientSecret)
                    .put("scope", grant.user.scopes);
            send(ex, 200, answer);
        } else if ("refresh_token".equals(grantType)) {
            refreshRequests++;
            Grant grant = refreshTokens.get(f.get("refresh_token"));
            if (grant == null) {
                send(ex, 200, new JSONObject().put("error", "invalid_mobile_code"));
            } else if (!grant.clientSecret.equals(f.get("client_secret")) || !grant.clientId.equals(f.get("client_id"))) {
                send(ex, 200, new JSONObject().put("error", "invalid_client_secret"));
            } else if (grant.refusal != null) {
                JSONObject answer = new JSONObject().put("error", grant.refusal);
                if ("inactive_refreshtoken".equals(grant.refusal)) answer.put("inc_token", UUID.randomUUID().toString());
                if ("unconfirmed_user".equals(grant.refusal)) answer.put("unc_token", UUID.randomUUID().toString());
                send(ex, 200, answer);
            } else {
                send(ex, 200, issue(grant));
            }
        } else {
            send(ex, 200, new JSONObject().put("error", "unsupported_grant_type"));
        }
    }

    private JSONObject issue(Grant grant) throws JSONException {
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, new AccessToken(grant, System.currentTimeMillis() + accessTokenLifetime));
        return new JSONObject().put("access_token", accessToken).put("expires_in", accessTokenLifetime)
                .put("api_domain", url()).put("token_type", "Bearer");
    }

    private synchronized void revoke(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> f = parse(body(ex));
        Grant grant = refreshTokens.remove(f.get("token"));
        if (grant != null) {
            accessTokens.values().removeIf(t -> t.grant == grant);
        }
        send(ex, 200, new JSONObject().put("status", "success"));
    }

    /** The grant of a live access token in the Authorization header, or null. */
    private AccessToken caller(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.contains(" ")) return null;
        AccessToken token = accessTokens.get(header.substring(header.indexOf(' ') + 1).trim());
        if (token == null || token.expiry <= System.currentTimeMillis()) return null;
        return token;
    }

    private synchronized void userInfo(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        if (token == null) {
            send(ex, 200, new JSONObject().put("error", "INVALID_OAUTHTOKEN"));
            return;
        }
        User user = token.grant.user;
        JSONArray meta = new JSONArray();
        for (String[] dc : new String[][]{{"us", "vendor.example"}, {"cn", "vendor-cn.example"}, {"ae", "vendor-ae.example"}}) {
            meta.put(new JSONObject().put("location", dc[0]).put("basedomain", dc[1]).put("server_url", url())
                    .put("is_prefixed", false).put("equivalent_basedomains", dc[1]).put("description", dc[0].toUpperCase()));
        }
        send(ex, 200, new JSONObject().put("ZUID", user.zuid).put("Email", user.email).put("Display_Name", user.displayName)
                .put("location", user.location).put("location_meta", meta));
    }

    private synchronized void enhance(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        Map<String, String> f = parse(body(ex));
        if (token == null) {
            send(ex, 200, new JSONObject().put("error", "INVALID_OAUTHTOKEN"));
            return;
        }
        User user = token.grant.user;
        List<String> have = new ArrayList<>();
        for (String s : user.scopes.split(",")) have.add(s.trim().toLowerCase());
        boolean added = false;
        StringBuilder scopes = new StringBuilder(user.scopes);
        for (String s : f.getOrDefault("scope", "").split(",")) {
            if (!s.trim().isEmpty() && !have.contains(s.trim().toLowerCase())) {
                scopes.append(',').append(s.trim());
                added = true;
            }
        }
        if (!added) {
            send(ex, 200, new JSONObject().put("error", "scope_already_enhanced"));
            return;
        }
        user.scopes = scopes.toString();
        send(ex, 200, issue(token.grant).put("scope", user.scopes));
    }

    private synchronized void deviceVerify(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        Map<String, String> f = parse(body(ex));
        if (token == null) {
            send(ex, 200, new JSONObject().put("cause", "INVALID_OAUTHTOKEN"));
        } else if (token.grant.user.reauthenticationRequired) {
            send(ex, 200, new JSONObject().put("code", "RA102").put("error", "invalid_password_token"));
        } else if (token.grant.user.verifiedPushTokens.contains(f.get("fcm_token"))) {
            send(ex, 200, new JSONObject().put("status", "success"));
        } else {
            send(ex, 200, new JSONObject().put("status", "failure").put("cause", "device_not_verified"));
        }
    }

    private synchronized void verifyPush(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        Map<String, String> f = parse(body(ex));
        RecoveryPush push = recoveryPushes.get(f.get("session_token"));
        if (token == null) {
            send(ex, 200, new JSONObject().put("status", "failure").put("error", "INVALID_OAUTHTOKEN"));
        } else if (push == null || !push.zuid.equals(token.grant.user.zuid) || !push.pushType.equals(f.get("push_type"))) {
            send(ex, 200, new JSONObject().put("status", "failure").put("message", "This request has expired"));
        } else if (!String.valueOf(push.answer).equals(f.get("unique_id"))) {
            recoveryPushes.remove(push.sessionToken);
            send(ex, 200, new JSONObject().put("status", "failure").put("message", "The number does not match"));
        } else {
            recoveryPushes.remove(push.sessionToken);
            send(ex, 200, new JSONObject().put("status", "success").put("message", "Account recovery verified"));
        }
    }

    private synchronized void activateHandshake(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        String[] path = ex.getRequestURI().getPath().split("/");
        String id = path.length == 6 && "activate".equals(path[5]) ? path[4] : null;
        if (token == null) {
            send(ex, 200, new JSONObject().put("status", "failure").put("error", "INVALID_OAUTHTOKEN"));
        } else if (id == null || !token.grant.user.zuid.equals(handshakes.get(id))) {
            send(ex, 200, new JSONObject().put("status", "failure").put("error", "invalid_handshake"));
        } else {
            handshakes.remove(id);
            send(ex, 200, new JSONObject().put("status", "success")
                    .put("activation_token", UUID.randomUUID().toString()).put("expires_in", 5 * 60 * 1000L));
        }
    }

    private synchronized void notice(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        if (token == null) {
            send(ex, 200, new JSONObject().put("error", "INVALID_OAUTHTOKEN"));
            return;
        }
        String zuid = token.grant.user.zuid;
        if ("POST".equals(ex.getRequestMethod())) {
            noticeFeedback.add(zuid + ":" + q.get("promotionid") + ":" + q.get("feedback"));
            send(ex, 200, new JSONObject().put("status", "success"));
            return;
        }
        String[] notice = notices.remove(zuid);
        if (notice == null) {
            send(ex, 200, new JSONObject().put("status", "no_notification"));
        } else {
            send(ex, 200, new JSONObject().put("NotificationDetails",
                    new JSONObject().put("promotionid", notice[0]).put("content", notice[1]))
                    .put("AboutToExpireIn", notice[2]));
        }
    }

    private synchronized void closeAccount(HttpExchange ex) throws IOException, JSONException {
        AccessToken token = caller(ex);
        if (token == null) {
            send(ex, 200, new JSONObject().put("status", "failure").put("error", "INVALID_OAUTHTOKEN"));
            return;
        }
        User user = token.grant.user;
        users.remove(user.zuid);
        refreshTokens.values().removeIf(g -> g.user == user);
        accessTokens.values().removeIf(t -> t.grant.user == user);
        send(ex, 200, new JSONObject().put("status", "success"));
    }

    private synchronized void googleNativeToken(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> f = parse(body(ex));
        User user = googleCodes.remove(f.get("code"));
        if (user == null || f.get("client_id") == null) {
            send(ex, 200, new JSONObject().put("error", "invalid_code"));
            return;
        }
        String authToken = UUID.randomUUID().toString();
        googleAuthTokens.put(authToken, user);
        send(ex, 200, new JSONObject().put("auth_token", authToken));
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
