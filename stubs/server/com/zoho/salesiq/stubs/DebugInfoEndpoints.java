package com.zoho.salesiq.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * Stand-in area of the app's server (tests only): the app's own debug-info reports, kept as received. A signed-in
 * caller posts to {@code <screen>/logdebuginfo.api} (form fields {@code logonly}, {@code subject}); the sign-in and
 * token errors go, with no token, to {@code logdebuginfo.sas?logonly=true&subject=...}.
 */
public class DebugInfoEndpoints implements Endpoints {

    /** A report as received: the path it was posted to and its fields. */
    public static class Report {
        public final String path;
        public final String subject;
        public final boolean logOnly;

        Report(String path, String subject, boolean logOnly) {
            this.path = path;
            this.subject = subject;
            this.logOnly = logOnly;
        }
    }

    public final List<Report> reports = new CopyOnWriteArrayList<>();

    @Override
    public MockResponse serve(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (!path.endsWith("/logdebuginfo.api") && !path.equals("/logdebuginfo.sas")) {
            return null;
        }
        // The fields come in the query (.sas) or as a form body (.api).
        HttpUrl fields = url.newBuilder().encodedQuery(url.encodedQuery() != null ? url.encodedQuery()
                : request.getBody().readUtf8()).build();
        reports.add(new Report(path, fields.queryParameter("subject"), "true".equals(fields.queryParameter("logonly"))));
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(new JSONObject().put("url", path).put("object", "logdebuginfo").put("data", new JSONObject().put("logged", true)).toString());
    }
}
