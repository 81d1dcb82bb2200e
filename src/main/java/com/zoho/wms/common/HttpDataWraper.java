/*
 * Reads JSON text into Hashtables, ArrayLists and plain values, and writes such data back out as
 * JSON text. getObject parses with JSONTokener and hands the value to fromJson, which converts
 * nested objects and arrays by recursion. getString feeds a single StringBuilder through the
 * recursive write, and getMap and clone are built on these two directions.
 */
package com.zoho.wms.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts between JSON text and the tables the WMS and PEX code passes around: objects become
 * Hashtables, arrays ArrayLists; strings, booleans and numbers (Integer, Long or Double) stay as
 * they are. Hashtable takes no null values, so null members of an object are left out.
 */
public class HttpDataWraper {

    /**
     * Null when the text is not JSON.
     */
    public static Object getObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A top-level string, number or boolean comes back as itself rather than as a table,
            // so callers that need an object go through getMap.
            return fromJson(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getString(Object data) {
        StringBuilder out = new StringBuilder();
        write(out, data);
        return out.toString();
    }

    public static Map getMap(String text) {
        Object object = getObject(text);
        // Null for text that is not JSON, and also for JSON whose top value is not an object, so
        // "[1]" gives null.
        return object instanceof Map ? (Map) object : null;
    }

    /**
     * A deep copy, made by writing the data out and reading it back.
     */
    public static Object clone(Object data) {
        // Only what survives the round trip is kept: a null value in a HashMap is written as null
        // and then dropped on reading, and other objects come back as their String.valueOf text.
        return getObject(getString(data));
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Hashtable table = new Hashtable();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object member = fromJson(object.get(key));
                // Hashtable.put throws on a null value, so members that were JSON null are
                // skipped: {"a":null,"b":1} gives a table holding only b.
                if (member != null) {
                    table.put(key, member);
                }
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                // Array elements keep their places, nulls included, since ArrayList accepts null:
                // [null,1] stays two items.
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    private static void write(StringBuilder out, Object data) {
        if (data == null) {
            out.append("null");
        } else if (data instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Object entry : ((Map) data).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (!first) {
                    out.append(',');
                }
                first = false;
                // Keys become text through String.valueOf, so a key 1 is written as "1".
                out.append(JSONObject.quote(String.valueOf(e.getKey()))).append(':');
                write(out, e.getValue());
            }
            out.append('}');
        } else if (data instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection) data) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                write(out, item);
            }
            out.append(']');
        } else if (data instanceof Object[]) {
            out.append('[');
            Object[] items = (Object[]) data;
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(out, items[i]);
            }
            out.append(']');
        } else if (data instanceof Number || data instanceof Boolean) {
            out.append(data);
        } else {
            // Strings and any other objects are written as their String.valueOf text, quoted and
            // escaped by JSONObject.quote.
            out.append(JSONObject.quote(String.valueOf(data)));
        }
    }
}
