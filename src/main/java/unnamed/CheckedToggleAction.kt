package unnamed

// Action to perform checked toggle
class CheckedToggleAction(private val onCheckedChange: Function1<Boolean, Unit>, private val checked: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        // Sends the opposite of the checked value captured at construction.
        onCheckedChange.invoke(!checked)
    }
}
