/*
 * Flattens a WebRTC stats report into nested maps for one peer connection, branching first on
 * media type and then on publisher or subscriber role. Each branch keeps only the entries that
 * RtcStatsHelper.isRelevantStat accepts, then sorts them by report type. RTP reports feed an
 * "ssrcstats" map keyed by SSRC string, candidate-pair reports feed "connectionstats", and audio
 * publishers also fill "mediasource". Extraction of video, remote-inbound and candidate-pair stats
 * is delegated to the helper, while audio RTP fields are copied here under short keys. Any media
 * or connection type outside the handled ones ends in NoWhenBranchMatchedException.
 */
package unnamed

/**
 * Turns a WebRTC stats report into the stats payload for the given connection type,
 * media type and layout.
 */
internal class RtcStatsTransformer(
    private val helper: RtcStatsHelper,
): (ConnectionType, MediaType, LayoutType, Map<String, String>, Map<String, String>, Map<String, String>, RtcStatsReportWrapper) -> Map<String, Any> {
    /**
     * sIdSSRCMap maps stream ids to SSRC strings and filters inbound audio and video. The stage
     * and grid maps, keyed by stream id, narrow video subscriber stats and are returned as
     * "streamdetails". Each call builds fresh result maps, so nothing carries over between calls.
     */
    override fun invoke(
        connType: ConnectionType,
        medType: MediaType,
        layout: LayoutType,
        sIdSSRCMap: Map<String, String>,
        stageSIdUIdMap: Map<String, String>,
        gridSIdUIdMap: Map<String, String>,
        rtcStatsReport: RtcStatsReportWrapper
    ): Map<String, Any> {
        // Only the report values are used; the ids that key this map are dropped after filtering.
        val reports = rtcStatsReport.statsById
        if (medType == MediaType.AUDIO) {
            if (connType == ConnectionType.SUBSCRIBER) {
                val group = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                // filterContext is called again for every entry, each time with the same report.
                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val type = report.type
                    val memberProps = report.members

                    // Reports of any other type, such as outbound-rtp, are ignored in the audio
                    // subscriber branch.
                    if (type == "inbound-rtp") {
                        // ssrcAndStats ends with at most one entry, under this report's SSRC.
                        // Fields absent from the report are left out of ssrcStats rather than
                        // stored as null.
                        val ssrcAndStats = hashMapOf<String, Any?>()
                        val ssrcStats = hashMapOf<String, Any?>()

                        // -- REMOTE --
                        val containsKey: Boolean =
                            sIdSSRCMap.containsValue(memberProps["ssrc"].toString())
                        // The SSRC is matched as text against the map's values. With sIdSSRCMap =
                        // {"s1" to "1234"}, a report whose ssrc prints as 1234 passes, and any
                        // other SSRC is skipped with no stats recorded.
                        if (!containsKey) {
                            return@forEach
                        }

                        // -- OTHER PROPS --
                        // audio
                        memberProps["audioLevel"]?.let { ssrcStats.put("a_l", it) }

                        // bytesReceived
                        memberProps["bytesReceived"]?.let {
                            ssrcStats.put("b_r", it)
                        }

                        // jitter
                        memberProps["jitter"]?.let { ssrcStats.put("jitter", it) }

                        // packetsLost
                        memberProps["packetsLost"]?.let { ssrcStats.put("p_l", it) }

                        // packetsReceived
                        memberProps["packetsReceived"]?.let {
                            ssrcStats.put("p_r", it)
                        }

                        // removedSamplesForAcceleration
                        memberProps["removedSamplesForAcceleration"]?.let {
                            ssrcStats.put("r_s_f_d", it)
                        }

                        // insertedSamplesForDeceleration
                        memberProps["insertedSamplesForDeceleration"]?.let {
                            ssrcStats.put("i_s_f_d", it)
                        }

                        // concealedSamples
                        memberProps["concealedSamples"]?.let {
                            ssrcStats.put("c_s", it)
                        }

                        // jitterBufferDelay
                        memberProps["jitterBufferDelay"]?.let {
                            ssrcStats.put("j_b_d", it)
                        }

                        // jitterBufferEmittedCount
                        memberProps["jitterBufferEmittedCount"]?.let {
                            ssrcStats.put("j_b_e_c", it)
                        }

                        // ssrcStats
                        memberProps["ssrc"]?.let { mSsrc ->
                            ssrcAndStats[mSsrc.toString()] = ssrcStats
                        }

                        // Keys are SSRC strings, so a later inbound-rtp report with the same SSRC
                        // replaces the earlier one's stats.
                        group.putAll(ssrcAndStats)
                    } else if (type == "candidate-pair") {
                        // Candidate-pair fields from every pair land in one flat map; when two
                        // pairs yield the same key, the pair iterated last wins.
                        connStatL.putAll(helper.collectCandidatePairStats(memberProps))
                    }
                }

                // toMap hands out copies of the working maps. A report with no relevant entries
                // still yields both keys, each with an empty map.
                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap()
                )
            } else if (connType == ConnectionType.PUBLISHER) {
                val group = hashMapOf<String, Any?>()
                val mediaSource = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val type = report.type
                    val memberProps = report.members

                    // Same short-key copying as the inbound audio side, but with send counters; a
                    // report without an ssrc leaves outboundS empty.
                    if (type == "outbound-rtp") {
                        val outboundS = hashMapOf<String, Any?>()
                        val outboundSSRC = hashMapOf<String, Any?>()

                        // -- OTHER PROPS --
                        // packetsSent
                        memberProps["packetsSent"]?.let {
                            outboundSSRC.put("p_s", it)
                        }

                        // bytesSent
                        memberProps["bytesSent"]?.let {
                            outboundSSRC.put("b_s", it)
                        }

                        // nackCount
                        memberProps["nackCount"]?.let {
                            outboundSSRC.put("n_c", it)
                        }

                        // retransmittedPacketsSent
                        memberProps["retransmittedPacketsSent"]?.let {
                            outboundSSRC.put("r_t_p_s", it)
                        }

                        // ssrc
                        memberProps["ssrc"]?.let { mSsrc ->
                            outboundS[mSsrc.toString()] = outboundSSRC
                        }

                        // Both outbound-rtp and remote-inbound-rtp results go into group through
                        // helper.mergeInto rather than putAll, so how entries under one SSRC
                        // combine is decided there.
                        helper.mergeInto(group, outboundS)
                    } else if (type == "remote-inbound-rtp") {
                        val remoteInbound = helper.getRemoteInboundStats(memberProps)

                        helper.mergeInto(group, remoteInbound)
                    } else if (type == "candidate-pair") {
                        connStatL.putAll(helper.collectCandidatePairStats(memberProps))
                    } else if (type == "media-source") {
                        // audioLevel
                        memberProps["audioLevel"]?.let {
                            // Only audioLevel is taken; with several media-source reports, the
                            // last one iterated sets "a_l".
                            mediaSource.put("a_l", it)
                        }
                    }
                    // else not relevant
                }

                // Only audio publishers return a third "mediasource" entry alongside the two
                // shared keys.
                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap(),
                    "mediasource" to mediaSource.toMap(),
                )
            } else {
                // Reached for any connection type other than SUBSCRIBER or PUBLISHER; the same
                // guard closes every media branch.
                throw NoWhenBranchMatchedException()
            }
        } else if (medType == MediaType.VIDEO) {
            if (connType == ConnectionType.SUBSCRIBER) {
                val group = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val videoMap = report.members
                    val type = report.type

                    // Only inbound-rtp and candidate-pair reports are used. visibleStreams does
                    // not depend on the report, yet it is rebuilt for each inbound one.
                    if (type == "inbound-rtp") {
                        // streams known to the call, narrowed to the stage and grid streams when both are set
                        val visibleStreams = sIdSSRCMap.filter { (streamId, _) ->
                            stageSIdUIdMap.isEmpty() || stageSIdUIdMap.containsKey(streamId) ||
                                gridSIdUIdMap.isEmpty() || gridSIdUIdMap.containsKey(streamId)
                        }

                        // -- REMOTE --
                        if (visibleStreams.containsValue(videoMap["ssrc"].toString())) {
                            // Example: stage = {"s1"}, grid = {"s2"}, sIdSSRCMap = {s1 to "11", s2
                            // to "22", s3 to "33"}. Only SSRCs 11 and 22 are collected, whereas
                            // with an empty grid map all three would be.
                            group.putAll(helper.collectInboundVideoStats(videoMap))
                        }
                    } else if (type == "candidate-pair") {
                        connStatL.putAll(helper.collectCandidatePairStats(videoMap))
                    }
                }

                // Beyond the shared keys, video subscribers report the layout name and, through
                // apply, the stream map for that layout.
                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap(),
                    "layout" to layout.layoutName
                ).apply {
                    // streamdetails is added only from the map of the current layout, and only
                    // when that map is non-empty. A stage layout with an empty stage map omits the
                    // key even if the grid map has entries.
                    when (layout) {
                        LayoutType.stage ->
                            if (stageSIdUIdMap.isNotEmpty()) {
                                put("streamdetails", stageSIdUIdMap)
                            }
                        LayoutType.grid ->
                            if (gridSIdUIdMap.isNotEmpty()) {
                                put("streamdetails", gridSIdUIdMap)
                            }
                    }
                }
            } else if (connType == ConnectionType.PUBLISHER) {
                val group = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val type = report.type
                    val videoMap = report.members
                    // Video publisher stats come entirely from the helper collectors, with no SSRC
                    // filter and no media-source handling.
                    if (type == "outbound-rtp") {
                        // combine stats from outbound-rtp
                        helper.mergeInto(group, helper.collectOutboundVideoStats(videoMap))
                    } else if (type == "remote-inbound-rtp") {
                        // combine stats from remote-inbound-rtp
                        helper.mergeInto(group, helper.getRemoteInboundStats(videoMap))
                    } else if (type == "candidate-pair") {
                        connStatL.putAll(helper.collectCandidatePairStats(videoMap))
                    }
                }

                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap()
                )
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else if (medType == MediaType.SCREEN_SHARE) {
            if (connType == ConnectionType.SUBSCRIBER) {
                val group = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val videoMap = report.members
                    val type = report.type

                    if (type == "inbound-rtp") {
                        // Unlike the video subscriber branch, screen-share inbound stats are not
                        // checked against sIdSSRCMap or the stage and grid maps, so every relevant
                        // inbound-rtp report is collected.
                        group.putAll(helper.collectInboundVideoStats(videoMap))
                    } else if (type == "candidate-pair") {
                        connStatL.putAll(helper.collectCandidatePairStats(videoMap))
                    }
                }

                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap()
                )
            } else if (connType == ConnectionType.PUBLISHER) {
                val group = hashMapOf<String, Any?>()
                val connStatL = hashMapOf<String, Any?>()

                reports.filter { (_, v) ->
                    helper.isRelevantStat(connType, medType, v, helper.filterContext(rtcStatsReport))
                }.values.forEach { report ->
                    val videoMap = report.members
                    val type = report.type

                    if (type == "outbound-rtp") {
                        // Same shape as the video publisher branch, including merging
                        // remote-inbound-rtp results into group.
                        helper.mergeInto(group, helper.collectOutboundVideoStats(videoMap))
                    } else if (type == "remote-inbound-rtp") {
                        helper.mergeInto(group, helper.getRemoteInboundStats(videoMap))
                    } else if (type == "candidate-pair") {
                        connStatL.putAll(helper.collectCandidatePairStats(videoMap))
                    }
                }

                return hashMapOf(
                    "ssrcstats" to group.toMap(),
                    "connectionstats" to connStatL.toMap()
                )
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else {
            // Any MediaType other than AUDIO, VIDEO and SCREEN_SHARE lands here.
            throw NoWhenBranchMatchedException()
        }
    }
}
