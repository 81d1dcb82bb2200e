package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.oauth.MyVolleyRequest;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * A StringRequest whose callers set its flags and callback as fields and then call send(): the
 * request is built and queued (with the OAuth header) as StringRequest.process does, with Volley's
 * cache and retry set from the flags. Parameters go form-encoded.
 */
public class VolleyStringRequest extends StringRequest {
    public boolean shouldCache = true;
    /** When false the request is sent once, with no retry. */
    public boolean shouldRetry = true;
    /** May stay null: the response is then dropped. */
    public StringRequest.ApiRequestCallBack responseCallback;

    public VolleyStringRequest(int method, String urlString, HashMap params) {
        super(method, urlString, params);
    }

    public void send() {
        MyVolleyRequest request = performApiCall(false, new ApiRequestCallBack() {
            @Override
            public void onStringResponse(String responseString) {
                if (responseCallback != null) {
                    responseCallback.onStringResponse(responseString);
                }
            }

            @Override
            public void onErrorResponse(Hashtable error) {
                if (responseCallback != null) {
                    responseCallback.onErrorResponse(error);
                }
            }
        });
        request.setShouldCache(shouldCache);
        if (!shouldRetry) {
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        setController(request);
    }
}
