/*
 * Holds the reply to one event. A plain response keeps the data as given, while a progressive one
 * also collects every chunk as comma-joined text and the parsed whole, and get returns the latest
 * chunk.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.HttpDataWraper;

public class PEXResponse{

    private boolean progressive;
    private Object response;
    private Object responseObject;
    private String responseText;
    private int readystate = PEXReadyState.NOT_LOADED.getReadyState();
    private long responseTime = 0;


    public PEXResponse(Object data){
        this(data,false);
    }

    /**
     * Only a progressive response gets text and a list; otherwise getText and getList return null.
     */
    public PEXResponse(Object data,boolean progressive){
        this.progressive = progressive;
        if(progressive){
            this.responseText = HttpDataWraper.getString(data);
            this.responseObject = data;
        }
        this.response = data;
    }

    /**
     * For progressive input an empty string returns at once, leaving all three values null, and
     * one trailing comma is dropped, so "x," becomes "x".
     */
    public PEXResponse(String data,boolean progressive){
        this.progressive = progressive;
        if(progressive){
            if(data.length()<=0) return;
            if(data.endsWith(",")){
                data = data.substring(0,data.length()-1);
            }
            this.responseText = data;
            this.responseObject = HttpDataWraper.getObject(data);
        }
        this.response = data;
    }

    public Object get(){
        return response;
    }
    
    public Object getList(){
        return responseObject;
    }
    
    public String getText(){
        return responseText;
    }
    
    public boolean isProgressive(){
        return progressive;
    }

    public void setResponseTime(long resTime){
        this.responseTime = resTime;
    }
    
    public long getResponseTime(){
        return this.responseTime;
    }
    
    /**
     * Ignored unless progressive. The joined text is wrapped in brackets before parsing, so text
     * "a" plus a chunk whose string form is "b" parses "[a,b]".
     */
    public void addResponse(Object data){
        if(!progressive) return;
        if(data==null) return;
        responseText+=","+HttpDataWraper.getString(data);
        responseObject = HttpDataWraper.getObject("["+responseText+"]");
        this.response = data;
    }
    
    /**
     * Unlike the object form, this parses the joined text without brackets and stores the latest
     * chunk parsed, not as text.
     */
    public void addResponse(String data){
        if(!progressive) return;
        if(data.length()<=0) return;
        if(data.endsWith(",")){
            data = data.substring(0,data.length()-1);
        }
        responseText = new StringBuilder().append(responseText).append(",").append(data).toString();
        responseObject = HttpDataWraper.getObject(responseText);
        this.response = HttpDataWraper.getObject(data);
    }
    
    @Override
    public String toString(){
        return "Now:"+response+", All:"+responseObject;
    }
}
