/*
 * A bottom sheet that lists IAMConfig's supported data centers and reports the tapped one to a
 * listener. When url_for is 1, the list keeps only sign-up-capable regions. In normal mode the
 * current region shows a check mark and cannot be tapped, while in DC-selection mode every row is
 * tappable. If the sheet is dismissed without a pick in DC-selection mode, the token callback gets
 * a user-cancelled error. Unless the sheet was launched from a web view, its host activity is
 * finished on every dismissal. The click invokes the listener only if one has been set through
 * setOnItemClickListener.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DCSwitchBottomSheet : BottomSheetDialogFragment() {
    private var iamTokenCallback: IAMTokenCallback? = null
    private var launchedFromWebView = false
    private var isDcSelection = false
    /**
     * Set when a row is tapped, so onDismiss can tell a pick from a cancel.
     */
    private var isItemSelected = false
    private var urlFor = -1
    private var onItemClick: ((ZIAMLoginModel) -> Unit)? = null

    companion object {
        fun newInstance(
            urlFor: Int,
            launchedFromWebView: Boolean = false,
            isDcSelection: Boolean = false,
            iamTokenCallback: IAMTokenCallback? = null
        ) = DCSwitchBottomSheet().apply {
            // Only url_for goes into the arguments bundle. The other three values are stored as
            // plain fields.
            arguments = Bundle().apply { putInt("com.zoho.accounts.url_for", urlFor) }
            this.launchedFromWebView = launchedFromWebView
            this.isDcSelection = isDcSelection
            this.iamTokenCallback = iamTokenCallback
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // getInt returns 0 for a missing key, so -1 is used only when there are no arguments at
        // all.
        urlFor = arguments?.getInt("com.zoho.accounts.url_for") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dc_switch_bottomsheet, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewItems)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Example: with url_for 1, only models whose isSignUpSupported is true are listed. Any
        // other value, including -1, lists every supported DC.
        val filteredList = if (urlFor == 1) {
            IAMConfig.getInstance().supportedDCs.filter { it.isSignUpSupported }
        } else {
            IAMConfig.getInstance().supportedDCs
        }
        recyclerView.adapter =
            ItemAdapter(filteredList, urlFor,isDcSelection) { selectedItem ->
                isItemSelected = true
                // isItemSelected is already true here, so the onDismiss triggered by dismiss()
                // does not report a cancel. If no listener is set, the call is simply skipped.
                onItemClick?.invoke(selectedItem)
                dismiss()
            }
        return view
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // The sheet opens fully expanded. With skipCollapsed, dragging it down hides it
            // instead of stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
        }
    }

    fun setOnItemClickListener(listener: (ZIAMLoginModel) -> Unit) {
        onItemClick = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: in DC-selection mode, a swipe-away leaves isItemSelected false, so the callback
        // receives user_cancelled_dc_selection.
        if(isDcSelection && !isItemSelected){
            iamTokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled_dc_selection)
        }
        if (!launchedFromWebView) {
            // This runs whether or not an item was picked.
            activity?.finish()
        }
    }

        override fun onPause() {
            super.onPause()
            // Any pause closes the sheet. Allowing state loss avoids an exception if the state has
            // already been saved.
            dismissAllowingStateLoss()
        }


    //RECYCLER VIEW ADAPTER
    class ItemAdapter(
        private val items: List<ZIAMLoginModel>,
        private val urlFor: Int,
        private val isDcSelection: Boolean,
        private val onClick: (ZIAMLoginModel) -> Unit
    ) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        /**
         * Read once when the adapter is built, so every row compares against the region that was
         * current at that moment.
         */
        val currentRegion : ZIAMDC = IAMConfig.getInstance().currentZIAMModel.ziamdc

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.textItem)
            val rootView : LinearLayout = view.findViewById(R.id.itemRoot)
            val ivSelection : ImageView = view.findViewById(R.id.iv_selection)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dc_switch_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.textView.text = item.ziamdc.getDisplayName(holder.itemView.context)

                // A row is tappable unless it is the current region outside DC-selection mode.
                // Example: with isDcSelection false and current region X, the X row shows the
                // check and has no listener, while every other row can be tapped.
                if (isDcSelection || item.ziamdc != currentRegion) {
                holder.ivSelection.visibility = View.GONE
                holder.rootView.setOnClickListener {
                    onClick(item)
                }
            }
            else {
                    holder.ivSelection.visibility = View.VISIBLE
                    // Clearing the listener matters because recycled holders may still carry a
                    // click handler from an earlier bound row.
                    holder.rootView.setOnClickListener(null)
            }
        }

        override fun getItemCount() = items.size
    }

}
