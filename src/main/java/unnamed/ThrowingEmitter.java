/*
 * A flow collector whose emit never returns and throws the stored throwable for every value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ThrowingEmitter implements FlowCollector4 {
    public final Throwable throwable;

    public ThrowingEmitter(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // sneakyThrow always throws itself; the outer throw only lets the method compile without a
        // return.
        throw ThrowingEmitter.<RuntimeException>sneakyThrow(this.throwable);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and even checked exceptions pass through without
        // a throws clause.
        throw (T) thrown;
    }
}
