/*
 * Combines three roles: checking availability through a probe, decoding a string into one of two
 * types chosen by kind, and creating a named IntegrityService. The no-argument constructor fixes
 * kind to 1, so decode then uses MeetingPermission.
 */
package unnamed

import android.content.Context

class IntegrityServiceProvider :
    AvailabilityChecker, StringDecoder, ServiceFactory {

    private val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor() : super() {
        this.kind = 1
        // Looks up the shared density helper and builds the flag list; neither result is kept
        DensityCompatHelper.getInstance()
        listOf(1, 2, 4, 8, 16, 32, 64, 128)
    }

    /**
     * status keeps its default unless a code is nonzero: a nonzero primary code gives 1 and skips
     * the fallback check, while a zero primary with a nonzero fallback gives -1.
     */
    override fun checkAvailability(context: Context, packageName: String, probe: AvailabilityProbe) =
        AvailabilityResult().apply {
            primaryCode = probe.checkPrimary(context, packageName, true)
            if (primaryCode != 0){
                status = 1
            }else {
                fallbackCode = probe.checkFallback(context, packageName)
                if (fallbackCode != 0){
                    status = -1
                }
            }
        }


    /**
     * Only kind 4 maps to ViewType; every other kind, including the default 1, uses
     * MeetingPermission.
     */
    override fun decode(str: String?): Any =
        when (kind) {
            4 -> ViewType.actualValueOf(str)
            else -> MeetingPermission.actualValueOf(str)
        }

    override fun createService(): Any =
        IntegrityService("IntegrityService")

}
