/*
 * A callback that receives a response object together with a ResponseData error response.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(Object response, ResponseData errorResponse);
}
