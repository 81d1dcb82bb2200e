package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Exception thrown when attempting to use the `<fragment>` tag to
 * add a fragment to a container.
 */
class FragmentTagException(
    fragment: Fragment,
    val parentContainer: ViewGroup?
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment " +
        "to container $parentContainer"
)
