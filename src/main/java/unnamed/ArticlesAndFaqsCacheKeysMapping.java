/*
 * Maps each ArticlesAndFaqsCacheKeys constant to a fixed case number from 1 to 6, indexed by the
 * constant's ordinal, so code can branch on a key through a plain int table. The table is filled
 * once when the class loads. Each assignment has its own try, so a constant that is missing at run
 * time only leaves its own slot unset.
 */
package unnamed;

import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys;

public abstract class ArticlesAndFaqsCacheKeysMapping {
    /**
     * The table has one slot per enum constant, and any slot that is never assigned stays 0, which
     * matches none of the cases 1 to 6.
     */
    public static final int[] $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys = new int[ArticlesAndFaqsCacheKeys.values().length];

    static {
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.IsArticlesPageEndReached.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.IsArticlesSynced.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.IsFaqsPageEndReached.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zoho$salesiq$domain$articles$entities$ArticlesAndFaqsCacheKeys[ArticlesAndFaqsCacheKeys.IsFaqsSynced.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
