package unnamed;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class ExecutableCall extends AbstractCallable {

    public final CallDelegate call;

    public ExecutableCall(CallDelegate callDelegate) {
        this.call = callDelegate;
    }

    @Override
    public final Object execute() throws InterruptedIOException, UnsupportedEncodingException, RequestException, CodedIOException, ConnectionException, UriBase, ResponseException, IoWrapperException, ServerException, ClientException, TransportException {
        call.task.execute();
        return null;
    }

    @Override
    public final void cancel() {
        call.task.canceled = true;
    }
}
