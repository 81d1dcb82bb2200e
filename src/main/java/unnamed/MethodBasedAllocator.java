/*
 * Creates instances by reflectively invoking a stored Method on a stored receiver, with the
 * requested Class as its argument. A check first rejects types for which getInstantiationError
 * returns a message.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodBasedAllocator extends InstanceAllocator {
    public final Method method;
    public final Object receiver;
    public MethodBasedAllocator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String instantiationError = ResourceHolder2.getInstantiationError(cls);
        if (instantiationError != null) {
            // The error text from the check is appended to the message.
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(instantiationError));
        }
        // Reflection failures propagate to the caller as IllegalAccessException or
        // InvocationTargetException.
        return this.method.invoke(this.receiver, cls);
    }
}
