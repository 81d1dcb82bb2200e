package unnamed;

import com.zoho.salesiq.apirequest.StringRequest;

/**
 * The callback of a StringRequest (string response, or error details).
 */
public interface StringRequestCallback extends StringRequest.ApiRequestCallBack {
}
