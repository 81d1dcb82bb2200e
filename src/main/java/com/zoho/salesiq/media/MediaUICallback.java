/*
 * Methods a call screen implements to show status, timer text, speaker state and a busy view, and
 * to request microphone permission.
 */
package com.zoho.salesiq.media;

public interface MediaUICallback {
    void onStatusChange(int status);
    void onTimerUpdate(String time);
    void loudSpeakerStatusUpdate(boolean isLoudSpeaker);
    void requestMicrophonePermission();
    void showBusyView();
}
