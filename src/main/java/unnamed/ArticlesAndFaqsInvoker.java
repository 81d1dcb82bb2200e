/*
 * Adapts one of three static ArticlesAndFaqsFragment calls to a two-argument Kotlin function, and
 * the branch number fixed at construction picks which call runs on each invoke.
 */
package unnamed;

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;

import kotlin.jvm.functions.Function2;

public final class ArticlesAndFaqsInvoker implements Function2 {
   public final int branch;
   public final ArticlesAndFaqsFragment fragment;

   public ArticlesAndFaqsInvoker(ArticlesAndFaqsFragment fragment, int branch) {
      super();
      this.branch = branch;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Branches 0 and 1 cast the arguments to a Composer and an Integer, while any other branch
      // value casts them to a Long and a Boolean, so arguments of the wrong shape fail with a
      // ClassCastException.
      switch(this.branch) {
      case 0:
         return ArticlesAndFaqsFragment.composeScreen(this.fragment, (Composer)first, ((Integer)second).intValue());
      case 1:
         return ArticlesAndFaqsFragment.composeContent(this.fragment, (Composer)first, ((Integer)second).intValue());
      default:
         return ArticlesAndFaqsFragment.onItemSelected(this.fragment, ((Long)first).longValue(), ((Boolean)second).booleanValue());
      }
   }
}
