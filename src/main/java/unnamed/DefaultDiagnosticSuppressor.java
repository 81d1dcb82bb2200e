/*
 * Kotlin diagnostic suppressor that overrides no members here and exposes a static Companion.
 */
package unnamed;

import org.jetbrains.kotlin.resolve.diagnostics.DiagnosticSuppressor;

public final class DefaultDiagnosticSuppressor implements DiagnosticSuppressor {
   public static final SuppressorCompanion Companion = new SuppressorCompanion(null);
}
