/*
 * On each call, passes the receiver, the held p and two zeros to kpb.h.
 */
package unnamed

class PlaceableBlock(val p: lpb) : (kpb) -> Unit {
      override fun invoke(s: kpb) {
        kpb.h(s, p, 0, 0)
      }
    }
