/*
 * Callbacks from a visitor list for tapping a visitor and loading more.
 */
package unnamed;

import com.zoho.salesiq.domain.visitorhistory.entities.Visitor;

public interface VisitorListListener {
   void onItemClick(Visitor visitor);

   void onLoadMore();
}
