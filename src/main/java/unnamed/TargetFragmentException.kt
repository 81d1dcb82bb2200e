/*
 * An error tied to a fragment, whose message says that the fragment's target fragment was
 * requested.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetFragmentException(
    fragment: Fragment
) : FragmentBoundBase(
    fragment = fragment,
    preRegisteredFor = "Attempting to get target fragment from fragment $fragment"
)
