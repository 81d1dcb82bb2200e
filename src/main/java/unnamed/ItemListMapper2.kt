/*
 * Converts each entry of localeList.a, in order, through FieldUtils.a with FieldUtils.v and the
 * encoder.
 */
package unnamed

internal object ItemListMapper2 : (Encoder, LocaleList2) -> List<Any?> {
    override fun invoke(encoder: Encoder, localeList: LocaleList2): List<Any?> {
        return localeList.a.map { locale: LocaleKey ->
            FieldUtils.a(
                locale, FieldUtils.v, encoder
            )
        }
    }
}
