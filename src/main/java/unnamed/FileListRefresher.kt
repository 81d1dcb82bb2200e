/*
 * Runnable that copies a form input's files into a list adapter and validates that input, with
 * mode deciding only which of the two steps runs first.
 */
package unnamed

import android.content.Context

import com.zoho.messaging.platform.forms.data.model.Form

class FileListRefresher(
    @JvmField val input: Form.Input,
    @JvmField val context: Context,
    @JvmField val adapter: FileListAdapter,
    @JvmField val mode: Int
) : Runnable {

    /**
     * Mode defaults to 0, the adapter-first order.
     */
    constructor(adapter: FileListAdapter, input: Form.Input, context: Context) : this(input, context, adapter, 0)

    override fun run() {
        // Mode 0 updates the adapter and then validates, while 1 and every other value validate
        // first; each path throws if input.files is null.
        when (mode) {
            0 -> {
                adapter.changeData(
                    CollectionUtils.toList(
                        input.files!!
                    )
                )
                FormValidator.validate(context, input)
            }
            1 -> {
                FormValidator.validate(context, input)
                val list = CollectionUtils.toList(input.files!!)
                adapter.changeData(list)
            }
            else -> {
                FormValidator.validate(context, input)
                val list = CollectionUtils.toList(input.files!!)
                adapter.changeData(list)
            }
        }
    }
}
