/*
 * Exposes two Int properties that read their values from StartOffsetMode on every access.
 */
package unnamed

class PlaybackDurations private constructor() {
 val delay: Int
  get() = StartOffsetMode.delayValue

 val fastForward: Int
  get() = StartOffsetMode.fastForwardValue
}
