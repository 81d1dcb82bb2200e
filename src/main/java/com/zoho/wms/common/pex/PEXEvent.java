/*
 * Base for requests sent over the connection: each event gets a random id, one of the four type
 * constants and its creation time, and carries data plus string header and config tables.
 * Subclasses supply the name and operation, and getObject builds the outgoing map from these under
 * short keys, dropping empty tables and null data. When a response arrives, setResponse records
 * the round-trip time on both the event and the response.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.pex.internal.PEXEventIDGenerator;

import java.util.Hashtable;

public abstract class PEXEvent{

    public static final int TASK = 1;
    public static final int PROGTASK = 2;
    public static final int REQUEST = 3;
    public static final int PROGREQUEST = 4;

    private PEXEventHandler handler;
    private PEXResponse response;

    private String id;
    private long ctime;
    private long restime;
    private int type = -1;
    private int status = 0;
    private Object data;
    private Hashtable<String,String> header;
    private Hashtable<String,String> config;

    /**null object values are not sent, errorChecking is needed*/

	public PEXEvent(int type,Object data) {
		this.id = PEXEventIDGenerator.getRandomId();
        this.type = type;
		this.ctime = System.currentTimeMillis();
        this.data = data;
        this.header = new Hashtable<String, String>();
        this.config = new Hashtable<String, String>();
    }

    public boolean isTask(){
        return type==TASK;
    }

    public boolean isProgTask(){
        return type==PROGTASK;
    }

    public boolean isRequest(){
        return type==REQUEST;
    }

    public boolean isProgRequest(){
        return type==PROGREQUEST;
    }

    public void addHeader(String key ,String value){
        header.put(key,value);
    }
    
    public void setCookie(String cookieStr){
        addHeader("Cookie",cookieStr);
    }
    
    /**
     * Goes into the config table, which is sent under "c", not into the event's data.
     */
    public void addData(String key ,String value){
        config.put(key,value);
    }
    
    public String getId(){
        return id;
    }
    
    public void setHandler(PEXEventHandler handler){
        this.handler = handler;
    }
    
    public PEXEventHandler getHandler(){
        return handler;
    }

    public PEXResponse getResponse(){
        return response;
    }
    
    public void setResponse(PEXResponse response){
        // This is the time elapsed since construction, so an event created at 1000 and answered at
        // 1250 gets 250 ms; the response must not be null.
        restime = System.currentTimeMillis() - ctime;
        response.setResponseTime(restime);
        this.response = response;
    }

    public String getData(){
        // Returns the string form of whatever data was given, or null.
        if(data!=null) return data.toString();
        return null;
    }
    
    public long getResTime(){
        return restime;
    }
    
    public int getStatus(){
        return status;
    }
    
    public void setStatus(int status){
        this.status = status;
    }

    /**
     * Same shape as getObject, but Hashtable data is copied without its "msg" entry so the log
     * leaves out the message body; any failure while copying is ignored, and "d" is then not set.
     */
    public Hashtable getLog(){
        Hashtable log = new Hashtable();
        log.put("i",id);
        log.put("o",getOperation());
        try {
            if (data != null && data instanceof Hashtable) {
                Hashtable dataClone = new Hashtable();
                dataClone.putAll((Hashtable) data);
                if (dataClone.containsKey("msg")) {
                    dataClone.remove("msg");
                }
                log.put("d", dataClone);
            } else {
                log.put("d", data);
            }
        } catch (Exception e){
        }
        if(!header.isEmpty()) {
            log.put("h", header);
        }
        if(!config.isEmpty()){
            log.put("c", config);
        }
        return log;
    }
    
    /**
     * The tables are put in by reference, so later addHeader or addData calls change a map that is
     * already built.
     */
    public Hashtable getObject(){
        Hashtable object = new Hashtable();
        object.put("i",id);
        object.put("o",getOperation());
        if(!header.isEmpty()) {
            object.put("h", header);
        }
        if(data!=null){
            object.put("d", data);
        }
        if(!config.isEmpty()){
            object.put("c", config);
        }
        return object;
    }
    
    @Override
    public String toString(){
        return ""+getObject();
    }
    
    public abstract String getName();
    public abstract String getOperation();
}
