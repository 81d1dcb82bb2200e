package unnamed

import androidx.appcompat.widget.SearchView

/** A screen that takes the toolbar search text (SearchView's query listener). */
interface SearchQueryListener : SearchView.OnQueryTextListener
