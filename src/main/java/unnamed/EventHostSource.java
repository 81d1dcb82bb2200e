/*
 * Exposes the shared EventHostSourceCompanion instance as the interface's Companion constant.
 */
package unnamed;

public interface EventHostSource
{

    public static final EventHostSourceCompanion Companion = EventHostSourceCompanion.$$INSTANCE;

}
