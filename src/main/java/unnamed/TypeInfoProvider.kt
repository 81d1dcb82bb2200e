/*
 * Supplies a TypeInfo for TokenResponse with an empty annotation list, built fresh on each call.
 */
package unnamed

internal object TypeInfoProvider : () -> TypeInfo {
  public override operator fun invoke(): TypeInfo {
    val type = TokenResponse::class
    val annotations = arrayOf<Annotation>()
    val typeInfo = TypeInfo(type)
    typeInfo.annotations = annotations.asList()
    return typeInfo
  }
}
