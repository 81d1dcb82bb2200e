/*
 * Shows the operator now attending a chat as a slim strip pinned to the bottom of the screen,
 * which does not block or dim the screen behind it. newInstance packs the operator id and two
 * attendance flags into the fragment arguments. onCreateDialog reads them back, passes them to the
 * view model, asks it for the current operator, and renders viewModel.currentOperator through
 * CurrentOperator inside the app theme scaffold. The window is sized by calculateBottomSheetWidth,
 * fixed at 64 dp high, and flagged so touches outside it reach the screen underneath.
 */
package com.zoho.salesiq.presentation.reassignChat

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData
import com.zoho.salesiq.presentation.transferChat.ProfileImage
import com.zoho.zsiqavlibrary.ktx.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppText
import unnamed.AppTextStyle
import unnamed.AppTheme2
import unnamed.AppThemeScaffold
import unnamed.AppUtils
import unnamed.BitmapHelper
import unnamed.TextSize
import unnamed.TextType
import unnamed.currentTheme
import unnamed.themeManager

@AndroidEntryPoint
class OperatorBottomSheet : Hilt_OperatorBottomSheet() {

    /**
     * Scoped to this fragment; it holds the attender id and flags set in onCreateDialog, and both
     * the Compose content and CurrentOperator read it.
     */
    private val viewModel: ReassignChatViewModel by viewModels()

    companion object {
        // Total horizontal margin taken off the screen width on tablets before the width cap is
        // applied.
        private const val LARGE_SCREEN_MARGIN_DP = 112.0
        // Upper bound for the strip width on tablets; narrower computed widths are used as they
        // are.
        private const val MAX_BOTTOM_SHEET_WIDTH_DP = 640.0

        // The argument keys written here must match the keys read in onCreateDialog, or the reads
        // silently fall back to 0 and false.
        fun newInstance(
            operatorId : Long,
            isAttendedByMe : Boolean,
            isAttendedByBot : Boolean
        ): OperatorBottomSheet {
            val fragment = OperatorBottomSheet()
            val args = Bundle()

            args.putLong("operatorId",operatorId)
            args.putBoolean("isAttendedByMe",isAttendedByMe)
            args.putBoolean("isAttendedByBot",isAttendedByBot)


            fragment.arguments = args
            return fragment
        }
    }



    /**
     * Supplies the dialog style for the fragment; the plain Dialog built in onCreateDialog is not
     * given this style directly.
     */
    override fun getTheme(): Int {
        return R.style.SIQBottomSheetDialogStyle
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * If arguments are missing, the elvis fallbacks further down turn the values into attender 0L
     * and both flags false.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val attenderId = arguments?.getLong("operatorId")
        val isAttendedByMe = arguments?.getBoolean("isAttendedByMe")
        val isAttendedByBot = arguments?.getBoolean("isAttendedByBot")
        val view: ComposeView


        // Built before the dialog and set as its content view; the theme scaffold reads colour,
        // light mode and font choice from themeManager preferences each time it composes.
        view = ComposeView(requireContext()).apply {
            setContent {
                    AppThemeScaffold(
                        themeColor  =themeManager.themeColorPref,
                        isLight =  themeManager.themeMode == 1,
                        isRoboto =  themeManager.fontType == 1
                    ) {

                        CurrentOperator(viewModel.currentOperator)

                    }


            }
        }

        return Dialog(requireContext()).apply {

            // Title removal has to be requested before setContentView, otherwise the framework
            // rejects the feature request.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back press and outside touches cannot dismiss the strip, so whoever shows it has to
            // dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(view)

            // The attender and both flags are handed to the view model before getCurrentOperator
            // is called, and CurrentOperator later reads isAttendedByBot from it.
            viewModel.setAttender(attenderId ?: 0L)
            viewModel.setAttendedByMe(isAttendedByMe ?: false)
            viewModel.setAttendedByBot(isAttendedByBot ?: false)
            viewModel.getCurrentOperator()

            window?.apply {

                // Width is limited on large tablet screens, height is fixed
                val dynamicWidth = calculateBottomSheetWidth()
                // The 64 dp height matches the fixed 64 dp Column in CurrentOperator, so the
                // content fills the window exactly.
                setLayout(
                    dynamicWidth,
                    64.dpToPx()
                )

                // Keep the bottom sheet at the bottom regardless of width
                setGravity(Gravity.BOTTOM)

                // Make the dialog background transparent
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // A zero dim amount keeps the screen behind undimmed. FLAG_NOT_TOUCH_MODAL sends
                // touches outside the window to the windows behind it. FLAG_NOT_FOCUSABLE keeps
                // key focus with the underlying screen.
                setDimAmount(0f)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                // Do not resize or pan when the keyboard is shown
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

                // Used together with FLAG_NOT_FOCUSABLE to adjust how the window relates to the
                // input method. Laying out in screen lets the window position itself against the
                // full screen instead of inside the decorations.
                addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

                // Stops the decor view from padding its content for system bars, which would
                // shrink the 64 dp content area.
                decorView.fitsSystemWindows = false
            }

            // The dim flag is cleared again once the dialog is showing, in addition to the zero
            // dim amount set above.
            setOnShowListener {
                // Get reference to the attached window
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }


    }

    /**
     * Example at density 2 on a 2000 px tablet: the cap is 1280 px and the margin 224 px, so 1776
     * exceeds the cap and 1280 is returned. A 1400 px tablet gives 1176. A phone, or any screen
     * narrower than the cap, gets MATCH_PARENT.
     */
    private fun calculateBottomSheetWidth(): Int {
        val screenWidth = AppUtils.getScreenWidth()
        val maxWidthPx = AppUtils.dpToPixelsInt(MAX_BOTTOM_SHEET_WIDTH_DP)
        val isTabletDevice = AppUtils.isTablet()

        // Only restrict for large screens & tablets
        if (screenWidth >= maxWidthPx && isTabletDevice) {
            val calculatedWidth = screenWidth - AppUtils.dpToPixelsInt(LARGE_SCREEN_MARGIN_DP)
            return if (calculatedWidth > maxWidthPx) {
                maxWidthPx
            } else {
                calculatedWidth
            }
        }
        // Full width everywhere else
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Fixed 64 dp layout: a 1 dp divider, the operator row, then another 1 dp divider.
     */
    @Composable
    fun CurrentOperator(
        operator: OperatorsData
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(currentTheme().colors.background),
            verticalArrangement = Arrangement.Top
        ) {

            // Top divider
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(currentTheme().colors.divider)
            )

            // weight(1f) gives this row the 62 dp left after both dividers; with 12 dp vertical
            // padding, 38 dp remain for the avatar and text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(currentTheme().colors.background)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp)
            ) {
                // The 32 dp avatar sits on the tinted surfaceBackground, which shows through while
                // the image is missing or transparent.
                ProfileImage(
                    Modifier
                        .size(32.dp)
                        .align(Alignment.CenterVertically)
                        .then(surfaceBackground()),
                    BitmapHelper.getOperatorImageUrl(operator.imageKey)
                )

                Spacer(Modifier.width(12.dp))

                // Holds the name and status line above the email line; 40 dp is taller than the 38
                // dp left inside the row's padding.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .height(40.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row {
                        AppText(
                            text = operator.name,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = currentTheme().textColors.primary,
                            style = AppTextStyle(TextType.TITLE, TextSize.MEDIUM)
                        )

                        Spacer(Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.sent_dot),
                            contentDescription = "Dot",
                            modifier = Modifier
                                .size(4.dp)
                                .align(Alignment.CenterVertically),
                            tint = currentTheme().colors.icon
                        )

                        Spacer(Modifier.width(4.dp))

                        AppText(
                            text = stringResource(R.string.siq_chat_selected_operators_active_status),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = currentTheme().textColors.secondary,
                            fontStyle = FontStyle.Italic,
                            style = AppTextStyle(TextType.BODY, TextSize.SMALL)
                        )
                    }

                    // Chats attended by the bot show the agents group label in place of an
                    // operator email.
                    val email = if(viewModel.isAttendedByBot()){
                        stringResource(R.string.operator_group_Salesiq_agents_text)
                    }else operator.mailId

                    AppText(
                        text = email,
                        color = currentTheme().textColors.secondary,
                        style = AppTextStyle(TextType.BODY, TextSize.SMALL)
                    )
                }
            }

            // Bottom divider
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(currentTheme().colors.divider)
            )

        }
    }


    /**
     * The plain background is drawn first, then an 8% alpha accent over it, giving a faint accent
     * tint that does not depend on what lies behind.
     */
    @Composable
    private fun surfaceBackground(): Modifier {
        return Modifier
            .background(currentAppTheme().colors.background)
            .background(currentAppTheme().colors.accent.copy(alpha = 0.08f))
    }

    /**
     * Returns currentTheme() typed as AppTheme2 so surfaceBackground can reach its colors.
     */
    @Composable
    private fun currentAppTheme(): AppTheme2{
        return currentTheme()
    }

}
