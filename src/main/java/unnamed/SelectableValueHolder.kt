/*
 * Stores a value and calls onChange only when setValue gets a value that is not equal to it.
 * onChange must be set before that first happens.
 */
package unnamed

class SelectableValueHolder: ModifierNodeBase(), ValueReceiver {

    @JvmField
    var value: ValueState? = null
    lateinit var onChange: (ValueState?) -> Unit

    override fun setValue(newValue: ValueState?) {
        if(value != newValue) {
            value = newValue
            onChange(newValue)
        }
    }
}
