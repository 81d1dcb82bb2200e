/*
 * A single Function0 whose behaviour is chosen by kind and applied to the target passed at
 * construction. The target's runtime type must match the kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

public final class Function0Dispatcher implements Function0 {
    public final Object target;
    public final int kind;

    public Function0Dispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Builds an intersection scope over the type parameter's upper bounds, labelled with
            // the parameter's name.
            case 0:
                LazyTypeParameterType lazyTypeParameterType = (LazyTypeParameterType) obj;
                StringBuilder sb = new StringBuilder("Scope for type parameter ");
                sb.append(lazyTypeParameterType.name.asString());
                List upperBounds = lazyTypeParameterType.typeParameter.getUpperBounds();
                return TypeIntersectionScope.Companion.create(sb.toString(), upperBounds);
            // Collects the contributed functions and variables for each declared name into one
            // set, so a member returned under several names appears only once.
            case 1:
                ClassMemberScope memberScope = (ClassMemberScope) obj;
                // Throws NullPointerException here if the target is null, before any work starts.
                memberScope.getClass();
                HashSet hashSet = new HashSet();
                for (Name name : (Set<Name>) memberScope.declarations.allNames.invoke()) {
                    NoLookupLocation lookupLocation = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                    hashSet.addAll(memberScope.getContributedFunctions(name, lookupLocation));
                    hashSet.addAll(memberScope.getContributedVariables(name, lookupLocation));
                }
                return hashSet;
            // Returns the target itself, cast to a list.
            case 2:
                return (List) obj;
            // Runs the wrapped function and discards its result.
            case 3:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            // Every kind above 3, and any negative kind, lands here and clears focus on the target
            // using the exit focus move.
            default:
                InteropHolder interopHolder = (InteropHolder) (FocusController) obj;
                interopHolder.getClass();
                interopHolder.clearFocus(FocusMove.Companion.getExit_dhqQ_8s(), false, true);
                return Unit.INSTANCE;
        }
    }
}
