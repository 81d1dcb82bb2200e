/*
 * Assigns available live visitors one of four priorities by testing stored tracking filters
 * against their details and integration data. doFiltering posts a job to a background handler
 * thread that snapshots visitors into visitortable, then for priorities 1 to 4 reads that
 * priority's filter for the current SOID and runs applyFilters on each visitor still listed. A
 * match queues the visitor in toberemoved, and removeFilteredVisitors drops it before the next
 * pass, so a visitor keeps the lowest-numbered priority it matches. A last pass resets unmatched
 * visitors with a nonzero priority to 0. getInstance must run before doFiltering.
 */
package com.zoho.salesiq.uts;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.model.LiveVisitorData;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class PriorityFilters {
    /**
     * Single shared instance returned by getInstance; its fields carry state between the passes of
     * one filtering job.
     */
    static PriorityFilters priorityFilters = new PriorityFilters();
    /**
     * Background thread that runs posted filtering jobs one at a time in posting order.
     */
    static HandlerThread mHandlerThread;
    static {
        mHandlerThread = new HandlerThread("do_filtering");
    }
    /**
     * Stays null until getInstance runs, and doFiltering does nothing while it is null. Each
     * getInstance call replaces it with a new Handler on the same looper.
     */
    static Handler mHandler = null;
    List<LiveVisitor> visitors = null;
    /**
     * Visitors still without a priority in the current job, keyed by uvid; it shrinks after each
     * pass as matched visitors are removed.
     */
    Hashtable<String,LiveVisitorData> visitortable;
    /**
     * Last parsed filter definition; overwritten by each priority pass that finds a row.
     */
    Hashtable filtertable = null;
    /**
     * uvids matched during the current pass; removeFilteredVisitors applies them to visitortable
     * and resets the list at the start of the next pass.
     */
    ArrayList<String> toberemoved = new ArrayList<>();
    /**
     * Filter column per priority: pass i reads columnvalues[i-1], so priority 1 reads PRIORITY1.
     */
    String []columnvalues = {"PRIORITY1","PRIORITY2","PRIORITY3","PRIORITY4"};

    public static PriorityFilters getInstance(){
        // The thread is started only while still in the NEW state, because a Thread can be started
        // once; HandlerThread.getLooper below waits until the started thread has created its
        // looper.
        if(!mHandlerThread.isAlive() && mHandlerThread.getState() == Thread.State.NEW)
            mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());

        return priorityFilters;
    }

    public void doFiltering(){

        if(mHandler == null){
            return;
        }
        // All work runs on the handler thread, so the database queries and visitor updates stay
        // off the caller's thread.
        mHandler.post(() -> {
            // Rebuilt on every run so visitors from an earlier job don't carry over.
            visitortable = new Hashtable<>();
            visitors = LiveVisitorUtil.getLiveVisitors(LiveVisitorStatus.AVAILABLE);
            // With no available visitors the job ends before any filter is read, so no priority is
            // reset either.
            if(visitors.isEmpty()){
                    return;
            }
            for(LiveVisitor currentvisitor:visitors){
                String uvid = currentvisitor.getUvid();
                int prevpriority = currentvisitor.getPriority();
                // Details and integration data are stored serialized and parsed back into
                // Hashtables; a blank integration string leaves integData null.
                Hashtable currentdetails = (Hashtable) HttpDataWraper.getObject(currentvisitor.getDetails());
                String integrationData = currentvisitor.getIntegrationData();
                Hashtable integData = null;
                if(integrationData != null && integrationData.trim().length() > 0 ) {
                    integData = (Hashtable) HttpDataWraper.getObject(integrationData);
                }
                // Visitors whose details don't parse are left out and keep their current priority.
                if(currentdetails != null) {
                    visitortable.put(uvid,new LiveVisitorData(uvid,currentdetails,prevpriority,integData));
                }
            }

            // Passes 1 to 4 apply one priority filter each, in order; pass 5 only resets
            // leftovers.
            for(int i = 1; i <= 5; i++){
                if(i == 1 || i == 2 || i == 3 || i == 4){
                    String tablecolumn = columnvalues[i-1];
                    // These defaults stay in place when no filter row exists for the SOID or
                    // parsing fails partway, and the pass still runs with them.
                    int criteria = 0;
                    int integid = 0;
                    String type = "";
                    String compatareTo = null;
                    Object value = null;
                    // Reads only this priority's column from the current SOID's filter row.
                    String sql = String.format("SELECT %s FROM %s WHERE %s = '%s'",tablecolumn, "SIQ_TRACKING_FILTERS","SOID",""+SalesIQUtil.getCurrentSOID());
                    Cursor filters = CursorUtility.INSTANCE.executeRawQuery(sql);
                    try {
                    if (filters.moveToFirst()) {
                        filtertable = (Hashtable) HttpDataWraper.getObject(filters.getString(filters.getColumnIndexOrThrow(tablecolumn)));
                        type = ""+filtertable.get("datatype");
                        criteria = (int) SalesIQUtil.getInteger(filtertable.get("criteria"));
                        compatareTo = SalesIQUtil.getString(filtertable.get("compkey"));
                        value = filtertable.get("value");
                        // The filter type picks an integration: 50 uses 6 when it is enabled and
                        // falls back to 10 otherwise; 31, 32 and 33 use 2, and 52 uses 16, each
                        // only when enabled. Any other type, or a disabled integration, leaves
                        // integid 0 so the filter is checked against visitor details.
                        int filtertype = (int) SalesIQUtil.getInteger(filtertable.get("type"));
                        if(filtertype == 50) {
                            if (IntegUtil.isIntegrationEnabled(6))
                                integid = 6;
                            else
                                integid = 10;
                        }
                        else if(filtertype == 32 || filtertype == 31 || filtertype == 33) {
                            if (IntegUtil.isIntegrationEnabled(2))
                                integid = 2;
                        }
                        else if(filtertype == 52) {
                            if (IntegUtil.isIntegrationEnabled(16))
                                integid = 16;
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed whether or not parsing succeeded.
                        filters.close();
                    }
                    // Drops the visitors matched by the previous pass, so a visitor matched at
                    // priority 1 is never tested against priorities 2 to 4.
                    removeFilteredVisitors();
                    // Iterates a copy so the pass works on a fixed set of visitors while matches
                    // are only queued.
                    Hashtable<String,LiveVisitorData> clonedvisitortable = new Hashtable<>(visitortable);
                    for(LiveVisitorData currentlivedata:clonedvisitortable.values()){
                        applyFilters(i,currentlivedata,type,compatareTo,value,criteria,integid);
                    }
                }
                else if(i == 5){
                    // Removes the visitors matched by priority 4; those left matched no filter.
                    removeFilteredVisitors();
                    Hashtable<String,LiveVisitorData> clonedvisitortable = new Hashtable<>(visitortable);
                    for(LiveVisitorData currentlivedata:clonedvisitortable.values()){
                        String uvid = currentlivedata.getUvid();
                        int prevpriority = currentlivedata.getPrevpriority();
                        // Visitors that had a priority but matched none are reset to 0; those
                        // already at 0 are not written again.
                        if(prevpriority != 0)
                            LiveVisitorUtil.updateLiveVisitor(0,uvid);
                    }
                }
            }
        });

    }

    /**
     * Removes each queued uvid from visitortable, then starts an empty queue, so a match takes
     * effect only from the next pass on.
     */
    synchronized private void removeFilteredVisitors(){
        for(int i = 0 ; i < toberemoved.size(); i++){
            visitortable.remove(toberemoved.get(i));
        }
        toberemoved = new ArrayList<String>();
    }

    /**
     * Decides whether one visitor matches one priority's filter and, if so, assigns that priority.
     * "custom" filters go to doCustomFilter; "all" types and any filter with an integration id
     * first unpack a subtype from the value; every other type is compared directly against the
     * details.
     */
    private void applyFilters(int priority,LiveVisitorData currentlivedata,String type,String compareTo,Object value,int criteria,int intgid){

        boolean addtoconnectedpriorty = false;
        String uvid = currentlivedata.getUvid();
        int prevpriority = currentlivedata.getPrevpriority();
        Hashtable currentdetails = currentlivedata.getDetails();
        Hashtable integData = currentlivedata.getIntegData();


        if(type.equals("custom")){
            addtoconnectedpriorty = doCustomFilter(currentdetails,integData,value);
        }
        else if(type.equals("all") || intgid != 0){
            Object fromvalue = (Object) value;
            String subtype ="";
            try {
                // The value may itself be a serialized table mapping a subtype to its value; the
                // loop keeps the last key and its value, so with several keys only one survives.
                // If it doesn't parse, subtype stays empty and the raw value is used.
                Hashtable fromvalueob = (Hashtable) HttpDataWraper.getObject(SalesIQUtil.getString(value));
                Set<String> keys = fromvalueob.keySet();
                for(String key:keys){
                    subtype = key;
                    fromvalue = fromvalueob.get(key);
                }
            }catch (Exception e){
            }
            Object tovalue = null;
            // Criteria 2 is a range written as "from-to": "10-20" gives fromvalue "10" and tovalue
            // "20". Without a dash, fromvalue becomes the whole string, reading the second part
            // throws, and tovalue stays null.
            if(criteria == 2){
                try {
                    String[] values = SalesIQUtil.getString(fromvalue).split("-");
                    fromvalue = values[0];
                    tovalue = values[1];
                } catch (Exception e){
                }
            }
            // A nonzero integration id checks the integration data instead of the details.
            if(intgid != 0)
                addtoconnectedpriorty = doIntegFilter(type,currentdetails,criteria,compareTo,integData,intgid,subtype,fromvalue,tovalue);
            else
                addtoconnectedpriorty = doCommonFilter(type,criteria,compareTo,currentdetails,subtype,fromvalue,tovalue);
        }
        else {
            Object tovalue = null;
            if(criteria == 2){
                try {
                    // Same range split as above, applied to the raw value.
                    String[] values = SalesIQUtil.getString(value).split("-");
                    value = values[0];
                    tovalue = values[1];
                } catch (Exception e){
                }
            }
            // subtype is null here, which only matters to the "all" branch of doCommonFilter, and
            // this branch is reached only for types other than "all".
            addtoconnectedpriorty = doCommonFilter(type,criteria,compareTo,currentdetails,null,value,tovalue);
        }

        if(addtoconnectedpriorty){
            updateVisitorPriority(uvid,priority,prevpriority);
        }

    }

    /**
     * Evaluates a custom filter parsed from value as a list of groups, each a list of rule tables.
     * Every group must match; a group with one rule is checked directly and a larger group through
     * handleORCase, where any rule suffices. So [[A],[B,C]] matches when A holds and B or C holds.
     * The first failing group returns false, any exception also gives false, and an empty list
     * gives true.
     */
    private boolean doCustomFilter(Hashtable currentdetails,Hashtable integData,Object value){

            try {

                ArrayList<ArrayList<Hashtable>> filterswrapper = (ArrayList<ArrayList<Hashtable>>) HttpDataWraper.getObject(SalesIQUtil.getString(value));

                for(int i = 0; i < filterswrapper.size(); i++){

                        ArrayList<Hashtable> ruleswrapper = filterswrapper.get(i);

                        if(ruleswrapper.size() == 1){
                            Hashtable comp1 = ruleswrapper.get(0);
                            String compareTo = SalesIQUtil.getString(comp1.get("compkey"));
                            String type = SalesIQUtil.getString(comp1.get("datatype"));
                            int criteria = (int) SalesIQUtil.getInteger(comp1.get("criteria"));
                            // Each rule carries its own integration id; a nonzero id routes it to
                            // doIntegFilter.
                            int integid = (int) SalesIQUtil.getInteger(comp1.get("integid"));
                            Object fromvalue = (Object) comp1.get("fromvalue");
                            Object tovalue = (Object) comp1.get("tovalue");
                            String subtype = SalesIQUtil.getString(comp1.get("subtype"));

                            boolean addtoconnectedpriorty = false;

                            if(integid != 0)
                                addtoconnectedpriorty = doIntegFilter(type,currentdetails,criteria,compareTo,integData,integid,subtype,fromvalue,tovalue);
                            else
                                addtoconnectedpriorty = doCommonFilter(type,criteria,compareTo,currentdetails,subtype,fromvalue,tovalue);

                            if(!addtoconnectedpriorty) {
                                return false;
                            }
                        }
                        else{
                                    boolean addtoconnectedpriorty = handleORCase(currentdetails,integData,ruleswrapper);

                                    if(!addtoconnectedpriorty) {
                                        return false;
                                    }

                        }
                }

            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        return true;
    }

    /**
     * Rules are read and routed the same way as single-rule groups; an empty group returns false.
     */
    private boolean handleORCase(Hashtable currentdetails,Hashtable integData,ArrayList<Hashtable> ruleswrapper){

        boolean addtoconnectedpriorty = false;

            // every rule is evaluated, the group matches if any rule matched
            for(int j = 0; j < ruleswrapper.size(); j++){

                Hashtable comp1 = ruleswrapper.get(j);
                String compareTo = SalesIQUtil.getString(comp1.get("compkey"));
                String type = SalesIQUtil.getString(comp1.get("datatype"));
                int criteria = (int) SalesIQUtil.getInteger(comp1.get("criteria"));
                int integid = (int) SalesIQUtil.getInteger(comp1.get("integid"));
                Object fromvalue = (Object) comp1.get("fromvalue");
                Object tovalue = (Object) comp1.get("tovalue");
                String subtype = SalesIQUtil.getString(comp1.get("subtype"));

                boolean matched;
                if(integid != 0)
                    matched = doIntegFilter(type,currentdetails,criteria,compareTo,integData,integid,subtype,fromvalue,tovalue);
                else
                    matched = doCommonFilter(type,criteria,compareTo,currentdetails,subtype,fromvalue,tovalue);

                if(matched) {
                    addtoconnectedpriorty = true;
                }

            }
            return addtoconnectedpriorty;

    }



    /**
     * Tests the visitor's details against one rule by datatype and returns false for unknown types
     * or on caught errors. compareTo names the detail key; criteria selects the comparison, whose
     * meaning for strings, numbers and "all" types is left to UTSUtil.
     */
    private boolean doCommonFilter(String type,int criteria,String compareTo,Hashtable currentdetails,String subtype,Object fromvalue,Object tovalue){

        boolean addto = false;

        if (type.equals("string") ) {

            try {

                String detailsfromvalue = SalesIQUtil.getString(currentdetails.get(compareTo));
                String fromvalues = SalesIQUtil.getString(fromvalue);

                addto = UTSUtil.getInstance().checkStringType(criteria, detailsfromvalue, fromvalues);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (type.equals("time") || type.equals("")) {
                String fromval = SalesIQUtil.getString(fromvalue);
                String toval = SalesIQUtil.getString(tovalue);

                long value = 0l;
                try {
                    // If intime can't be read, value stays 0 and the elapsed value equals the
                    // current time itself.
                    value = (Long) SalesIQUtil.getLong(currentdetails.get("intime"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Range bounds are exclusive: "60" to "300" matches an elapsed 120000 but not
                // exactly 60000.
                if(criteria == 2){
                    try {
                    long fromMillis =  Long.parseLong(fromval)*1000l;
                    long toMillis =  Long.parseLong(toval)*1000l;

                    long difference = Long.valueOf(SalesIQUtil.getCurrentTime()) - value;

                    if(difference > fromMillis && difference < toMillis){
                        addto = true;
                    }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        // Non-digit characters are dropped before parsing, so "120 " gives a bound
                        // of 120000; a value with no digits never matches.
                        String digits = fromval.replaceAll("[^0-9]", "");
                        if (digits.isEmpty()) {
                            return addto;
                        }
                        long boundMillis = Long.parseLong(digits) * 1000l;

                        long difference = Long.valueOf(SalesIQUtil.getCurrentTime()) - value;

                        // Criteria 1 needs the elapsed value to equal the bound exactly, 3 needs
                        // it above and 4 below; other criteria never match.
                        if (criteria == 1) {
                            if (difference == boundMillis) {
                                addto = true;
                            }
                        } else if (criteria == 3) {
                            if (difference > boundMillis) {
                                addto = true;
                            }
                        } else if (criteria == 4) {
                            if (difference < boundMillis) {
                                addto = true;
                            }
                        }
                    }catch (Throwable e){
                                // Parsing and other failures are logged with the rule and details
                                // instead of being thrown.
                                ApiUtil.logDebugInfo("{\"type\" : \"PriorityFilter\", \"message\": \"NumberFormatException\", \"file\": \"PriorityFilter\", \"criteria\" : " + criteria + ", \"filterType\" : " + type + ", \"fromvalue\" : " + fromvalue + ", \"details\" : " + currentdetails + ", \"error\" : "+ Log.getStackTraceString(e));
                    }
                }
        }

        else if (type.equals("number")) {


            try {
                // A detail that fails to convert to a number makes the rule not match, with the
                // error ignored.
                int detailsfromvalue = (int) SalesIQUtil.getInteger(currentdetails.get(compareTo));
                String filtertovalue = SalesIQUtil.getString(tovalue);
                String filterfromvalue = SalesIQUtil.getString(fromvalue);

                addto = UTSUtil.getInstance().checkNumberType(criteria, detailsfromvalue, filterfromvalue, filtertovalue);

            } catch (Exception e) {
            }
        }

        else if (type.equals("options")) {

            try {
                String filterfromvalue = SalesIQUtil.getString(fromvalue);
                // Custom actions are stored as a table rather than a string, so UTSUtil checks
                // them; a visitor without that key doesn't match.
                if(compareTo.equals("customactionsperformed")){
                    if(currentdetails.containsKey("customactionsperformed"))
                        addto = UTSUtil.doCustomActionFilter((Hashtable) currentdetails.get("customactionsperformed"),filterfromvalue,criteria);
                    return addto;
                }

                String detailsfromvalue = SalesIQUtil.getString(currentdetails.get(compareTo));
                // The filter lists options separated by ", ". Criteria 1 matches when the detail
                // equals any option and 8 when it equals none: with "A, B" and detail "C", 1 fails
                // and 8 matches because both comparisons differ.
                String[] filterfromvalues = filterfromvalue.split(", ");
                if (criteria == 1) {
                    for (int i = 0; i < filterfromvalues.length; i++) {
                        if (detailsfromvalue.equals(filterfromvalues[i])) {
                            addto = true;
                        }
                    }
                } else if (criteria == 8) {
                    int falsevalue = 0;
                    for (int i = 0; i < filterfromvalues.length; i++) {
                        if (!detailsfromvalue.equals(filterfromvalues[i])) {
                            falsevalue++;
                        }
                    }
                    if (falsevalue == filterfromvalues.length) {
                        addto = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (type.equals("ip")) {

            try {

                    // Despite the names, fromval is the visitor's address and toval the filter's
                    // first address.
                    String fromval = SalesIQUtil.getString(currentdetails.get(compareTo));
                    String toval = SalesIQUtil.getString(fromvalue);

                    // An empty address on either side means no match.
                    if(fromval.isEmpty() || toval.isEmpty())
                        return addto;

                    long addr = SalesIQUtil.ipToLong(fromval);

                    if(criteria == 1 && addr == SalesIQUtil.ipToLong(toval)){
                        addto = true;
                    }
                    else if(criteria == 2){
                            String ipto = SalesIQUtil.getString(tovalue);
                            long fromip = SalesIQUtil.ipToLong(toval);
                            long toip = SalesIQUtil.ipToLong(ipto);
                            if(addr > fromip && addr < toip){
                                addto = true;
                            }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        else if (type.equals("all")) {
            try {

                // For "all" the detail under compareTo is itself a table, compared by UTSUtil with
                // the subtype and both bounds.
                Hashtable othertype = (Hashtable) currentdetails.get(compareTo);
                addto = UTSUtil.getInstance().checkAllType(criteria,othertype,subtype,fromvalue,tovalue);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addto;
    }

    /**
     * Checks one rule against a visitor's integration data for the given integration id. Any
     * exception, including one from a null integData or a missing nested table, is swallowed and
     * gives false.
     */
    private boolean doIntegFilter(String type,Hashtable currentdetails,int criteria,String compareTo,Hashtable integData,int integid,String subtype,Object fromvalue,Object tovalue){
        boolean addto = false;
        try {
            if(integid == 2){


                // With a ZohoCRM entry the result comes only from its compareTo table; without
                // one, an "options" rule is checked against the visitor details instead.
                Hashtable zohoCrmFilter = (Hashtable) integData.get("ZohoCRM");
                if(zohoCrmFilter != null ){
                    Hashtable subfilter = (Hashtable)zohoCrmFilter.get(compareTo);
                    if(subfilter != null){
                        addto = UTSUtil.getInstance().checkAllType(criteria,subfilter,subtype,fromvalue,tovalue);
                    }
                    return addto;
                }
            if (type.equals("options")) {


                String filterfromvalue = SalesIQUtil.getString(fromvalue);
                String detailsfromvalue = SalesIQUtil.getString(currentdetails.get(compareTo));
                String[] filterfromvalues = filterfromvalue.split(", ");
                if (criteria == 1) {
                    for (int i = 0; i < filterfromvalues.length; i++) {
                        if (detailsfromvalue.equals(filterfromvalues[i])) {
                            addto = true;
                        }
                    }
                } else if (criteria == 8) {
                    int falsevalue = 0;
                    for (int i = 0; i < filterfromvalues.length; i++) {
                        if (!detailsfromvalue.equals(filterfromvalues[i])) {
                            falsevalue++;
                        }
                    }
                    if (falsevalue == filterfromvalues.length) {
                        addto = true;
                    }
                }
            }
        }
            else if(integid == 6){
                Hashtable mailchimtable = (Hashtable) integData.get("ZohoCampaign");
                if(mailchimtable != null ){
                    Hashtable humantable = (Hashtable) mailchimtable.get(compareTo);
                    if (subtype != null) {
                        ArrayList subtypearr = (ArrayList) humantable.get(subtype);
                        if (subtypearr != null && subtypearr.size() >= 1) {
                            // The compared value is the element at index 1 of the subtype list.
                            String subtypevalue =SalesIQUtil.getString(subtypearr.get(1));
                            String[] fromvalues = SalesIQUtil.getString(fromvalue).split(", ");
                            // Criteria 18 matches when the value equals any listed option ignoring
                            // case, 19 when it equals none.
                            if(criteria == 18){
                                    for(int i = 0 ; i < fromvalues.length; i++){
                                        if(subtypevalue.equalsIgnoreCase(fromvalues[i]))
                                            addto = true;
                                    }
                            }
                            else if(criteria == 19){
                                int falsevalue = 0;
                                for(int i = 0 ; i < fromvalues.length; i++){
                                    if(!subtypevalue.equalsIgnoreCase(fromvalues[i]))
                                        falsevalue++;
                                }
                                if(falsevalue == fromvalues.length)
                                    addto = true;
                            }
                        } else {
                            return addto;
                        }
                    }
                }
            } else if (integid == 10) {
                Hashtable mailchimtable = (Hashtable) integData.get("MailChimp");
                if(mailchimtable != null ){
                    Hashtable humantable = (Hashtable) mailchimtable.get(compareTo);
                    if (subtype != null) {
                        ArrayList subtypearr = (ArrayList) humantable.get(subtype);
                        // When the list exists, the "action" of its first entry is compared;
                        // criteria 18 and 19 work as for ZohoCampaign.
                        if (subtypearr != null || criteria != 19) {
                            Hashtable action = (Hashtable) subtypearr.get(0);
                            if (action != null && action.containsKey("action")) {
                                String status = SalesIQUtil.getString(action.get("action"));
                                String[] fromvalues = SalesIQUtil.getString(fromvalue).split(", ");
                                if(criteria == 18){
                                    for(int i = 0 ; i < fromvalues.length; i++){
                                        if(status.equalsIgnoreCase(fromvalues[i]))
                                            addto = true;
                                    }
                                }
                                else if(criteria == 19){
                                    int falsevalue = 0;
                                    for(int i = 0 ; i < fromvalues.length; i++){
                                        if(!status.equalsIgnoreCase(fromvalues[i]))
                                            falsevalue++;
                                    }
                                    if(falsevalue == fromvalues.length)
                                        addto = true;
                                }
                            } else {
                                return addto;
                            }
                        } else {
                            //No entry for this list: a doesn't-equal filter matches
                            addto = true;
                        }
                    }
                }
            } else if(integid == 16) {
                Hashtable clearbittable = (Hashtable) integData.get("Clearbit");
                if (clearbittable != null) {
                   Hashtable subfilter = (Hashtable) clearbittable.get(compareTo);
                    // A missing or empty Clearbit table for compareTo means no match.
                    if (subfilter != null && !subfilter.isEmpty()) {
                        addto = UTSUtil.getInstance().checkAllType(criteria, subfilter, subtype, fromvalue, tovalue);
                    }
                    return addto;
                }
            }
        } catch (Exception e){
        }

        return addto;
    }

    /**
     * Queues the visitor for removal even when its priority is unchanged, so later passes don't
     * match it at a lower priority. The store is written only when the priority changes, and then
     * the cache's isTrackingApiLoaded flag is set.
     */
    private void updateVisitorPriority(String uvid,int priorty,int prevpriority){
        toberemoved.add(uvid);
        if(priorty != prevpriority){
            LiveVisitorUtil.updateVisitorPriority(priorty,prevpriority,uvid);
            SalesIQCache.getInstance();
            SalesIQCache.getInstance().isTrackingApiLoaded = true;
        }
    }
}
