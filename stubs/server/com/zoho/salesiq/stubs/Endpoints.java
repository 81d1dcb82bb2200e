package com.zoho.salesiq.stubs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One area's calls of the app's server stand-in ({@link AppServer}): each area (portal and operators,
 * conversations, visitors, reports, ...) keeps its own state and answers its own paths.
 */
public interface Endpoints {
    /** The answer to a request of this area, or null when the path is not this area's. */
    MockResponse serve(RecordedRequest request) throws Exception;
}
