/*
 * Holds four navigation arguments in one string-keyed map: uvid (String), conversation_id (long),
 * type (int) and department_id (long). It converts them to and from an Android Bundle and a
 * StateHandle. The two static factories read each key in turn and throw IllegalArgumentException
 * at the first missing one, so an instance they return has all four keys. Builder seeds or copies
 * a map, and build() copies that map again into a new instance. Later setter calls therefore leave
 * an already built instance unchanged. equals, hashCode and toString all read through the typed
 * getters.
 */
package com.zoho.salesiq.presentation.resources.fragments;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.NavigationArgs;
import unnamed.StateHandle;

public class CannedFragmentArgs implements NavigationArgs {
    /**
     * Values are stored boxed (String, Long, Integer) under their bundle key names, and each
     * getter casts and unboxes them back.
     */
    private final HashMap arguments;

    @SuppressWarnings("unchecked")
    public static CannedFragmentArgs fromBundle(Bundle bundle) {
        CannedFragmentArgs __result = new CannedFragmentArgs();
        // The class loader is set before the first read, because a read can unparcel the bundle's
        // contents.
        bundle.setClassLoader(CannedFragmentArgs.class.getClassLoader());
        // containsKey tells an absent key from one present with a null value. Only an absent key
        // is rejected, so a present null uvid is kept.
        if (bundle.containsKey("uvid")) {
            String uvid;
            uvid = bundle.getString("uvid");
            __result.arguments.put("uvid", uvid);
        } else {
            throw new IllegalArgumentException("Required argument \"uvid\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("conversation_id")) {
            long conversationId;
            // Bundle.getLong gives 0 when the stored value is not a long, so a wrongly typed entry
            // becomes 0 here instead of failing.
            conversationId = bundle.getLong("conversation_id");
            __result.arguments.put("conversation_id", conversationId);
        } else {
            throw new IllegalArgumentException("Required argument \"conversation_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("type")) {
            int type;
            type = bundle.getInt("type");
            __result.arguments.put("type", type);
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("department_id")) {
            long departmentId;
            departmentId = bundle.getLong("department_id");
            __result.arguments.put("department_id", departmentId);
        } else {
            throw new IllegalArgumentException("Required argument \"department_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static CannedFragmentArgs fromSavedStateHandle(StateHandle savedStateHandle) {
        CannedFragmentArgs __result = new CannedFragmentArgs();
        if (savedStateHandle.contains("uvid")) {
            String uvid;
            // A present key with a null value passes this String cast and is stored as null.
            uvid = (String) savedStateHandle.get("uvid");
            __result.arguments.put("uvid", uvid);
        } else {
            throw new IllegalArgumentException("Required argument \"uvid\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("conversation_id")) {
            long conversationId;
            // The cast unboxes the stored value, so a null stored under this key fails here with a
            // NullPointerException.
            conversationId = (long) savedStateHandle.get("conversation_id");
            __result.arguments.put("conversation_id", conversationId);
        } else {
            throw new IllegalArgumentException("Required argument \"conversation_id\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("type")) {
            int type;
            type = (int) savedStateHandle.get("type");
            __result.arguments.put("type", type);
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("department_id")) {
            long departmentId;
            departmentId = (long) savedStateHandle.get("department_id");
            __result.arguments.put("department_id", departmentId);
        } else {
            throw new IllegalArgumentException("Required argument \"department_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    private CannedFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    private CannedFragmentArgs(HashMap argumentsMap) {
        // Copies the given map so that the Builder's own map and this instance never share
        // entries.
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CannedFragmentArgs that = (CannedFragmentArgs) object;
        // For each key, presence is compared first and the value second. uvid is compared
        // null-safely, while the numeric values are compared as primitives.
        if (arguments.containsKey("uvid") != that.arguments.containsKey("uvid")) {
            return false;
        }
        if (getUvid() != null ? !getUvid().equals(that.getUvid()) : that.getUvid() != null) {
            return false;
        }
        if (arguments.containsKey("conversation_id") != that.arguments.containsKey("conversation_id")) {
            return false;
        }
        if (getConversationId() != that.getConversationId()) {
            return false;
        }
        if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != that.getType()) {
            return false;
        }
        if (arguments.containsKey("department_id") != that.arguments.containsKey("department_id")) {
            return false;
        }
        if (getDepartmentId() != that.getDepartmentId()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Combines the four values with the usual multiply-by-31 scheme. It reads the same getters
        // as equals, so equal instances hash alike.
        result = 31 * result + (getUvid() != null ? getUvid().hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example,
        // 0x100000002 gives high 1 and low 2, so 1 ^ 2 = 3.
        result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
        result = 31 * result + getType();
        result = 31 * result + (int)(getDepartmentId() ^ (getDepartmentId() >>> 32));
        return result;
    }

    @SuppressWarnings("unchecked")
    public String getUvid() {
        // Returns null when uvid was stored as null. The numeric getters below instead throw on
        // unboxing if their key is absent.
        return (String) arguments.get("uvid");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
        // The cast unboxes a Long, so an absent key here means a NullPointerException.
        return (long) arguments.get("conversation_id");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
        return (int) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public long getDepartmentId() {
        return (long) arguments.get("department_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        // Writes only the keys present in the map. fromBundle reads the same key names back, so a
        // bundle made here round-trips.
        Bundle __result = new Bundle();
        if (arguments.containsKey("uvid")) {
            String uvid = (String) arguments.get("uvid");
            __result.putString("uvid", uvid);
        }
        if (arguments.containsKey("conversation_id")) {
            long conversationId = (long) arguments.get("conversation_id");
            __result.putLong("conversation_id", conversationId);
        }
        if (arguments.containsKey("type")) {
            int type = (int) arguments.get("type");
            __result.putInt("type", type);
        }
        if (arguments.containsKey("department_id")) {
            long departmentId = (long) arguments.get("department_id");
            __result.putLong("department_id", departmentId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public StateHandle toSavedStateHandle() {
        // Mirrors toBundle with the same key names, so fromSavedStateHandle can rebuild an equal
        // instance.
        StateHandle __result = new StateHandle();
        if (arguments.containsKey("uvid")) {
            String uvid = (String) arguments.get("uvid");
            __result.set("uvid", uvid);
        }
        if (arguments.containsKey("conversation_id")) {
            long conversationId = (long) arguments.get("conversation_id");
            __result.set("conversation_id", conversationId);
        }
        if (arguments.containsKey("type")) {
            int type = (int) arguments.get("type");
            __result.set("type", type);
        }
        if (arguments.containsKey("department_id")) {
            long departmentId = (long) arguments.get("department_id");
            __result.set("department_id", departmentId);
        }
        return __result;
    }

    @Override
    public String toString() {
        // Built from the getters, so every numeric key must be present for this call to succeed.
        return "CannedFragmentArgs{"
                + "uvid=" + getUvid()
                + ", conversationId=" + getConversationId()
                + ", type=" + getType()
                + ", departmentId=" + getDepartmentId()
                + "}";
    }

    /**
     * Mutable staging area for the four arguments. It returns itself from each setter so calls can
     * be chained.
     */
    public static final class Builder {
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        public Builder(CannedFragmentArgs original) {
            this.arguments = new HashMap();
            // Copies the original's map, so edits through this builder never reach the original
            // instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(String uvid, long conversationId, int type, long departmentId) {
            this.arguments = new HashMap();
            this.arguments.put("uvid", uvid);
            this.arguments.put("conversation_id", conversationId);
            this.arguments.put("type", type);
            this.arguments.put("department_id", departmentId);
        }

        @SuppressWarnings("unchecked")
        public CannedFragmentArgs build() {
            // The private constructor copies the map again. The builder can keep being edited and
            // built into further independent instances.
            CannedFragmentArgs result = new CannedFragmentArgs(arguments);
            return result;
        }

        public String getUvid() {
            return (String) arguments.get("uvid");
        }

        @SuppressWarnings("unchecked")
        public Builder setUvid(String uvid) {
            // Overwrites any earlier value for this key.
            this.arguments.put("uvid", uvid);
            return this;
        }

        @SuppressWarnings("unchecked")
        public long getConversationId() {
            // Reads the builder's current value and unboxes it like the instance getter.
            return (long) arguments.get("conversation_id");
        }

        @SuppressWarnings("unchecked")
        public Builder setConversationId(long conversationId) {
            this.arguments.put("conversation_id", conversationId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getType() {
            return (int) arguments.get("type");
        }

        @SuppressWarnings("unchecked")
        public Builder setType(int type) {
            this.arguments.put("type", type);
            return this;
        }

        @SuppressWarnings("unchecked")
        public long getDepartmentId() {
            return (long) arguments.get("department_id");
        }

        @SuppressWarnings("unchecked")
        public Builder setDepartmentId(long departmentId) {
            this.arguments.put("department_id", departmentId);
            return this;
        }
    }
}
