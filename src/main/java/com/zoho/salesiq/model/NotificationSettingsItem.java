/*
 * Describes one notification settings row: notification type, category, title, description, action
 * type, display type and enabled state. status starts false and the click listener starts null.
 * Both of these, along with category, title, description and enabled, can be changed after
 * construction. The three int fields are fixed once built.
 */
package com.zoho.salesiq.model;

import unnamed.NotificationSettingsAdapter;

public class NotificationSettingsItem {

    private int notification_type;
    private String category;
    private String title;
    private String description;
    private boolean status;
    private int action_type;
    private int display_type;
    private boolean enabled;

    /**
     * Typed as the adapter's ClickListener, not the ClickListener interface declared in this
     * class.
     */
    private NotificationSettingsAdapter.ClickListener clickListener;

    public NotificationSettingsItem(int notification_type, String category, String title, String description, int action_type, int display_type, boolean enabled) {
        this.notification_type = notification_type;
        this.category = category;
        this.title = title;
        this.description = description;
        this.action_type = action_type;
        this.display_type = display_type;
        this.enabled = enabled;
    }

    public int getActionType() {
        return this.action_type;
    }

    public String getCategory() {
        return this.category;
    }

    public NotificationSettingsAdapter.ClickListener getClickListener() {
        return this.clickListener;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDisplayType() {
        return this.display_type;
    }

    public int getNotificationType() {
        return this.notification_type;
    }

    /**
     * Stays false until setStatus is called, since the constructor takes no status.
     */
    public boolean getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClickListener(NotificationSettingsAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A separate callback type that takes a checked flag and a row position; the field above does
     * not use this type.
     */
    public interface ClickListener {
        void onClicked(boolean checked, int position);
    }

    /**
     * Compile-time constants that can be read as NotificationSettingsItem.ActionType.SWITCH
     * without an instance; the constructor does not check its action_type against them.
     */
    public class ActionType {
        public static final int CLICK = 2;
        public static final int NONE = 0;
        public static final int SWITCH = 1;
    }

    /**
     * Follows the same pattern: NONE 0, RIGHT 1, BOTTOM 2, and display_type is not checked either.
     */
    public class DisplayType {
        public static final int BOTTOM = 2;
        public static final int NONE = 0;
        public static final int RIGHT = 1;
    }

}
