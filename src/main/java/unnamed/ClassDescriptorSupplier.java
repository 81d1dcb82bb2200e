/*
 * Lazily builds one of three values for a class descriptor, selected by the id fixed at
 * construction: id 0 yields the class's default type, id 1 wraps the member scope R() in an
 * InnerClassesScopeWrapper, and any other id yields a LazyClassReceiverParameterDescriptor. Each
 * invoke call builds a new object; nothing is cached here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyClassReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.InnerClassesScopeWrapper;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public final class ClassDescriptorSupplier implements Function0 {
    public final int id;
    public final AbstractClassDescriptor descriptor;

    public ClassDescriptorSupplier(AbstractClassDescriptor abstractClassDescriptor, int n) {
        this.id = n;
        this.descriptor = abstractClassDescriptor;
    }

    @Override
    public final Object invoke() {
        int id;
        MemberScope memberScope;
        id = this.id;
        AbstractClassDescriptor classDescriptor = this.descriptor;
        switch(id) {
            case 0: {
                memberScope = classDescriptor.R();
                // The connection carries this supplier and 0 into TypeUtils.m.
                Connection connection = new Connection(this, 0);
                ErrorType errorType = TypeUtils.a;
                // When ErrorUtils.f holds for the descriptor, an UNABLE_TO_SUBSTITUTE_TYPE error
                // type naming the descriptor's string form is returned; otherwise TypeUtils.m
                // combines h(), the member scope and the connection.
                return ErrorUtils.f(classDescriptor) ? ErrorUtils.c(ErrorTypeKind.UNABLE_TO_SUBSTITUTE_TYPE, new String[]{classDescriptor.toString()}) : TypeUtils.m(classDescriptor.h(), memberScope, connection);
            }
            case 1: {
                return new InnerClassesScopeWrapper(classDescriptor.R());
            }
            default: {
                return new LazyClassReceiverParameterDescriptor(classDescriptor);
            }
        }
    }
}
