/*
 * Writes and reads ScreenShareActionPayload as a four-element structure whose descriptor names
 * conferenceId, screenSharerId, messageTime and actionid at indices 0 to 3. Encoding emits all
 * four in index order. Decoding accepts them in any order, records which ones arrived in a bit
 * mask and passes that mask to the payload constructor.
 */
package unnamed

object HandleScreenShareEndResponseSerializer : zm6<ScreenShareActionPayload> {
	val descriptor: qtb =
		qtb("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleScreenShareEndResponse", 
				this, 
				4).apply {
					b("conferenceId", false)
					b("screenSharerId", false)
					b("messageTime", false)
					b("actionid", false)
				}
	
	/**
	 * Element serializers follow the descriptor indices; index 2 yields a Long and the others
	 * yield Strings, matching the casts in c.
	 */
	override fun a(): Array<a28<*>> =
		arrayOf(
			gf1.a(xoe.a),
			gf1.a(xoe.a),
			gf1.a(i19.a),
			gf1.a(xoe.a))
	
	override fun b(): pvd = descriptor
	
	override fun c(kd: kd4): ScreenShareActionPayload {
		val this_: qtb = descriptor
		val `$composite`: a13 = kd.b(this_)
		var i: Long? = null
		// Bit n is set when index n is read, so input holding only conferenceId and messageTime
		// leaves 0x5.
		var seen1 = 0
		var result: String? = null
		var result_: String? = null
		var result__: String? = null
		var decoding = true
		
		while (decoding) {
			when (val index = `$composite`.u(this_)) {
				// -1 marks the end of the structure
				-1 -> {
					decoding = false
				}
				0 -> {
					result = `$composite`.m(this_, 0, xoe.a, result) as String?
					seen1 = seen1 or 0x1
				}
				1 -> {
					result_ = `$composite`.m(this_, 1, xoe.a, result_) as String?
					seen1 = seen1 or 0x2
				}
				2 -> {
					i = `$composite`.m(this_, 2, i19.a, i) as Long?
					seen1 = seen1 or 0x4
				}
				3 -> {
					result__ = `$composite`.m(this_, 3, xoe.a, result__) as String?
					seen1 = seen1 or 0x8
				}
				else -> throw z2g(index)
			}
		}
		
		`$composite`.a(this_)
		// The constructor takes the mask, then messageTime, then the strings for indices 0, 1 and
		// 3, which is not the descriptor order.
		return ScreenShareActionPayload(seen1, i, result, result_, result__)
	}
	
	override fun d(encoder: ni5, value: ScreenShareActionPayload) {
		val this_: qtb = descriptor
		val `$composite`: c13 = encoder.b(this_)
		`$composite`.q(this_, 0x0, xoe.a, value.conferenceId)
		`$composite`.q(this_, 0x1, xoe.a, value.screenSharerId)
		`$composite`.q(this_, 0x2, i19.a, value.messageTime)
		`$composite`.q(this_, 0x3, xoe.a, value.actionId)
		`$composite`.a(this_)
	}
}
