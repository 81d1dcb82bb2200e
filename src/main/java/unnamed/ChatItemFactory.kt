/*
 * Maps one flat, positional row of conference-member values into a ConferenceParams, keeping the
 * peer, view, role, media and hand-raise fields and turning spotlight and globalPinned into flags.
 */
package unnamed

/**
 * Arguments are matched by position only: the first Long, the three Longs after handRaised and the
 * four Long? values after videoSsrcId are dropped, and spotlight or globalPinned become true
 * whenever they are non-null.
 */
val ChatItemFactory: (Long, String, String, String?, ViewType, MemberType, GroupKey, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, String?) -> ConferenceParams =
    { _, confId, id, displayName, viewType, memberType, role, audioEnabled, audioForceMuted, videoForceMuted, videoEnabled, speaking, handRaised, _, _, _, audioSsrcId, videoSsrcId, _, _, _, _, spotlight, globalPinned ->
        ConferenceParams(
            peerId = id,
            displayName = displayName,
            viewType = viewType,
            memberType = memberType,
            groupKey = role,
            audioEnabled = audioEnabled,
            audioForceMuted = audioForceMuted,
            videoForceMuted = videoForceMuted,
            videoEnabled = videoEnabled,
            speaking = speaking,
            audioSsrcId = audioSsrcId,
            videoSsrcId = videoSsrcId,
            handRaised = handRaised,
            spotlight = spotlight != null,
            globalPinned = globalPinned != null
        )
    }
