/*
 * Implements the Kotlin type resolution interceptor extension without declaring members.
 */
package unnamed;

import org.jetbrains.kotlin.extensions.internal.TypeResolutionInterceptorExtension;

public final class NoOpTypeResolutionInterceptor implements TypeResolutionInterceptorExtension {
}
