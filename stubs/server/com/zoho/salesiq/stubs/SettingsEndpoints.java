package com.zoho.salesiq.stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * Stand-in area of the app's server (tests only): the operator's devices registered for push
 * (`PUT api/v2/{screen}/agentchannels/registration`, register or unregister), the test push to one of
 * them (`POST api/v2/{screen}/agentchannels/testnotification`: the data push sent to the device's token, kept in
 * {@link #pushes} for a test to hand the app's messaging service) and the mobile notification preferences
 * (`api/v2/{screen}/preferences/notifications/mobile`, GET and PUT), kept in memory per portal. Answers
 * are in the REST envelope the app parses ({url, object, data}); errors as {error:{code,message}}. A
 * test can make the next call to a path fail ({@link #refuseNext}).
 */
public class SettingsEndpoints implements Endpoints {

    private static final Pattern REGISTRATION = Pattern.compile("/api/v2/([^/]+)/agentchannels/registration");
    private static final Pattern TEST_NOTIFICATION = Pattern.compile("/api/v2/([^/]+)/agentchannels/testnotification");
    private static final Pattern PREFERENCES = Pattern.compile("/api/v2/([^/]+)/preferences/notifications/mobile");

    /** installation id -> the device_info the app sent, per portal screen name. */
    public final Map<String, Map<String, JSONObject>> installations = new LinkedHashMap<>();
    /** screen name -> the preferences as the app last put them ({enabled, events:{...}}). */
    public final Map<String, JSONObject> notificationPreferences = new LinkedHashMap<>();
    /** The test pushes sent, in order: {registration_id, data} (data as the push's data keys). */
    public final List<JSONObject> pushes = new CopyOnWriteArrayList<>();

    private final AtomicLong nextInstallation = new AtomicLong(5_000_001L);
    private final Map<String, Integer> refusals = new LinkedHashMap<>();

    /** The next request whose path contains pathPart is answered with this HTTP code and an error body. */
    public synchronized void refuseNext(String pathPart, int httpCode) {
        refusals.put(pathPart, httpCode);
    }

    @Override
    public synchronized MockResponse serve(RecordedRequest request) throws Exception {
        String path = request.getPath().split("\\?")[0];
        Matcher registration = REGISTRATION.matcher(path);
        Matcher preferences = PREFERENCES.matcher(path);
        Matcher testNotification = TEST_NOTIFICATION.matcher(path);
        if (!registration.matches() && !preferences.matches() && !testNotification.matches()) {
            return null;
        }
        for (Map.Entry<String, Integer> refusal : refusals.entrySet()) {
            if (path.contains(refusal.getKey())) {
                refusals.remove(refusal.getKey());
                return error(refusal.getValue(), 1001, "refused");
            }
        }
        if (registration.matches() && "PUT".equals(request.getMethod())) {
            return register(registration.group(1), path, new JSONObject(request.getBody().readUtf8()));
        }
        if (testNotification.matches() && "POST".equals(request.getMethod())) {
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            String installationId = body.optString("installation_id", null);
            JSONObject device = installationId == null ? null
                    : installations.getOrDefault(testNotification.group(1), new LinkedHashMap<>()).get(installationId);
            if (device == null) {
                return error(400, 1014, "installation not found");
            }
            JSONObject data = new JSONObject().put("addInfo", new JSONObject().put("module", "test_notification").toString())
                    .put("msg", body.optString("title"));
            pushes.add(new JSONObject().put("registration_id", device.getString("registration_id")).put("data", data));
            return ok(path, "registration", new JSONObject().put("success", true).put("installation_id", installationId));
        }
        if (preferences.matches()) {
            String screen = preferences.group(1);
            if ("PUT".equals(request.getMethod())) {
                JSONObject sent = new JSONObject(request.getBody().readUtf8());
                JSONObject kept = notificationPreferences.computeIfAbsent(screen, s -> new JSONObject());
                if (sent.has("enabled")) {
                    kept.put("enabled", sent.get("enabled"));
                }
                JSONObject events = kept.optJSONObject("events");
                if (events == null) {
                    events = new JSONObject();
                    kept.put("events", events);
                }
                JSONObject sentEvents = sent.optJSONObject("events");
                if (sentEvents != null) {
                    for (java.util.Iterator<String> keys = sentEvents.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        events.put(key, sentEvents.get(key));
                    }
                }
                return ok(path, "preferences", kept);
            }
            if ("GET".equals(request.getMethod())) {
                return ok(path, "preferences", notificationPreferences.getOrDefault(screen, new JSONObject()));
            }
        }
        return error(405, 1002, "method not allowed");
    }

    private MockResponse register(String screen, String path, JSONObject body) throws Exception {
        JSONObject device = body.getJSONObject("device_info");
        Map<String, JSONObject> devices = installations.computeIfAbsent(screen, s -> new LinkedHashMap<>());
        String installationId = device.optString("installation_id", null);
        if (body.optBoolean("unregister")) {
            if (installationId == null || devices.remove(installationId) == null) {
                return error(400, 1014, "installation not found");
            }
            return ok(path, "registration", new JSONObject().put("success", true).put("installation_id", installationId));
        }
        if (device.optString("registration_id", "").isEmpty()) {
            return error(400, 1015, "registration_id missing");
        }
        if (installationId == null || !devices.containsKey(installationId)) {
            installationId = String.valueOf(nextInstallation.getAndIncrement());
        }
        devices.put(installationId, new JSONObject(device.toString()).put("priority", body.optString("priority")));
        return ok(path, "registration", new JSONObject().put("success", true).put("installation_id", installationId));
    }

    private static MockResponse ok(String path, String object, JSONObject data) throws Exception {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(new JSONObject().put("url", path).put("object", object).put("data", data).toString());
    }

    private static MockResponse error(int httpCode, int code, String message) throws Exception {
        return new MockResponse().setResponseCode(httpCode).setHeader("Content-Type", "application/json")
                .setBody(new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)).toString());
    }
}
