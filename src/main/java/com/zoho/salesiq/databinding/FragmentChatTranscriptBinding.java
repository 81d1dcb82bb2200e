/*
 * Gives typed, direct references to the views of the chat transcript layout, so callers need not
 * look each view up themselves. The two inflate overloads build the view tree from
 * R.layout.fragment_chat_transcript and pass its root to bind. bind resolves every required id in
 * a fixed order and calls the private constructor only after all lookups succeed. If an id is
 * missing, bind throws an exception that names the first missing id, so a built instance has every
 * field non-null. The root must be a CustomViewPager. getRoot and getRootPager return it, and it
 * is also stored as transcriptViewPager.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomNestedScrollView;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.common.customviews.CustomViewPager;

import unnamed.ViewBinder;

/**
 * Every field is final and is set once in the private constructor, and bind is the only shown
 * caller of that constructor, so instances come only from bind or the inflate overloads. The class
 * keeps no other state and does no work after construction beyond exposing the views.
 */
public final class FragmentChatTranscriptBinding {
  /**
   * The field has the same simple name as its type. It holds the view bound under
   * R.id.RecyclerView, which is separate from cRecyclerView, found under R.id.cRecyclerView.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final ImageView advancedInfoArrowIcon;

  @NonNull
  public final ImageView advancedInfoIcon;

  @NonNull
  public final ConstraintLayout advancedInfoParent;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Button articlesAndFaqs;

  /**
   * ComposeView hosts Jetpack Compose content inside this View hierarchy; the binding only locates
   * it and sets no content on it.
   */
  @NonNull
  public final ComposeView articlesAndFaqsFeatureDiscovery;

  @NonNull
  public final FontTextView articlesAndFaqsFeatureDiscoveryDiscription;

  @NonNull
  public final FontTextView articlesAndFaqsFeatureDiscoveryTitle;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final RecyclerView cRecyclerView;

  @NonNull
  public final Button cannedMsgBtn;

  @NonNull
  public final LinearLayout cannedRepliesContainer;

  /**
   * Like articlesAndFaqsFeatureDiscovery, this is a ComposeView that bind requires to exist but on
   * which it sets no Compose content.
   */
  @NonNull
  public final ComposeView chatActionBottomArea;

  /**
   * Declared as a plain View, so bind applies no cast to it and a view of any class under this id
   * satisfies the lookup; clickableView and customInfoLine are typed the same way.
   */
  @NonNull
  public final View chatActionBottomSheetScrim;

  @NonNull
  public final FrameLayout chatInQueueParent;

  @NonNull
  public final FontTextView chatInQueueText;

  @NonNull
  public final RelativeLayout chatModulesLoader;

  @NonNull
  public final LinearLayout chattranscriptParent;

  @NonNull
  public final FrameLayout chattranscriptcontainer;

  @NonNull
  public final View clickableView;

  /**
   * Flow is a ConstraintLayout virtual layout: it positions the views it references within its
   * parent ConstraintLayout without being their parent in the view tree.
   */
  @NonNull
  public final Flow customInfoFlow;

  @NonNull
  public final View customInfoLine;

  @NonNull
  public final LinearLayout endtimerBanner;

  @NonNull
  public final ImageView endtimerIcon;

  @NonNull
  public final FontTextView endtimerText;

  /**
   * Typed as the Material Components FloatingActionButton, so the view under R.id.fab must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Button fileBtn;

  @NonNull
  public final ImageView footPathArrowIcon;

  @NonNull
  public final ImageView footPathIcon;

  @NonNull
  public final ConstraintLayout footPathParent;

  @NonNull
  public final Button galleryBtn;

  /**
   * Each of the six Group fields is a ConstraintLayout helper; setting a Group's visibility
   * applies it to every view the Group references, so one call shows or hides a whole set of
   * views.
   */
  @NonNull
  public final Group groupTelegramBot;

  @NonNull
  public final Group groupVisitorApp;

  @NonNull
  public final Group groupVisitorDepartment;

  @NonNull
  public final Group groupVisitorEmail;

  @NonNull
  public final Group groupVisitorPage;

  @NonNull
  public final Group groupVisitorPhone;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageTelegramBot;

  @NonNull
  public final ImageView imageVisitor;

  @NonNull
  public final ImageView imageVisitorEdit;

  /**
   * Unlike cannedMsgBtn, fileBtn, galleryBtn and sendbutton, this is an ImageButton, which extends
   * ImageView rather than Button, so the cast in bind checks for ImageButton.
   */
  @NonNull
  public final ImageButton inputResizeBtn;

  @NonNull
  public final ConstraintLayout layoutChatParent;

  @NonNull
  public final RelativeLayout layoutEndTimerBanner;

  @NonNull
  public final ConstraintLayout messagingArea;

  @NonNull
  public final FontTextView missedtime;

  @NonNull
  public final LinearLayout missedview;

  @NonNull
  public final FontEditText msgEditText;

  @NonNull
  public final LinearLayout msgInputParent;

  @NonNull
  public final FontTextView noCannedReplies;

  @NonNull
  public final ImageView notesArrowIcon;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final ConstraintLayout notesParent;

  @NonNull
  public final FontTextView pickUpText;

  @NonNull
  public final FontTextView pickUpTimer;

  @NonNull
  public final FrameLayout pickupChatSlideParent;

  @NonNull
  public final FrameLayout pickupchatslide;

  @NonNull
  public final ImageView previousChatsArrowIcon;

  @NonNull
  public final ImageView previousChatsIcon;

  @NonNull
  public final ConstraintLayout previousChatsParent;

  /**
   * Though named progressBar, this field holds a RelativeLayout; the ProgressBar widget is
   * progressBarChild, and sendButtonProgressLoader is a second, separate ProgressBar.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBarChild;

  @NonNull
  public final ProgressBar sendButtonProgressLoader;

  @NonNull
  public final Button sendbutton;

  @NonNull
  public final FrameLayout slideFiller;

  @NonNull
  public final FrameLayout slideIndicator;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final FontTextView statustext;

  @NonNull
  public final FrameLayout swipeArrow;

  @NonNull
  public final TextView textTelegramBotName;

  @NonNull
  public final TextView textTelegramBotTitle;

  @NonNull
  public final TextView textVisitorApp;

  @NonNull
  public final TextView textVisitorAppTitle;

  @NonNull
  public final TextView textVisitorDepartment;

  @NonNull
  public final TextView textVisitorDepartmentTitle;

  @NonNull
  public final TextView textVisitorEmail;

  @NonNull
  public final TextView textVisitorEmailTitle;

  @NonNull
  public final TextView textVisitorLocation;

  @NonNull
  public final TextView textVisitorName;

  /**
   * Typed as FontTextView, unlike the other text_visitor fields, which are plain TextView, so the
   * view under R.id.text_visitor_page must be a FontTextView for bind to succeed.
   */
  @NonNull
  public final FontTextView textVisitorPage;

  @NonNull
  public final TextView textVisitorPageTitle;

  @NonNull
  public final TextView textVisitorPhone;

  @NonNull
  public final TextView textVisitorPhoneTitle;

  /**
   * Private and typed as CustomViewPager, the root is reachable only through getRoot and
   * getRootPager.
   */
  @NonNull
  private final CustomViewPager rootView;

  /**
   * bind performs no id lookup for this field; it receives rootPager, the cast root view, so it
   * refers to the same object that rootView holds and getRootPager returns.
   */
  @NonNull
  public final CustomViewPager transcriptViewPager;

  @NonNull
  public final ConstraintLayout visitorInfoLayout;

  @NonNull
  public final ConstraintLayout visitorInfoParent;

  @NonNull
  public final LinearLayout widgetsParent;

  @NonNull
  public final CustomNestedScrollView widgetsScrollview;

  /**
   * Parameters are positional, and many share a type, such as the fifteen ImageView parameters, so
   * swapping two of the same type still compiles but binds each field to the wrong view. Their
   * order must match the argument order in bind. Adding a view takes a field, a parameter here, an
   * assignment below, a lookup block in bind and an argument in bind's constructor call.
   */
  private FragmentChatTranscriptBinding(@NonNull CustomViewPager rootView,
      @NonNull RecyclerView RecyclerView, @NonNull ImageView advancedInfoArrowIcon,
      @NonNull ImageView advancedInfoIcon, @NonNull ConstraintLayout advancedInfoParent,
      @NonNull ImageView arrowImage, @NonNull Button articlesAndFaqs,
      @NonNull ComposeView articlesAndFaqsFeatureDiscovery,
      @NonNull FontTextView articlesAndFaqsFeatureDiscoveryDiscription,
      @NonNull FontTextView articlesAndFaqsFeatureDiscoveryTitle, @NonNull LinearLayout bottomArea,
      @NonNull RecyclerView cRecyclerView, @NonNull Button cannedMsgBtn,
      @NonNull LinearLayout cannedRepliesContainer, @NonNull ComposeView chatActionBottomArea,
      @NonNull View chatActionBottomSheetScrim, @NonNull FrameLayout chatInQueueParent,
      @NonNull FontTextView chatInQueueText, @NonNull RelativeLayout chatModulesLoader,
      @NonNull LinearLayout chattranscriptParent, @NonNull FrameLayout chattranscriptcontainer,
      @NonNull View clickableView, @NonNull Flow customInfoFlow, @NonNull View customInfoLine,
      @NonNull LinearLayout endtimerBanner, @NonNull ImageView endtimerIcon,
      @NonNull FontTextView endtimerText, @NonNull FloatingActionButton fab,
      @NonNull Button fileBtn, @NonNull ImageView footPathArrowIcon,
      @NonNull ImageView footPathIcon, @NonNull ConstraintLayout footPathParent,
      @NonNull Button galleryBtn, @NonNull Group groupTelegramBot,
      @NonNull Group groupVisitorApp, @NonNull Group groupVisitorDepartment,
      @NonNull Group groupVisitorEmail, @NonNull Group groupVisitorPage,
      @NonNull Group groupVisitorPhone, @NonNull ImageView imageEmail,
      @NonNull ImageView imagePhone, @NonNull ImageView imageTelegramBot,
      @NonNull ImageView imageVisitor, @NonNull ImageView imageVisitorEdit,
      @NonNull ImageButton inputResizeBtn, @NonNull ConstraintLayout layoutChatParent,
      @NonNull RelativeLayout layoutEndTimerBanner, @NonNull ConstraintLayout messagingArea,
      @NonNull FontTextView missedtime, @NonNull LinearLayout missedview,
      @NonNull FontEditText msgEditText, @NonNull LinearLayout msgInputParent,
      @NonNull FontTextView noCannedReplies, @NonNull ImageView notesArrowIcon,
      @NonNull ImageView notesIcon, @NonNull ConstraintLayout notesParent,
      @NonNull FontTextView pickUpText, @NonNull FontTextView pickUpTimer,
      @NonNull FrameLayout pickupChatSlideParent, @NonNull FrameLayout pickupchatslide,
      @NonNull ImageView previousChatsArrowIcon, @NonNull ImageView previousChatsIcon,
      @NonNull ConstraintLayout previousChatsParent, @NonNull RelativeLayout progressBar,
      @NonNull ProgressBar progressBarChild, @NonNull ProgressBar sendButtonProgressLoader,
      @NonNull Button sendbutton, @NonNull FrameLayout slideFiller,
      @NonNull FrameLayout slideIndicator, @NonNull LinearLayout statusView,
      @NonNull FontTextView statustext, @NonNull FrameLayout swipeArrow,
      @NonNull TextView textTelegramBotName, @NonNull TextView textTelegramBotTitle,
      @NonNull TextView textVisitorApp, @NonNull TextView textVisitorAppTitle,
      @NonNull TextView textVisitorDepartment, @NonNull TextView textVisitorDepartmentTitle,
      @NonNull TextView textVisitorEmail, @NonNull TextView textVisitorEmailTitle,
      @NonNull TextView textVisitorLocation, @NonNull TextView textVisitorName,
      @NonNull FontTextView textVisitorPage, @NonNull TextView textVisitorPageTitle,
      @NonNull TextView textVisitorPhone, @NonNull TextView textVisitorPhoneTitle,
      @NonNull CustomViewPager transcriptViewPager,
      @NonNull ConstraintLayout visitorInfoLayout, @NonNull ConstraintLayout visitorInfoParent,
      @NonNull LinearLayout widgetsParent, @NonNull CustomNestedScrollView widgetsScrollview) {
    // rootView is stored apart from transcriptViewPager even though bind passes one object for
    // both; getRoot and getRootPager read only this field.
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.advancedInfoArrowIcon = advancedInfoArrowIcon;
    this.advancedInfoIcon = advancedInfoIcon;
    this.advancedInfoParent = advancedInfoParent;
    this.arrowImage = arrowImage;
    this.articlesAndFaqs = articlesAndFaqs;
    this.articlesAndFaqsFeatureDiscovery = articlesAndFaqsFeatureDiscovery;
    this.articlesAndFaqsFeatureDiscoveryDiscription = articlesAndFaqsFeatureDiscoveryDiscription;
    this.articlesAndFaqsFeatureDiscoveryTitle = articlesAndFaqsFeatureDiscoveryTitle;
    this.bottomArea = bottomArea;
    this.cRecyclerView = cRecyclerView;
    this.cannedMsgBtn = cannedMsgBtn;
    this.cannedRepliesContainer = cannedRepliesContainer;
    this.chatActionBottomArea = chatActionBottomArea;
    this.chatActionBottomSheetScrim = chatActionBottomSheetScrim;
    this.chatInQueueParent = chatInQueueParent;
    this.chatInQueueText = chatInQueueText;
    this.chatModulesLoader = chatModulesLoader;
    this.chattranscriptParent = chattranscriptParent;
    this.chattranscriptcontainer = chattranscriptcontainer;
    this.clickableView = clickableView;
    this.customInfoFlow = customInfoFlow;
    this.customInfoLine = customInfoLine;
    this.endtimerBanner = endtimerBanner;
    this.endtimerIcon = endtimerIcon;
    this.endtimerText = endtimerText;
    this.fab = fab;
    this.fileBtn = fileBtn;
    this.footPathArrowIcon = footPathArrowIcon;
    this.footPathIcon = footPathIcon;
    this.footPathParent = footPathParent;
    this.galleryBtn = galleryBtn;
    this.groupTelegramBot = groupTelegramBot;
    this.groupVisitorApp = groupVisitorApp;
    this.groupVisitorDepartment = groupVisitorDepartment;
    this.groupVisitorEmail = groupVisitorEmail;
    this.groupVisitorPage = groupVisitorPage;
    this.groupVisitorPhone = groupVisitorPhone;
    this.imageEmail = imageEmail;
    this.imagePhone = imagePhone;
    this.imageTelegramBot = imageTelegramBot;
    this.imageVisitor = imageVisitor;
    this.imageVisitorEdit = imageVisitorEdit;
    this.inputResizeBtn = inputResizeBtn;
    this.layoutChatParent = layoutChatParent;
    this.layoutEndTimerBanner = layoutEndTimerBanner;
    this.messagingArea = messagingArea;
    this.missedtime = missedtime;
    this.missedview = missedview;
    this.msgEditText = msgEditText;
    this.msgInputParent = msgInputParent;
    this.noCannedReplies = noCannedReplies;
    this.notesArrowIcon = notesArrowIcon;
    this.notesIcon = notesIcon;
    this.notesParent = notesParent;
    this.pickUpText = pickUpText;
    this.pickUpTimer = pickUpTimer;
    this.pickupChatSlideParent = pickupChatSlideParent;
    this.pickupchatslide = pickupchatslide;
    this.previousChatsArrowIcon = previousChatsArrowIcon;
    this.previousChatsIcon = previousChatsIcon;
    this.previousChatsParent = previousChatsParent;
    this.progressBar = progressBar;
    this.progressBarChild = progressBarChild;
    this.sendButtonProgressLoader = sendButtonProgressLoader;
    this.sendbutton = sendbutton;
    this.slideFiller = slideFiller;
    this.slideIndicator = slideIndicator;
    this.statusView = statusView;
    this.statustext = statustext;
    this.swipeArrow = swipeArrow;
    this.textTelegramBotName = textTelegramBotName;
    this.textTelegramBotTitle = textTelegramBotTitle;
    this.textVisitorApp = textVisitorApp;
    this.textVisitorAppTitle = textVisitorAppTitle;
    this.textVisitorDepartment = textVisitorDepartment;
    this.textVisitorDepartmentTitle = textVisitorDepartmentTitle;
    this.textVisitorEmail = textVisitorEmail;
    this.textVisitorEmailTitle = textVisitorEmailTitle;
    this.textVisitorLocation = textVisitorLocation;
    this.textVisitorName = textVisitorName;
    this.textVisitorPage = textVisitorPage;
    this.textVisitorPageTitle = textVisitorPageTitle;
    this.textVisitorPhone = textVisitorPhone;
    this.textVisitorPhoneTitle = textVisitorPhoneTitle;
    this.transcriptViewPager = transcriptViewPager;
    this.visitorInfoLayout = visitorInfoLayout;
    this.visitorInfoParent = visitorInfoParent;
    this.widgetsParent = widgetsParent;
    this.widgetsScrollview = widgetsScrollview;
  }

  /**
   * Returns the root as a plain View by delegating to getRootPager, so both getters return the
   * same object.
   */
  @NonNull
  public View getRoot() {
    return getRootPager();
  }

  /**
   * Keeps the CustomViewPager type of the root, so callers can use it as a pager without a cast;
   * the value is fixed at construction and is non-null.
   */
  @NonNull
  public CustomViewPager getRootPager() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_* attributes on the root element, so the
   * root gets no LayoutParams from the XML until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentChatTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes parent null and attachToParent false, the one combination for which the
    // three-argument overload never dereferences parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly. When attachToParent is false, parent may be null and serves only to let the
   * inflater build the root's LayoutParams.
   */
  @NonNull
  public static FragmentChatTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The inflater then
    // returns the layout's own root rather than parent, which is the view bind needs. A non-null
    // parent still gives that root LayoutParams suited to parent.
    View root = inflater.inflate(R.layout.fragment_chat_transcript, parent, false);
    // Attaching only after inflation means addView receives the root together with the
    // LayoutParams the inflater generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is true and a view is missing, the
    // exception is thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Expects the root of fragment_chat_transcript or a tree with the same ids and classes. A view
   * of the wrong class under a listed id raises ClassCastException at its cast rather than the
   * missing-view exception. A root that is not a CustomViewPager raises ClassCastException in the
   * same way.
   */
  @NonNull
  public static FragmentChatTranscriptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single throw after it; finishing the
    // block always returns, so the code past it runs only after a break.
    missingId: {
      // id is set before each lookup, so at a break it already holds the id that failed. Lookups
      // run in this fixed order: if both R.id.fab and R.id.sendbutton were absent, the message
      // would name fab, because its block comes first.
      id = R.id.RecyclerView;
      // Each result is checked before the next lookup starts, so a call reports at most one
      // missing id even when several are absent.
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildView(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.advanced_info_arrow_icon;
      ImageView advancedInfoArrowIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (advancedInfoArrowIcon == null) {
        break missingId;
      }

      id = R.id.advanced_info_icon;
      ImageView advancedInfoIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (advancedInfoIcon == null) {
        break missingId;
      }

      id = R.id.advanced_info_parent;
      ConstraintLayout advancedInfoParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (advancedInfoParent == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = (ImageView) ViewBinder.findChildView(id, rootView);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.articles_and_faqs;
      Button articlesAndFaqs = (Button) ViewBinder.findChildView(id, rootView);
      if (articlesAndFaqs == null) {
        break missingId;
      }

      id = R.id.articles_and_faqs_feature_discovery;
      ComposeView articlesAndFaqsFeatureDiscovery = (ComposeView) ViewBinder.findChildView(id, rootView);
      if (articlesAndFaqsFeatureDiscovery == null) {
        break missingId;
      }

      id = R.id.articles_and_faqs_feature_discovery_discription;
      FontTextView articlesAndFaqsFeatureDiscoveryDiscription = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (articlesAndFaqsFeatureDiscoveryDiscription == null) {
        break missingId;
      }

      id = R.id.articles_and_faqs_feature_discovery_title;
      FontTextView articlesAndFaqsFeatureDiscoveryTitle = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (articlesAndFaqsFeatureDiscoveryTitle == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      LinearLayout bottomArea = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.cRecyclerView;
      RecyclerView cRecyclerView = (RecyclerView) ViewBinder.findChildView(id, rootView);
      if (cRecyclerView == null) {
        break missingId;
      }

      id = R.id.canned_msg_btn;
      Button cannedMsgBtn = (Button) ViewBinder.findChildView(id, rootView);
      if (cannedMsgBtn == null) {
        break missingId;
      }

      id = R.id.canned_replies_container;
      LinearLayout cannedRepliesContainer = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (cannedRepliesContainer == null) {
        break missingId;
      }

      id = R.id.chat_action_bottom_area;
      ComposeView chatActionBottomArea = (ComposeView) ViewBinder.findChildView(id, rootView);
      if (chatActionBottomArea == null) {
        break missingId;
      }

      id = R.id.chat_action_bottom_sheet_scrim;
      // No cast is applied, so the lookup result is used as a View and only a null result can fail
      // this step; the same holds for clickableView and customInfoLine.
      View chatActionBottomSheetScrim = ViewBinder.findChildView(id, rootView);
      if (chatActionBottomSheetScrim == null) {
        break missingId;
      }

      id = R.id.chat_in_queue_parent;
      FrameLayout chatInQueueParent = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (chatInQueueParent == null) {
        break missingId;
      }

      id = R.id.chat_in_queue_text;
      FontTextView chatInQueueText = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (chatInQueueText == null) {
        break missingId;
      }

      id = R.id.chat_modules_loader;
      RelativeLayout chatModulesLoader = (RelativeLayout) ViewBinder.findChildView(id, rootView);
      if (chatModulesLoader == null) {
        break missingId;
      }

      id = R.id.chattranscript_parent;
      LinearLayout chattranscriptParent = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (chattranscriptParent == null) {
        break missingId;
      }

      id = R.id.chattranscriptcontainer;
      FrameLayout chattranscriptcontainer = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (chattranscriptcontainer == null) {
        break missingId;
      }

      id = R.id.clickable_view;
      View clickableView = ViewBinder.findChildView(id, rootView);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.custom_info_flow;
      // Flow extends View through ConstraintLayout's helper classes, so casting the View result to
      // Flow is valid when the layout declares this id on a Flow.
      Flow customInfoFlow = (Flow) ViewBinder.findChildView(id, rootView);
      if (customInfoFlow == null) {
        break missingId;
      }

      id = R.id.custom_info_line;
      View customInfoLine = ViewBinder.findChildView(id, rootView);
      if (customInfoLine == null) {
        break missingId;
      }

      id = R.id.endtimer_banner;
      LinearLayout endtimerBanner = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (endtimerBanner == null) {
        break missingId;
      }

      id = R.id.endtimer_icon;
      ImageView endtimerIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (endtimerIcon == null) {
        break missingId;
      }

      id = R.id.endtimer_text;
      FontTextView endtimerText = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (endtimerText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildView(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.file_btn;
      Button fileBtn = (Button) ViewBinder.findChildView(id, rootView);
      if (fileBtn == null) {
        break missingId;
      }

      id = R.id.foot_path_arrow_icon;
      ImageView footPathArrowIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (footPathArrowIcon == null) {
        break missingId;
      }

      id = R.id.foot_path_icon;
      ImageView footPathIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (footPathIcon == null) {
        break missingId;
      }

      id = R.id.foot_path_parent;
      ConstraintLayout footPathParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (footPathParent == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      Button galleryBtn = (Button) ViewBinder.findChildView(id, rootView);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.group_telegram_bot;
      // Group is likewise a View subclass; the cast passes only if the layout declares
      // R.id.group_telegram_bot on a Group, and the five other group lookups below follow the same
      // rule.
      Group groupTelegramBot = (Group) ViewBinder.findChildView(id, rootView);
      if (groupTelegramBot == null) {
        break missingId;
      }

      id = R.id.group_visitor_app;
      Group groupVisitorApp = (Group) ViewBinder.findChildView(id, rootView);
      if (groupVisitorApp == null) {
        break missingId;
      }

      id = R.id.group_visitor_department;
      Group groupVisitorDepartment = (Group) ViewBinder.findChildView(id, rootView);
      if (groupVisitorDepartment == null) {
        break missingId;
      }

      id = R.id.group_visitor_email;
      Group groupVisitorEmail = (Group) ViewBinder.findChildView(id, rootView);
      if (groupVisitorEmail == null) {
        break missingId;
      }

      id = R.id.group_visitor_page;
      Group groupVisitorPage = (Group) ViewBinder.findChildView(id, rootView);
      if (groupVisitorPage == null) {
        break missingId;
      }

      id = R.id.group_visitor_phone;
      Group groupVisitorPhone = (Group) ViewBinder.findChildView(id, rootView);
      if (groupVisitorPhone == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = (ImageView) ViewBinder.findChildView(id, rootView);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = (ImageView) ViewBinder.findChildView(id, rootView);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_telegram_bot;
      ImageView imageTelegramBot = (ImageView) ViewBinder.findChildView(id, rootView);
      if (imageTelegramBot == null) {
        break missingId;
      }

      id = R.id.image_visitor;
      ImageView imageVisitor = (ImageView) ViewBinder.findChildView(id, rootView);
      if (imageVisitor == null) {
        break missingId;
      }

      id = R.id.image_visitor_edit;
      ImageView imageVisitorEdit = (ImageView) ViewBinder.findChildView(id, rootView);
      if (imageVisitorEdit == null) {
        break missingId;
      }

      id = R.id.input_resize_btn;
      ImageButton inputResizeBtn = (ImageButton) ViewBinder.findChildView(id, rootView);
      if (inputResizeBtn == null) {
        break missingId;
      }

      id = R.id.layout_chat_parent;
      ConstraintLayout layoutChatParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (layoutChatParent == null) {
        break missingId;
      }

      id = R.id.layout_end_timer_banner;
      RelativeLayout layoutEndTimerBanner = (RelativeLayout) ViewBinder.findChildView(id, rootView);
      if (layoutEndTimerBanner == null) {
        break missingId;
      }

      id = R.id.messaging_area;
      ConstraintLayout messagingArea = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (messagingArea == null) {
        break missingId;
      }

      id = R.id.missedtime;
      FontTextView missedtime = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (missedtime == null) {
        break missingId;
      }

      id = R.id.missedview;
      LinearLayout missedview = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (missedview == null) {
        break missingId;
      }

      id = R.id.msgEditText;
      FontEditText msgEditText = (FontEditText) ViewBinder.findChildView(id, rootView);
      if (msgEditText == null) {
        break missingId;
      }

      id = R.id.msg_input_parent;
      LinearLayout msgInputParent = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (msgInputParent == null) {
        break missingId;
      }

      id = R.id.no_canned_replies;
      FontTextView noCannedReplies = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (noCannedReplies == null) {
        break missingId;
      }

      id = R.id.notes_arrow_icon;
      ImageView notesArrowIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (notesArrowIcon == null) {
        break missingId;
      }

      id = R.id.notes_icon;
      ImageView notesIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (notesIcon == null) {
        break missingId;
      }

      id = R.id.notes_parent;
      ConstraintLayout notesParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (notesParent == null) {
        break missingId;
      }

      id = R.id.pick_up_text;
      FontTextView pickUpText = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (pickUpText == null) {
        break missingId;
      }

      id = R.id.pick_up_timer;
      FontTextView pickUpTimer = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (pickUpTimer == null) {
        break missingId;
      }

      id = R.id.pickup_chat_slide_parent;
      FrameLayout pickupChatSlideParent = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (pickupChatSlideParent == null) {
        break missingId;
      }

      id = R.id.pickupchatslide;
      FrameLayout pickupchatslide = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (pickupchatslide == null) {
        break missingId;
      }

      id = R.id.previous_chats_arrow_icon;
      ImageView previousChatsArrowIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (previousChatsArrowIcon == null) {
        break missingId;
      }

      id = R.id.previous_chats_icon;
      ImageView previousChatsIcon = (ImageView) ViewBinder.findChildView(id, rootView);
      if (previousChatsIcon == null) {
        break missingId;
      }

      id = R.id.previous_chats_parent;
      ConstraintLayout previousChatsParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (previousChatsParent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The cast is to RelativeLayout, matching the field type, not to ProgressBar; the
      // ProgressBar is looked up next under R.id.progressBarChild.
      RelativeLayout progressBar = (RelativeLayout) ViewBinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarChild;
      ProgressBar progressBarChild = (ProgressBar) ViewBinder.findChildView(id, rootView);
      if (progressBarChild == null) {
        break missingId;
      }

      id = R.id.send_button_progress_loader;
      ProgressBar sendButtonProgressLoader = (ProgressBar) ViewBinder.findChildView(id, rootView);
      if (sendButtonProgressLoader == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      Button sendbutton = (Button) ViewBinder.findChildView(id, rootView);
      if (sendbutton == null) {
        break missingId;
      }

      id = R.id.slide_filler;
      FrameLayout slideFiller = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (slideFiller == null) {
        break missingId;
      }

      id = R.id.slide_indicator;
      FrameLayout slideIndicator = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (slideIndicator == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.statustext;
      FontTextView statustext = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (statustext == null) {
        break missingId;
      }

      id = R.id.swipe_arrow;
      FrameLayout swipeArrow = (FrameLayout) ViewBinder.findChildView(id, rootView);
      if (swipeArrow == null) {
        break missingId;
      }

      id = R.id.text_telegram_bot_name;
      TextView textTelegramBotName = (TextView) ViewBinder.findChildView(id, rootView);
      if (textTelegramBotName == null) {
        break missingId;
      }

      id = R.id.text_telegram_bot_title;
      TextView textTelegramBotTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textTelegramBotTitle == null) {
        break missingId;
      }

      id = R.id.text_visitor_app;
      TextView textVisitorApp = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorApp == null) {
        break missingId;
      }

      id = R.id.text_visitor_app_title;
      TextView textVisitorAppTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorAppTitle == null) {
        break missingId;
      }

      id = R.id.text_visitor_department;
      TextView textVisitorDepartment = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorDepartment == null) {
        break missingId;
      }

      id = R.id.text_visitor_department_title;
      TextView textVisitorDepartmentTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorDepartmentTitle == null) {
        break missingId;
      }

      id = R.id.text_visitor_email;
      TextView textVisitorEmail = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorEmail == null) {
        break missingId;
      }

      id = R.id.text_visitor_email_title;
      TextView textVisitorEmailTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorEmailTitle == null) {
        break missingId;
      }

      id = R.id.text_visitor_location;
      TextView textVisitorLocation = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorLocation == null) {
        break missingId;
      }

      id = R.id.text_visitor_name;
      TextView textVisitorName = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorName == null) {
        break missingId;
      }

      id = R.id.text_visitor_page;
      // The only text_visitor lookup cast to FontTextView; a plain TextView under this id would
      // fail here with ClassCastException.
      FontTextView textVisitorPage = (FontTextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorPage == null) {
        break missingId;
      }

      id = R.id.text_visitor_page_title;
      TextView textVisitorPageTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorPageTitle == null) {
        break missingId;
      }

      id = R.id.text_visitor_phone;
      TextView textVisitorPhone = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorPhone == null) {
        break missingId;
      }

      id = R.id.text_visitor_phone_title;
      TextView textVisitorPhoneTitle = (TextView) ViewBinder.findChildView(id, rootView);
      if (textVisitorPhoneTitle == null) {
        break missingId;
      }

      // The root is cast here, after the R.id.text_visitor_phone_title lookup and before
      // R.id.visitor_info_layout. Any missing earlier id is therefore reported first, and a root
      // of another class fails only once every earlier lookup has succeeded. This step does not
      // change id, so such a failure carries no resource name.
      CustomViewPager rootPager = (CustomViewPager) rootView;

      id = R.id.visitor_info_layout;
      ConstraintLayout visitorInfoLayout = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (visitorInfoLayout == null) {
        break missingId;
      }

      id = R.id.visitor_info_parent;
      ConstraintLayout visitorInfoParent = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
      if (visitorInfoParent == null) {
        break missingId;
      }

      id = R.id.widgets_parent;
      LinearLayout widgetsParent = (LinearLayout) ViewBinder.findChildView(id, rootView);
      if (widgetsParent == null) {
        break missingId;
      }

      // The last lookup; once it returns non-null, control goes straight to the constructor call,
      // so every field of the new object is non-null.
      id = R.id.widgets_scrollview;
      CustomNestedScrollView widgetsScrollview = (CustomNestedScrollView) ViewBinder.findChildView(id, rootView);
      if (widgetsScrollview == null) {
        break missingId;
      }

      // The root is cast to CustomViewPager again for the constructor's first parameter. This is
      // the same object as rootPager, which fills the transcriptViewPager slot, so rootView and
      // transcriptViewPager refer to one view. Arguments follow the constructor's parameter order
      // exactly.
      return new FragmentChatTranscriptBinding((CustomViewPager) rootView, RecyclerView,
          advancedInfoArrowIcon, advancedInfoIcon, advancedInfoParent, arrowImage, articlesAndFaqs,
          articlesAndFaqsFeatureDiscovery, articlesAndFaqsFeatureDiscoveryDiscription,
          articlesAndFaqsFeatureDiscoveryTitle, bottomArea, cRecyclerView, cannedMsgBtn,
          cannedRepliesContainer, chatActionBottomArea, chatActionBottomSheetScrim,
          chatInQueueParent, chatInQueueText, chatModulesLoader, chattranscriptParent,
          chattranscriptcontainer, clickableView, customInfoFlow, customInfoLine, endtimerBanner,
          endtimerIcon, endtimerText, fab, fileBtn, footPathArrowIcon,
          footPathIcon, footPathParent, galleryBtn, groupTelegramBot, groupVisitorApp,
          groupVisitorDepartment, groupVisitorEmail, groupVisitorPage, groupVisitorPhone,
          imageEmail, imagePhone, imageTelegramBot, imageVisitor, imageVisitorEdit, inputResizeBtn,
          layoutChatParent, layoutEndTimerBanner, messagingArea, missedtime, missedview, msgEditText,
          msgInputParent, noCannedReplies, notesArrowIcon, notesIcon, notesParent, pickUpText,
          pickUpTimer, pickupChatSlideParent, pickupchatslide, previousChatsArrowIcon,
          previousChatsIcon, previousChatsParent, progressBar, progressBarChild,
          sendButtonProgressLoader, sendbutton, slideFiller, slideIndicator, statusView, statustext,
          swipeArrow, textTelegramBotName, textTelegramBotTitle, textVisitorApp,
          textVisitorAppTitle, textVisitorDepartment, textVisitorDepartmentTitle, textVisitorEmail,
          textVisitorEmailTitle, textVisitorLocation, textVisitorName, textVisitorPage,
          textVisitorPageTitle, textVisitorPhone, textVisitorPhoneTitle, rootPager,
          visitorInfoLayout, visitorInfoParent, widgetsParent, widgetsScrollview);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, which appears in the message in place of the raw integer. id always comes from R.id,
    // so it names a resource that exists even though no view in the inflated layout carries it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads, so no caller receives a binding with a missing view. The message is the fixed
    // prefix followed by the resource name; when the fab lookup failed, for example, it ends in
    // id/fab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
