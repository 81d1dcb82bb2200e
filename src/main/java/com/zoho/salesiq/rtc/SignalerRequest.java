/*
 * Sends one signalling action as a POST to the current screen's makeav.int endpoint over the WMS
 * PEX channel, and reports the result to an optional SignalerResponseHandler. Both constructors
 * add version "v3" to the caller's parameter table. makeRequest registers this object as the PEX
 * event handler. Results reach the handler only from onComplete or from an exception thrown while
 * sending; the other PEX events do nothing.
 */
package com.zoho.salesiq.rtc;

import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Hashtable;

public class SignalerRequest implements PEXEventHandler {
    private SignalerResponseHandler handler;
    private Hashtable<String,String> params;

    public SignalerRequest(Hashtable<String,String> params){
        // The table is kept by reference, so the version entry is added to the caller's own
        // Hashtable.
        this.params = params;
        this.params.put("version","v3");
    }

    public SignalerRequest(Hashtable<String,String> params, SignalerResponseHandler handler) {
        this.params = params;
        this.params.put("version", "v3");
        this.handler = handler;
    }

    public void makeRequest(){
        // The endpoint path is the current screen name followed by "/makeav.int".
        PEXRequest req = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/makeav.int", params);
        req.setMethod("POST");
        req.setHandler(this);
        try {
            // Errors thrown while sending are printed and passed to the handler's onFailure; the caller gets no exception.
            WMSPEXAdapter.process(req);
        } catch (PEXException e) {
            e.printStackTrace();
            if(handler != null){
                handler.onFailure();
            }
        } catch (WMSCommunicationException e) {
            e.printStackTrace();
            if(handler != null){
                handler.onFailure();
            }
        }
    }

    /**
     * Progress, success, failure, timeout and before-send events are ignored here.
     */
    @Override
    public void onProgress(PEXResponse p) {

    }

    @Override
    public void onComplete(PEXResponse p, boolean completed) {
        // Without a handler the outcome is dropped; with one, the completed flag picks onSuccess
        // or onFailure.
        if(handler != null){
            if(completed){
                handler.onSuccess();
            }else{
                handler.onFailure();
            }
        }
    }

    @Override
    public void onSuccess(PEXResponse p) {

    }

    @Override
    public void onFailure(PEXError p) {

    }

    @Override
    public void onTimeOut(PEXEvent p) {

    }

    @Override
    public void onBeforeSend(PEXEvent p) {

    }
}
