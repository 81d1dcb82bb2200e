package unnamed

object TrueProvider2 : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
