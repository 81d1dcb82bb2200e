/*
 * Abstract base class that forwards a fragment and an optional tag to FragmentException.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentBoundBase(
    fragment: Fragment,
    tag: String? = null
) : FragmentException(fragment, tag)
