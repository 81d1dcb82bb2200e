/*
 * Fragment exception whose message names the visibility value being set and the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class SetUserVisibleHintException(fragment: Fragment, val isVisibleToUser: Boolean) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment",
)
