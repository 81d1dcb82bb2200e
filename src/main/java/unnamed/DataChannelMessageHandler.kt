/*
 * Parses the JSON text of a data channel message and turns it into an RTCPMeetingsMediaData that
 * is sent through the peer holder's sender. A "video" key is checked first and yields a
 * VIDEO_MESSAGE; failing that, "speakers" yields an AUDIO_MESSAGE; otherwise an "opr" field of
 * "showvideo" or "grid_page_info" yields GRID_TIMESTAMP or GRID_DETAILS. Nothing is sent when the
 * data is null or empty, or when the connection manager has no peer holder.
 */
package unnamed

class DataChannelMessageHandler(
  val message: ChannelMessage,
  val connectionManager: CallConnectionManager,
) {

  suspend fun handle() {
    val data = message.data
    // Null or empty payloads are dropped without parsing or logging.
    if (data != null && data.length > 0) {
      val element = wx7.d.b(wy7.a, data) as ry7
      if (ty7.f(element).containsKey("video")) {
        val json = JsonConfig.json
        // The "video" value is itself JSON text. It is decoded once to a String, then that String
        // is decoded again into a map of stream id to user id.
        val videoString = json.b(xoe.a, ty7.f(element)["video"].toString()) as String
        val userIdByStreamId = json.b(k17(xoe.a, xoe.a, 1), videoString) as Map<String, String>?
        var timestampByStreamId: Map<String, Long>? = null
        if (ty7.f(element).containsKey("rtptimestamp")) {
          val timestampString = json.b(xoe.a, ty7.f(element)["rtptimestamp"].toString()) as String
          // Timestamps use the same two-step decode, with Long values. They stay null when the key
          // is absent.
          timestampByStreamId = json.b(k17(xoe.a, i19.a, 1), timestampString) as Map<String, Long>?
        }
        val peerHolder = connectionManager.peerHolder
        if (peerHolder != null) {
          val controller = peerHolder.controller
          val sender = peerHolder.sender
          CommonUtils3.logDebug(5, null, "startDataChannelConnection: onVideoMessage processId = " + (message.processId ?: "") + ", mType = " + (message.mType ?: -1) + ", streamIdUserId " + userIdByStreamId + " streamIdTimestamp " + timestampByStreamId)
          var filtered: Map<String, String>? = null
          val activeStreams = controller.activeStreams
          // Filtering happens only when the controller has at least one active stream and the user
          // map decoded. Otherwise filtered stays null, and userIds, streamIds and streamIdUserId
          // are all sent as null.
          if (activeStreams != null && activeStreams.keys.isNotEmpty() && userIdByStreamId != null) {
            val source = userIdByStreamId.toList()
            val streamIds = activeStreams.keys
            // Entries are filtered through SwitchComparator, which is built from the active stream
            // ids.
            filtered = CollectionUtils3.filterBy(source, SwitchComparator(streamIds, 9)).toMap()
          }
          // User ids and stream ids are both taken from the same filtered map. Timestamps are
          // passed on unfiltered.
          val mediaData = RTCPMeetingsMediaData(mediaOperation = MediaOperation.VIDEO_MESSAGE, userIds = if (filtered != null) CollectionUtils3.toList(filtered.values) else null, streamIds = if (filtered != null) CollectionUtils3.toList(filtered.keys) else null, streamIdUserId = filtered, streamIdTimestamp = timestampByStreamId)
          (sender as MessageSenderImpl).send(mediaData)
          Logging2.logger
          // The flag is set after the message has gone out, whether or not video is enabled.
          controller.videoMessageReceived = true
          // Only with video enabled are the onError and timeProvider callbacks run and the
          // INITIATE analytics event logged.
          if (controller.videoEnabled) {
            controller.onError.invoke()
            controller.timeProvider.invoke()
            AnalyticsLogger.logEvent(ActionStage.INITIATE, ApiSource.DATA_CHANNEL, Marker2.CATEGORY_END, null)
          }
        }
      } else if (ty7.f(element).containsKey("speakers")) {
        val json = JsonConfig.json
        val speakersString = json.b(xoe.a, ty7.f(element)["speakers"].toString()) as String
        // The speakers value is decoded twice as well, here into an array of user ids sent as
        // AUDIO_MESSAGE.
        val speakers = json.b(ylc(String::class, xoe.a), speakersString) as Array<String>
        val peerHolder = connectionManager.peerHolder
        if (peerHolder != null) {
          val userIds = speakers.toList()
          CommonUtils3.logDebug(5, null, "startDataChannelConnection: onAudioMessage userId " + userIds)
          Logging2.logger
          val sender = peerHolder.sender
          val mediaData = RTCPMeetingsMediaData(mediaOperation = MediaOperation.AUDIO_MESSAGE, userIds = userIds)
          (sender as MessageSenderImpl).send(mediaData)
        }
      } else {
        val peerHolder = connectionManager.peerHolder
        if (peerHolder != null) {
          val sender = peerHolder.sender
          val fields = ty7.f(element).toMutableMap()
          CommonUtils3.logDebug(5, null, "startDataChannelConnection: onDataReceived data " + fields)
          Logging2.logger
          // Messages without "opr", and any "opr" other than the two handled values, are logged
          // and then ignored.
          if (!fields.isEmpty() && fields.containsKey("opr")) {
            val operation = fields["opr"].toString()
            if (operation == "showvideo") {
              val timestampInfo = fields["timestamp_info"]
              var timestamps: Map<String, Long>? = null
              if (timestampInfo != null) {
                val content = ty7.f(timestampInfo)
                val linkedHashMap = LinkedHashMap<String, Long>(MapCapacity.capacityFor(content.size))
                for (next in content.entries) {
                  // Each timestamp_info value is read as a primitive and converted to a Long,
                  // keeping the key order.
                  linkedHashMap.put(next.key, ty7.h(ty7.g(next.value)))
                }
                timestamps = linkedHashMap
              }
              var pageNumber: Int? = null
              val pageNo = fields["pageno"]
              if (pageNo != null) {
                val primitive = ty7.g(pageNo)
                // A page number that fails to parse raises ny7, which is turned into null so the
                // message is still sent.
                val value: Long? = try {
                  soe(primitive.d()).i()
                } catch (e: ny7) {
                  null
                }
                // Page numbers that do not fit into an Int are dropped.
                if (value != null && -2147483648L <= value && value <= 2147483647L) {
                  pageNumber = value.toInt()
                }
              }
              // Sent even when both the page number and the timestamps are null.
              RTCPMeetingsMediaData(
                mediaOperation = MediaOperation.GRID_TIMESTAMP,
                gridPageNumber = pageNumber,
                streamIdTimestamp = timestamps
              ).let { (sender as MessageSenderImpl).send(it) }
            } else if (operation == "grid_page_info") {
              val pageDetails = fields["page_details"]
              var gridPages: Map<Int, Map<String, String>>? = null
              if (pageDetails != null) {
                val content = ty7.f(pageDetails)
                val pagesByNumber = LinkedHashMap<Int, ry7>(MapCapacity.capacityFor(content.size))
                for (next in content.entries) {
                  // Keys go through String.toInt, so a non-numeric key throws
                  // NumberFormatException. Keys that map to the same Int, such as "1" and "01",
                  // collapse to one entry, and the later one wins.
                  pagesByNumber.put(next.key.toInt(), next.value)
                }
                val pages = LinkedHashMap<Int, Map<String, String>>(
                  MapCapacity.capacityFor(pagesByNumber.size)
                )
                for (page in pagesByNumber.entries) {
                  val key = page.key
                  val pageContent = ty7.f(page.value)
                  val details = LinkedHashMap<String, String>(MapCapacity.capacityFor(pageContent.size))
                  for (detail in pageContent.entries) {
                    // Each detail value is flattened to its toString form.
                    details.put(detail.key, detail.value.toString())
                  }
                  pages.put(key, details)
                }
                gridPages = pages
              }
              // gridPageDetails is null when page_details is missing, but GRID_DETAILS is still
              // sent.
              val mediaData = RTCPMeetingsMediaData(
                mediaOperation = MediaOperation.GRID_DETAILS,
                gridPageDetails = gridPages
              )
              (sender as MessageSenderImpl).send(mediaData)
            }
          }
        }
      }
    }
  }

}
