/*
 * Default factory that calls noLocalProvidedFor with the name LocalClipboardManager when read.
 */
package unnamed

internal val LocalClipboardManagerFallback: () -> pj2 = {
    noLocalProvidedFor("LocalClipboardManager")
}
