/*
 * Maps each SupportSection ordinal to a switch label: Conversations 1, FAQ 2 and KnowledgeBase 3.
 * Any other constant keeps 0. Each lookup has its own try, so a missing constant leaves only its
 * slot unset.
 */
package unnamed;

public abstract class SectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$SupportSection;

    static {
        int[] is = new int[SupportSection.values().length];
        try {
            is[SupportSection.Conversations.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SupportSection.FAQ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SupportSection.KnowledgeBase.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SupportSection = is;
    }
}
