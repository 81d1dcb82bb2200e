/*
 * Shows one help-center article or FAQ in a bottom sheet dialog built with Jetpack Compose,
 * picking which by the fragment tag. A caller uses showArticle or showFaq, which store the id
 * before the dialog is shown; onCreateView then asks an activity-scoped view model to load the
 * item and renders the matching composable from that view model's state. onStart sizes the sheet
 * and wires a behavior callback into the isExpanded state, which animates the top corner radius.
 * The FAQ view can post the FAQ into a conversation, while the article view renders HTML in a
 * WebView and shares a link through the system chooser.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.getRobotoFontFamily
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.SalesIQUtil
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import javax.inject.Inject

/**
 * Bottom sheet whose content follows view model state, so the sheet recomposes when the fetched
 * article or FAQ arrives. Its ids must be set through showArticle or showFaq before the dialog is
 * shown, because onCreateView only reads them.
 */
class ArticleAndFaqBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Kept as a field for Java callers; onCreateView overwrites it with the view model's current
     * chat id, and the FAQ insert action runs only when it is non-null.
     */
    @JvmField
    var chatId: String? = null

    /**
     * Filled from the view model in onCreateView; the FAQ insert action needs it, together with
     * chatId, before anything is sent.
     */
    @JvmField
    var conversationId: Long? = null

    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it is shared with every
     * other user of the same activity scope and must not be touched before that method runs.
     */
    lateinit var articlesAndFaqsViewModel: ArticlesAndFaqsViewModel

    /**
     * Injected in onAttach before super.onAttach, so it is ready by the time onCreateView builds
     * the view model.
     */
    @Inject
    protected lateinit var siqViewModelFactory: SiqViewModelFactory

    @Inject
    protected lateinit var gson: Gson

    /**
     * Set only by showArticle; onCreateView skips the fetch when it is still null.
     */
    private var articleId: Long? = null

    private var faqId: Long? = null

    /**
     * Raw CSS read from preferences for articles; when null or empty no style block is added to
     * the HTML.
     */
    private var articleCss: String? = null

    /**
     * Compose state written by the bottom sheet callback and by the close buttons; both views read
     * it to animate the top corners from 16dp down to 0dp once the sheet is fully expanded.
     */
    private val isExpanded = mutableStateOf(false)

    /**
     * Captured once in onCreateView from the font type setting; it only picks the font family of
     * the FAQ question text.
     */
    private var useAppFont: Boolean = false

    /**
     * Assigned in onStart from the dialog's sheet view, so it cannot be read before the dialog has
     * started.
     */
    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Points at either the view model's article state or its FAQ state, and the composables cast
     * its value to the matching type.
     */
    lateinit var sheetContent: State<*>

    private var composeView: ComposeView? = null

    /**
     * Derived from the fragment tag in onCreateView; any tag other than Tag.Article means the FAQ
     * layout.
     */
    @JvmField
    var isArticle = true


    /**
     * Tag strings that callers pass to showArticle or showFaq; only Article is compared against,
     * so Faq is simply any non-article tag.
     */
    object Tag {
        const val Article = "article"
        const val Faq = "faq"
    }

    /**
     * Layout work happens here because the dialog and its design_bottom_sheet view exist only
     * after the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The material library's own sheet container; its height is forced to match the parent
            // so the sheet can expand to the full screen.
            val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
            val params = bottomSheet.layoutParams
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Width rule: on a large screen at least 640dp wide, the sheet is the device width
            // minus 112dp, capped at 640dp. For example a 700dp screen gives 588dp, while a 900dp
            // screen gives 788dp capped to 640dp; smaller or non-large screens keep the full
            // width.
            val deviceWidth = SalesIQUtil.getDeviceWidth()
            val maxWidth: Int = SalesIQUtil.dpToPx(640.0)
            var width = WindowManager.LayoutParams.MATCH_PARENT
            if (deviceWidth >= maxWidth && SalesIQUtil.isLargeScreen()) {
                width = deviceWidth - SalesIQUtil.dpToPx(112.0)
                if (width >= maxWidth) {
                    width = maxWidth
                }
            }
            bottomSheet.layoutParams.width = width
            // A transparent background lets the rounded corners clipped by the Compose content
            // show through instead of the container's own background.
            val colorDrawable = ColorDrawable()
            colorDrawable.color = Color.TRANSPARENT
            bottomSheet.background = colorDrawable
            // cancelDragAndDrop exists only from API 24, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }
            // Reassigned on every start, so behavior always refers to the current dialog's sheet.
            behavior =
                BottomSheetBehavior.from(bottomSheet)

            // Any state other than fully expanded, including dragging and settling, sets
            // isExpanded to false and brings the corner radius back.
            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    this@ArticleAndFaqBottomSheetFragment.isExpanded.value =
                        (newState == BottomSheetBehavior.STATE_EXPANDED)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // Peek height is a fixed fraction of the screen height in pixels; for example a 2000px
            // screen gives 2000 × 0.50588 = 1011.76, truncated to 1011px.
            behavior.setPeekHeight((resources.displayMetrics.heightPixels * 0.50588).toInt())
            // Asks for a new layout pass so the changed width and height take effect.
            view?.requestLayout()
        }
    }

    /**
     * Clears the view model's expanded flag on every dismissal, whether by the close button, the
     * FAQ insert, a swipe or an outside tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        articlesAndFaqsViewModel.setIsBottomSheetExpanded(false)
    }

    /**
     * Runs after onAttach, so injection is complete, and after showArticle or showFaq, so the id
     * is already stored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The tag given to show decides the layout; it must be Tag.Article for an article.
        isArticle = tag == Tag.Article

        // Scoped to the activity, so the loaded item, conversation and chat ids come from state
        // the host screen already holds.
        articlesAndFaqsViewModel = ViewModelProvider(
            requireActivity(),
            siqViewModelFactory
        )[ArticlesAndFaqsViewModel::class.java]

        // Fetches start only when an id was given; otherwise the view model state is left as it is
        // and the sheet shows whatever it already holds, or nothing.
        if (isArticle) {
            if (articleId != null) {
                articlesAndFaqsViewModel.getArticle(id = articleId!!)
            }
            // The article CSS comes from the articles and FAQs preferences under the key
            // articles_css and is null when it was never stored.
            articleCss =
                SalesIQApplication.getArticlesAndFaqsPreferences()
                    .getString("articles_css", null)
        } else {
            if (faqId != null) {
                articlesAndFaqsViewModel.getFaq(id = faqId!!)
            }
        }

        // Null until the article or FAQ is fetched (the view model clears it first); the sheet is empty until then.
        sheetContent = if (isArticle) {
            articlesAndFaqsViewModel.article
        } else {
            articlesAndFaqsViewModel.faq
        }

        // Read once here; later changes in the view model do not reach these fields while the
        // sheet is open.
        conversationId = articlesAndFaqsViewModel.conversationId.value
        chatId = articlesAndFaqsViewModel.chatId.value

        // A font type of 1 selects the app font; the theme below checks the same setting again on
        // each composition.
        useAppFont = AppearancesUtil.getFontType() == 1

        // A ComposeView is returned as the fragment view, so the whole sheet is Compose content
        // inside the dialog.
        val view = ComposeView(inflater.context).apply {
            setContent {
                SalesIQTheme(
                    AppearancesUtil.getThemeColorPref(),
                    AppearancesUtil.getThemeMode() == 1,
                    useAppFont = AppearancesUtil.getFontType() == 1
                ) {
                    // The branch is fixed for the life of the view because isArticle is set before
                    // setContent.
                    if (isArticle)
                        ArticleBottomSheetView()
                    else
                        FaqBottomSheetView()
                }
            }
        }
        // Kept so the fragment holds a reference to the Compose host it returned.
        composeView = view
        return view
    }


    /**
     * When a dialog already exists, its sheet is stretched to full height with a fixed 430-pixel
     * peek and that dialog is returned; otherwise the default BottomSheetDialogFragment dialog is
     * created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = if (dialog != null) {
            val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            val mBehavior = BottomSheetBehavior.from(bottomSheet)
            mBehavior.setPeekHeight(430)
            view?.requestLayout()
            dialog
        } else null

        // The elvis operator falls back to the superclass dialog whenever the branch above
        // produced null.
        return sheetDialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Draws the FAQ sheet: a header with back and insert actions, an author row, a divider and a
     * scrolling question and answer.
     */
    @Composable
    fun FaqBottomSheetView() {
        // Returns without drawing anything while the state holds no FAQ, and recomposes once the
        // view model delivers one.
        val faq = sheetContent.value as Faq? ?: return
        val context = LocalContext.current
        // Animates between 16dp when partly shown and 0dp when fully expanded, so the sheet turns
        // square only at the top of the screen.
        val cornerRadius by animateDpAsState(
            targetValue = if (isExpanded.value) 0.dp else 16.dp,
            label = ""
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = cornerRadius
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Two backgrounds stack here: the plain surface color and then the elevated color at
            // 8% alpha, giving a slightly tinted header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(MaterialTheme.salesIQColors.surfaces.surface)
                    .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Resets the corner state before dismissing so a reused instance starts with
                // rounded corners.
                IconButton(
                    onClick = {
                        isExpanded.value = false
                        dismiss()
                    },
                    content = {
                        Icon(
                            painterResource(id = R.drawable.siq_ic_chevron_left),
                            contentDescription = "close button",
                            tint = MaterialTheme.salesIQColors.font.primaryText,
                            modifier = Modifier.padding(12.dp)
                        )
                    }
                )
                // The weight pushes the insert button to the right end of the row.
                SalesIQText(
                    text = stringResource(id = R.string.faq),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 4.dp),
                    color = MaterialTheme.salesIQColors.font.primaryText,
                    typeScale = TypeScale(
                        style = Typography.Style.TITLE,
                        displayStyle = Typography.DisplayStyle.LARGE,
                    )
                )
                val interactionSource = remember { MutableInteractionSource() }
                val rippleIndication = ripple(
                    bounded = true,
                    color = MaterialTheme.salesIQColors.theme
                )

                // A pill-shaped action clipped to 30dp corners, with a ripple in the theme color
                // bounded by that clip.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(40.dp)
                        .width(61.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rippleIndication,
                            onClick = {
                                if (conversationId != null && chatId != null) {
                                    // Requests a share code for this FAQ for the current screen
                                    // name, with the question text as fallback; each value it
                                    // delivers while the fragment is alive sends the FAQ into the
                                    // conversation and closes the sheet.
                                    articlesAndFaqsViewModel.getFaqShareCode(
                                        accountId = SalesIQUtil.getCurrentScreenName(),
                                        faqId = faq.id.toString(),
                                        fallback = faq.defaultQuestion ?: ""
                                    ).observe(this@ArticleAndFaqBottomSheetFragment) {
                                        // The non-null assertions rely on the check above, since
                                        // both ids are read again inside the observer.
                                        articlesAndFaqsViewModel.sendMessageV2(
                                            faq,
                                            it,
                                            conversationId!!,
                                            chatId!!
                                        )
                                        // Dismissing after sending keeps the same FAQ from being
                                        // inserted twice through this sheet.
                                        dismiss()
                                    }
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    SalesIQText(
                        text = stringResource(id = R.string.insert),
                        color = MaterialTheme.salesIQColors.theme,
                        typeScale = TypeScale(
                            style = Typography.Style.LABEL,
                            displayStyle = Typography.DisplayStyle.LARGE,
                        )
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.salesIQColors.surfaces.surface
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The last modifier is preferred over the owner as the shown author; the
                    // avatar is drawn at 40dp converted to pixels.
                    val operatorBitmapCircle = (faq.modifier ?: faq.owner)?.id?.let {
                        ImageUtil.getOperatorBitmapCircle(
                            it,
                            SalesIQUtil.dpToPx(40.0),
                            SalesIQUtil.dpToPx(40.0)
                        )
                    }
                    // Without a bitmap, a generic operator drawable is drawn, chosen by dark
                    // theme.
                    operatorBitmapCircle?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "operator image",
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(40.dp)
                        )
                    } ?: Image(
                        painter = painterResource(
                            id = if (SalesIQUtil.isdarktheme()) R.drawable.ic_single_operator_dark else R.drawable.ic_single_operator
                        ),
                        contentDescription = "operator image",
                        modifier = Modifier
                            .size(40.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        (faq.modifier ?: faq.owner)?.displayName?.let {
                            SalesIQText(
                                text = it,
                                color = MaterialTheme.salesIQColors.font.primaryText,
                                typeScale = TypeScale(
                                    style = Typography.Style.TITLE,
                                    displayStyle = Typography.DisplayStyle.MEDIUM
                                )
                            )
                        }
                        // The FAQ stores its published time as text; a value that does not parse
                        // as a Long hides the time line instead of failing.
                        faq.publishedTime?.toLongOrNull()?.let {
                            SalesIQText(
                                text = getTime(it, context),
                                color = MaterialTheme.salesIQColors.font.secondaryText,
                                modifier = Modifier
                                    .height(16.dp)
                                    .padding(top = 2.dp),
                                typeScale = TypeScale(
                                    style = Typography.Style.BODY,
                                    displayStyle = Typography.DisplayStyle.SMALL
                                )
                            )
                        }
                    }
                }
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    color = MaterialTheme.salesIQColors.surfaces.separator
                )
                // Only this inner column scrolls, so the header and author row stay fixed while a
                // long answer moves.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The question uses explicit size and weight instead of a type scale, and
                    // switches to the Roboto family only when the app font is selected.
                    SalesIQText(
                        text = faq.defaultQuestion ?: "",
                        color = MaterialTheme.salesIQColors.font.primaryText,
                        modifier = Modifier.padding(bottom = 5.dp),
                        lineHeight = 24.sp,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default
                    )
                    // A null answer shows as empty text rather than hiding the view.
                    SalesIQText(
                        text = faq.answer ?: "",
                        color = MaterialTheme.salesIQColors.font.secondaryText,
                        typeScale = TypeScale(
                            style = Typography.Style.BODY,
                            displayStyle = Typography.DisplayStyle.LARGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Draws the article sheet: a header with back and share actions, an author row, a divider and
     * the article HTML in a WebView.
     */
    @Composable
    fun ArticleBottomSheetView() {
        // Draws nothing until the view model supplies an article.
        val article = sheetContent.value as Article? ?: return
        val context = LocalContext.current

        // Wraps the stored CSS in a style tag, or adds nothing when no CSS was saved.
        val styleElement = if (articleCss.isNullOrEmpty()) "" else "<style> $articleCss </style> "

        // Remembered so the same state object survives recomposition; the WebView update lambda
        // below is keyed on it.
        val addMeta = remember { mutableStateOf("") }
        // Null or empty content leaves the HTML as an empty string, so the WebView loads a blank
        // page.
        article.content?.let {
            if (!it.isEmpty()) {
                // The body is built from a viewport meta tag at initial scale 1.0, the optional
                // style block and the content wrapped in two div elements with zsiq-prev classes
                // that the CSS can target.
                addMeta.value =
                    "<meta name=\"viewport\" content=\"initial-scale=1.0\"/> $styleElement <div class=\"zsiq-prev\"><div class=\"zsiq-prev-content\"> ${article.content} </div></div>"
            }
        }
        // Same corner animation as the FAQ view, driven by the shared isExpanded state.
        val cornerRadius by animateDpAsState(
            targetValue = if (isExpanded.value) 0.dp else 16.dp,
            label = ""
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = cornerRadius
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Same header layout as the FAQ sheet, with Share in place of Insert.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(MaterialTheme.salesIQColors.surfaces.surface)
                    .background(MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.08f)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = {
                        isExpanded.value = false
                        dismiss()
                    },
                    content = {
                        Icon(
                            painterResource(id = R.drawable.siq_ic_chevron_left),
                            contentDescription = "close button",
                            tint = MaterialTheme.salesIQColors.font.primaryText,
                            modifier = Modifier.padding(12.dp)
                        )
                    }
                )
                SalesIQText(
                    text = stringResource(id = R.string.article),
                    modifier = Modifier
                        .weight(2f)
                        .padding(
                            start = 4.dp
                        ),
                    color = MaterialTheme.salesIQColors.font.primaryText,
                    typeScale = TypeScale(
                        style = Typography.Style.TITLE,
                        displayStyle = Typography.DisplayStyle.LARGE
                    ),
                )

                val interactionSource = remember { MutableInteractionSource() }
                val rippleIndication = ripple(
                    bounded = true,
                    color = MaterialTheme.salesIQColors.theme
                )
                // Tapping Share asks the view model for a share code with the article id and
                // title; each value it delivers opens a share chooser.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(40.dp)
                        .width(61.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rippleIndication,
                            onClick = {
                                articlesAndFaqsViewModel.getArticleShareCode(
                                    accountId = SalesIQUtil.getCurrentScreenName(),
                                    artId = article.id.toString(),
                                    title = article.title ?: ""
                                ).observe(this@ArticleAndFaqBottomSheetFragment) {
                                    // A plain-text ACTION_SEND intent carrying the share code,
                                    // wrapped in a chooser so the user picks the target app each
                                    // time.
                                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                                        type = "text/plain"
                                        putExtra(Intent.EXTRA_TEXT, it)
                                    }, getString(R.string.article_share_chooser)))
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    SalesIQText(
                        text = stringResource(id = R.string.action_share),
                        color = MaterialTheme.salesIQColors.theme,
                        typeScale = TypeScale(
                            style = Typography.Style.LABEL,
                            displayStyle = Typography.DisplayStyle.LARGE
                        )
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.salesIQColors.surfaces.surface
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The article author is its creator; with no creator id the generic operator
                    // image is drawn instead.
                    val operatorBitmapCircle = article.creator?.id?.let {
                        ImageUtil.getOperatorBitmapCircle(
                            it,
                            SalesIQUtil.dpToPx(40.0),
                            SalesIQUtil.dpToPx(40.0)
                        )
                    }
                    operatorBitmapCircle?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "operator image",
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(40.dp)
                        )
                    } ?: Image(
                        painter = painterResource(
                            id = if (SalesIQUtil.isdarktheme()) R.drawable.ic_single_operator_dark else R.drawable.ic_single_operator
                        ),
                        contentDescription = "operator image",
                        modifier = Modifier
                            .size(40.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        article.creator?.name?.let {
                            SalesIQText(
                                text = it,
                                color = MaterialTheme.salesIQColors.font.primaryText,
                                typeScale = TypeScale(
                                    style = Typography.Style.TITLE,
                                    displayStyle = Typography.DisplayStyle.MEDIUM
                                ),
                            )
                        }

                        // Formatted by getTime into a relative or dated "updated" label.
                        article.publishedTime?.let {
                            SalesIQText(
                                text = getTime(it, context),
                                color = MaterialTheme.salesIQColors.font.secondaryText,
                                modifier = Modifier
                                    .padding(top = 2.dp),
                                typeScale = TypeScale(
                                    style = Typography.Style.BODY,
                                    displayStyle = Typography.DisplayStyle.SMALL
                                ),
                            )
                        }
                    }
                }
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    color = MaterialTheme.salesIQColors.surfaces.separator
                )
                // A fresh ConstraintLayout on each recomposition; the factory below uses it only
                // to look up and clear an old WebView.
                val layout = ConstraintLayout(context)
                // The update lambda reads addMeta.value at the time it runs, so the WebView
                // reloads the current HTML on each update pass.
                val update = remember(addMeta) {
                    { webView: WebView ->
                        with(webView) {
                            // An empty base URL and UTF-8 encoding load the assembled HTML string
                            // directly as the page.
                            loadDataWithBaseURL(
                                "",
                                addMeta.value,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                    }
                }
                // Creates the WebView once per composition entry, reloads its HTML through update
                // and destroys it in onRelease when it leaves the composition.
                AndroidView(
                    factory = { viewContext ->
                        // Release any web view left from a previous factory run before creating a new one
                        layout.rootView.findViewById<WebView>(R.id.articleWebView)?.destroy()
                        layout.removeAllViews()
                        WebView(viewContext).apply {
                            // A transparent background lets the Compose surface color show behind
                            // the page.
                            setBackgroundColor(Color.TRANSPARENT)
                            id = R.id.articleWebView
                            // Software rendering is forced for this view instead of hardware
                            // layers.
                            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            isVerticalScrollBarEnabled = true
                            isScrollbarFadingEnabled = true
                            // JavaScript is enabled so scripts inside the article HTML can run.
                            settings.javaScriptEnabled = true
                            settings.defaultTextEncodingName = "utf-8"
                            // Dark theme puts scrollbars inside the padded inset; light theme
                            // overlays them on the content.
                            scrollBarStyle = if (SalesIQUtil.isdarktheme()) View.SCROLLBARS_INSIDE_INSET else View.SCROLLBARS_INSIDE_OVERLAY
                        }
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxSize(),
                    onRelease = { webView: WebView -> webView.destroy() },
                    update = update
                )
            }
        }
    }

    /**
     * Stores the article id before showing, which onCreateView needs; the tag passed here should
     * be Tag.Article for the article layout.
     */
    fun showArticle(manager: FragmentManager, tag: String, id: Long) {
        this.articleId = id
        super.show(manager, tag)
    }

    /**
     * Stores the FAQ id before showing; any tag other than Tag.Article gives the FAQ layout.
     */
    fun showFaq(manager: FragmentManager, tag: String, id: Long) {
        this.faqId = id
        super.show(manager, tag)
    }

    /**
     * Turns an epoch-millisecond time into a label: elapsed hours and minutes or seconds when it
     * is today, otherwise a date with or without the year.
     */
    private fun getTime(time: Long, context: Context): String {
        val realDate = Calendar.getInstance()
        realDate.timeInMillis = time
        val currentDate = Calendar.getInstance()

        // Today means year, month and day of month all match the current calendar.
        return if (realDate[Calendar.YEAR] == currentDate[Calendar.YEAR] && realDate[Calendar.MONTH] == currentDate[Calendar.MONTH] && realDate[Calendar.DAY_OF_MONTH] == currentDate[Calendar.DAY_OF_MONTH]) {
            // Same day: subtract the published time of day from now to get the elapsed time
            var diffHours = realDate[Calendar.HOUR_OF_DAY]
            // Example: published at 09:15:30 and now 11:20:40 leaves 02:05:10 on the current
            // calendar after these subtractions, giving 2 hours and 5 minutes.
            var diffMin = realDate[Calendar.MINUTE]
            var diffSec = realDate[Calendar.SECOND]
            currentDate.add(Calendar.HOUR_OF_DAY, -diffHours)
            currentDate.add(Calendar.MINUTE, -diffMin)
            currentDate.add(Calendar.SECOND, -diffSec)
            // Built up piece by piece; hours come first and minutes are appended with no separator
            // beyond what the string resources hold.
            var time: String? = ""
            // Seconds are shown only when less than a minute has passed; at hour or minute level
            // they are dropped.
            if (currentDate[Calendar.HOUR_OF_DAY] != 0 || currentDate[Calendar.MINUTE] != 0) {
                if (currentDate[Calendar.HOUR_OF_DAY] != 0) {
                    diffHours = currentDate[Calendar.HOUR_OF_DAY]
                    // A count of 1 or less picks the singular resource, anything larger the
                    // plural.
                    time += "" + diffHours + context.getString(if (diffHours <= 1) R.string.chatinfo_hour else R.string.chatinfo_hours)
                }
                if (currentDate[Calendar.MINUTE] != 0) {
                    diffMin = currentDate[Calendar.MINUTE]
                    time += currentDate[Calendar.MINUTE].toString() + context.getString(if (diffMin <= 1) R.string.chatinfo_min else R.string.chatinfo_mins)
                }

                // The elapsed text is inserted into the updated_ago format string.
                String.format(context.getString(R.string.updated_ago), time)
            } else {
                // With zero hours, minutes and seconds the label is an empty string.
                if (currentDate[Calendar.SECOND] != 0) {
                    diffSec = currentDate[Calendar.SECOND]
                    time =
                        diffSec.toString() + context.getString(if (diffSec <= 1) R.string.chatinfo_second else R.string.chatinfo_secs)

                    String.format(context.getString(R.string.updated_ago), time)
                } else {
                    ""
                }
            }
        } else if (realDate[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
            // Earlier this year: the date is shown as day and month without the year.
            String.format(context.getString(R.string.updated_on), getDate(time, false, context))
        } else {
            // Any other year shows day, month and year.
            String.format(context.getString(R.string.updated_on), getDate(time, true, context))
        }

    }

    /**
     * Formats a timestamp as the day of month, a space, the localized month name and, when
     * requested, a space and the year.
     */
    private fun getDate(
        timeStamp: Long,
        isShowYear: Boolean,
        context: Context
    ): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeStamp
        val resources = context.resources
        // Maps the Calendar month constant to a string resource; December is reached through else,
        // so every month value gives a name.
        val month = resources?.getString(
            when (cal.get(Calendar.MONTH)) {
                Calendar.JANUARY -> R.string.jan
                Calendar.FEBRUARY -> R.string.feb
                Calendar.MARCH -> R.string.mar
                Calendar.APRIL -> R.string.apr
                Calendar.MAY -> R.string.may
                Calendar.JUNE -> R.string.jun
                Calendar.JULY -> R.string.jul
                Calendar.AUGUST -> R.string.aug
                Calendar.SEPTEMBER -> R.string.sep
                Calendar.OCTOBER -> R.string.oct
                Calendar.NOVEMBER -> R.string.nov
                else -> R.string.dec
            }
        )
        // Example: a timestamp on the 5th of April gives "5 " plus the apr string, and with
        // isShowYear the calendar year follows after another space.
        return if (!isShowYear) cal.get(Calendar.DATE)
            .toString() + " " + month else cal.get(Calendar.DATE)
            .toString() + " " + month + " " + cal.get(Calendar.YEAR)
    }

    /**
     * Injection runs before super.onAttach so the injected factory and Gson are ready before any
     * later lifecycle step.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

}
