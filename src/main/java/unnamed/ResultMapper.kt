package unnamed

object ResultMapper : (Encoder, TextMotion) -> Any {
    override fun invoke(deserializer: Encoder, responseHeaders: TextMotion): Any {
        val value = ResponseBody2(responseHeaders.linearity)
        val saver = SaverDefaults.saver
        // The result depends only on linearity and subpixelPositioning of responseHeaders.
        return ListFactory.createList(value, responseHeaders.subpixelPositioning)
    }
}
