package unnamed;

public abstract class ThemeAttrIds {
    public static final int[] supportedAttrs = {2130969391, 2130970467};
    public static final int[] extendedAttrs = {16842931, 2130969409, 2130969410, 2130969411, 2130969460, 2130969473, 2130969474};
}
