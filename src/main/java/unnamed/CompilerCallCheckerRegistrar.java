/*
 * Implements the Kotlin compiler's CallChecker and StorageComponentContainerContributor interfaces
 * in one class, so a single object serves both as a container contribution and as a resolved-call
 * checker.
 */
package unnamed;

import org.jetbrains.kotlin.extensions.StorageComponentContainerContributor;
import com.intellij.psi.PsiElement;
import org.jetbrains.kotlin.resolve.calls.checkers.CallChecker;
import org.jetbrains.kotlin.resolve.calls.checkers.CallCheckerContext;
import org.jetbrains.kotlin.resolve.calls.model.ResolvedCall;

public final class CompilerCallCheckerRegistrar implements
    CallChecker,
    StorageComponentContainerContributor {

    @Override
    public void check(ResolvedCall<?> resolvedCall, PsiElement reportOn, CallCheckerContext context) {
    }
}
