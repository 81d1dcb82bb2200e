/*
 * Builds two shared FunctionHandler constants once, at class load: one wraps the int-min reference
 * singleton and the other wraps the max function singleton.
 */
package unnamed;

public abstract class Constants2 {
    public static final FunctionHandler originHandler;
    public static final FunctionHandler boundsHandler;

    static {
        IntMinReference intMinReference = IntMinReference.INSTANCE;
        FunctionHandler minHandler = new FunctionHandler(intMinReference);
        originHandler = minHandler;
        MaxFunction maxFunction = MaxFunction.INSTANCE;
        boundsHandler = new FunctionHandler(maxFunction);
    }
}
