/*
 * An exception naming the fragment whose target request code was read.
 */
package unnamed

import androidx.fragment.app.Fragment

class GetTargetRequestCodeException(fragment: Fragment) :
    FragmentBoundBase(fragment, "Attempting to get target request code from fragment $fragment")
