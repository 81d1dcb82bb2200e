package unnamed;

public interface ResultCallback {
    /**
     * Receives the result object together with its ResultData.
     */
    void onResult(Object data, ResultData errorCode);
}
