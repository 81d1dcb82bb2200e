/*
 * Builds the navigation action that opens an operator's profile from settings. The static factory
 * wraps a user id in an ActionOpenOperatorProfileFragment, which keeps its arguments in a HashMap
 * keyed by "userid" and "allow_transition". The navigation library reads getActionId and
 * getArguments from that action. The chained setters change the map in place, so equals, hashCode
 * and the Bundle always reflect the latest values.
 */
package com.zoho.salesiq.presentation.settings;

import android.os.Bundle;

import com.zoho.salesiq.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * The settings screen's navigation actions.
 */
public class SettingsFragmentDirections {
    private SettingsFragmentDirections() {
    }

    public static ActionOpenOperatorProfileFragment actionOpenOperatorProfileFragment(long userid) {
        return new ActionOpenOperatorProfileFragment(userid);
    }

    public static class ActionOpenOperatorProfileFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The int parameter is never read, so this constructor builds the same action as the
         * one-argument one.
         */
        public ActionOpenOperatorProfileFragment(long userid, int ignored) {
            this(userid);
        }

        /**
         * Every instance starts with "userid" set, so the unboxing in getUserid always finds a
         * Long. "allow_transition" stays absent until setAllowTransition is called.
         */
        private ActionOpenOperatorProfileFragment(long userid) {
            this.arguments.put("userid", Long.valueOf(userid));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionOpenOperatorProfileFragment that = (ActionOpenOperatorProfileFragment) object;
                // Key presence is compared as well as values. An action whose flag was set to
                // false therefore differs from one that never set it, even though
                // getAllowTransition returns false for both.
                if (this.arguments.containsKey("userid") != that.arguments.containsKey("userid") || getUserid() != that.getUserid() || this.arguments.containsKey("allow_transition") != that.arguments.containsKey("allow_transition") || getAllowTransition() != that.getAllowTransition() || getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.action_openOperatorProfileFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("userid")) {
                long userid = ((Long) this.arguments.get("userid")).longValue();
                __result.putLong("userid", userid);
            }
            // The Bundle always carries allow_transition and writes false when the map lacks it,
            // so the destination reads a value either way.
            if (this.arguments.containsKey("allow_transition")) {
                boolean allowTransition = ((Boolean) this.arguments.get("allow_transition")).booleanValue();
                __result.putBoolean("allow_transition", allowTransition);
            } else {
                __result.putBoolean("allow_transition", false);
            }
            return __result;
        }

        public long getUserid() {
            return ((Long) this.arguments.get("userid")).longValue();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the long into an int by xoring its high and low halves. For userid 4294967297
            // (high half 1, low half 1) the xor is 4294967296, whose int cast is 0.
            result = 31 * result + (int) (getUserid() ^ (getUserid() >>> 32));
            result = 31 * result + (getAllowTransition() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        public boolean getAllowTransition() {
            return this.arguments.containsKey("allow_transition") && ((Boolean) this.arguments.get("allow_transition")).booleanValue();
        }

        /**
         * The setters change this instance and return it for chaining. Changing a value after the
         * action has been put in a hashed collection changes its hash code.
         */
        public ActionOpenOperatorProfileFragment setUserid(long userid) {
            this.arguments.put("userid", Long.valueOf(userid));
            return this;
        }

        public ActionOpenOperatorProfileFragment setAllowTransition(boolean allowTransition) {
            this.arguments.put("allow_transition", Boolean.valueOf(allowTransition));
            return this;
        }

        @Override
        public String toString() {
            return "ActionOpenOperatorProfileFragment(actionId=" + getActionId() + "){userid=" + getUserid() + ", allowTransition=" + getAllowTransition() + "}";
        }
    }
}
