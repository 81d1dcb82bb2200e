/*
 * Holds a lookup from each Alignment constant's ordinal to a switch case number: Start is 1, End
 * is 2 and Center is 3.
 */
package unnamed;

public abstract class AnchorSwitchMap
{

    public static final int[] $SwitchMap$unnamed$Alignment;

        static
        {
            // Sized to every Alignment constant, so any constant not set below keeps the default
            // 0.
            int[] ordinals = new int[Alignment.values().length];
            ordinals[Alignment.Start.ordinal()] = 1;
            ordinals[Alignment.End.ordinal()] = 2;
            ordinals[Alignment.Center.ordinal()] = 3;
            $SwitchMap$unnamed$Alignment = ordinals;
        }
}
