/*
 * Holds 26 boolean switches for conference screen elements, built from a presence bitmask in which
 * each field owns one bit. A field whose bit is clear is stored as false whatever value was passed
 * for it. equals compares every field, hashCode folds them in constructor-parameter order through
 * AppUtils2.combineBooleanHash, and toString prints them all in that same order inside braces.
 */
package unnamed;

@SerializableAnnotation
public final class ConferenceUiVisibility {
    /**
     * Fields are declared alphabetically, but the constructor's bit order, equals, hashCode and
     * toString all follow the parameter order, starting with showBtnPreviewClose.
     */
    public final boolean allowAssignAndLeave;
    public final boolean editDisplayNameInPreview;
    public final boolean showActiveSpeakerGridView;
    public final boolean showAudioOutputDropdown;
    public final boolean showBackBtn;
    public final boolean showBtnChat;
    public final boolean showBtnDisplayNameInPreview;
    public final boolean showBtnGridView;
    public final boolean showBtnMinimize;
    public final boolean showBtnMuteAudio;
    public final boolean showBtnMuteVideo;
    public final boolean showBtnParticipants;
    public final boolean showBtnPreviewClose;
    public final boolean showBtnScreenShare;
    public final boolean showBtnSettings;
    public final boolean showBtnStageView;
    public final boolean showBtnStartRecording;
    public final boolean showBtnStartStreaming;
    public final boolean showEndBtn;
    public final boolean showOptionMakeCoHost;
    public final boolean showOptionMakeHost;
    public final boolean showOptionPinVideo;
    public final boolean showOptionSpotlight;
    public final boolean showOptionUpdateRole;
    public final boolean showTitleInConference;
    public final boolean showUserOptionMute;

    // Each bit of presentFlags tells whether the matching value was supplied; missing ones become false.
    public ConferenceUiVisibility(int presentFlags, boolean showBtnPreviewClose, boolean showBtnScreenShare,
            boolean showBtnMuteAudio, boolean showOptionMakeHost, boolean showTitleInConference,
            boolean showOptionPinVideo, boolean showBtnMinimize, boolean showBtnStageView,
            boolean showBtnDisplayNameInPreview, boolean showEndBtn, boolean showBtnMuteVideo, boolean showBtnChat,
            boolean showBtnStartStreaming, boolean allowAssignAndLeave, boolean showBtnSettings,
            boolean showBtnGridView, boolean showOptionMakeCoHost, boolean editDisplayNameInPreview,
            boolean showBackBtn, boolean showOptionSpotlight, boolean showBtnStartRecording,
            boolean showAudioOutputDropdown, boolean showUserOptionMute, boolean showBtnParticipants,
            boolean showActiveSpeakerGridView, boolean showOptionUpdateRole) {
        // Bits follow parameter order from bit 0. For example, presentFlags 5 (1 + 4) keeps
        // showBtnPreviewClose and showBtnMuteAudio and forces every other field to false, while
        // 67108863 (all 26 bits) keeps every value as passed.
        if ((presentFlags & 1) == 0) {
            this.showBtnPreviewClose = false;
        } else {
            this.showBtnPreviewClose = showBtnPreviewClose;
        }
        // Bit 1 (value 2) gates showBtnScreenShare; a mask of 1 alone leaves it false.
        if ((presentFlags & 2) == 0) {
            this.showBtnScreenShare = false;
        } else {
            this.showBtnScreenShare = showBtnScreenShare;
        }
        // Bit 2 (value 4) gates showBtnMuteAudio.
        if ((presentFlags & 4) == 0) {
            this.showBtnMuteAudio = false;
        } else {
            this.showBtnMuteAudio = showBtnMuteAudio;
        }
        // Bit 3 (value 8) gates showOptionMakeHost.
        if ((presentFlags & 8) == 0) {
            this.showOptionMakeHost = false;
        } else {
            this.showOptionMakeHost = showOptionMakeHost;
        }
        // Bit 4 (value 16) gates showTitleInConference; a mask of 15 covers only the four fields
        // before it.
        if ((presentFlags & 16) == 0) {
            this.showTitleInConference = false;
        } else {
            this.showTitleInConference = showTitleInConference;
        }
        // Bit 5 (value 32) gates showOptionPinVideo.
        if ((presentFlags & 32) == 0) {
            this.showOptionPinVideo = false;
        } else {
            this.showOptionPinVideo = showOptionPinVideo;
        }
        // Bit 6 (value 64) gates showBtnMinimize.
        if ((presentFlags & 64) == 0) {
            this.showBtnMinimize = false;
        } else {
            this.showBtnMinimize = showBtnMinimize;
        }
        // Bit 7 (value 128) gates showBtnStageView, the last field in the low byte of the mask.
        if ((presentFlags & 128) == 0) {
            this.showBtnStageView = false;
        } else {
            this.showBtnStageView = showBtnStageView;
        }
        // Bit 8 (value 256) gates showBtnDisplayNameInPreview.
        if ((presentFlags & 256) == 0) {
            this.showBtnDisplayNameInPreview = false;
        } else {
            this.showBtnDisplayNameInPreview = showBtnDisplayNameInPreview;
        }
        // Bit 9 (value 512) gates showEndBtn.
        if ((presentFlags & 512) == 0) {
            this.showEndBtn = false;
        } else {
            this.showEndBtn = showEndBtn;
        }
        // Bit 10 (value 1024) gates showBtnMuteVideo.
        if ((presentFlags & 1024) == 0) {
            this.showBtnMuteVideo = false;
        } else {
            this.showBtnMuteVideo = showBtnMuteVideo;
        }
        // Bit 11 (value 2048) gates showBtnChat.
        if ((presentFlags & 2048) == 0) {
            this.showBtnChat = false;
        } else {
            this.showBtnChat = showBtnChat;
        }
        // Bit 12 (value 4096) gates showBtnStartStreaming.
        if ((presentFlags & 4096) == 0) {
            this.showBtnStartStreaming = false;
        } else {
            this.showBtnStartStreaming = showBtnStartStreaming;
        }
        // Bit 13 (value 8192) gates allowAssignAndLeave, the first field that toString prints on
        // its second line.
        if ((presentFlags & 8192) == 0) {
            this.allowAssignAndLeave = false;
        } else {
            this.allowAssignAndLeave = allowAssignAndLeave;
        }
        // Bit 14 (value 16384) gates showBtnSettings.
        if ((presentFlags & 16384) == 0) {
            this.showBtnSettings = false;
        } else {
            this.showBtnSettings = showBtnSettings;
        }
        // Bit 15 (value 32768) gates showBtnGridView; from here the constant is written on the
        // left of the AND, which gives the same test.
        if ((32768 & presentFlags) == 0) {
            this.showBtnGridView = false;
        } else {
            this.showBtnGridView = showBtnGridView;
        }
        // Bit 16 (value 65536) gates showOptionMakeCoHost.
        if ((65536 & presentFlags) == 0) {
            this.showOptionMakeCoHost = false;
        } else {
            this.showOptionMakeCoHost = showOptionMakeCoHost;
        }
        // Bit 17 (value 131072) gates editDisplayNameInPreview.
        if ((131072 & presentFlags) == 0) {
            this.editDisplayNameInPreview = false;
        } else {
            this.editDisplayNameInPreview = editDisplayNameInPreview;
        }
        // Bit 18 (value 262144) gates showBackBtn.
        if ((262144 & presentFlags) == 0) {
            this.showBackBtn = false;
        } else {
            this.showBackBtn = showBackBtn;
        }
        // Bit 19 (value 524288) gates showOptionSpotlight.
        if ((524288 & presentFlags) == 0) {
            this.showOptionSpotlight = false;
        } else {
            this.showOptionSpotlight = showOptionSpotlight;
        }
        // Bit 20 (value 1048576) gates showBtnStartRecording.
        if ((1048576 & presentFlags) == 0) {
            this.showBtnStartRecording = false;
        } else {
            this.showBtnStartRecording = showBtnStartRecording;
        }
        // Bit 21 (value 2097152) gates showAudioOutputDropdown.
        if ((2097152 & presentFlags) == 0) {
            this.showAudioOutputDropdown = false;
        } else {
            this.showAudioOutputDropdown = showAudioOutputDropdown;
        }
        // Bit 22 (value 4194304) gates showUserOptionMute.
        if ((4194304 & presentFlags) == 0) {
            this.showUserOptionMute = false;
        } else {
            this.showUserOptionMute = showUserOptionMute;
        }
        // Bit 23 (value 8388608) gates showBtnParticipants.
        if ((8388608 & presentFlags) == 0) {
            this.showBtnParticipants = false;
        } else {
            this.showBtnParticipants = showBtnParticipants;
        }
        // Bit 24 (value 16777216) gates showActiveSpeakerGridView.
        if ((16777216 & presentFlags) == 0) {
            this.showActiveSpeakerGridView = false;
        } else {
            this.showActiveSpeakerGridView = showActiveSpeakerGridView;
        }
        // Bit 25 (value 33554432) is the highest used, so bits 26 to 31 of presentFlags have no
        // effect.
        if ((presentFlags & 33554432) == 0) {
            this.showOptionUpdateRole = false;
        } else {
            this.showOptionUpdateRole = showOptionUpdateRole;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so the instanceof test admits only ConferenceUiVisibility itself;
        // null fails it and returns false.
        if (!(obj instanceof ConferenceUiVisibility)) {
            return false;
        }
        ConferenceUiVisibility conferenceUiVisibility = (ConferenceUiVisibility) obj;
        // Fields are compared in parameter order, and the first mismatch returns false without
        // checking the rest.
        if (this.showBtnPreviewClose != conferenceUiVisibility.showBtnPreviewClose) {
            return false;
        }
        if (this.showBtnScreenShare != conferenceUiVisibility.showBtnScreenShare) {
            return false;
        }
        if (this.showBtnMuteAudio != conferenceUiVisibility.showBtnMuteAudio) {
            return false;
        }
        if (this.showOptionMakeHost != conferenceUiVisibility.showOptionMakeHost) {
            return false;
        }
        if (this.showTitleInConference != conferenceUiVisibility.showTitleInConference) {
            return false;
        }
        if (this.showOptionPinVideo != conferenceUiVisibility.showOptionPinVideo) {
            return false;
        }
        if (this.showBtnMinimize != conferenceUiVisibility.showBtnMinimize) {
            return false;
        }
        if (this.showBtnStageView != conferenceUiVisibility.showBtnStageView) {
            return false;
        }
        if (this.showBtnDisplayNameInPreview != conferenceUiVisibility.showBtnDisplayNameInPreview) {
            return false;
        }
        if (this.showEndBtn != conferenceUiVisibility.showEndBtn) {
            return false;
        }
        if (this.showBtnMuteVideo != conferenceUiVisibility.showBtnMuteVideo) {
            return false;
        }
        if (this.showBtnChat != conferenceUiVisibility.showBtnChat) {
            return false;
        }
        if (this.showBtnStartStreaming != conferenceUiVisibility.showBtnStartStreaming) {
            return false;
        }
        if (this.allowAssignAndLeave != conferenceUiVisibility.allowAssignAndLeave) {
            return false;
        }
        if (this.showBtnSettings != conferenceUiVisibility.showBtnSettings) {
            return false;
        }
        if (this.showBtnGridView != conferenceUiVisibility.showBtnGridView) {
            return false;
        }
        if (this.showOptionMakeCoHost != conferenceUiVisibility.showOptionMakeCoHost) {
            return false;
        }
        if (this.editDisplayNameInPreview != conferenceUiVisibility.editDisplayNameInPreview) {
            return false;
        }
        if (this.showBackBtn != conferenceUiVisibility.showBackBtn) {
            return false;
        }
        if (this.showOptionSpotlight != conferenceUiVisibility.showOptionSpotlight) {
            return false;
        }
        if (this.showBtnStartRecording != conferenceUiVisibility.showBtnStartRecording) {
            return false;
        }
        if (this.showAudioOutputDropdown != conferenceUiVisibility.showAudioOutputDropdown) {
            return false;
        }
        if (this.showUserOptionMute != conferenceUiVisibility.showUserOptionMute) {
            return false;
        }
        if (this.showBtnParticipants != conferenceUiVisibility.showBtnParticipants) {
            return false;
        }
        if (this.showActiveSpeakerGridView != conferenceUiVisibility.showActiveSpeakerGridView) {
            return false;
        }
        // The last field decides the result once all 25 before it have matched.
        return this.showOptionUpdateRole == conferenceUiVisibility.showOptionUpdateRole;
    }

    @Override
    public final int hashCode() {
        // The seed is showBtnPreviewClose's Boolean hash (1231 when true, 1237 when false) times
        // 31; each nested combineBooleanHash call takes the running value and the next field, from
        // showBtnScreenShare through showActiveSpeakerGridView.
        int combineBooleanHash = AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(AppUtils2.combineBooleanHash(
                (this.showBtnPreviewClose ? 1231 : 1237) * 31, this.showBtnScreenShare), this.showBtnMuteAudio),
                this.showOptionMakeHost), this.showTitleInConference), this.showOptionPinVideo), this.showBtnMinimize),
                this.showBtnStageView), this.showBtnDisplayNameInPreview), this.showEndBtn), this.showBtnMuteVideo),
                this.showBtnChat), this.showBtnStartStreaming), this.allowAssignAndLeave), this.showBtnSettings),
                this.showBtnGridView), this.showOptionMakeCoHost), this.editDisplayNameInPreview), this.showBackBtn),
                this.showOptionSpotlight), this.showBtnStartRecording), this.showAudioOutputDropdown),
                this.showUserOptionMute), this.showBtnParticipants), this.showActiveSpeakerGridView);
        // The last field is added without a further multiply. For example, a running value of 1000
        // with showOptionUpdateRole true gives 2231. Any overflow in the sum wraps silently, which
        // Java allows.
        return (this.showOptionUpdateRole ? 1231 : 1237) + combineBooleanHash;
    }

    @Override
    public final String toString() {
        // Labels are plain literals in parameter order, so renaming a field means updating its
        // label here as well.
        StringBuilder builder = new StringBuilder("{showBtnPreviewClose=");
        builder.append(this.showBtnPreviewClose);
        builder.append(", showBtnScreenShare=");
        builder.append(this.showBtnScreenShare);
        builder.append(", showBtnMuteAudio=");
        builder.append(this.showBtnMuteAudio);
        builder.append(", showOptionMakeHost=");
        builder.append(this.showOptionMakeHost);
        builder.append(", showTitleInConference=");
        builder.append(this.showTitleInConference);
        builder.append(", showOptionPinVideo=");
        builder.append(this.showOptionPinVideo);
        builder.append(", showBtnMinimize=");
        builder.append(this.showBtnMinimize);
        builder.append(", showBtnStageView=");
        builder.append(this.showBtnStageView);
        builder.append(", showBtnDisplayNameInPreview=");
        builder.append(this.showBtnDisplayNameInPreview);
        builder.append(", showEndBtn=");
        builder.append(this.showEndBtn);
        builder.append(", showBtnMuteVideo=");
        builder.append(this.showBtnMuteVideo);
        builder.append(", showBtnChat=");
        builder.append(this.showBtnChat);
        builder.append(", showBtnStartStreaming=");
        builder.append(this.showBtnStartStreaming);
        // A newline and tab before the fourteenth field split the output into two lines.
        builder.append(",\n\tallowAssignAndLeave=");
        builder.append(this.allowAssignAndLeave);
        builder.append(", showBtnSettings=");
        builder.append(this.showBtnSettings);
        builder.append(", showBtnGridView=");
        builder.append(this.showBtnGridView);
        builder.append(", showOptionMakeCoHost=");
        builder.append(this.showOptionMakeCoHost);
        builder.append(", editDisplayNameInPreview=");
        builder.append(this.editDisplayNameInPreview);
        builder.append(", showBackBtn=");
        builder.append(this.showBackBtn);
        builder.append(", showOptionSpotlight=");
        builder.append(this.showOptionSpotlight);
        builder.append(", showBtnStartRecording=");
        builder.append(this.showBtnStartRecording);
        builder.append(", showAudioOutputDropdown=");
        builder.append(this.showAudioOutputDropdown);
        builder.append(", showUserOptionMute=");
        builder.append(this.showUserOptionMute);
        builder.append(", showBtnParticipants=");
        builder.append(this.showBtnParticipants);
        builder.append(", showActiveSpeakerGridView=");
        builder.append(this.showActiveSpeakerGridView);
        builder.append(", showOptionUpdateRole=");
        // The helper receives the last value and the closing brace, and its result is returned as
        // the finished text.
        return StringBuilderHelper.appendAndClose(builder, this.showOptionUpdateRole, '}');
    }
}
