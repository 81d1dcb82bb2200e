/*
 * Holds a lookup from each ComponentState ordinal to a switch case number: ENABLED is 1, DISABLED
 * is 2 and DESTROYED is 3, and any other constant keeps 0.
 */
package unnamed;

public abstract class StatusSwitchMap
{

    public static final int[] $SwitchMap$unnamed$ComponentState = new int[ComponentState.values().length];
        static
        {
            // Each entry has its own try, so a NoSuchFieldError for one absent constant skips only
            // that entry.
            try
            {
                $SwitchMap$unnamed$ComponentState[ComponentState.ENABLED.ordinal()] = 1;
            }
            catch (NoSuchFieldError nosuchfielderror)
            {
            }

            try
            {
                $SwitchMap$unnamed$ComponentState[ComponentState.DISABLED.ordinal()] = 2;
            }
            catch (NoSuchFieldError nosuchfielderror1)
            {
            }

            try 
            {
                $SwitchMap$unnamed$ComponentState[ComponentState.DESTROYED.ordinal()] = 3;
            }
            catch (NoSuchFieldError nosuchfielderror2)
            {
            }
        }
}
