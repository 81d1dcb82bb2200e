/*
 * Implements the Kotlin IrGenerationExtension type and declares no members of its own.
 */
package unnamed;

import org.jetbrains.kotlin.backend.common.extensions.IrGenerationExtension;

public final class IrGenerationHook implements IrGenerationExtension {
}
