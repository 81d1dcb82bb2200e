/*
 * Builds a lookup table from each WhatsappTemplate.Category constant's ordinal to a case number,
 * so switch statements can branch on a category: All is 1, Recent 2, Marketing 3 and Utility 4.
 */
package unnamed;

import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate;

public abstract class WhatsappCategorySwitchMaps {
    public static final int[] $SwitchMap$com$zoho$salesiq$domain$whatsappTemplate$model$WhatsappTemplate$Category;

    static {
        // Unlisted categories keep 0, and a swallowed NoSuchFieldError also leaves a missing
        // constant's slot at 0.
        int[] categoryMap = new int[WhatsappTemplate.Category.values().length];
        try {
            categoryMap[WhatsappTemplate.Category.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            categoryMap[WhatsappTemplate.Category.Recent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            categoryMap[WhatsappTemplate.Category.Marketing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            categoryMap[WhatsappTemplate.Category.Utility.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zoho$salesiq$domain$whatsappTemplate$model$WhatsappTemplate$Category = categoryMap;
    }
}
