/*
 * Describes one privacy settings row with a fixed title, description and action type. enabled
 * starts false. The click listener and the action text stay null until their setters run.
 */
package com.zoho.salesiq.model;

import android.view.View;

public class PrivacySettingsItem {

    private String title;
    private String description;
    private int action_type;
    private boolean enabled = false;
    private View.OnClickListener onClickListener;
    private String actionText = null;

    /**
     * action_type is stored as given, without any check against ActionType.
     */
    public PrivacySettingsItem(String title, String description, int action_type){
        this.title = title;
        this.description = description;
        this.action_type = action_type;
    }

    /**
     * Numbering starts at 1 and differs from NotificationSettingsItem.ActionType, where SWITCH is
     * 1 rather than 2, so the two sets of codes are not interchangeable.
     */
    public class ActionType {
        public static final int NAVIGATION = 1;
        public static final int SWITCH = 2;
        public static final int TEXT = 3;
    }

    public int getActionType() {
        return this.action_type;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }
}
