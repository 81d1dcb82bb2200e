/*
 * Forwards a result to one of the fragment's two callbacks, chosen by kind.
 */
package unnamed

import com.zoho.messaging.platform.forms.ui.fragments.FormFragment

class FormObserver : ResultCallback2 {

	val fragment : FormFragment
	val kind : Int

	constructor(fragment: FormFragment, kind: Int) {
		this.kind = kind
		this.fragment = fragment
	}

	override fun onResult(result: Any?) {
		// Kind 0 casts the result to ActivityResult and any other kind casts it to Boolean, so a
		// result of another type makes the cast throw.
		when(this.kind) {
			0 -> this.fragment.onItemChanged.invoke(result as ActivityResult)
			else -> this.fragment.inputChangeCallback.invoke(result as Boolean)
		}
	}

}
