/*
 * Carries the single navigation argument "uuid", a required non-null string, between a Bundle and
 * typed code. fromBundle checks and reads it, and toBundle writes it back. Builder assembles or
 * edits a copy, then build hands that copy to a fresh instance. Every path stores the value in a
 * map keyed by the argument name.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PushNotificationFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Only "uuid" is ever put, and every path that puts it rejects null
     * first, so a present key always holds a non-null string.
     */
    private final HashMap arguments;

    private PushNotificationFragmentArgs() {
        arguments = new HashMap();
    }

    /**
     * Copies the Builder's map instead of sharing it, so later setUuid calls on the same Builder
     * do not change an instance already built.
     */
    private PushNotificationFragmentArgs(HashMap map) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(map);
    }

    public static PushNotificationFragmentArgs fromBundle(Bundle bundle) {
        PushNotificationFragmentArgs pushNotificationFragmentArgs = new PushNotificationFragmentArgs();
        // Sets the class loader before reading so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(PushNotificationFragmentArgs.class.getClassLoader());
        // A missing key and an explicit null are separate failures with their own messages; in
        // either case no instance is returned.
        if (bundle.containsKey("uuid")) {
            String uuid = bundle.getString("uuid");
            if (uuid != null) {
                pushNotificationFragmentArgs.arguments.put("uuid", uuid);
            } else {
                throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
        }
        return pushNotificationFragmentArgs;
    }

    public String getUuid() {
        return (String) this.arguments.get("uuid");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) this.arguments.get("uuid"));
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PushNotificationFragmentArgs pushNotificationFragmentArgs = (PushNotificationFragmentArgs) obj;
        // Two instances differ if only one of them holds the key, before any values are compared.
        if (!this.arguments.containsKey("uuid") != !pushNotificationFragmentArgs.arguments.containsKey("uuid")) {
            return false;
        }
        if (getUuid() == null ? pushNotificationFragmentArgs.getUuid() != null : !getUuid().equals(pushNotificationFragmentArgs.getUuid())) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // Matches equals on the uuid value: with no value the hash is 31, otherwise it is 31 plus
        // the string's hash.
        return 31 + (getUuid() != null ? getUuid().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PushNotificationFragmentArgs{uuid=");
        sb.append(getUuid());
        sb.append("}");
        return sb.toString();
    }

    public static class Builder {
        private final HashMap arguments;

        public Builder(PushNotificationFragmentArgs pushNotificationFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(pushNotificationFragmentArgs.arguments);
        }

        public Builder(String uuid) {
            this.arguments = new HashMap();
            if (uuid != null) {
                this.arguments.put("uuid", uuid);
                return;
            }
            throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
        }

        public PushNotificationFragmentArgs build() {
            return new PushNotificationFragmentArgs(this.arguments);
        }

        public Builder setUuid(String uuid) {
            if (uuid != null) {
                this.arguments.put("uuid", uuid);
                return this;
            }
            throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
        }

        public String getUuid() {
            return (String) this.arguments.get("uuid");
        }
    }
}
