/*
 * Feeds hand-built Retrofit error responses through parseError, using the library's Gson, and then
 * toFailure, and reads the code and message of the resulting SalesIQResult.Error. The test needs
 * no Android runtime, so it runs as a plain JUnit test.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * How the library turns a refused REST call into the failure its callers see: the server's own
 * error code and message when the body carries them, else the HTTP status.
 */
public class ResponseErrorMappingTest {

    /**
     * Builds an unsuccessful Response with the given status and a JSON-typed body, whatever text
     * that body holds.
     */
    private static Response<Object> refused(int status, String body) {
        return Response.error(status, ResponseBody.create(body, MediaType.get("application/json")));
    }

    private static SalesIQResult.Error failureOf(Response<Object> response) {
        SalesIQResult<Object> result = ResponseMapperKt.toFailure(ResponseMapperKt.parseError(response, DataModule.getGson()));
        assertTrue(result.isFailure());
        return (SalesIQResult.Error) result.getFailure();
    }

    @Test
    public void theServersCodeAndMessageWin() {
        // Blank space around the JSON still parses, and the body's 6404 takes the place of the 404
        // status.
        SalesIQResult.Error error = failureOf(refused(404, " {\"error\":{\"code\":6404,\"message\":\"No such conversation\"}} "));
        assertEquals(Integer.valueOf(6404), error.getCode());
        assertEquals("No such conversation", error.getMessage());
    }

    @Test
    public void withoutACodeTheHttpStatusIsTheCode() {
        SalesIQResult.Error error = failureOf(refused(503, "{\"error\":{\"message\":\"Busy\"}}"));
        assertEquals(Integer.valueOf(503), error.getCode());
        assertEquals("Busy", error.getMessage());
    }

    @Test
    public void aBodyThatIsNotJsonStillGivesTheStatus() {
        // Unparseable HTML leaves the status 500 as the code and no message.
        SalesIQResult.Error error = failureOf(refused(500, "<html>oops</html>"));
        assertEquals(Integer.valueOf(500), error.getCode());
        assertNull(error.getMessage());
    }
}
