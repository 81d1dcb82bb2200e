/*
 * Models an audio output route as an abstract base that records whether the route is available and
 * whether it is active, both fixed at construction. Two methods inspect the concrete subclass with
 * instanceof and recognize four kinds: BluetoothRoute, HeadsetConnectedState, SpeakerState and
 * NoRoute. describe builds a readable label from the kind and its device flags. isSameType
 * compares two routes by kind alone and ignores every field.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public abstract class AudioRoute
{
    public final boolean isActive;
    public final boolean isAvailable;
    
    public AudioRoute(final boolean isAvailable, final boolean isActive) {
        this.isAvailable = isAvailable;
        this.isActive = isActive;
    }
    
    /**
     * Builds a fixed prefix per kind, then appends optional suffixes in a set order. A
     * BluetoothRoute always appends its deviceName. The other three kinds append a space and
     * bluetoothDeviceName only when bluetoothConnected is true. Every kind then appends "
     * wiredHeadsetConnected" when wiredHeadsetConnected is set. Example: a SpeakerState with
     * bluetoothConnected true, bluetoothDeviceName "Buds" and a wired headset gives "Speaker Buds
     * wiredHeadsetConnected". Note that HeadsetConnectedState uses the prefix "Earpiece".
     */
    public final String describe() {
        String description;
        if (this instanceof BluetoothRoute) {
            final StringBuilder builder = new StringBuilder("Bluetooth ");
            builder.append(((BluetoothRoute)this).deviceName);
            String wiredSuffix = "";
            if (((BluetoothRoute)this).wiredHeadsetConnected) {
                wiredSuffix = " wiredHeadsetConnected";
            }
            builder.append(wiredSuffix);
            description = builder.toString();
        }
        else if (this instanceof HeadsetConnectedState) {
            final StringBuilder builder = new StringBuilder("Earpiece");
            final String noSuffix = "";
            String bluetoothSuffix;
            if (((HeadsetConnectedState)this).bluetoothConnected) {
                bluetoothSuffix = " " + ((HeadsetConnectedState)this).bluetoothDeviceName;
            }
            else {
                bluetoothSuffix = "";
            }
            builder.append(bluetoothSuffix);
            String wiredSuffix = noSuffix;
            if (((HeadsetConnectedState)this).wiredHeadsetConnected) {
                wiredSuffix = " wiredHeadsetConnected";
            }
            builder.append(wiredSuffix);
            description = builder.toString();
        }
        else if (this instanceof SpeakerState) {
            final StringBuilder builder = new StringBuilder("Speaker");
            String bluetoothSuffix = "";
            if (((SpeakerState)this).bluetoothConnected) {
                bluetoothSuffix = " " + ((SpeakerState)this).bluetoothDeviceName;
            }
            builder.append(bluetoothSuffix);
            String wiredHeadsetConnected = "";
            if (((SpeakerState)this).wiredHeadsetConnected) {
                wiredHeadsetConnected = " wiredHeadsetConnected";
            }
            builder.append(wiredHeadsetConnected);
            description = builder.toString();
        }
        else {
            // A subclass outside the four recognized kinds reaches this point and throws
            // NoWhenBranchMatchedException instead of returning a label.
            if (!(this instanceof NoRoute)) {
                throw new NoWhenBranchMatchedException();
            }
            final StringBuilder builder = new StringBuilder("None");
            final String noSuffix = "";
            String bluetoothSuffix;
            if (((NoRoute)this).bluetoothConnected) {
                bluetoothSuffix = " " + ((NoRoute)this).bluetoothDeviceName;
            }
            else {
                bluetoothSuffix = "";
            }
            builder.append(bluetoothSuffix);
            String wiredSuffix = noSuffix;
            if (((NoRoute)this).wiredHeadsetConnected) {
                wiredSuffix = " wiredHeadsetConnected";
            }
            builder.append(wiredSuffix);
            description = builder.toString();
        }
        return description;
    }
    
    /**
     * Returns true only when both routes are the same one of the four kinds. A null argument gives
     * false because instanceof is false for null, and so does an unrecognized subclass on either
     * side.
     */
    public final boolean isSameType(final AudioRoute audioRoute) {
        return this instanceof NoRoute && audioRoute instanceof NoRoute || this instanceof SpeakerState && audioRoute instanceof SpeakerState || this instanceof HeadsetConnectedState && audioRoute instanceof HeadsetConnectedState || this instanceof BluetoothRoute && audioRoute instanceof BluetoothRoute;
    }
}
