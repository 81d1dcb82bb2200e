/*
 * Converts HandleUserRemovedInGlobalPinResponse to and from a five-element structure described by
 * one descriptor. The child serializers, the decoding branches and the encoder's writes all use
 * the same index order: conferenceId, module, userId, messageTime, actionUserId. Reordering one of
 * them without the others would put values into the wrong fields. Decoding accepts the elements in
 * whatever order the decoder yields them and records which ones arrived in a bitmask that goes to
 * the constructor.
 */
package unnamed

object HandleUserRemovedInGlobalPinResponseSerializer : zm6 {
            /**
             * Registers the five element names at indices 0 to 4, each with a false flag; the
             * third constructor argument is the element count.
             */
            val descriptor: qtb = qtb(
                "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserRemovedInGlobalPinResponse",
                this,
                5,
            ).apply {
                b("conferenceId", false)
                b("module", false)
                b("userId", false)
                b("messageTime", false)
                b("actionUserId", false)
            }

            /**
             * Returns one serializer per element in index order, each wrapped by gf1.a; only index
             * 3 (messageTime) uses i19.a, and all the others use the string serializer.
             */
            override fun a(): Array<a28<*>> {
                val stringSerializer = xoe.a
                return arrayOf(
                    gf1.a(stringSerializer),
                    gf1.a(stringSerializer),
                    gf1.a(stringSerializer),
                    gf1.a(i19.a),
                    gf1.a(stringSerializer),
                )
            }

            override fun b(): pvd {
                return descriptor
            }

            override fun c(decoder: kd4): Any {
                val descriptor = descriptor
                val composite = decoder.b(descriptor)
                // Bitmask of the elements seen, where element n sets bit 1 shl n; reading only
                // conferenceId and messageTime gives 1 or 8 = 9.
                var index = 0
                // Any field absent from the input stays null.
                var messageTime: Long? = null
                var conferenceId: String? = null
                var module: String? = null
                var userId: String? = null
                var actionUserId: String? = null

                var loop = true
                while (loop) {
                    val decodedIndex = composite.u(descriptor)
                    // Each returned index selects the branch that reads that element, and any
                    // index outside -1 to 4 throws z2g carrying that index.
                    when (decodedIndex) {
                        // -1 marks the end of the structure
                        -1 -> loop = false
                        0 -> {
                            // The field's current value is passed back in, so a repeated index
                            // hands the earlier value to composite.m.
                            conferenceId = composite.m(
                                descriptor,
                                0,
                                xoe.a,
                                conferenceId,
                            ) as String?
                            index = index or 1
                        }

                        1 -> {
                            module = composite.m(
                                descriptor,
                                1,
                                xoe.a,
                                module,
                            ) as String?
                            index = index or 2
                        }

                        2 -> {
                            userId = composite.m(
                                descriptor,
                                2,
                                xoe.a,
                                userId,
                            ) as String?
                            index = index or 4
                        }

                        3 -> {
                            messageTime = composite.m(
                                descriptor,
                                3,
                                i19.a,
                                messageTime,
                            ) as Long?
                            index = index or 8
                        }

                        4 -> {
                            actionUserId = composite.m(
                                descriptor,
                                4,
                                xoe.a,
                                actionUserId,
                            ) as String?
                            index = index or 16
                        }

                        else -> throw z2g(decodedIndex)
                    }
                }
                // The structure is closed only after the loop has seen -1, and before the object
                // is built.
                composite.a(descriptor)
                // The constructor takes the mask first and messageTime ahead of the string fields,
                // which differs from the descriptor order.
                return HandleUserRemovedInGlobalPinResponse(
                    index,
                    messageTime,
                    conferenceId,
                    module,
                    userId,
                    actionUserId,
                )
            }

            /**
             * Writes every element in index order without any null or presence check and closes
             * the structure last; a value that is not a HandleUserRemovedInGlobalPinResponse
             * throws ClassCastException at the cast.
             */
            override fun d(encoder: ni5, value: Any?) {
                val response = value as HandleUserRemovedInGlobalPinResponse
                val descriptor = descriptor
                val composite = encoder.b(descriptor)
                val stringSerializer = xoe.a
                composite.q(
                    descriptor,
                    0,
                    stringSerializer,
                    response.conferenceId,
                )
                composite.q(
                    descriptor,
                    1,
                    stringSerializer,
                    response.module,
                )
                composite.q(
                    descriptor,
                    2,
                    stringSerializer,
                    response.userId,
                )
                composite.q(
                    descriptor,
                    3,
                    i19.a,
                    response.messageTime,
                )
                composite.q(
                    descriptor,
                    4,
                    stringSerializer,
                    response.actionUserId,
                )
                composite.a(descriptor)
            }
        }
