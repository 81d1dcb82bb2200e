package unnamed;

import org.jetbrains.kotlin.extensions.StorageComponentContainerContributor;
import org.jetbrains.kotlin.resolve.calls.checkers.CallChecker;

/**
 * Acts as both a call checker and a storage container contributor.
 */
public final class CompilerCallCheckerRegistrar implements
    CallChecker,
    StorageComponentContainerContributor {
}
