/*
 * A task event whose operation string names the task kind, the target server and the task type.
 * For example, type T on the default server gives "teg@RS:T", or "pteg@RS:T" when progressive, and
 * getName returns the type's string form.
 */
package com.zoho.wms.common.pex;

import java.util.Hashtable;

public class PEXTask extends PEXEvent {

    /**
     * Each server's short name goes into the operation after the "@", and RSERVER's "RS" is used
     * when no server is given.
     */
    public static class ServerType {
        public static final ServerType RSERVER = new ServerType("RS");
        public static final ServerType RTCP = new ServerType("RT");
        private String name;

        public ServerType(String name){
            this.name = name;
        }
    }

    private String tasktype;
    private String operation;

    /**
     * Plain tasks are sent with type TASK.
     */
    public PEXTask(PEXTaskTypes tasktype,Hashtable data){
        super(PEXEvent.TASK,data);
        this.tasktype = tasktype.toString();
        this.operation = new StringBuilder().append("teg").append("@").append(ServerType.RSERVER.name).append(":").append(tasktype).toString();
    }
    
    public PEXTask(PEXTaskTypes tasktype,Hashtable data,ServerType serverType){
        super(PEXEvent.TASK,data);
        this.tasktype = tasktype.toString();
        this.operation = new StringBuilder().append("teg").append("@").append(serverType.name).append(":").append(tasktype).toString();
    }
    
    /**
     * The event type is PROGTASK whichever way isProgressive is set; only the operation prefix
     * follows the flag.
     */
    public PEXTask(PEXTaskTypes tasktype,Hashtable data,boolean isProgressive){
        super(PEXEvent.PROGTASK,data);
        this.tasktype = tasktype.toString();
        if(isProgressive){
            this.operation = new StringBuilder().append("pteg").append("@").append(ServerType.RSERVER.name).append(":").append(tasktype).toString();
        } else this.operation = new StringBuilder().append("teg").append("@").append(ServerType.RSERVER.name).append(":").append(tasktype).toString();
    }
    
    /**
     * Same as above with a chosen server, so progressive on RTCP gives "pteg@RT:T".
     */
    public PEXTask(PEXTaskTypes tasktype,Hashtable data,boolean isProgressive,ServerType serverType){
        super(PEXEvent.PROGTASK,data);
        this.tasktype = tasktype.toString();
        if(isProgressive){
            this.operation = new StringBuilder().append("pteg").append("@").append(serverType.name).append(":").append(tasktype).toString();
        } else this.operation = new StringBuilder().append("teg").append("@").append(serverType.name).append(":").append(tasktype).toString();
    }
    
    @Override
    public String getName(){
        return tasktype;
    }

    @Override
    public String getOperation(){
        return operation;
    }
}
