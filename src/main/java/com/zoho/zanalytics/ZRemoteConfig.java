/*
 * Singleton remote-configuration resolver: a caller passes a map of parameter names and receives a
 * copy with each value replaced by the one chosen for this device. A request may be answered at
 * once from the config last stored in preferences, and it is then queued in configurations. The
 * first queued request starts one background fetch of the full config. When the fetch ends, a
 * changed response is stored, parsed into conditions and params, and used to answer every queued
 * request, with callbacks posted on a separate status executor; the queue is then cleared. Each
 * parameter takes the value of its first condition whose criteria all match the device, or else
 * its default.
 */
package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum ZRemoteConfig {
    INSTANCE;

    /**
     * Keyed by condition id as a string; rebuilt on each parse.
     */
    LinkedHashMap<String, RemoteConfigCondition> configConditions = new LinkedHashMap<>();
    /**
     * Keyed by lowercased parameter name, so lookups ignore case.
     */
    LinkedHashMap<String, RemoteConfigParam> params = new LinkedHashMap<>();
    /**
     * A key's position in this list is the case number used in evaluateValueForCriteria; for
     * example, "osversion" is 2. Unlisted keys are custom criteria.
     */
    List<String> conditionCriterion = new ArrayList<>(Arrays.asList("appversion", "devicetype", "osversion", "countries"));
    /**
     * Requests waiting for the current fetch; replaced by an empty list when a round ends.
     */
    LinkedList<Configuration> configurations = new LinkedList<>();
    LinkedHashMap<String, LinkedList<String>> customConditionCriterion = new LinkedHashMap<>();
    /**
     * Raw JSON of the last known config. It is reloaded from preferences on each request and
     * replaced when a different response arrives.
     */
    String localConfig=null;
    /**
     * Fetches run in order on this thread, and callbacks run in order on executorStatus, so
     * callbacks are never run on the fetch thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ExecutorService executorStatus = Executors.newSingleThreadExecutor();
    /**
     * True while a fetch is pending, so later requests join it instead of starting another;
     * removeAllListeners resets it.
     */
    private boolean processStarted=false;

    void fetchPossibleConfigChange() {
        Runnable configRunner = getConfigRunner();
        executorService.submit(configRunner);
    }

    void submitSuccessStatus(final Configuration configuration) {
        executorStatus.submit(new Runnable() {
            @Override
            public void run() {
                configuration.configFetchStatus.onSuccess(configuration.configMap);
            }
        });
    }

    void submitFailureStatus(final ConfigFetchStatus configFetchStatus) {
        executorStatus.submit(new Runnable() {
            @Override
            public void run() {
                configFetchStatus.onFailure();
            }
        });
    }

    /**
     * Returns false when there is no stored config or the JSON is malformed. Malformed JSON also
     * fails every non-cached queued request through sendErrorStatus.
     */
    synchronized boolean parseConfigResponse() {
        if (localConfig != null) {
            Utils.printLog("Config response " + localConfig);
            configConditions = new LinkedHashMap<>();
            params = new LinkedHashMap<>();

            try {
                JSONObject jsonObject = new JSONObject(localConfig);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                // The configurations value is itself a JSON string inside result, so it is parsed
                // a second time; criterias below is handled the same way.
                JSONObject configurations = new JSONObject(resultObject.getString("configurations"));

                JSONArray allConditions = configurations.getJSONArray("allconditions");
                for (int i = 0; i < allConditions.length(); i++) {
                    JSONObject jsonObject1 = allConditions.getJSONObject(i);
                    RemoteConfigCondition remoteConfigCondition = new RemoteConfigCondition();
                    remoteConfigCondition.conditionID = "" + jsonObject1.getInt("conditionid");
                    remoteConfigCondition.conditionName = jsonObject1.getString("conditionname");
                    remoteConfigCondition.paramUsed = jsonObject1.getString("appliesto");
                    JSONArray criterias = new JSONArray(jsonObject1.getString("criterias"));
                    for (int j = 0; j < criterias.length(); j++) {
                        JSONObject jsonObject2 = criterias.getJSONObject(j);
                        List<String> values = new ArrayList<>();

                        // A criterion value may be a JSON array string or a single plain value. If
                        // it doesn't parse as an array it becomes a one-element list, so "Phone"
                        // gives ["Phone"].
                        try {
                            JSONArray jsonArray = new JSONArray(jsonObject2.getString("value"));
                            for (int k = 0; k < jsonArray.length(); k++) {
                                String value = jsonArray.getString(k);
                                values.add(value);
                            }
                        } catch (Exception e) {
                            values.add(jsonObject2.getString("value"));
                        }
                        remoteConfigCondition.criterias.put(jsonObject2.getString("key"), values);
                    }
                    configConditions.put(remoteConfigCondition.conditionID, remoteConfigCondition);
                }

                JSONArray paramsArray = configurations.getJSONArray("allparameters");
                for (int i = 0; i < paramsArray.length(); i++) {
                    JSONObject jsonObject1 = paramsArray.getJSONObject(i);
                    RemoteConfigParam remoteConfigParam = new RemoteConfigParam();
                    remoteConfigParam.paramID = "" + jsonObject1.getInt("paramid");
                    remoteConfigParam.paramName = jsonObject1.getString("paramname");
                    remoteConfigParam.defaultValue = jsonObject1.getString("defaultvalue");

                    JSONArray jsonArray = jsonObject1.getJSONArray("conditions");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                        // Condition ids keep their JSON order here, and that order sets their
                        // priority during evaluation.
                        remoteConfigParam.conditions.put("" + jsonObject2.getInt("conditionid"), jsonObject2.getString("value"));
                    }
                    // Lowercasing here matches the lowercased lookup in getValueForConfig.
                    params.put(remoteConfigParam.paramName.toLowerCase(), remoteConfigParam);
                }
                return true;
            } catch (JSONException e) {
                sendErrorStatus();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The caller's map is copied, so results are written into the copy passed to onSuccess. The
     * stored config may be used for an immediate answer.
     */
    public void fetchValue(LinkedHashMap<String, String> configMap, ConfigFetchStatus configFetchStatus) {
        startFetchProcess(configFetchStatus, true, new LinkedHashMap<>(configMap));
    }

    /**
     * With canFetchFromMem false the stored config is skipped, and the request is answered only
     * after the network fetch.
     */
    public void fetchValue(LinkedHashMap<String, String> configMap, Boolean canFetchFromMem, ConfigFetchStatus configFetchStatus) {
        startFetchProcess(configFetchStatus, canFetchFromMem, new LinkedHashMap<>(configMap));
    }

    public void setCustomConditionCriterion(String customConditionName, LinkedList<String> customConditionValues) {
        customConditionCriterion.put(customConditionName, customConditionValues);
    }

    public void setCustomConditionCriterion(String customConditionName, String customConditionValue) {
        customConditionCriterion.put(customConditionName, new LinkedList<>(Collections.singletonList(customConditionValue)));
    }

    /**
     * Runs on the fetch thread after a successful response. It answers every queued request from
     * the fresh config, then empties the queue whether or not parsing worked.
     */
    synchronized void getValueForConfigMap() {
        boolean isConfigParsed=parseConfigResponse();
        if(isConfigParsed) {
            for (Configuration configuration : configurations) {
                getValueForConfig(configuration);
            }
        }
        removeAllListeners();
    }

    /**
     * Fills values in place. The first requested key with no matching param fails the request
     * once, later unknown keys report nothing more, and success is never sent. Example: keys {a,
     * b} with only a known gives a filled value for a and a single onFailure.
     */
    void getValueForConfig(Configuration configuration) {
        boolean isParamIsNull = false;
        for (Map.Entry<String, String> keyMap : configuration.configMap.entrySet()) {
            RemoteConfigParam param = params.get(keyMap.getKey().toLowerCase());
            if (param != null) {
                configuration.configMap.put(keyMap.getKey(), evaluateValueForCriteria(param));
            } else if (!isParamIsNull) {
                isParamIsNull = true;
                submitFailureStatus(configuration.configFetchStatus);
            }

        }
        if (!isParamIsNull) {
            submitSuccessStatus(configuration);
        }
    }

    /**
     * Tries the param's conditions in stored order and returns the value of the first whose
     * criteria all match; a failed criterion only clears the flag and the loop goes on. Example:
     * conditions {5:"x", 7:"y"}, where 5 requires osversion ["10"] and the device reports "11", so
     * 7 is tried next. If none match, defaultValue is returned.
     */
    String evaluateValueForCriteria(RemoteConfigParam param) {
        for (Map.Entry<String, String> keyValuePair : param.conditions.entrySet()) {
            boolean isValuePairSatisfied = true;
            for (Map.Entry<String, List<String>> criterias : configConditions.get(keyValuePair.getKey()).criterias.entrySet()) {
                String key = criterias.getKey();
                DInfo dInfo = BasicInfo.getDInfo();
                // indexOf gives -1 for keys not in conditionCriterion, which fall to the default
                // branch.
                int index = conditionCriterion.indexOf(key);
                switch (index) {
                    case 2:
                        if (!criterias.getValue().contains(dInfo.getOsVersion())) {
                            isValuePairSatisfied = false;
                        }
                        break;
                    case 0:
                        if (!criterias.getValue().contains(dInfo.getAppVersionName())) {
                            isValuePairSatisfied = false;
                        }
                        break;
                    case 3:
                        try {
                            if (!criterias.getValue().contains(Utils.getCountryName())) {
                                isValuePairSatisfied = false;
                            }
                        } catch (Exception e) {
                            // If the country lookup throws, the criterion counts as unmatched.
                            isValuePairSatisfied = false;
                        }
                        break;
                    case 1:
                        // Only the first listed value is read: "Phone" maps to phone and anything
                        // else to tab, then it is compared with the device type ignoring case.
                        String deviceType = criterias.getValue().get(0).equals("Phone") ? "phone" : "tab";
                        if (!deviceType.equalsIgnoreCase(dInfo.getDeviceType())) {
                            isValuePairSatisfied = false;
                        }
                        break;
                    default:
                        // Criteria not built in: match against values set via setCustomConditionCriterion
                        LinkedList<String> value = customConditionCriterion.get(key);
                        if (value != null) {
                            if (!isSubset(criterias.getValue(), value)) {
                                isValuePairSatisfied = false;
                            }
                        } else {
                            isValuePairSatisfied = false;
                        }
                }
            }
            if (isValuePairSatisfied) {
                return keyValuePair.getValue();
            }
        }
        return param.defaultValue;
    }

    /**
     * Returns true as soon as any value of subset is in arrayList, and false for an empty subset.
     * One shared value is therefore enough, e.g. criteria ["gold","silver"] with custom ["silver"]
     * matches.
     */
    private boolean isSubset(List<String> arrayList, List<String> subset) {
        for(String p: subset) {
            if(arrayList.contains(p))
                return true;
        }
        return false;
    }

    /**
     * Posts to the config endpoint with the API token and device id as headers. The body counts as
     * success when it parses as JSON and its status is 2000 or absent. Any exception, including a
     * body that isn't JSON, ends in sendErrorStatus.
     */
    Runnable getConfigRunner() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    String url;
                    DInfo dInfoObj=DInfoProcessor.dInfoObj;
                    // The JpId-specific config URL is used when a device record with a JpId
                    // exists; otherwise the generic URL is used.
                    if(dInfoObj!=null && dInfoObj.getJpId()!=null){
                        url=ApiBuilder.getFullConfig(dInfoObj.getJpId());
                    }else{
                        url=ApiBuilder.getFullConfig();
                    }

                    HashMap<String, String> headerMap = new HashMap<>();
                    headerMap.put("zak", Singleton.engine.getApiToken());
                    headerMap.put("uuid", Utils.getDeviceUdId());
                    String fullConfig = Singleton.engine.networkStack.performRequestWithHeader(url, "POST", null, headerMap, Singleton.engine.overridedUserAgent);
                    JSONObject response=new JSONObject(fullConfig);
                    if (fullConfig != null && !fullConfig.isEmpty() && response.optInt("status",2000) == 2000) {
                        // If the config is unchanged, requests already answered from the stored
                        // copy are dropped so they don't get an identical second callback. If it
                        // changed, they stay and are answered again with the new values.
                        if (fullConfig.equalsIgnoreCase(localConfig)) {
                            // Locks the enum instance, as the other synchronized methods do,
                            // because request threads also change configurations.
                            synchronized (ZRemoteConfig.this) {
                                for(Iterator<Configuration> iterator = configurations.iterator(); iterator.hasNext(); ) {
                                    Configuration configuration = iterator.next();
                                    if (configuration.isCached) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } else {
                            // The new response is persisted so later requests can be answered from
                            // it before the next fetch ends.
                            PrefWrapper.setStringPrefrences(Singleton.engine.getContext(), "remote_config_data", fullConfig, "JProxyHandsetId");
                            localConfig = fullConfig;
                        }
                        getValueForConfigMap();
                    } else {
                        sendErrorStatus();
                    }
                } catch (Exception e) {
                    sendErrorStatus();
                }
            }
        };
    }

    /**
     * Fails only the requests that got no answer from the stored config, then clears the queue so
     * the next request starts a new fetch.
     */
    synchronized void sendErrorStatus() {
        for(Configuration configuration:configurations) {
            if (!configuration.isCached) {
                submitFailureStatus(configuration.configFetchStatus);
            }
        }
        removeAllListeners();
    }

    /**
     * The stored config is reloaded on each request, so an immediate answer reflects the last
     * persisted response. The request is queued even when answered, and may get a second callback
     * if the fetched config differs. Only the first request of a round starts a fetch.
     */
    synchronized void startFetchProcess(ConfigFetchStatus configFetchStatus, Boolean canFetchFromMem, LinkedHashMap<String, String> configMap) {
        Configuration configuration = new Configuration(configFetchStatus, configMap, canFetchFromMem);
        localConfig = PrefWrapper.getStringPreferences(Singleton.engine.getContext(), "remote_config_data", "JProxyHandsetId");
        if (canFetchFromMem && parseConfigResponse()) {
            getValueForConfig(configuration);
        }else {
            configuration.isCached = false;
        }
        configurations.add(configuration);

        if(!processStarted) {
            processStarted = true;
            fetchPossibleConfigChange();
        }
    }

    /**
     * Ends a fetch round: pending requests are dropped, and the next request starts a new fetch.
     */
    public synchronized void  removeAllListeners() {
        processStarted = false;
        configurations = new LinkedList<>();
    }

    public interface ConfigFetchStatus {
        void onSuccess(LinkedHashMap<String, String> configMap);
        void onFailure();
    }

    /**
     * One pending request: its callback, the key map filled in place, and isCached, which starts
     * as canFetchFromMem and is set false when no immediate answer was given.
     */
    class Configuration {
        ConfigFetchStatus configFetchStatus;
        LinkedHashMap<String, String> configMap;
        Boolean isCached;

        public Configuration(ConfigFetchStatus configFetchStatus, LinkedHashMap<String, String> configMap, Boolean isCached) {
            this.configFetchStatus = configFetchStatus;
            this.configMap = configMap;
            this.isCached = isCached;
        }
    }
}
