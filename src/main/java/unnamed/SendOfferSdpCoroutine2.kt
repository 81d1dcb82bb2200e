/*
 * Sends a screen-share "sendOfferSDP" request through kmi.Z on ai4.b. The request carries the
 * session fields, the two param flags and the value jbc.d derives from the mode. The call is made
 * unless both flags are false while the mode is defined.
 */
package unnamed

class SendOfferSdpCoroutine2(
        val `$mode`: wph,
        val `this$0`: ugh,
        val `$params`: x3i,
    ) : suspend (qv3) -> Unit {

        override suspend fun invoke(
            scope: qv3,
        ) {
            // No offer is sent in this state.
            if (!`$params`.d && !`$params`.e && `$mode` != wph.UNDEFINED) {
                return
            }

            // Any !! throws if its value is null: this$0.d.a, $params.b and $params.l?.b, the last
            // of which also covers a null l. The result is cast to onh and then dropped.
            kmi.Z(
                ai4.b,
                zrh(
                    "sendOfferSDP",
                    null,
                    `this$0`.f,
                    `this$0`.d.a!!,
                    wrh.SCREEN_SHARE,
                    `$params`.b!!,
                    `$params`.l?.b!!,
                    `$params`.d,
                    `$params`.e,
                    jbc.d(`$mode`),
                ),
            ) as onh
        }
    }
