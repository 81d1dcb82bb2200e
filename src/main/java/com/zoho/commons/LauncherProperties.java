/*
 * Holds the launcher's mode and icon, and reads and writes the launcher position through
 * DeviceConfig. Constructing with a mode different from the stored one clears the saved positions
 * before storing the new mode. getX falls back to the in-memory field when the stored X is -1, and
 * getY caps values at 1. setDirection maps each edge to 0 or to the full display width or height.
 */
package com.zoho.commons;

import android.graphics.drawable.Drawable;

import com.zoho.livechat.android.config.DeviceConfig;

public class LauncherProperties {
    private int x = -1;
    private Drawable icon;
    private int  mode;

    public LauncherProperties(int mode){
        this.mode = mode;
        init();
    }

    private void init(){
        if(mode != DeviceConfig.getLauncherMode()){
            DeviceConfig.clearLauncherPositions();
        }
        DeviceConfig.setLauncherMode(mode);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only changes the field: unlike the constructor, this neither clears saved positions nor
     * updates the mode in DeviceConfig.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getX() {
        int x = DeviceConfig.getLauncherPositionX();
        // Example: if the stored X is -1 and setX was never called, this returns the field default
        // of -1.
        if(x == -1){
            return this.x;
        }
        return x;
    }

    public void setX(int x) {
        this.x = x;
        DeviceConfig.setLauncherPositionX(x);
    }

    public float getY() {
        float y= DeviceConfig.getLauncherPositionY();
        // Any stored Y above 1 comes back as 1; values at or below 1 pass through unchanged.
        if(y > 1){
            return  1;
        }
        return y;
    }

    public void setY(int y) {
        DeviceConfig.setLauncherPositionY(y);
    }

    public void setDirection(Horizontal horizontal) {
        if (horizontal == Horizontal.LEFT) {
            setX(0);
        } else {
            setX(DeviceConfig.getFullDisplayWidth());
        }
    }

    public void setDirection(Vertical vertical) {
        if (vertical == Vertical.TOP) {
            setY(0);
        } else {
            setY(DeviceConfig.getFullDisplayHeight());
        }
    }

    public enum Horizontal {
        LEFT,
        RIGHT
    }

    public enum Vertical {
        TOP,
        BOTTOM
    }


}
