/*
 * Before calling the factory, allocate asks ResourceHolder2 whether the class can be instantiated.
 * A non-null message becomes an AssertionError; otherwise the factory receives the class and
 * Object.class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by reflectively invoking a static factory method.
 */
public final class ReflectionAllocator extends InstanceAllocator {
    public final Method factoryMethod;

    /**
     * The method must be static and take two Class arguments, because allocate invokes it with a
     * null receiver.
     */
    public ReflectionAllocator(Method factoryMethod) {
        this.factoryMethod = factoryMethod;
    }

    @Override
    public final Object allocate(Class clazz) throws IllegalAccessException, InvocationTargetException {
        String uninstantiableError = ResourceHolder2.getInstantiationError(clazz);
        if (uninstantiableError != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: "
                    .concat(uninstantiableError));
        } else {
            return factoryMethod.invoke(null, clazz, Object.class);
        }
    }

}
