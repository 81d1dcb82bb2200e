package com.zoho.wms.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts between JSON text and the Hashtable/ArrayList form the wms code works with: objects
 * become Hashtables, arrays ArrayLists, numbers Integer, Long or Double. A Hashtable holds no null,
 * so JSON nulls inside objects are left out.
 */
public class HttpDataWraper {

    /**
     * Null for null, blank or unparsable text. A bare string or number comes back as itself.
     */
    public static Object getObject(String data) {
        if (data == null || data.trim().length() == 0) {
            return null;
        }
        try {
            return toPlain(new JSONTokener(data).nextValue(), false);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Like getObject, with objects as HashMaps.
     */
    public static Object getMap(String data) {
        if (data == null || data.trim().length() == 0) {
            return null;
        }
        try {
            return toPlain(new JSONTokener(data).nextValue(), true);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A deep copy made through the JSON form.
     */
    public static Object clone(Object data) {
        return getObject(getString(data));
    }

    public static String getString(Object data) {
        if (data == null) {
            return "null";
        }
        if (data instanceof String) {
            return JSONObject.quote((String) data);
        }
        Object json = toJson(data);
        return json.toString();
    }

    private static Object toPlain(Object value, boolean hashMap) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = hashMap ? new HashMap<String, Object>() : new Hashtable<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object item = toPlain(object.get(key), hashMap);
                if (item != null) {
                    map.put(key, item);
                }
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.get(i), hashMap));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    private static Object toJson(Object data) {
        if (data == null) {
            return JSONObject.NULL;
        }
        try {
            if (data instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return object;
            }
            if (data instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) data) {
                    array.put(toJson(item));
                }
                return array;
            }
            if (data instanceof Object[]) {
                JSONArray array = new JSONArray();
                for (Object item : (Object[]) data) {
                    array.put(toJson(item));
                }
                return array;
            }
        } catch (JSONException e) {
            return JSONObject.NULL;
        }
        if (data instanceof Number || data instanceof Boolean || data instanceof String) {
            return data;
        }
        return String.valueOf(data);
    }
}
