package unnamed

/** Emits the entity name to the given callback. */
object SpotLightEmitter : Function1<Function1<String, Unit>, Unit> {

    override fun invoke(emit: Function1<String, Unit>) {
        // Emits this fixed name once per invocation.
        emit.invoke("SpotLightMemberEntity")
    }
}
