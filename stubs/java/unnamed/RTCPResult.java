// Stand-in (part of the meetings client stand-in, see RTCPMeetingsClient.kt): the result every
// meetings-client call returns, a value or an error. The call module reads it in both Kotlin forms
// (isSuccess / isSuccess(), data / getData()), which a Java class gives. Called members only.
package unnamed;

public final class RTCPResult<T> {
    private final T data;
    private final Object error;

    RTCPResult(T data, Object error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getData() {
        return data;
    }

    public T getValue() {
        return data;
    }

    public T getOrNull() {
        return data;
    }

    public Object getError() {
        return error;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Success(" + data + ")" : "Failure(" + error + ")";
    }
}
