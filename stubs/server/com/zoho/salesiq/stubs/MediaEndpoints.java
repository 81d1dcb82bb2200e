package com.zoho.salesiq.stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * Stand-in for the calls (media) area of the app's server (tests only): the calls it knows by media id with their
 * status (initiate, pending, accept, end, miss, ...); {@code GET api/v3/{screen_name}/media/{media_id}/status}
 * answers a call's status in the REST envelope ({@code {url, object, data:{status, media_id}}});
 * {@code PUT api/v3/{screen_name}/media/{media_id}} with {@code {action}} (accept, reject, end, ...) sets the call's
 * status to that action and answers it the same way; an unknown call is refused (404). The legacy call's signalling,
 * {@code POST api/v2/{screen_name}/media/{media_id}/offer|answer|candidates} (form field {@code session}, the
 * description as JSON {@code {sdp, type}}, or {@code candidates}, one candidate as JSON {@code {label, id, candidate}}),
 * is kept by media id in the order posted, for the call's other side to take; its actions,
 * {@code POST api/v2/{screen_name}/media/{media_id}/accept|reject|cancel|end|miss}, set the call's status to that action.
 */
public class MediaEndpoints implements Endpoints {

    /** The calls' statuses by media id, as the server keeps them. */
    public final Map<String, String> statuses = new ConcurrentHashMap<>();

    /** The descriptions and candidates the app posted for each call (by media id), in the order posted. */
    public final Map<String, List<JSONObject>> sessions = new ConcurrentHashMap<>();
    public final Map<String, List<JSONObject>> candidates = new ConcurrentHashMap<>();

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        List<String> p = request.getRequestUrl().pathSegments();
        if (p.size() == 6 && "v2".equals(p.get(1)) && "media".equals(p.get(3)) && "POST".equals(request.getMethod())
                && List.of("offer", "answer", "candidates").contains(p.get(5))) {
            HttpUrl form = request.getRequestUrl().newBuilder().encodedQuery(request.getBody().readUtf8()).build();
            boolean candidate = "candidates".equals(p.get(5));
            (candidate ? candidates : sessions).computeIfAbsent(p.get(4), id -> new CopyOnWriteArrayList<>())
                    .add(new JSONObject(form.queryParameter(candidate ? "candidates" : "session")));
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject()
                    .put("url", request.getRequestUrl().encodedPath()).put("object", "media")
                    .put("data", new JSONObject().put("media_id", p.get(4))).toString());
        }
        if (p.size() == 6 && "v2".equals(p.get(1)) && "media".equals(p.get(3)) && "POST".equals(request.getMethod())
                && List.of("accept", "reject", "cancel", "end", "miss").contains(p.get(5))) {
            statuses.put(p.get(4), p.get(5));
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(new JSONObject()
                    .put("url", request.getRequestUrl().encodedPath()).put("object", "media")
                    .put("data", new JSONObject().put("status", p.get(5)).put("media_id", p.get(4))).toString());
        }
        boolean action = p.size() == 5 && "media".equals(p.get(3)) && "PUT".equals(request.getMethod());
        if (!action && (p.size() != 6 || !"media".equals(p.get(3)) || !"status".equals(p.get(5)) || !"GET".equals(request.getMethod()))) {
            return null;
        }
        if (action && statuses.containsKey(p.get(4))) {
            statuses.put(p.get(4), new JSONObject(request.getBody().readUtf8()).getString("action"));
        }
        String status = statuses.get(p.get(4));
        JSONObject body = status == null ? new JSONObject().put("error", new JSONObject().put("code", 1404).put("message", "no such call"))
                : new JSONObject().put("url", request.getRequestUrl().encodedPath()).put("object", "media")
                .put("data", new JSONObject().put("status", status).put("media_id", p.get(4)));
        return new MockResponse().setResponseCode(status == null ? 404 : 200).setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }
}
