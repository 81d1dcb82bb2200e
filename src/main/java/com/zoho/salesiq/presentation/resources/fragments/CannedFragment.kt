/*
 * Hosts the canned reply screens in its own frame, starting with the category list and passing it
 * the same arguments it received. Category screens pushed onto its child back stack are unwound by
 * back presses before the caller sees them. A support ending or leaving broadcast closes the whole
 * screen.
 */
package com.zoho.salesiq.presentation.resources.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.SalesIQHelper

@AndroidEntryPoint(BaseFragment::class)
class CannedFragment: Hilt_CannedFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_canned_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SalesIQHelper.trackScreen("Canned Replies")
        val cannedCategoryFragment = CannedCategoryFragment()
        cannedCategoryFragment.arguments = requireArguments()

        // Adds the list only while nothing is on the child back stack, so an opened category is
        // not replaced.
        if (childFragmentManager.backStackEntryCount == 0) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.canned_frame, cannedCategoryFragment, "canned_category")
                .commit()
        }
    }

    override fun broadCastReceiver(bundle: Bundle) {
        super.broadCastReceiver(bundle)

        val module = bundle.get("module")
        // Only module "113" with operation endsupport or leavesupport pops the navigation stack up
        // to and including this destination; errors from the navigation lookup are swallowed.
        if (module != null && module == "113") {
            val operation = bundle.getString("operation")
            if (operation == "endsupport" || operation == "leavesupport") {
                try {
                    val mNavController = findNavController()
                    if (mNavController.currentBackStackEntry != null) mNavController.popBackStack(R.id.cannedFragment, true)
                } catch (t: Throwable){

                }

            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true after popping one child entry, for example from a category back to the
        // list, and false to let the caller handle back otherwise.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }

        return false
    }


}
