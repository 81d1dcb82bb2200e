/*
 * Exception subclass whose three constructors pass a message, a cause, or both straight to
 * WrappedException.
 */
package unnamed;

public class WrappedException2 extends WrappedException
{
    public WrappedException2(final String s) {
        super(s);
    }
    
    public WrappedException2(final Throwable t) {
        super(t);
    }
    
    public WrappedException2(final String s, final Throwable t) {
        super(s, t);
    }
}
