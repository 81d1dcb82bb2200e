/*
 * Reads the department list from the Android channel data kept by LiveChatUtil and turns it into
 * Department objects or single lookups. getValidDepartments builds on
 * getConfiguredDepartmentsInServer and narrows that list in a fixed order: the stored trigger
 * departments, then the department names set through ZohoSalesIQ.Chat, then one specific id. The
 * lookup methods scan the same "departments" list and match ids without regard to case. Every
 * method catches its own exceptions and logs them, so a caller gets an empty list or null rather
 * than an exception.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.Department;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.ArrayList;
import java.util.Hashtable;

public class DepartmentsUtil {
    /**
     * Builds one Department per entry of the channel's "departments" list and never returns null.
     * If the channel is null or has no "departments" key, the list comes back empty. If a bad
     * entry throws partway through, the departments already added are kept.
     */
    public static ArrayList<Department> getConfiguredDepartmentsInServer()
    {
        ArrayList<Department> depts = new ArrayList<>();
        try {
            Hashtable channel = LiveChatUtil.getAndroidChannel();
            if(channel!=null) {
                try {
                    ArrayList departmentArray = (ArrayList) channel.get("departments");
                    for(int i=0;i<departmentArray.size();i++)
                    {
                        Hashtable department = (Hashtable) departmentArray.get(i);
                        depts.add(new Department(department));
                    }
                }
                catch(Exception e)
                {
                    LiveChatUtil.log(e);
                }
            }
        }
        catch(Exception e)
        {
            LiveChatUtil.log(e);
        }
        return depts;
    }

    public static ArrayList<Department>getValidDepartments(boolean isFromLauncher, String specific_department_id)
    {
        ArrayList<Department> confDepartments = getConfiguredDepartmentsInServer();
        // Trigger filtering applies only to launcher calls and only when "trigger_depts" has been
        // saved. If the stored value deserializes to null, no department passes and the list
        // becomes empty.
        if(isFromLauncher && DeviceConfig.getPreferences().getString("trigger_depts",null)!=null)
        {
            ArrayList<String> triggeredDeps = (ArrayList<String>)HttpDataWraper.getObject(DeviceConfig.getPreferences().getString("trigger_depts",""));
            ArrayList<Department> depts = new ArrayList<>();
            for (Department dept: confDepartments) {
                if(triggeredDeps!=null && triggeredDeps.contains(dept.getId()))
                {
                    depts.add(dept);
                }
            }
            confDepartments = depts;
        }
        ArrayList<Department> depts = new ArrayList<>();
        if(ZohoSalesIQ.Chat.getDepts()!=null)
        {
            ArrayList<String> deptNames = ZohoSalesIQ.Chat.getDepts();
            for(Department dept :confDepartments)
            {
                // A name match counts only if the department also has a non-blank id.
                if(deptNames.contains(dept.getName()) && dept.getId().trim().length()>0)
                {
                    depts.add(dept);
                }
            }
            // If none of the set names match, the earlier list is kept. For example, with A and B
            // configured, the names ["B"] give [B], but ["C"] still gives [A, B].
            if(!depts.isEmpty()) {
                confDepartments = depts;
            }
            // The specific id is checked only when department names have been set. It narrows the
            // result to that one department if it is present and otherwise leaves the list as it
            // is.
            if (specific_department_id!=null) {
                for(Department dept:confDepartments)
                {
                    if(dept.getId().equals(specific_department_id))
                    {
                        depts = new ArrayList<>();
                        depts.add(dept);
                        confDepartments = depts;
                        break;
                    }
                }
            }
        }
        return confDepartments;
    }

    /**
     * Returns the name of the first department whose id matches dept_id without regard to case.
     * Returns null when nothing matches, the channel is missing, or dept_id is null, since that
     * null throws and is caught.
     */
    public static String getDeptNameFromDeptId(String dept_id)
    {
        String deptName = null;
        try {
            Hashtable channel = LiveChatUtil.getAndroidChannel();
            if(channel!=null) {
                try {
                    ArrayList departmentArray = (ArrayList) channel.get("departments");
                    for(int i=0;i<departmentArray.size();i++)
                    {
                        Hashtable department = (Hashtable) departmentArray.get(i);
                        if (dept_id.equalsIgnoreCase(LiveChatUtil.getString(department.get("id"))))
                        {
                            deptName = LiveChatUtil.getString(department.get("name"));
                            break;
                        }
                    }
                }
                catch(Exception e)
                {
                    LiveChatUtil.log(e);
                }
            }
        }
        catch(Exception e)
        {
            LiveChatUtil.log(e);
        }
        return deptName;
    }

    /**
     * Like getDeptNameFromDeptId, but it returns a new Department built from the matching entry. A
     * null deptId or a missing "departments" list is checked up front and gives null.
     */
    public static Department getDepartmentEntity(String deptId)
    {
        Department dept = null;
        try {
            Hashtable channel = LiveChatUtil.getAndroidChannel();
            if(channel!=null && deptId!=null) {
                try {
                    ArrayList departmentArray = (ArrayList) channel.get("departments");
                    if(departmentArray!=null)
                    {
                        for(int i=0;i<departmentArray.size();i++)
                        {
                            Hashtable department = (Hashtable) departmentArray.get(i);
                            if (deptId.equalsIgnoreCase(LiveChatUtil.getString(department.get("id"))))
                            {
                                return new Department(department);
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    LiveChatUtil.log(e);
                }
            }
        }
        catch(Exception e)
        {
            LiveChatUtil.log(e);
        }
        return dept;
    }
}
