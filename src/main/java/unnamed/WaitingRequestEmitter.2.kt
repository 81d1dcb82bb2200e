package unnamed

// Emits the entity name of waiting request members.
object WaitingRequestEmitter : (Function1<String, Any?>) -> Unit {
    override fun invoke(emit: Function1<String, Any?>) {
        val entityName = "WaitingRequestMemberEntity"
        // Whatever emit returns is ignored.
        emit(entityName)
    }
}
