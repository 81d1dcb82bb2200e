package com.zoho.salesiq.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zoho.livechat.stubs.WmsStubServer;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the campaigns part of the app's server (tests only): one portal's campaigns integration
 * (service {@code ZohoCampaign}, integration 6, or {@code MailChimp}, 10, each in its own forms), an area of the
 * wms stand-in ({@code app.wms.add(campaigns)}). It keeps the campaigns sent (id, name, status, time, mail content),
 * gives a history visitor's campaigns as the visitor details carry them ({@link #zcampaign()}, the
 * {@code zcampaign} of {@code vhinfo}: id to [name, status, time, "", link]; MailChimp: id to
 * [{campaign_id, title, action, timestamp}]) and a live visitor's tracking data ({@link #integdata()}), and answers
 * a campaign's content ({@code getinteginfo.int}, operation {@code GetCampaignContent}, the campaign id in
 * {@code addinfo}; MailChimp's html inside the {@code data} string), each call kept in {@link #calls}.
 */
public class CampaignsEndpoints implements WmsStubServer.Requests {

    /** {@code ZohoCampaign} (integration 6) or {@code MailChimp} (10). */
    public final String service;

    /** The campaigns by id: name, status, time, mail content (html). */
    public final Map<String, Object[]> campaigns = new LinkedHashMap<>();
    /** The campaign ids whose content was asked for, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public CampaignsEndpoints(String service) {
        this.service = service;
    }

    public synchronized CampaignsEndpoints campaign(String id, String name, String status, long time, String html) {
        campaigns.put(id, new Object[] {name, status, time, html});
        return this;
    }

    /** The campaigns, as a history visitor's details carry them ({@code zcampaign}). */
    public synchronized JsonObject zcampaign() {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, Object[]> campaign : campaigns.entrySet()) {
            JsonArray entry = new JsonArray();
            if (service.equals("MailChimp")) {
                JsonObject sent = new JsonObject();
                sent.addProperty("campaign_id", campaign.getKey());
                sent.addProperty("title", (String) campaign.getValue()[0]);
                sent.addProperty("action", (String) campaign.getValue()[1]);
                sent.addProperty("timestamp", (Long) campaign.getValue()[2]);
                entry.add(sent);
                all.add(campaign.getKey(), entry);
                continue;
            }
            entry.add((String) campaign.getValue()[0]);
            entry.add((String) campaign.getValue()[1]);
            entry.add((Long) campaign.getValue()[2]);
            entry.add("");
            // The campaign's link: host, then its path list.
            JsonArray link = new JsonArray();
            link.add("campaigns.acme.test");
            link.add("");
            link.add("");
            JsonArray path = new JsonArray();
            path.add("c/" + campaign.getKey());
            link.add(path);
            entry.add(link);
            all.add(campaign.getKey(), entry);
        }
        return all;
    }

    /** The campaigns, as a live visitor's tracking data carries them ({@code integdata}). */
    public synchronized JsonObject integdata() {
        JsonObject service = new JsonObject();
        service.add("campaign", zcampaign());
        JsonObject integrations = new JsonObject();
        integrations.add(this.service, service);
        return integrations;
    }

    @Override
    public synchronized Object answer(String method, String path, Hashtable data) {
        if (!path.endsWith("/getinteginfo.int") || !service.equals(data.get("service"))) return null;
        // data: {"6": "GetCampaignContent"}, addinfo: {"id": "<campaign id>"}, as ViewCampaignFragment sends them.
        Object operations = HttpDataWraper.getObject(String.valueOf(data.get("data")));
        if (!(operations instanceof Hashtable) || !((Hashtable) operations).contains("GetCampaignContent")) return null;
        String id = String.valueOf(((Hashtable) HttpDataWraper.getObject(String.valueOf(data.get("addinfo")))).get("id"));
        calls.add(id);
        Object[] campaign = campaigns.get(id);
        if (campaign == null) return WmsStubServer.result("error", "no such campaign");
        Hashtable<String, Object> content = new Hashtable<>();
        if (service.equals("MailChimp")) {
            Hashtable<String, Object> mail = new Hashtable<>();
            mail.put("html", campaign[3]);
            content.put("data", HttpDataWraper.getString(mail));
        } else {
            content.put("htmlcontent", campaign[3]);
            content.put("textcontent", "");
        }
        Hashtable<String, Object> entry = new Hashtable<>();
        entry.put("data", content);
        Hashtable<String, Object> byService = new Hashtable<>();
        byService.put(service, new ArrayList<>(List.of(entry)));
        return WmsStubServer.result("integinfo", byService);
    }
}
