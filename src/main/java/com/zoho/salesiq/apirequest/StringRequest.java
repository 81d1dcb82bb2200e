/*
 * Adds stored callback settings and a single process call on top of SalesIQHttpRequest. Callers
 * set the callback, optionally call setAnonymous, and then call process, which builds the Volley
 * request with the stored flag and queues it through setController.
 */
package com.zoho.salesiq.apirequest;

import java.util.HashMap;
import java.util.Hashtable;

public class StringRequest extends SalesIQHttpRequest{

    boolean isParamsAttachToBody;
    ApiRequestCallBack apiRequestCallBack;

    public StringRequest(int method , String urlString , HashMap params){
        super(method, urlString, params);
    }

    public void setCallback(boolean isParamsAttachToBody, final StringRequest.ApiRequestCallBack apiRequestCallBack) {
        this.isParamsAttachToBody = isParamsAttachToBody;
        this.apiRequestCallBack = apiRequestCallBack;
    }

    @Override
    public void setAnonymous() {
        super.setAnonymous();
    }

    public void process() {
        setController(performApiCall(isParamsAttachToBody, new ApiRequestCallBack() {
            @Override
            public void onStringResponse(String responseString) {
                // A null callback is allowed; the response or error is then dropped.
                if (apiRequestCallBack != null) {
                    apiRequestCallBack.onStringResponse(responseString);
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorData) {
                if (apiRequestCallBack != null) {
                    apiRequestCallBack.onErrorResponse(errorData);
                }
            }
        }));
    }

    public interface  ApiRequestCallBack {
        void onStringResponse(String responseString);
        void onErrorResponse(Hashtable error);
    }

}
