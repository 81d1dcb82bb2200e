/*
 * Lookup tables that turn Paint enum ordinals into small case numbers for switch statements, built
 * once when the class loads. Each entry is set in its own try. A constant missing at run time
 * throws NoSuchFieldError, which leaves only that slot at 0 while the other slots are still
 * filled.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintSwitchMaps {
    public static final int[] $SwitchMap$android$graphics$Paint$Style;
    public static final int[] $SwitchMap$android$graphics$Paint$Join;

    static {
        int[] styleOrdinals = new int[Paint.Style.values().length];
        try {
            // Only STROKE gets a number here, so every other style ordinal maps to 0, which
            // matches no case in a switch on this table.
            styleOrdinals[Paint.Style.STROKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        int[] capOrdinals = new int[Paint.Cap.values().length];
        try {
            capOrdinals[Paint.Cap.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            capOrdinals[Paint.Cap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            capOrdinals[Paint.Cap.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Style = styleOrdinals;
        int[] joinOrdinals = new int[Paint.Join.values().length];
        try {
            // Example: the slot for Join.ROUND's ordinal holds 3, MITER's holds 1 and BEVEL's
            // holds 2.
            joinOrdinals[Paint.Join.MITER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            joinOrdinals[Paint.Join.BEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            joinOrdinals[Paint.Join.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Join = joinOrdinals;
    }
}
