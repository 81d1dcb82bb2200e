/*
 * Provides a shared SerialUtils instance whose onSetup does nothing.
 */
package unnamed;

public final class EmptyTask extends SerialUtils {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public void onSetup() {
    }
}
