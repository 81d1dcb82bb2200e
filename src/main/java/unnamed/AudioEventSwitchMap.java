/*
 * Builds a lookup table that turns an AudioEvent's ordinal into a fixed number from 1 to 34 in the
 * listing order below, so callers can branch on a stable value instead of on declaration position.
 * The table is filled once by the static initializer when the class is first used, and callers
 * index it with event.ordinal().
 */
package unnamed;

/**
 * Declared abstract and holding only static members, so the table is reached through the class and
 * no instance is needed.
 */
public abstract class AudioEventSwitchMap {

    /**
     * Indexed by AudioEvent.ordinal(); each slot holds the assigned number, or 0 for any constant
     * not assigned below. The array itself is public and mutable, so writes by callers would
     * change every later lookup.
     */
    public static final int[] AUDIO_EVENT_ORDINALS;

    static {
        // Entries missing at runtime are skipped so the map still loads
        int[] ordinals = AUDIO_EVENT_ORDINALS = new int[AudioEvent.values().length];
        try {
            // Example: if AudioInitiate were declared third, ordinals[2] becomes 1, and
            // AUDIO_EVENT_ORDINALS[AudioInitiate.ordinal()] yields 1 wherever the constant sits in
            // the enum.
            ordinals[AudioEvent.AudioInitiate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioAccept.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioOffer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioAnswer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioConnect.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioReject.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioCancel.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioEnd.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioMiss.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioUIShown.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioUICleared.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioInvitationShown.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioInvitationCleared.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioOutgoingUIShown.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioOutgoingUICleared.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioIncomingSoundStart.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioOutgoingSoundStart.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow this listing, not the enum, so AudioSoundStop gets 18 whatever its
            // own ordinal is.
            ordinals[AudioEvent.AudioSoundStop.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioMicPermissionAllowed.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioMicPermissionBlocked.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioInputDeviceChanged.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioOutputDeviceChanged.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioMute.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioUnMute.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioVoice.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioStart.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioReconnectState.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationInitiate.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationAccept.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationCancel.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationReject.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationMiss.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioEvent.AudioRenegotiationTrackAdded.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        // The last entry takes 34, the highest number used; any AudioEvent constant not listed
        // here keeps 0, which matches none of the assigned numbers.
        try {
            ordinals[AudioEvent.AudioRenegotiationTrackRemoved.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
    }
}
