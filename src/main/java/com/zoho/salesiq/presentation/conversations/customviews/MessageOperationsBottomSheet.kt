/*
 * Shows a bottom-sheet dialog for one chat message in one of two modes: a list of tappable
 * operations, or a line saying when the message was deleted or edited. Callers fill the adapter
 * through changeData and then call show. show adds the fragment synchronously and only then
 * touches the view binding, which exists only between onCreateView and onDestroyView. onStart
 * sizes the sheet and hooks its BottomSheetBehavior. A tapped row is passed to the
 * MessageOperationCallback given to the constructor.
 */
package com.zoho.salesiq.presentation.conversations.customviews

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ItemSalesiqMessageOperationBinding
import com.zoho.salesiq.databinding.LayoutMessageOperationBottomSheetBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import unnamed.AppUtils
import unnamed.MessageOperationCallback
import unnamed.MessageOperationType
import unnamed.StateFactory

internal class MessageOperationsBottomSheet(
    var bottomSheetCallback: MessageOperationCallback? = null,
) : BottomSheetDialogFragment() {

    var messageOperationBottomSheetBinding: LayoutMessageOperationBottomSheetBinding? = null
    /**
     * Created with the fragment, so callers can fill it through changeData before show; show reads
     * its list size to decide whether list mode has anything to display.
     */
    val messageOperationsAdapter = MessageOperationsAdapter()
    /**
     * Mirrors whether the sheet is fully expanded; it is updated from the behavior callback
     * registered in onStart.
     */
    private val isExpanded = StateFactory.createState(false)
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    val binding get() = messageOperationBottomSheetBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the framework recreates the fragment from saved state, it uses the default
        // constructor argument, so the callback is null. A sheet whose taps could reach nobody is
        // dismissed instead of restored.
        if (savedInstanceState != null && bottomSheetCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NORMAL, R.style.SalesIQBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the dialog fragment adds the returned root
        // itself.
        messageOperationBottomSheetBinding = LayoutMessageOperationBottomSheetBinding.bind(
            inflater.inflate(
                R.layout.layout_message_operation_bottom_sheet,
                container,
                false
            )
        )
        binding.recyclerViewMessageOperations.apply {
            adapter = messageOperationsAdapter
            layoutManager = LinearLayoutManager(binding.root.context)
        }
        // The drag handle gets a rounded shape, tinted with the theme's outline colour, built in
        // code rather than from a drawable resource.
        binding.dragger.background = GradientDrawable().apply {
            cornerRadius = AppUtils.dpToPixelsInt(2.0).toFloat()
            setColor(
                AppUtils.resolveThemeColor(
                    requireContext(),
                    R.attr.outline
                )
            )
        }
        binding.root.setBackgroundResource(R.drawable.message_action_background)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        messageOperationBottomSheetBinding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            // Wrap content lets the sheet be only as tall as its rows or info text.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // On wide tablet screens the sheet width is capped instead of filling the screen
            val screenWidth = AppUtils.getScreenWidth()
            val tabletBoundaryWidth = AppUtils.dpToPixelsInt(640.0)
            // On tablets at least 640dp wide, the sheet keeps 112dp of margin but never exceeds
            // 640dp. With a density of 1, a screen of 800 gives 688, capped to 640; a screen of
            // 700 gives 588. Otherwise the sheet fills the width.
            val resultingWidth = if (screenWidth >= tabletBoundaryWidth && AppUtils.isTablet()) {
                val updatedScreenWidth = screenWidth - AppUtils.dpToPixelsInt(112.0)
                if (updatedScreenWidth >= tabletBoundaryWidth) tabletBoundaryWidth else updatedScreenWidth
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }

            bottomSheet.layoutParams.width = resultingWidth
            // The container is made transparent so that only the root's own background drawable,
            // set in onCreateView, is visible.
            bottomSheet.background = ColorDrawable().apply {
                color = Color.TRANSPARENT
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }
            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        isExpanded.value = newState == BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
            // A peek height equal to the whole display height makes the collapsed state already
            // show the entire wrap-content sheet.
            behavior.peekHeight = resources.displayMetrics.heightPixels
            view?.requestLayout()
        }

    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        messageOperation: MessageOperationType?,
        time: Long?,
    ) {
        // Showing an already added fragment again would fail, so repeated calls are ignored while
        // it is on screen.
        if (!this.isAdded) {
            if (time != null && time != 0L && messageOperation != null) {
                // showNow runs the transaction immediately, so onCreateView has run and the
                // binding lines below can use the view.
                showNow(manager, tag)
                binding.textMessageInfo.visibility = View.VISIBLE
                binding.textOperationAt.visibility = View.VISIBLE
                binding.recyclerViewMessageOperations.visibility = View.GONE
                val currentTimestamp = AppUtils.getServerTime()
                val messageTimestamp = Calendar.getInstance().apply { timeInMillis = time }
                val currentTimestampCalendar =
                    Calendar.getInstance().apply { timeInMillis = currentTimestamp }
                val yesterdayTimeStamp = Calendar.getInstance()

                // An empty result means the message falls on the same calendar day as server time.
                // It is later replaced with the localized today string. Dates outside the named
                // cases fall through to a "dd MMM, yyyy" label.
                val dateStamp: String = when {
                    currentTimestampCalendar.get(Calendar.DATE) -
                            messageTimestamp.get(Calendar.DATE) == 0
                            && messageTimestamp.get(Calendar.YEAR) ==
                            currentTimestampCalendar.get(Calendar.YEAR)
                            && messageTimestamp.get(Calendar.MONTH) ==
                            currentTimestampCalendar.get(Calendar.MONTH) -> ""

                    messageTimestamp.get(Calendar.DATE) == yesterdayTimeStamp.get(Calendar.DATE)
                            && messageTimestamp.get(Calendar.YEAR) ==
                            yesterdayTimeStamp.get(Calendar.YEAR)
                            && messageTimestamp.get(Calendar.MONTH) ==
                            yesterdayTimeStamp.get(Calendar.MONTH) -> "Today"

                    currentTimestampCalendar.get(Calendar.DATE) -
                            messageTimestamp.get(Calendar.DATE) == 1
                            && messageTimestamp.get(Calendar.YEAR) ==
                            yesterdayTimeStamp.get(Calendar.YEAR)
                            && messageTimestamp.get(Calendar.MONTH) ==
                            yesterdayTimeStamp.get(Calendar.MONTH) -> "Yesterday"

                    else -> SimpleDateFormat("dd MMM, yyyy").format(messageTimestamp.time)
                }
                // The time is formatted and joined with the date label into one argument for the
                // deleted or edited resource string. Any other operation type leaves the text
                // unset.
                if (messageOperation == MessageOperationType.DELETE) {
                    binding.textOperationAt.text = String.format(
                        resources.getString(R.string.mobilisten_deleted_at),
                        "${AppUtils.formatTime(time)}, ${dateStamp.ifEmpty { getString(R.string.mobilisten_today) }}"
                    )
                } else if (messageOperation == MessageOperationType.EDIT) {
                    binding.textOperationAt.text = String.format(
                        resources.getString(R.string.mobilisten_edited_at),
                        "${AppUtils.formatTime(time)}, ${dateStamp.ifEmpty { getString(R.string.mobilisten_today) }}"
                    )
                }
            } else {
                // With no time or no operation, the sheet opens as a plain operation list, and
                // only if the list has entries. An empty list means nothing is shown at all.
                if (messageOperationsAdapter.messageOperationsList.size > 0) {
                    showNow(manager, tag)
                    binding.textMessageInfo.visibility = View.GONE
                    binding.textOperationAt.visibility = View.GONE
                    binding.recyclerViewMessageOperations.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * One row of the list: the operation it triggers, its icon and its label.
     */
    data class MessageOperation(
        val messageOperation: MessageOperationType,
        @param:DrawableRes
        val imageResourceId: Int,
        val messageOperationText: String,
    )

    inner class MessageOperationsAdapter :
        RecyclerView.Adapter<MessageOperationsAdapter.MessageOperationViewHolder>() {

        var messageOperationsList: ArrayList<MessageOperation> = arrayListOf()

        /**
         * Replaces the list reference rather than copying it and redraws every row, so later
         * changes to the passed list affect what is shown.
         */
        fun changeData(messageOperationsList: ArrayList<MessageOperation>) {
            this.messageOperationsList = messageOperationsList
            this.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): MessageOperationViewHolder =
            MessageOperationViewHolder(
                ItemSalesiqMessageOperationBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_salesiq_message_operation, parent, false)
                )
            )

        override fun getItemCount(): Int = messageOperationsList.size

        /**
         * Each bind sets both text and icon colour in every branch, so a recycled row never keeps
         * the colour of the operation it showed before.
         */
        override fun onBindViewHolder(holder: MessageOperationViewHolder, position: Int) {
            val currentOperation = messageOperationsList[position]
            holder.binding.run {
                textOperation.text = currentOperation.messageOperationText
                imageOperation.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        textOperation.resources, currentOperation.imageResourceId,
                        textOperation.context.theme
                    )
                )
                if (currentOperation.messageOperation == MessageOperationType.DELETE) {
                    val deleteColor = root.resources.getColor(R.color.chillie_red, root.context.theme)
                    textOperation.setTextColor(deleteColor)
                    // The tint goes onto the drawable just set on the image view, after
                    // setImageDrawable, so it applies to the current icon.
                    AppUtils.applyTint(imageOperation.drawable, deleteColor)
                } else {
                    val nonDeleteColor =
                        AppUtils.resolveThemeColor(root.context, R.attr.font_primary_2)
                    textOperation.setTextColor(nonDeleteColor)
                    AppUtils.applyTint(imageOperation.drawable, nonDeleteColor)
                }
            }
        }

        inner class MessageOperationViewHolder(val binding: ItemSalesiqMessageOperationBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // The row is looked up at click time through bindingAdapterPosition, so a holder
                // reused for another position reports the operation it now shows. With no
                // callback, the click does nothing.
                binding.root.setOnClickListener {
                    bottomSheetCallback?.run {
                        showOperation(messageOperationsList[bindingAdapterPosition])
                    }
                }
            }
        }
    }
}
