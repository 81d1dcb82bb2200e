package unnamed

class CallbackLambda(private val owner: CallbackOwner) : () -> a2d {
    override fun invoke(): a2d {
        // The looked-up value is not used.
        egi.p(owner, o2d.b) as c2d
        return l6c.f
    }
}
