/*
 * Exposes the first locale from the composition chain's locale delegate.
 */
package unnamed

public object CurrentHolder {
  public val current: LocaleKey
    get() = CompositionChain.localeDelegate.current.locales[0]
}
