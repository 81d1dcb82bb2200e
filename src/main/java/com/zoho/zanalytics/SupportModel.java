/*
 * Holds the shared state and screen logic behind three support screens: written feedback,
 * screenshot annotation, and log or diagnostic details. Each screen is a fragment that passes its
 * data-binding object to one of the init methods here. initSupport must run first because almost
 * every method reads the activity it stores, and refreshSupportVariables or restoreVariables then
 * set up the per-session lists, flags and single-thread executor. Attachments collect in
 * attachmentList; tapping one loads it on the executor, parks it in preferences under
 * "bitmap"/"sff" and opens annotation, whose onNext writes the edited image back before send
 * builds a SendTicketThread.
 */
package com.zoho.zanalytics;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.zanalytics.databinding.EmailPromptDialogForSendBinding;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSwitchBinding;
import com.zoho.zanalytics.databinding.FeedbackLayoutBinding;
import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;
import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;
import com.zoho.zanalytics.databinding.SingleAttachmentBinding;
import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Only one instance exists, reached through getInstance. The instance also listens to the email
 * spinner, so every account choice arrives in onItemSelected.
 */
public class SupportModel extends BaseObservable implements AdapterView.OnItemSelectedListener {

    /**
     * Intent extra keys read in initSupportKit. SOURCE defaults to 0 and TYPE defaults to 1;
     * screenName may be absent, which leaves screen null.
     */
    final String SOURCE = "source";
    final String TYPE = "type";
    final String screenName = "screen";
    /**
     * Request codes passed to startActivityForResult, so the two kinds of result can be told
     * apart: PICK_IMAGE for the image chooser in onAttach and REQUEST_ACCOUNT for the account
     * picker in onItemSelected.
     */
    final int PICK_IMAGE = 1;
    final int REQUEST_ACCOUNT = 23;

    private AttachmentAdapter attachmentAdapter;
    private OtherDetailsAdapter otherDetailsAdapter;
    private OtherDetailsLayoutBinding otherDetailsLayoutBinding;
    private ReportBugLayoutBinding reportBugLayoutBinding;
    private FeedbackLayoutBinding feedbackLayoutBinding;
    private ArrayList<Attachment> attachmentList;
    private ArrayList<String> diagnosticList;
    private ArrayList<String> mailIDs;
    private ArrayAdapter<String> mailIDAdapter;
    /**
     * maskEnabled says whether the blur mask is drawn on the annotation view right now. maskNeeded
     * says whether the screenshot's blur areas apply at all; it turns false once an attachment is
     * opened for editing.
     */
    private boolean maskEnabled;
    private boolean maskNeeded;
    /**
     * Set when a send begins and cleared only by refreshSupportVariables or restoreVariables, so
     * repeated taps cannot start a second upload in the same session.
     */
    private boolean sendClicked;
    /**
     * Title of the attachment being edited on the annotation screen. An empty value means the
     * screenshot itself is being edited, and saveState then adds it as a new Scribble attachment.
     */
    private String currentFileName;
    private String logs;
    private String feedbackContent;
    private ExecutorService executorService;
    /**
     * Spinner index to fall back to when an account pick is cancelled or the switch prompt is
     * declined with changeToggleToChecked.
     */
    private int previousSelectedMailPosition;
    private int source;
    private int type;
    /**
     * Multiplier passed to Utils.adjustAlpha for unselected palette buttons. It starts at 0.6 and
     * is replaced by paletteFactor when that field is set.
     */
    private float factor;
    private int paletteColorSelected;
    private int paletteColorUnselected;
    private ArrayList<String> logList;
    private int hintColor;
    private int textColor;
    private int backgroundColor;
    /**
     * promptCountForSend reaches 1 after the send prompt, so that prompt appears once per session.
     * promptCountForEmailSwitch is set to -1 when there is no valid stored email, which lets the
     * spinner's first, automatic Anonymous selection pass without a prompt.
     */
    private int promptCountForEmailSwitch;
    private int promptCountForSend;
    private String screen;
    /**
     * Builder for whichever dialog is being created. It is cleared together with alertDialog by
     * checkAndDismissDialog and by the image-load success path.
     */
    private AlertDialog.Builder builder;
    /**
     * Boxed flags that are unboxed in conditions such as send, so refreshSupportVariables or
     * restoreVariables must set them before they are read.
     */
    private Boolean includeEmailID;
    private Boolean includeLogs;
    private Boolean includeDyns;

    @Bindable
    public Drawable getScribbleIcon() {
        return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_scribble);
    }

    @Bindable
    public Drawable getBlurIcon() {
        return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_blur);
    }

    @Bindable
    public Drawable getArrowIcon() {
        return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_arrow);
    }

    public Drawable getBinIcon() {
        return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_brush);
    }

    /**
     * Picks the icon from maskEnabled. onMaskClick notifies BR.maskIcon after each toggle, so the
     * binding calls this getter again.
     */
    @Bindable
    public Drawable getMaskIcon() {
        if (maskEnabled) {
            return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_mask_enabled);
        } else {
            return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_mask_disabled);
        }
    }

    public Drawable getAttachIcon() {
        return supportContext.getResources().getDrawable(R.drawable.janalytics_ic_attachment);
    }

    public Drawable getBackgroundRes() {
        return supportContext.getResources().getDrawable(android.R.color.transparent);
    }

    /**
     * Flips maskEnabled and makes the annotation view match it: the blur mask is added when the
     * flag turns on and removed when it turns off.
     */
    public void onMaskClick(View view) {
        if (maskEnabled) {
            maskEnabled = false;
            reportBugLayoutBinding.touchview.removeMaskBlur();
        } else {
            maskEnabled = true;
            reportBugLayoutBinding.touchview.addMaskBlur();
        }
        notifyPropertyChanged(BR.maskIcon);
    }

    /**
     * Shows a non-cancelable loader, using processingImageLoader when set and the bundled layout
     * otherwise. A Handler created on the calling thread then runs saveState 700 ms later, and
     * saveState closes the loader.
     */
    public void onNext(View view) {
        builder = new AlertDialog.Builder(supportContext);
        LayoutInflater inflater = LayoutInflater.from(supportContext);
        View loaderView;
        if (getInstance().processingImageLoader != -1) {
            loaderView = inflater.inflate(getInstance().processingImageLoader, null);
        } else {
            loaderView = inflater.inflate(R.layout.loader_view_report_bug, null);
        }
        builder.setView(loaderView);
        alertDialog = builder.create();
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        alertDialog.setCancelable(false);
        alertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveState();
            }
        }, 700);
    }

    /**
     * Formats the count into the attachments string, for example with 2 when two attachments are
     * held. It returns an empty string when the list is empty.
     */
    @Bindable
    public String getAttachmentsTitle() {
        if (attachmentList.size() > 0) {
            return String.format(supportContext.getString(R.string.zanalytics_attachments), attachmentList.size());
        } else {
            return "";
        }
    }

    /**
     * Highlights one tool: 0 is scribble, 1 is arrow and 2 is blur. The chosen button gets
     * paletteColorSelected, and the other two get paletteColorUnselected with its alpha scaled by
     * factor. Any other option changes nothing.
     */
    private void switchColorForPalette(int option) {
        switch (option) {
            case 0: {
                reportBugLayoutBinding.bScribble.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
            }
            case 1: {
                reportBugLayoutBinding.bArrow.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bScribble.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
            }
            case 2: {
                reportBugLayoutBinding.bBlur.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                reportBugLayoutBinding.bScribble.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
                break;
            }
        }
    }

    /**
     * Validates the input, optionally prompts for an email, then builds and starts a
     * SendTicketThread. A blank trimmed message with no attachments only shakes the text box. If
     * the send prompt is enabled, has not yet been shown and no email is included,
     * callEmailPromptForSend opens instead. proceedToSend later calls send again, and with
     * promptCountForSend now 1 the upload path is reached. Any exception is printed and swallowed.
     */
    public void send(final View view) {
        try {
            if (attachmentList.size() == 0 && feedbackLayoutBinding.feedback.getText().toString().trim().length() == 0) {
                Animation shake = AnimationUtils.loadAnimation(supportContext, R.anim.janalytics_shake);
                feedbackLayoutBinding.feedback.startAnimation(shake);
            } else {
                if (needEmailDialogPromptForSend && promptCountForSend == 0 && !includeEmailID ) {
                    callEmailPromptForSend();
                } else {
                    // Stops a second upload from repeated taps while the first is under way.
                    if (sendClicked) {
                        return;
                    }
                    hideSoftKeyboard(view);
                    sendClicked = true;
                    builder = new AlertDialog.Builder(supportContext);
                    LayoutInflater inflater = LayoutInflater.from(supportContext);
                    View loaderView;
                    if (getInstance().sendingFeedbackLoader != -1) {
                        loaderView = inflater.inflate(getInstance().sendingFeedbackLoader, null);
                    } else {
                        loaderView = inflater.inflate(R.layout.loader_view_feedback, null);
                    }
                    builder.setView(loaderView);
                    alertDialog = builder.create();
                    builder.setPositiveButton(null, null);
                    builder.setNegativeButton(null, null);
                    builder.setNeutralButton(null, null);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // Each attachment is decoded from its content URL. Failures are counted in i
                    // and left out of both lists, so the count passed on matches the bitmaps sent:
                    // three attachments with one unreadable gives 3 - 1 = 2.
                    List<Bitmap> attachmentListBit = new ArrayList<>();
                    List<String> attachmentListUrl = new ArrayList<>();
                    int i = 0;
                    for (Attachment attachment : attachmentList) {
                        try {
                            attachmentListBit.add(MediaStore.Images.Media.getBitmap(
                                    supportContext.getContentResolver(), Uri.parse(attachment.url)));
                            attachmentListUrl.add(attachment.filePath);
                        } catch (Throwable e) {
                            i++;
                        }
                    }
                    SendTicketThread sendTicketThread = new SendTicketThread(feedbackLayoutBinding.feedback.getText().toString(), supportContext, supportContext.binding.getRoot().getContext(), attachmentList.size() - i);
                    sendTicketThread.setSource(source);
                    sendTicketThread.setType(type);
                    sendTicketThread.setScreen(screen);
                    sendTicketThread.setSupportStatus(getInstance().supportStatus);
                    sendTicketThread.setAttachmentList(attachmentListBit);
                    sendTicketThread.setAttachmentListUrl(attachmentListUrl);
                    // Without a stored, well-formed email the ticket is anonymous, and it carries
                    // the spinner's selected text as guest ID only when includeEmailID is set.
                    // With a valid stored email, turning includeEmailID off also makes it
                    // anonymous. Otherwise the user id and email are attached, and isAnon is
                    // "false" when at least one of them is non-empty.
                    UInfo uinfo = UInfoProcessor.getUInfo();
                    if (uinfo == null || uinfo.getEmailId().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(uinfo.getEmailId()).matches()) {
                        if (includeEmailID) {
                            sendTicketThread.setGuestID(feedbackLayoutBinding.emailIdSpinner.getSelectedItem().toString());
                        }
                        sendTicketThread.setIsAnon("true");
                    } else {
                        if(!includeEmailID) {
                            sendTicketThread.setIsAnon("true");
                        }else {
                            if (uinfo.getJpId() != null && !uinfo.getJpId().equals("")) {
                                sendTicketThread.setUserId(uinfo.getJpId());
                            }
                            if (uinfo.getEmailId() != null && !uinfo.getEmailId().equals("")) {
                                sendTicketThread.setUserData(uinfo.getEmailId());
                            }
                            if ((uinfo.getJpId() != null && !uinfo.getJpId().equals("")) || (uinfo.getEmailId() != null && !uinfo.getEmailId().equals(""))) {
                                sendTicketThread.setIsAnon("false");
                            } else {
                                sendTicketThread.setIsAnon("true");
                            }
                        }
                    }
                    // The two checkboxes are read directly at send time; their listeners
                    // separately keep includeLogs and includeDyns in step with them.
                    sendTicketThread.setIncludeLogcat(feedbackLayoutBinding.includeLogcat.isChecked());
                    sendTicketThread.setIncludeDiagnostic(feedbackLayoutBinding.includeDiagnostic.isChecked());
                    sendTicketThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes the shared dialog only if it is showing. A dialog that was created but is not showing
     * keeps its reference and its builder.
     */
    void checkAndDismissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
                builder = null;
            }
        }
    }

    /**
     * Each palette handler recolors the buttons first, then switches the annotation view's tool.
     * Exceptions are ignored, so a call made before reportBugInit has set the binding has no
     * visible effect.
     */
    public void touchScribbleMode(View view) {
        try {
            switchColorForPalette(0);
            reportBugLayoutBinding.touchview.setScribbleMode();
        } catch (Exception ignored){ }
    }

    public void touchArrowMode(View view) {
        try {
            switchColorForPalette(1);
            reportBugLayoutBinding.touchview.setArrowMode();
        } catch (Exception ignored){ }
    }

    public void touchBlurMode(View view) {
        try {
            switchColorForPalette(2);
            reportBugLayoutBinding.touchview.setBlurMode();
        } catch (Exception ignored){ }
    }

    /**
     * Tells supportStatus, when it is set, that an external app is opening, then launches a
     * chooser for local images with request code PICK_IMAGE. Multi-select is requested only from
     * API 18, where EXTRA_ALLOW_MULTIPLE exists; handleAttachment reads either the single URI or
     * the clip data.
     */
    public void onAttach(View view) {
        if (getInstance().supportStatus != null) {
            getInstance().supportStatus.onExternalAppOpen();
        }
        Intent attachmentIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                .setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            attachmentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        supportContext.startActivityForResult(Intent.createChooser(attachmentIntent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Resets the drawing to the stored bitmap. When the screenshot's blur areas apply, they are
     * passed back in: with the mask on, a redraw shows them, and with it off, removeMaskBlur keeps
     * the view matching the toggle. Otherwise an empty area list is used. Errors are logged, not
     * thrown.
     */
    public void onClear(View view) {
        try {
            if (maskNeeded && ShakeForFeedback.getBlurAreas().size() > 0) {
                reportBugLayoutBinding.touchview.resetBitmap(ShakeForFeedback.getBlurAreas());
                if (maskEnabled) {
                    reportBugLayoutBinding.touchview.invalidate();
                } else {
                    reportBugLayoutBinding.touchview.removeMaskBlur();
                }
            } else {
                reportBugLayoutBinding.touchview.resetBitmap(new ArrayList<>());
            }
        } catch (Exception e) {
            Utils.printError(e.getMessage());
        }
    }

    /**
     * Closes the current prompt on the anonymous choice. Email is excluded, and the remembered
     * spinner position becomes the Anonymous entry's index, or -1 if that label is absent.
     */
    public void dismissDialog(View view) {
        includeEmailID = false;
        alertDialog.dismiss();
        previousSelectedMailPosition = mailIDs.indexOf(supportContext.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));
    }

    /**
     * Declines anonymity: the email is included again and the spinner returns to the last account
     * position before the prompt closes.
     */
    public void changeToggleToChecked(View view) {
        includeEmailID = true;
        feedbackLayoutBinding.emailIdSpinner.setSelection(previousSelectedMailPosition);
        alertDialog.dismiss();
    }

    /**
     * Closes the send prompt and calls send again. Because promptCountForSend is already 1, the
     * prompt is skipped this time.
     */
    public void proceedToSend(View view) {
        alertDialog.dismiss();
        send(view);
    }

    /**
     * Closes the prompt and opens the spinner's dropdown so an account can be picked.
     */
    public void showEmailChooser(View view) {
        alertDialog.dismiss();
        feedbackLayoutBinding.emailIdSpinner.performClick();
    }



    /**
     * 0 shows attach and send for the feedback screen, 1 shows only next for the annotation
     * screen, and any other value, -1 in this class, hides all three.
     */
    void toggleToolbarIconVisibility(int icon) {
        if (icon == 0) {
            supportContext.binding.ivAttach.setVisibility(View.VISIBLE);
            supportContext.binding.ivSend.setVisibility(View.VISIBLE);
            supportContext.binding.ivNavigateNext.setVisibility(View.GONE);

        } else if (icon == 1) {
            supportContext.binding.ivAttach.setVisibility(View.GONE);
            supportContext.binding.ivSend.setVisibility(View.GONE);
            supportContext.binding.ivNavigateNext.setVisibility(View.VISIBLE);

        } else {
            supportContext.binding.ivAttach.setVisibility(View.GONE);
            supportContext.binding.ivSend.setVisibility(View.GONE);
            supportContext.binding.ivNavigateNext.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a fresh session. Counters, flags and lists return to their defaults, diagnostics and
     * logs are read again from Utils, and email, logs and diagnostics default to included. The old
     * executor is shut down, which lets an already queued task finish but accepts no new ones. A
     * new single-thread executor replaces it, so image loads and log reads run one at a time.
     */
    void refreshSupportVariables() {
        promptCountForEmailSwitch = 0;
        promptCountForSend = 0;
        maskNeeded = true;
        sendClicked = false;
        isTrace = false;
        currentFileName = "";
        attachmentList = new ArrayList<>();
        mailIDs = new ArrayList<>();
        previousSelectedMailPosition = 0;
        mailIDAdapter = null;
        diagnosticList = Utils.getDynInfo();
        logs = Utils.getLogs();
        feedbackContent = "";
        dontExit = true;
        includeEmailID = true;
        includeLogs = true;
        includeDyns = true;
        attachmentClicked = false;
        factor = 0.6f;
        isDeleteClicked = false;
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = Executors.newSingleThreadExecutor();
        task = null;
        alertDialog = null;
        builder = null;
        logList = new ArrayList<>();

    }

    /**
     * Writes session fields under keys that restoreVariables reads back with the same names;
     * attachmentList is stored as a parcelable list.
     */
    void saveVariables(Bundle outState) {
        outState.putInt("promptCountForEmailSwitch", promptCountForEmailSwitch);
        outState.putBoolean("maskNeeded", maskNeeded);
        outState.putBoolean("sendClicked", sendClicked);
        outState.putBoolean("isTrace", isTrace);
        outState.putString("currentFileName", currentFileName);
        outState.putParcelableArrayList("attachmentList", attachmentList);
        outState.putStringArrayList("diagnosticList", diagnosticList);
        outState.putString("logs", logs);
        outState.putString("feedbackContent", feedbackContent);
        outState.putBoolean("dontExit", dontExit);
        outState.putBoolean("includeEmailID", includeEmailID);
        outState.putBoolean("includeLogs", includeLogs);
        outState.putBoolean("includeDyns", includeDyns);
        outState.putBoolean("attachmentClicked", attachmentClicked);
        outState.putFloat("factor", factor);
        outState.putBoolean("isDeleteClicked", isDeleteClicked);
    }

    /**
     * Resolves the screen colors, wires up the toolbar and reads the launch extras. In light mode
     * the colors come from bundled resources. In dark mode the values stored by switchToDarkMode
     * are passed to getColor as resource ids, and a failed lookup leaves them as they were.
     */
    private void initSupportKit() {
        if (!darkMode) {
            backgroundColor = supportContext.getResources().getColor(R.color.janalytics_wite);
            textColor = supportContext.getResources().getColor(R.color.janalytics_black);
            hintColor = supportContext.getResources().getColor(R.color.janalytics_border_color);
        } else {
            try {
                backgroundColor = supportContext.getResources().getColor(backgroundColor);
                textColor = supportContext.getResources().getColor(textColor);
                hintColor = supportContext.getResources().getColor(hintColor);
            } catch (Exception ignored) {
            }
        }

        supportContext.setSupportActionBar(supportContext.binding.sentimentToolbar);
        supportContext.binding.setDefaultImpl(getInstance());
        // When a custom theme is set, the toolbar background takes colorPrimary, and the title and
        // icons take the theme's toolsColor.
        if (feedbackTheme != -1) {
            TypedValue typedValue = new TypedValue();
            supportContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            supportContext.binding.sentimentToolbar.setBackgroundColor(typedValue.data);
            TypedValue typedValue1 = new TypedValue();
            supportContext.getTheme().resolveAttribute(R.attr.toolsColor, typedValue1, true);
            supportContext.binding.mainToolbarTitle.setTextColor(typedValue1.data);
            supportContext.binding.ivAttach.setColorFilter(typedValue1.data);
            supportContext.binding.ivNavigateNext.setColorFilter(typedValue1.data);
            supportContext.binding.ivSend.setColorFilter(typedValue1.data);
        }
        source = supportContext.getIntent().getIntExtra(SOURCE, 0);
        type = supportContext.getIntent().getIntExtra(TYPE, 1);
        screen = supportContext.getIntent().getStringExtra(screenName);
        // type 0 opens on the annotation screen with only the next icon and sets dontExit to
        // false. type 1 opens on feedback with attach and send. Any other value leaves the toolbar
        // unchanged.
        switch (type) {
            case 0: {
                toggleToolbarIconVisibility(1);
                dontExit = false;
                supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                break;
            }
            case 1: {
                toggleToolbarIconVisibility(0);
                supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_feedback));
                break;
            }
        }
        if (supportContext.getSupportActionBar() != null) {
            supportContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            supportContext.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation icon is tinted after the up button is enabled, and tinting is skipped
        // when the toolbar has no navigation icon.
        if (feedbackTheme != -1) {
            TypedValue typedValue = new TypedValue();
            supportContext.getTheme().resolveAttribute(R.attr.toolsColor, typedValue, true);
            if (supportContext.binding.sentimentToolbar.getNavigationIcon() != null) {
                supportContext.binding.sentimentToolbar.getNavigationIcon().setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
            }
        }
        Utils.applyLocale(supportContext);
    }

    /**
     * Saves the typed text before the feedback view is replaced, so feedbackInit can put it back.
     * It also sets maskNeeded to false, so getBitmaps loads the stored image without the
     * screenshot's blur areas.
     */
    private void switchToReportBug() {
        toggleToolbarIconVisibility(1);
        supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
        hideSoftKeyboard(supportContext.binding.getRoot());
        feedbackContent = feedbackLayoutBinding.feedback.getText().toString();
        maskNeeded = false;
        supportContext.reportBug = new ReportBug();
        supportContext.getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, supportContext.reportBug).commitAllowingStateLoss();
    }

    /**
     * Restores the feedback toolbar icons and sets dontExit to true, then swaps in a new Feedback
     * fragment. commitAllowingStateLoss lets the swap go ahead even after the activity state has
     * been saved.
     */
    void switchToFeedback() {
        toggleToolbarIconVisibility(0);
        supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_feedback));
        dontExit = true;
        showSoftKeyboard(supportContext.binding.getRoot());
        supportContext.feedback = new Feedback();
        supportContext.getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, supportContext.feedback).commitAllowingStateLoss();
    }

    /**
     * With isTrace false, setupLogDiagnostics shows diagnostic info; switchToSystrace below sets
     * it to true for logs. Both first keep the typed text in feedbackContent.
     */
    private void switchToDiagnostic() {
        toggleToolbarIconVisibility(-1);
        supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_diagnosticinfo));
        hideSoftKeyboard(supportContext.binding.getRoot());
        feedbackContent = feedbackLayoutBinding.feedback.getText().toString();
        isTrace = false;
        supportContext.otherDetails = new OtherDetails();
        supportContext.getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, supportContext.otherDetails).commitAllowingStateLoss();
    }

    private void switchToSystrace() {
        toggleToolbarIconVisibility(-1);
        supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_systemlogs));
        hideSoftKeyboard(supportContext.binding.getRoot());
        feedbackContent = feedbackLayoutBinding.feedback.getText().toString();
        isTrace = true;
        supportContext.otherDetails = new OtherDetails();
        supportContext.getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, supportContext.otherDetails).commitAllowingStateLoss();
    }

    /**
     * Captures the annotation view through its drawing cache and crops out the picture area. The
     * offsets are half the empty space on each side, so emptyWidth 100 and emptyHeight 40 start
     * the crop at (50, 20), with size finalWidth by finalHeight. The crop is stored in preferences
     * under "bitmap"/"sff" and read back from there to write the file.
     */
    private void saveState() {
        reportBugLayoutBinding.touchview.setDrawingCacheEnabled(true);
        Bitmap drawingCache = reportBugLayoutBinding.touchview.getDrawingCache();
        // With no cache there is nothing to save: caching is switched off, the loader closes and
        // the screen stays on annotation.
        if (drawingCache == null) {
            reportBugLayoutBinding.touchview.setDrawingCacheEnabled(false);
            alertDialog.dismiss();
            return;
        }
        Bitmap bm = Bitmap.createBitmap(drawingCache,
                (int) reportBugLayoutBinding.touchview.emptyWidth / 2, (int) reportBugLayoutBinding.touchview.emptyHeight / 2,
                reportBugLayoutBinding.touchview.finalWidth, reportBugLayoutBinding.touchview.finalHeight);
        if (reportBugLayoutBinding.touchview.getDrawingCache() != null) {
            PrefWrapper.clearBitmapPreference(supportContext);
            PrefWrapper.setBitmapToPreference(bm, supportContext, "bitmap", "sff");
        }
        reportBugLayoutBinding.touchview.setDrawingCacheEnabled(false);
        // An edited attachment whose title matches currentFileName gets its file, URL and image
        // replaced by the edited bitmap, and the screen returns to feedback.
        for (Attachment attachment : attachmentList) {
            if (attachment.title.equals(currentFileName)) {
                attachment.setFilePath(Utils.saveImageToAppFolder(supportContext,
                        attachment.title, PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff")));
                attachment.setUrl(Uri.fromFile(new File(attachment.filePath)).toString());
                attachment.setImage(PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"));
                switchToFeedback();
            }
        }
        // An empty currentFileName means the screenshot itself was edited. A new attachment titled
        // Scribble is saved to the app folder, sized and added.
        if (currentFileName.equals("")) {
            Attachment attachment = new Attachment();
            attachment.setTitle("Scribble");
            attachment.setFilePath(Utils.saveImageToAppFolder(supportContext,
                    attachment.title, PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff")));
            attachment.setUrl(Uri.fromFile(new File(attachment.filePath)).toString());
            attachment.setFileSize(Utils.getFileSize(supportContext, Uri.parse(attachment.url)));
            attachment.setImage(PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"));
            attachmentList.add(attachment);
            switchToFeedback();
        }
        alertDialog.dismiss();
    }

    /**
     * Hides the keyboard using the given view's window token; a null view is ignored.
     */
    private void hideSoftKeyboard(View windowToken) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) supportContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
            }
        }
    }

    /**
     * Requests focus on the view before asking for the keyboard, because showSoftInput works on a
     * focused view.
     */
    private void showSoftKeyboard(View windowToken) {
        InputMethodManager imm = (InputMethodManager) supportContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        windowToken.requestFocus();
        if (imm != null) {
            imm.showSoftInput(windowToken, 0);
        }
    }

    /**
     * Handles the account picker result. An account already listed is simply selected. A new one
     * is inserted at size - 1, just before the last entry, which is the choose-another-account
     * label: [a, Anonymous, Choose] becomes [a, Anonymous, x, Choose], and x is selected and
     * remembered. On cancel the previous selection is restored, so the choose-another entry does
     * not stay selected.
     */
    void handleAccount(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Utils.printLog(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            String data1 = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (mailIDs.contains(data1)) {
                feedbackLayoutBinding.emailIdSpinner.setSelection(mailIDs.indexOf(data1));
            } else {
                mailIDs.add(mailIDs.size() - 1, data1);
                mailIDAdapter.notifyDataSetChanged();
                int position = mailIDAdapter.getPosition(data1);
                feedbackLayoutBinding.emailIdSpinner.setSelection(position);
                previousSelectedMailPosition = mailIDs.indexOf(data1);
            }
            includeEmailID = true;
        } else if (resultCode == Activity.RESULT_CANCELED) {
            feedbackLayoutBinding.emailIdSpinner.setSelection(previousSelectedMailPosition);
        }

    }

    /**
     * Adds picked images up to five in total. A single pick arrives in getData and several arrive
     * in clip data. The loop stops once five are held, so picking four images with three already
     * attached adds only two. With five already held, only a toast appears. The keyboard is shown
     * again afterwards.
     */
    void handleAttachment(Intent data) {
        if (attachmentList.size() < 5) {
            if (data.getClipData() == null) {
                addAttachment(data.getData());
            } else {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    if (attachmentList.size() < 5) {
                        addAttachment(data.getClipData().getItemAt(i).getUri());
                    } else {
                        break;
                    }
                }
            }
        } else {
            Toast.makeText(supportContext,
                    supportContext.getResources().getString(R.string.zanalytics_attachment_limit_exceeded),
                    Toast.LENGTH_SHORT).show();
        }
        showSoftKeyboard(supportContext.binding.getRoot());
    }

    /**
     * Skips a null URI and any URI whose string is already attached. The extension is the text
     * after the last dot, lowercased, so "IMG.PNG" gives "png"; a name with no dot is checked
     * whole and rejected. Only jpg, jpeg, gif and png pass.
     */
    private void addAttachment(Uri fileUri) {
        try {
            if (fileUri != null) {
                for (Attachment attachments : attachmentList) {
                    if (attachments.url.equals(fileUri.toString())) {
                        return;
                    }
                }
                Attachment attachment = new Attachment();
                attachment.setTitle(Utils.getFileName(supportContext, fileUri));
                String extension = attachment.title.split("\\.")[attachment.title.split("\\.").length - 1].toLowerCase();
                if (!(extension.equals("jpg") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("png"))) {
                    Toast.makeText(supportContext,
                            supportContext.getResources().getString(R.string.zanalytics_file_type_not_supported),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                attachment.setUrl(fileUri.toString());
                // When a file path resolves, the image is copied under its last path segment,
                // sized and added, and the list is shown. A null path drops the attachment without
                // any message.
                attachment.setFilePath(Utils.getPath(supportContext, fileUri));
                if (attachment.filePath != null) {
                    String[] parts = attachment.filePath.split("/");
                    attachment.setFilePath(Utils.saveImageToFolder(supportContext, parts[parts.length - 1], fileUri));
                    attachment.setFileSize(Utils.getFileSize(supportContext, fileUri));
                    attachmentList.add(attachment);
                    attachmentAdapter.notifyDataSetChanged();
                    feedbackLayoutBinding.attachmentsTitle.setText(String.format(supportContext.getString(R.string.zanalytics_attachments), attachmentList.size()));
                    feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (SecurityException ignored) {
            Toast.makeText(supportContext,
                    supportContext.getResources().getString(R.string.zanalytics_file_permission_denied),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the annotation fragment's binding, loads the stored bitmap and sets the palette
     * colors. Precedence runs from the black and white defaults, to the theme's toolsColor (with
     * unselected as its alpha-scaled form), to the paletteSelectedColor and paletteUnselectedColor
     * resources, and finally to paletteFactor; -1 in any of those fields means not set. Scribble
     * starts selected, and attachmentClicked is cleared so another attachment can be opened later.
     */
    void reportBugInit(ReportBugLayoutBinding binding, ReportBug reportBug) {
        supportFragment = reportBug;
        reportBugLayoutBinding = binding;
        reportBugLayoutBinding.setDefaultImpl(getInstance());
        getBitmaps();

        paletteColorSelected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_black);
        paletteColorUnselected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_wite);
        if (feedbackTheme != -1) {
            TypedValue typedValue = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            reportBugLayoutBinding.toolkit.setBackgroundColor(typedValue.data);
            TypedValue typedValue1 = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.toolsColor, typedValue1, true);
            paletteColorSelected = typedValue1.data;
            paletteColorUnselected = Utils.adjustAlpha(typedValue1.data, factor);
        }
        if (paletteSelectedColor != -1) {
            paletteColorSelected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteSelectedColor);
        }
        if (paletteUnselectedColor != -1) {
            paletteColorUnselected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteUnselectedColor);
        }
        if (paletteFactor != -1) {
            factor = paletteFactor;
        }
        reportBugLayoutBinding.bScribble.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.ivBin.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.ivMask.setColorFilter(paletteColorSelected, PorterDuff.Mode.SRC_ATOP);
        attachmentClicked = false;
    }

    /**
     * Recomputes and reapplies the palette colors with the same precedence as reportBugInit,
     * without reloading the bitmap or rebinding the model.
     */
    void reportBugRedraw() {
        paletteColorSelected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_black);
        paletteColorUnselected = reportBugLayoutBinding.getRoot().getResources().getColor(R.color.janalytics_wite);
        if (feedbackTheme != -1) {
            TypedValue typedValue = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            reportBugLayoutBinding.toolkit.setBackgroundColor(typedValue.data);
            TypedValue typedValue1 = new TypedValue();
            reportBugLayoutBinding.getRoot().getContext().getTheme().resolveAttribute(R.attr.toolsColor, typedValue1, true);
            paletteColorSelected = typedValue1.data;
            paletteColorUnselected = Utils.adjustAlpha(typedValue1.data, factor);
        }
        if (paletteSelectedColor != -1) {
            paletteColorSelected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteSelectedColor);
        }
        if (paletteUnselectedColor != -1) {
            paletteColorUnselected = reportBugLayoutBinding.getRoot().getContext().getResources().getColor(paletteUnselectedColor);
        }
        if (paletteFactor != -1) {
            factor = paletteFactor;
        }
        reportBugLayoutBinding.bScribble.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bArrow.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.bBlur.setColorFilter(Utils.adjustAlpha(paletteColorUnselected, factor), PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.ivBin.setColorFilter(paletteColorSelected, PorterDuff.Mode.MULTIPLY);
        reportBugLayoutBinding.ivMask.setColorFilter(paletteColorSelected, PorterDuff.Mode.SRC_ATOP);
        attachmentClicked = false;
    }


    /**
     * Chooses which list the details screen shows: true for logs, false for diagnostic info.
     */
    private boolean isTrace;

    /**
     * Single slot for whichever dialog is open. Loaders, email prompts and the attachment loader
     * all replace it, so the handlers that dismiss it act on the most recent one.
     */
    private AlertDialog alertDialog;

    private boolean retainDrawState;

    /**
     * Future of the latest executor job, either an attachment load or a log file read. A new
     * attachment load cancels it first.
     */
    private Future task;

    /**
     * Fragment that last handed over its binding. switchToDarkMode and resetToNormalMode use its
     * type to decide which screen to rebuild.
     */
    private SupportFragment supportFragment;


    /**
     * Feeds the stored preference bitmap into the annotation view. When ShakeForFeedback has blur
     * areas and maskNeeded is set, the mask starts on and its toggle is shown. Otherwise an empty
     * area list is passed and the toggle is hidden. Errors are only logged.
     */
    private void getBitmaps() {
        try {
            if (maskNeeded && ShakeForFeedback.getBlurAreas().size() > 0) {
                maskEnabled = true;
                reportBugLayoutBinding.touchview.setBitmap(PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"), PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"), ShakeForFeedback.getBlurAreas());
                reportBugLayoutBinding.ivMask.setVisibility(View.VISIBLE);
            } else {
                reportBugLayoutBinding.touchview.setBitmap(PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"), PrefWrapper.getBitmapFromPreference(supportContext, "bitmap", "sff"), new ArrayList<>());
                reportBugLayoutBinding.ivMask.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utils.printError(e.getMessage());
        }
    }

    /**
     * Receives the feedback fragment's binding. It restores the typed text, sets up the attachment
     * list and the links to the two details screens, and builds mailIDs once per session. Later
     * calls reuse that list, so accounts added by handleAccount stay.
     */
    void feedbackInit(FeedbackLayoutBinding binding, Feedback feedback) {
        supportFragment = feedback;
        feedbackLayoutBinding = binding;
        feedbackLayoutBinding.feedback.setText(feedbackContent);
        feedbackLayoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(supportContext));
        attachmentAdapter = new AttachmentAdapter();
        feedbackLayoutBinding.feedback.requestFocus();
        feedbackLayoutBinding.recyclerView.setAdapter(attachmentAdapter);
        feedbackLayoutBinding.diagnosticAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToDiagnostic();
            }
        });
        feedbackLayoutBinding.logcatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToSystrace();
            }
        });
        if (attachmentList.size() > 0) {
            feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.VISIBLE);
        } else {
            feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.GONE);
        }
        UInfo uinfo = UInfoProcessor.getUInfo();
        // Example lists: with a well-formed stored email, [email, Anonymous, Choose another];
        // without one, [Anonymous, Choose another], with promptCountForEmailSwitch set to -1 so
        // the automatic first selection of Anonymous skips the prompt.
        if (mailIDs.size() == 0) {
            if (uinfo != null && Patterns.EMAIL_ADDRESS.matcher(uinfo.getEmailId()).matches()) {
                mailIDs.add(uinfo.getEmailId());
            } else {
                promptCountForEmailSwitch = -1;
            }

            mailIDs.add(supportContext.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));
            mailIDs.add(supportContext.getResources().getString(R.string.zanalytics_choose_another_account));
        }
        // The logs and diagnostics rows are hidden when there is nothing to show: no log text and
        // no log file in one case, an empty diagnostic list in the other.
        if (logs.trim().length() > 0 || Utils.logFile != null) {
            feedbackLayoutBinding.includeLogcat.setChecked(true);
        } else {
            feedbackLayoutBinding.logcatDivider.setVisibility(View.GONE);
            feedbackLayoutBinding.logcatView.setVisibility(View.GONE);
            feedbackLayoutBinding.logcatInfo.setVisibility(View.GONE);
        }
        if (diagnosticList.size() > 0) {
            feedbackLayoutBinding.includeDiagnostic.setChecked(true);
        } else {
            feedbackLayoutBinding.diagnosticView.setVisibility(View.GONE);
            feedbackLayoutBinding.diagnosticAction.setVisibility(View.GONE);
            feedbackLayoutBinding.diagnosticDivider.setVisibility(View.GONE);
        }

        // With no stored user info, the email is excluded from the start.
        if (uinfo == null) {
            includeEmailID = false;
        }

        // These calls override the earlier setChecked(true) with the session's choices. They run
        // before the listeners are attached, so they do not write back into includeLogs and
        // includeDyns.
        feedbackLayoutBinding.includeLogcat.setChecked(includeLogs);
        feedbackLayoutBinding.includeDiagnostic.setChecked(includeDyns);

        feedbackLayoutBinding.includeLogcat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                includeLogs = isChecked;
            }
        });

        feedbackLayoutBinding.includeDiagnostic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                includeDyns = isChecked;
            }
        });
        feedbackLayoutBinding.attachmentsTitle.setText(String.format(supportContext.getString(R.string.zanalytics_attachments), attachmentList.size()));
        feedbackLayoutBinding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(supportContext.binding.getRoot());
            }
        });
        setBasicColorsForFeedback();
    }

    /**
     * Applies the resolved colors and builds the spinner adapter over the live mailIDs list, so
     * inserts made by handleAccount appear after notifyDataSetChanged. The listener is set before
     * the adapter and the saved selection, so the restored selection also reaches onItemSelected.
     */
    private void setBasicColorsForFeedback() {
        feedbackLayoutBinding.feedbackFrame.setBackgroundColor(backgroundColor);
        feedbackLayoutBinding.feedback.setTextColor(textColor);
        feedbackLayoutBinding.emailIdDivider.setBackgroundColor(textColor);
        feedbackLayoutBinding.feedback.setTextColor(textColor);
        feedbackLayoutBinding.feedback.setHintTextColor(hintColor);
        feedbackLayoutBinding.diagnosticDivider.setBackgroundColor(textColor);
        feedbackLayoutBinding.logcatDivider.setBackgroundColor(textColor);
        feedbackLayoutBinding.diagnosticText.setTextColor(textColor);
        feedbackLayoutBinding.logcatText.setTextColor(textColor);

        feedbackLayoutBinding.attachmentsTitle.setTextColor(textColor);

        feedbackLayoutBinding.emailIdSpinner.getBackground().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);

        mailIDAdapter = new ArrayAdapter<String>(feedbackLayoutBinding.getRoot().getContext(), R.layout.zanalytics_email_id_item, mailIDs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.email_item)).setTextColor(textColor);
                view.findViewById(R.id.email_item).setBackgroundColor(backgroundColor);
                return view;
            }
        };
        feedbackLayoutBinding.emailIdSpinner.setOnItemSelectedListener(this);
        feedbackLayoutBinding.emailIdSpinner.setAdapter(mailIDAdapter);
        feedbackLayoutBinding.emailIdSpinner.setSelection(previousSelectedMailPosition);
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Colors the details frame and refreshes the list; otherDetailsAdapter must already exist when
     * this runs.
     */
    private void setBasicColorsForLogsDiagnostic() {
        otherDetailsLayoutBinding.otherDetailsFrame.setBackgroundColor(backgroundColor);
        otherDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Reached when Anonymous is selected. If the switch prompt is enabled and the counter is 0, a
     * non-cancelable prompt opens and the counter rises, so it shows once. A counter of -1 marks
     * the automatic first selection: email is excluded and the counter becomes 0. In every other
     * case email is excluded and the Anonymous index is remembered.
     */
    private void callEmailPromptForSwitch(){
        if(needEmailDialogPromptForSwitch && promptCountForEmailSwitch == 0) {
            builder = new AlertDialog.Builder(supportContext);
            EmailPromptDialogForSwitchBinding emailPromptDialogForSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(supportContext), R.layout.email_prompt_dialog_for_switch, null, false);
            emailPromptDialogForSwitchBinding.emailPromptFrame.setBackgroundColor(backgroundColor);
            emailPromptDialogForSwitchBinding.emailPromptText.setTextColor(textColor);
            emailPromptDialogForSwitchBinding.setDialogVar(getInstance());
            if(feedbackTheme != -1){
                TypedValue typedValue = new TypedValue();
                supportContext.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                emailPromptDialogForSwitchBinding.positiveButton.setTextColor(typedValue.data);
                emailPromptDialogForSwitchBinding.negativeButton.setTextColor(typedValue.data);
            }
            builder.setView(emailPromptDialogForSwitchBinding.getRoot());
            alertDialog = builder.create();
            builder.setPositiveButton(null, null);
            builder.setNegativeButton(null, null);
            builder.setNeutralButton(null, null);
            alertDialog.setCancelable(false);
            alertDialog.show();
            promptCountForEmailSwitch += 1;
        }else if(promptCountForEmailSwitch == -1){
            includeEmailID = false;
            promptCountForEmailSwitch += 1;
        }else{
            includeEmailID = false;
            previousSelectedMailPosition = mailIDs.indexOf(supportContext.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));
        }
    }

    /**
     * Opens the cancelable send prompt, tinted like the switch prompt, and increments
     * promptCountForSend so that send shows it only once.
     */
    private void callEmailPromptForSend(){
        builder = new AlertDialog.Builder(supportContext);
        EmailPromptDialogForSendBinding emailPromptDialogForSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(supportContext), R.layout.email_prompt_dialog_for_send, null, false);
        emailPromptDialogForSwitchBinding.emailPromptFrame.setBackgroundColor(backgroundColor);
        emailPromptDialogForSwitchBinding.emailPromptText.setTextColor(textColor);
        emailPromptDialogForSwitchBinding.setDialogVar(getInstance());
        if(feedbackTheme != -1){
            TypedValue typedValue = new TypedValue();
            supportContext.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            emailPromptDialogForSwitchBinding.positiveButton.setTextColor(typedValue.data);
            emailPromptDialogForSwitchBinding.negativeButton.setTextColor(typedValue.data);
        }
        builder.setView(emailPromptDialogForSwitchBinding.getRoot());
        alertDialog = builder.create();
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        alertDialog.setCancelable(true);
        alertDialog.show();
        promptCountForSend += 1;
    }
    /**
     * Builds the same switch-prompt layout as callEmailPromptForSwitch, but cancelable and without
     * changing any counter.
     */
    private void openDialogForEmailPrompt() {
        builder = new AlertDialog.Builder(supportContext);
        EmailPromptDialogForSwitchBinding emailPromptDialogForSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(supportContext), R.layout.email_prompt_dialog_for_switch, null, false);
        emailPromptDialogForSwitchBinding.emailPromptFrame.setBackgroundColor(backgroundColor);
        emailPromptDialogForSwitchBinding.emailPromptText.setTextColor(textColor);
        emailPromptDialogForSwitchBinding.setDialogVar(getInstance());
        if (feedbackTheme != -1) {
            TypedValue typedValue = new TypedValue();
            supportContext.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            emailPromptDialogForSwitchBinding.positiveButton.setTextColor(typedValue.data);
            emailPromptDialogForSwitchBinding.negativeButton.setTextColor(typedValue.data);
        }
        builder.setView(emailPromptDialogForSwitchBinding.getRoot());
        alertDialog = builder.create();
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Receives the details fragment's binding. For logs with a log file, the first visit reads the
     * file on the executor behind a progress bar, and later visits reuse logList. Without a file,
     * Utils.getLogInfo fills logList immediately. Diagnostics need no loading. Log lists use
     * adapter mode 1 and diagnostic info uses mode 2.
     */
    void setupLogDiagnostics(OtherDetailsLayoutBinding binding, OtherDetails otherDetails) {
        supportFragment = otherDetails;
        otherDetailsLayoutBinding = binding;
        if (isTrace) {
            if (Utils.logFile != null) {
                if (logList.size() == 0) {
                    otherDetailsLayoutBinding.logProgress.setVisibility(View.VISIBLE);
                    task = executorService.submit(getFileReaderRunnable(binding));
                } else {
                    otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportContext));
                    otherDetailsAdapter = new OtherDetailsAdapter();
                    otherDetailsAdapter.setMode(1);
                    otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
                    setBasicColorsForLogsDiagnostic();
                }
            } else {
                logList = Utils.getLogInfo();
                otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportContext));
                otherDetailsAdapter = new OtherDetailsAdapter();
                otherDetailsAdapter.setMode(1);
                otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
                setBasicColorsForLogsDiagnostic();
            }
        } else {
            otherDetailsLayoutBinding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportContext));
            otherDetailsAdapter = new OtherDetailsAdapter();
            otherDetailsAdapter.setMode(2);
            otherDetailsLayoutBinding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
            setBasicColorsForLogsDiagnostic();
        }

    }


    /**
     * Customization fields where -1 means unset: a theme, two loader layouts, two palette color
     * resources and the factor. Both prompt flags default to false, so no email prompt appears
     * unless one is enabled.
     */
    int feedbackTheme = -1;
    int sendingFeedbackLoader = -1;
    int processingImageLoader = -1;
    int paletteSelectedColor = -1;
    int paletteUnselectedColor = -1;
    float paletteFactor = -1;
    Boolean needEmailDialogPromptForSwitch = false;
    Boolean needEmailDialogPromptForSend = false;
    private Boolean darkMode = false;
    SupportStatus supportStatus;
    /**
     * attachmentClicked stops a second load while one attachment is opening. isDeleteClicked is
     * set while a removal runs.
     */
    private Boolean attachmentClicked;
    private Boolean isDeleteClicked;



    /**
     * Binds one attachment row: colors, title and size, then a thumbnail loaded off the main
     * thread and scaled to fit 40 by 40. A tap shows a loader and, unless a load is already
     * pending, cancels any earlier task and loads this item on the executor. The position is read
     * from the holder at tap time, so it follows earlier removals.
     */
    void addAttachmentItem(SingleAttachmentBinding binding, int position, AttachmentAdapter.AttachmentHolder attachmentViewHolder) {
        binding.attachImageName.setTextColor(textColor);
        binding.attachmentLayout.setBackgroundColor(hintColor);
        binding.setAttachVar(attachmentList.get(position));
        binding.attachImageName.setText(attachmentList.get(position).title);
        binding.attachImageSize.setText(attachmentList.get(position).fileSize);
        // The thumbnail is set only when a bitmap arrives; a failed load leaves the image view as
        // it was.
        DownloadImageTask downloadImageTask = new DownloadImageTask(new BitmapListener() {
            @Override
            public void onBitmapFetched(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.attachment.setImageBitmap(scaleDown(bitmap, 40, true));
                }
            }
        });
        downloadImageTask.execute(Uri.parse(attachmentList.get(position).url));


        binding.attachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideSoftKeyboard(v);
                    builder = new AlertDialog.Builder(supportContext);
                    LayoutInflater inflater = LayoutInflater.from(supportContext);
                    View loaderView;
                    if (processingImageLoader != -1) {
                        loaderView = inflater.inflate(processingImageLoader, null);
                    } else {
                        loaderView = inflater.inflate(R.layout.loader_view_report_bug, null);
                    }
                    builder.setView(loaderView);
                    alertDialog = builder.create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    // attachmentClicked is cleared again by reportBugInit or by a failed load in
                    // getImageLoadRunner.
                    if (!attachmentClicked) {
                        attachmentClicked = true;
                        if (task != null) {
                            task.cancel(true);
                        }
                        task = executorService.submit(getImageLoadRunner(attachmentViewHolder.getAdapterPosition()));
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
            }
        });

        // The remove listener is attached only when no removal is under way. A removal updates the
        // count in the title and hides the list once it is empty. isDeleteClicked is cleared on
        // success and on an index error.
        if (!isDeleteClicked) {
            binding.removeAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDeleteClicked = true;
                    try {
                        attachmentList.remove(attachmentViewHolder.getAdapterPosition());
                        attachmentAdapter.notifyItemRemoved(attachmentViewHolder.getAdapterPosition());
                        feedbackLayoutBinding.attachmentsTitle.setText(String.format(supportContext.getResources().getString(R.string.zanalytics_attachments), attachmentList.size()));
                        if (attachmentList.size() == 0) {
                            feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.GONE);
                            feedbackLayoutBinding.attachmentsTitle.setText(String.format(supportContext.getResources().getString(R.string.zanalytics_attachments), attachmentList.size()));
                        }
                        isDeleteClicked = false;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        isDeleteClicked = false;
                    }
                }
            });
        }
    }
    /**
     * Entries containing "HEADER:" show the text after the first colon, up to any next colon,
     * enlarged 1.5 times and with a divider: "HEADER:Device" shows "Device". Other entries must
     * contain a newline. Their 1.25 span starts at index 0 and covers one more character than the
     * second line's length, so "ab\ncdef" enlarges its first five characters, "ab\ncd".
     */
    void setUpDiagnosticItemPair(SingleDiagnosticInfoBinding diagnosticInfoBinding, int position) {
        diagnosticInfoBinding.diagnosticInfo.setTextColor(textColor);
        diagnosticInfoBinding.divider.setBackgroundColor(textColor);
        if (diagnosticList.get(position).contains("HEADER:")) {
            SpannableString spannableString = new SpannableString(diagnosticList.get(position).split(":")[1]);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), 0);
            diagnosticInfoBinding.setVariable(BR.diagnosisVar, spannableString);
            diagnosticInfoBinding.divider.setVisibility(View.VISIBLE);
        } else {
            String item = diagnosticList.get(position);
            String[] parts = item.split("\n");
            SpannableString spannableString = new SpannableString(item);
            spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, parts[1].length() + 1, 0);
            diagnosticInfoBinding.setVariable(BR.diagnosisVar, spannableString);
            diagnosticInfoBinding.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Log lines are shown as plain text without a divider.
     */
    void setUpLogList(SingleDiagnosticInfoBinding diagnosticInfoBinding, int position) {
        diagnosticInfoBinding.diagnosticInfo.setTextColor(textColor);
        diagnosticInfoBinding.divider.setBackgroundColor(textColor);
        String item = logList.get(position);
        diagnosticInfoBinding.setVariable(BR.diagnosisVar, new SpannableString(item));
        diagnosticInfoBinding.divider.setVisibility(View.GONE);
    }


    /**
     * Reads back the keys written by saveVariables. Like refreshSupportVariables, it replaces the
     * executor and clears the task and dialog references. Missing keys yield the Bundle defaults
     * of false, 0 or null, and diagnosticList must be present for the size logged at the end.
     */
    void restoreVariables(Bundle savedInstance) {
        promptCountForEmailSwitch = savedInstance.getInt("promptCountForEmailSwitch");
        maskNeeded = savedInstance.getBoolean("maskNeeded");
        sendClicked = savedInstance.getBoolean("sendClicked");
        isTrace = savedInstance.getBoolean("isTrace");
        currentFileName = savedInstance.getString("currentFileName");
        attachmentList = savedInstance.getParcelableArrayList("attachmentList");
        diagnosticList = savedInstance.getStringArrayList("diagnosticList");
        logs = savedInstance.getString("logs");
        feedbackContent = savedInstance.getString("feedbackContent");
        dontExit = savedInstance.getBoolean("dontExit");
        includeEmailID = savedInstance.getBoolean("includeEmailID");
        includeLogs = savedInstance.getBoolean("includeLogs");
        includeDyns = savedInstance.getBoolean("includeDyns");
        attachmentClicked = savedInstance.getBoolean("attachmentClicked");
        factor = savedInstance.getFloat("factor");
        isDeleteClicked = savedInstance.getBoolean("isDeleteClicked");
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = Executors.newSingleThreadExecutor();
        task = null;
        alertDialog = null;
        builder = null;
        Utils.printLog("logs ==>" + logs);
        Utils.printLog("dyn ==> " + diagnosticList.size());
        Utils.printLog("feedback content ==> " + feedbackContent);

    }

    /**
     * Stores the activity that every other method reads and sets up its toolbar and colors. It
     * must run before any of the fragment init methods.
     */
    void initSupport(SupportActivity supportContext) {
        this.supportContext = supportContext;
        initSupportKit();
    }
    private SupportActivity supportContext;
    /**
     * Set to false by initSupportKit for type 0, and to true by switchToFeedback and
     * refreshSupportVariables. isDintExit reads it and setDontExit overrides it.
     */
    private Boolean dontExit;


    /**
     * Handles three kinds of entry. The choose-another-account label notifies supportStatus and
     * opens the account picker with REQUEST_ACCOUNT. The Anonymous label goes to
     * callEmailPromptForSwitch. Any account includes the email and remembers its position.
     * Matching is by displayed text, so an account equal to either label is treated as that label.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedAccount = parent.getItemAtPosition(position).toString();
        if (selectedAccount.equals(supportContext.getResources().getString(R.string.zanalytics_choose_another_account))) {
            if(getInstance().supportStatus != null) {
                getInstance().supportStatus.onExternalAppOpen();
            }
            // Only accounts of the type in the array are offered; the null arguments leave the
            // picker's other options at their defaults.
            Intent accountIntent = AccountManager.newChooseAccountIntent(
                    null,
                    null,
                    new String[]{"com.google"},
                    false,
                    null,
                    null,
                    null,
                    null);
            supportContext.startActivityForResult(accountIntent, REQUEST_ACCOUNT);
        } else if (selectedAccount.equals(supportContext.getResources().getString(R.string.zanalytics_feedback_label_title_anonymous))) {
                callEmailPromptForSwitch();
        } else {
            includeEmailID = true;
            previousSelectedMailPosition = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    Boolean isDintExit() {
        return dontExit;
    }

    void setDontExit(Boolean dontExit) {
        this.dontExit = dontExit;
    }

    /**
     * Scales so the larger side equals maxImageSize while keeping the aspect ratio: 400 by 200
     * with 40 gives a ratio of 0.1 and a result of 40 by 20. Smaller images are enlarged the same
     * way, so 20 by 10 becomes 40 by 20.
     */
    private Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    /**
     * Returns the one shared model; fragments, dialogs and bindings all reach the state through
     * it.
     */
    public static SupportModel getInstance() {
        return SupportModel.SingletonHelper.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * ensures that happens once, even across threads.
     */
    private static class SingletonHelper {
        private static final SupportModel INSTANCE = new SupportModel();
    }

    /**
     * Captures the attachment when the task is built, so a later change to the list does not
     * change what loads. On the executor it decodes the image, recompresses it at quality 70, and
     * stores the result in preferences under "bitmap"/"sff", where getBitmaps reads it. On success
     * the main thread records the title in currentFileName, so saveState later overwrites this
     * attachment, then opens the annotation screen.
     */
    private Runnable getImageLoadRunner(final int adapterPosition) {
        final Attachment attachment = attachmentList.get(adapterPosition);
        return new Runnable() {
            @Override
            public void run() {
                Bitmap attachmentBitmap = Utils.onSelectFromGalleryResult(supportContext,
                        Uri.parse(attachment.url));
                if (attachmentBitmap != null) {
                    byte[] compressedBytes = CompressionUtil.INSTANCE.getCompressedBitmap(attachmentBitmap, 70, true).toByteArray();
                    Bitmap bm = BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.length);
                    PrefWrapper.clearBitmapPreference(supportContext);
                    if (PrefWrapper.setBitmapToPreference(bm, supportContext, "bitmap", "sff")) {
                        supportContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentFileName = attachment.title;
                                task = null;
                                if (alertDialog != null) alertDialog.dismiss();
                                alertDialog = null;
                                builder = null;
                                switchToReportBug();
                            }
                        });
                    } else {
                        // After a failed store or decode, attachmentClicked is cleared so the item
                        // can be tapped again.
                        attachmentClicked = false;
                        alertDialog.dismiss();
                    }
                } else {
                    attachmentClicked = false;
                    alertDialog.dismiss();
                }

            }
        };
    }

    /**
     * Reads the log file one character at a time on the executor. Errors are ignored, leaving
     * whatever was read, possibly nothing. The main thread then hides the progress bar, splits the
     * text into lines for logList, stores the whole text in Utils.logs, and shows the list in mode
     * 1 on the binding passed in.
     */
    private Runnable getFileReaderRunnable(final OtherDetailsLayoutBinding binding) {
        return new Runnable() {
            @Override
            public void run() {
                StringBuilder logsBuilder = new StringBuilder();
                FileReader reader = null;
                try {
                    reader = new FileReader(Utils.logFile);
                    int ch;
                    while ((ch = reader.read()) != -1) {
                        logsBuilder.append((char) ch);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                supportContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.logProgress.setVisibility(View.GONE);
                        String[] spiltPart = logsBuilder.toString().split("\n");
                        logList = new ArrayList<>(Arrays.asList(spiltPart));
                        Utils.logs = logsBuilder.toString();
                        binding.diagnosticInfoList.setLayoutManager(new LinearLayoutManager(supportContext));
                        otherDetailsAdapter = new OtherDetailsAdapter();
                        otherDetailsAdapter.setMode(1);
                        binding.diagnosticInfoList.setAdapter(otherDetailsAdapter);
                        setBasicColorsForLogsDiagnostic();

                    }
                });
            }
        };
    }


    /**
     * These getters return the live lists themselves, so adapters see every change at once.
     */
    ArrayList<Attachment> getAttachmentList() {
        return attachmentList;
    }

    ArrayList<String> getDiagnosticList() {
        return diagnosticList;
    }

    ArrayList<String> getLogList() {
        return logList;
    }


    /**
     * Stores the dark colors and flag, keeps the typed text, and reapplies the theme when one is
     * set. It then rebuilds the toolbar, the status bar and the current screen, chosen by
     * supportFragment's type. Feedback is recreated, the annotation screen is re-initialized on
     * its existing binding, and otherwise the details list is rebuilt under the matching title.
     */
    void switchToDarkMode(int textColor, int backgroundColor, int hintColor) {
        getInstance().backgroundColor = backgroundColor;
        getInstance().textColor = textColor;
        getInstance().hintColor = hintColor;
        getInstance().darkMode = true;
        if (feedbackLayoutBinding != null) {
            feedbackContent = feedbackLayoutBinding.feedback.getText().toString();
        }
        if (supportContext != null) {
            if(getInstance().feedbackTheme != -1) {
                supportContext.setTheme(getInstance().feedbackTheme);
            }
            initSupportKit();
            changeStatusBarColor();
            if (supportFragment instanceof Feedback) {
                switchToFeedback();
            } else if (supportFragment instanceof ReportBug) {
                toggleToolbarIconVisibility(1);
                supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                reportBugInit(reportBugLayoutBinding, (ReportBug) supportFragment);
            } else {
                toggleToolbarIconVisibility(-1);
                if (isTrace) {
                    supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_systemlogs));
                } else {
                    supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_diagnosticinfo));
                }
                setupLogDiagnostics(otherDetailsLayoutBinding, (OtherDetails) supportFragment);
            }
        }
    }


    /**
     * Performs the same rebuild as switchToDarkMode. The -1 colors are replaced by the bundled
     * light colors when initSupportKit runs with darkMode false.
     */
    void resetToNormalMode() {
        getInstance().backgroundColor = -1;
        getInstance().textColor = -1;
        getInstance().hintColor = -1;
        getInstance().darkMode = false;
        if (feedbackLayoutBinding != null) {
            feedbackContent = feedbackLayoutBinding.feedback.getText().toString();
        }
        if (supportContext != null) {
            if(getInstance().feedbackTheme != -1) {
                supportContext.setTheme(getInstance().feedbackTheme);
            }
            initSupportKit();
            changeStatusBarColor();
            if (supportFragment instanceof Feedback) {
                switchToFeedback();
            } else if (supportFragment instanceof ReportBug) {
                toggleToolbarIconVisibility(1);
                supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                reportBugInit(reportBugLayoutBinding, (ReportBug) supportFragment);
            } else {
                toggleToolbarIconVisibility(-1);
                if (isTrace) {
                    supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_systemlogs));
                } else {
                    supportContext.binding.mainToolbarTitle.setText(supportContext.getResources().getString(R.string.zanalytics_feedback_navbar_title_diagnosticinfo));
                }
                setupLogDiagnostics(otherDetailsLayoutBinding, (OtherDetails) supportFragment);
            }
        }
    }


    /**
     * Callback that DownloadImageTask calls on the main thread with the loaded bitmap, which may
     * be null.
     */
    interface BitmapListener {
        void onBitmapFetched(Bitmap bitmap);
    }
    /**
     * Colors the status bar with the theme's colorPrimaryDark. From API 19 the translucent flag is
     * cleared. From API 21, where setStatusBarColor exists, the bar-background flag is set and the
     * color applied. Older versions are left unchanged.
     */
    private void changeStatusBarColor() {
        TypedValue typedValue = new TypedValue();
        supportContext.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        Window window = supportContext.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    /**
     * Loads one image from a URI in doInBackground and passes it to the listener in onPostExecute,
     * which AsyncTask runs on the main thread. Being static, it holds no reference to the model
     * except through the listener.
     */
    private static class DownloadImageTask extends AsyncTask<Uri, Void, Bitmap> {
        BitmapListener bitmapListener;

        DownloadImageTask(BitmapListener bitmapListener) {
            this.bitmapListener = bitmapListener;
        }

        protected Bitmap doInBackground(Uri... uris) {
            return Utils.onSelectFromGalleryResult(Utils.getContext(), uris[0]);
        }

        protected void onPostExecute(Bitmap result) {
            bitmapListener.onBitmapFetched(result);
        }
    }
}
