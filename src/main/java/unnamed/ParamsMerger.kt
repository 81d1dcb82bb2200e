/*
 * Merges two optional LabeledActions field by field.
 */
package unnamed

object ParamsMerger : Function2<LabeledAction?, LabeledAction?, LabeledAction?> {
    /**
     * Each field comes from s1 when s1 is present, otherwise from s2. If both are null, s2!!
     * throws NullPointerException.
     */
    override fun invoke(s1: LabeledAction?, s2: LabeledAction?): LabeledAction {
        return LabeledAction(
            s1?.label ?: s2!!.label,
            s1?.action ?: s2!!.action
        )
    }
}
