/*
 * Hides the owner's group view by setting it to GONE.
 */
package unnamed

class HideGroupAction(private val owner: GroupOwner) : () -> Unit {
    override fun invoke() {
        owner.binding.group.visibility = android.view.View.GONE
    }
}
