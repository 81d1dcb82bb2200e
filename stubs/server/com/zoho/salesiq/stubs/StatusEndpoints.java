package com.zoho.salesiq.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the service's status host (tests only): {@code https://status.<dcl_bd>/}, which the push
 * troubleshooter's network check pings (an empty 200 while the service is up). The check trusts only the root CA the
 * app bundles ({@code res/raw/zoho_root_ca.pem}, generated for this tree), so the run's certificate for
 * {@code *.vendor.example} is issued by it (SignedInApp; the CA's key is test data, {@code certs/zoho_root_ca_key.pem}).
 */
public class StatusEndpoints implements Endpoints {

    /** The hosts of the pings received, in order. */
    public final List<String> pings = new CopyOnWriteArrayList<>();

    @Override
    public MockResponse serve(RecordedRequest request) {
        // HTTP/2 (as the proxy's TLS offers it) names the host in :authority, HTTP/1.1 in Host.
        String host = request.getHeader(":authority") != null ? request.getHeader(":authority") : request.getHeader("Host");
        if (host == null || !host.startsWith("status.") || !"/".equals(request.getRequestUrl().encodedPath())) {
            return null;
        }
        pings.add(host);
        return new MockResponse();
    }
}
