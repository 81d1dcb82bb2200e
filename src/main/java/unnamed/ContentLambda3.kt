package unnamed

class ContentLambda3(
    private val content: (ContentScope, j03, Int) -> Unit,
    private val changed: Int
) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, value: Int) {
        ByteOrder2.Content(content, composer, ComposeUtils.mixBits(changed or 1))
    }
}
