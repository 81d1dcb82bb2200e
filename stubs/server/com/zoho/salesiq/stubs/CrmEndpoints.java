package com.zoho.salesiq.stubs;

import com.zoho.livechat.stubs.WmsStubServer;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the CRM part of the app's server (tests only): one portal's CRM integration
 * (service {@code ZohoCRM}, integration 2, or {@code Salesforce}, 12), which the app fetches over the
 * real-time channel, so it is an area of the wms stand-in ({@code app.wms.add(crm)}):
 * its configuration ({@code getintegconfig.int}: the lead, contact and potential fields the app shows, as
 * comma-separated lists), the lead and contact fields with their labels, the potential stages and the
 * CRM users ({@code getinteginfo.int}), and the actions on a visitor's record ({@code invokeaction.int}:
 * a lead pushed, a record's fields updated), kept in order in {@link #actions}.
 */
public class CrmEndpoints implements WmsStubServer.Requests {

    public final String service;
    public final List<String> leadFields = new ArrayList<>();
    public final List<String> contactFields = new ArrayList<>();
    public final List<String> potentialFields = new ArrayList<>();
    /** The fields' labels by field id (the lead and contact field lists the app stores). */
    public final Map<String, String> labels = new LinkedHashMap<>();
    public final List<String> leadStatuses = new ArrayList<>(Arrays.asList("Not Contacted", "Contacted"));
    public final List<String> potentialStages = new ArrayList<>(Arrays.asList("-None", "Qualification", "Closed Won"));
    /** The CRM users by CRM id: name, e-mail, zuid. */
    public final Map<String, String[]> users = new LinkedHashMap<>();
    /** The actions asked for ({@code invokeaction.int}'s data), in order. */
    public final List<Hashtable> actions = new CopyOnWriteArrayList<>();
    /** The paths asked for, in order ("getintegconfig.int", ...). */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public CrmEndpoints(String service) {
        this.service = service;
    }

    public CrmEndpoints field(List<String> fields, String id, String label) {
        fields.add(id);
        labels.put(id, label);
        return this;
    }

    @Override
    public synchronized Object answer(String method, String path, Hashtable data) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "getintegconfig.int": {
                calls.add(name);
                if (!service.equals(data.get("service"))) return WmsStubServer.result("error", "not integrated");
                Hashtable<String, Object> config = new Hashtable<>();
                config.put("leadfields", String.join(",", leadFields));
                config.put("contactfields", String.join(",", contactFields));
                config.put("potentialfields", String.join(",", potentialFields));
                config.put("newcusaddtask", "false");
                return WmsStubServer.result("integconfig", config);
            }
            case "getinteginfo.int": {
                // data: {"<integration id>": "<operation>"}, as the app's IntegUtil sends it.
                Object operations = HttpDataWraper.getObject(String.valueOf(data.get("data")));
                if (!(operations instanceof Hashtable) || ((Hashtable) operations).size() != 1) return null;
                String operation = String.valueOf(((Hashtable) operations).values().iterator().next());
                Hashtable<String, Object> answer = info(operation);
                if (answer == null) return null;
                calls.add(name + " " + operation);
                Hashtable<String, Object> entry = new Hashtable<>();
                entry.put("data", answer);
                Hashtable<String, Object> byService = new Hashtable<>();
                byService.put(service, new ArrayList<>(List.of(entry)));
                return WmsStubServer.result("integinfo", byService);
            }
            case "invokeaction.int": {
                if (!service.equals(data.get("service"))) return null;
                calls.add(name + " " + data.get("oprtype"));
                actions.add(data);
                return WmsStubServer.result("success", "success");
            }
            default:
                return null;
        }
    }

    /** What one getinteginfo.int operation answers (null: not a CRM operation). */
    private Hashtable<String, Object> info(String operation) {
        Hashtable<String, Object> answer = new Hashtable<>();
        if (operation.endsWith("LeadFields")) {
            answer.put("fields", fields(leadFields));
            answer.put("leadstatus", new ArrayList<>(leadStatuses));
        } else if (operation.endsWith("ContactFields")) {
            answer.put("fields", fields(contactFields));
        } else if (operation.endsWith("PotentialFields")) {
            answer.put("data", fields(potentialFields));
            answer.put("stage", new ArrayList<>(potentialStages));
        } else if (operation.equals("GetCRMUser") || operation.equals("GetSalesforceUser")) {
            for (Map.Entry<String, String[]> user : users.entrySet()) {
                Hashtable<String, Object> details = new Hashtable<>();
                details.put("Name", user.getValue()[0]);
                details.put("email", user.getValue()[1]);
                details.put("zuid", user.getValue()[2]);
                details.put("confirm", "true");
                details.put("status", "active");
                answer.put(user.getKey(), details);
            }
        } else {
            return null;
        }
        return answer;
    }

    private ArrayList<Hashtable<String, Object>> fields(List<String> ids) {
        ArrayList<Hashtable<String, Object>> fields = new ArrayList<>();
        for (String id : ids) {
            Hashtable<String, Object> field = new Hashtable<>();
            field.put("Id", id);
            field.put("Label", labels.getOrDefault(id, id));
            fields.add(field);
        }
        return fields;
    }
}
