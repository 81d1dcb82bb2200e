/*
 * Reports an HTTP response code as an HttpException whose message comes from
 * IntentExtras.concatIntString with the code and the text "Response code: ". It also keeps the
 * message, header fields and raw body for callers, and always passes 2004 and 1 to the superclass.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ResponseCodeException extends HttpException {
    public final int responseCode;
    public final String responseMessage;
    public final Map<String, List<String>> headerFields;
    public final byte[] responseBody;

    public ResponseCodeException(int responseCode, String errorCode, IOException ioLog, Map<String, List<String>> headerFields, ErrorDetails errorType, byte[] responseBody) {
        super(IntentExtras.concatIntString(responseCode, "Response code: "), ioLog, errorType, 2004, 1);
        this.responseCode = responseCode;
        // The errorCode argument is kept under the name responseMessage.
        this.responseMessage = errorCode;
        this.headerFields = headerFields;
        this.responseBody = responseBody;
    }
}
