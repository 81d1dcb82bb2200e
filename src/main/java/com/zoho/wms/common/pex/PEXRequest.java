package com.zoho.wms.common.pex;

import java.util.Hashtable;

/**
 * A REST call sent over the PEX connection: the service it goes to, the path under the portal's
 * screen name (for example "screen/joinportal.int") and the parameters.
 */
public class PEXRequest extends PEXEvent {

    private final String service;
    private final String url;
    private String method = "GET";

    public PEXRequest(String service, String url, Hashtable data) {
        super(PEXEvent.REQUEST, data);
        this.service = service;
        this.url = url;
    }

    public PEXRequest(com.zoho.wms.common.WmsService service, String url, Hashtable data) {
        this(service.getPrdId(), url, data);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public String getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return url;
    }

    /**
     * Same form as a task's operation, "req@service:METHOD:url".
     */
    @Override
    public String getOperation() {
        return new StringBuilder().append("req").append("@").append(service).append(":").append(method).append(":").append(url).toString();
    }
}
