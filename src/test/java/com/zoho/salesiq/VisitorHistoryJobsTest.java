package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest;
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Visitor history from the app's start, signed in, against the visitors area of the app's server stand-in: the
 * drawer's history screen syncs the saved views; a view without visitors shows the empty state, another lists its
 * visitor, whose row opens the visitor's details (details that cannot load show Retry alone, which loads them); the
 * details' e-mail button opens the mail screen, which sends; its push button opens the push composer, which sends, also
 * with an image picked from the gallery (not with one removed while it uploads).
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the app's process-wide scope stays cancelled in a shared one once another test's job has failed),
// keyed by a package of this part that these tests do not run.
@Config(instrumentedPackages = {"com.zoho.salesiq.presentation.livecrminfo"})
public class VisitorHistoryJobsTest {

    private final VisitorsEndpoints visitors = new VisitorsEndpoints();
    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
        app.appServer.add(visitors);
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void aSavedViewListsItsVisitorsAndOneOpensItsDetails() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        visitors.addView(12, "Empty view");
        MainActivity activity = app.signIn().launch();
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) app.current();
        Spinner views = activity.findViewById(R.id.toolbar_spinner);
        await(() -> views.getCount() == 2, () -> "views " + views.getCount());
        // The first view lists its visitor before the operator picks another view.
        await(() -> texts(history.requireView()).contains("Chitra"), () -> "first view " + texts(history.requireView()));

        // A view without visitors shows the empty state, no longer the first view's visitor.
        choose(views, 12);
        String empty = activity.getString(R.string.history_empty_title_visitor_exist_title);
        await(() -> texts(history.requireView()).contains(empty) && !texts(history.requireView()).contains("Chitra"),
                () -> "empty view " + texts(history.requireView()));
        // That view's sync lands before the operator picks the other view (its failed reply shows the view it was
        // for, whichever view is picked by then).
        app.quiet();

        // The other view lists its visitor; the row opens the visitor's details.
        choose(views, 11);
        RecyclerView list = find(history.requireView(), RecyclerView.class);
        await(() -> texts(list).contains("Chitra"), () -> "history " + texts(history.requireView()));
        list.getChildAt(0).performClick();
        idle();
        assertEquals(R.id.visitorHistoryInfoFragmentV2, activity.navController.getCurrentDestination().getId());
        VisitorHistoryInfoFragmentV2 details = (VisitorHistoryInfoFragmentV2) app.current();
        TextView name = details.requireView().findViewById(R.id.txt_visitor_name);
        await(() -> "Chitra".contentEquals(name.getText()), () -> "details " + texts(details.requireView()));
    }

    /**
     * Details that cannot load (no connection, nothing kept) show Retry alone, not the visitor's header; Retry loads
     * them, and the retry views and the spinner go (they showed over loaded details, the spinner stayed).
     */
    @Test
    public void detailsThatCannotLoadOfferRetryWhichLoadsThem() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        visitors.dropped = "getvisitordetails.int";
        MainActivity activity = app.signIn().launch();
        View screen = openDetails(activity).requireView();
        View retry = screen.findViewById(R.id.btn_retry);
        View header = screen.findViewById(R.id.visitor_info_content);
        View spinner = screen.findViewById(R.id.prog_visitor_info);
        await(() -> retry.isShown() && !spinner.isShown(), () -> "offline " + texts(screen));
        assertFalse(header.isShown());

        visitors.dropped = null;
        retry.performClick();
        TextView name = screen.findViewById(R.id.txt_visitor_name);
        await(() -> name.isShown() && "Chitra".contentEquals(name.getText()) && !spinner.isShown(),
                () -> "retried " + texts(screen));
        assertFalse(retry.isShown() || screen.findViewById(R.id.txt_no_internet_title).isShown());
    }

    @Test
    public void theDetailsEmailButtonMailsTheVisitorAndASubjectIsRequired() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        assertEquals(R.id.emailFragmentV2, openFromDetails(activity, R.id.btn_email));
        EmailFragmentV2 mail = (EmailFragmentV2) app.current();
        EditText subject = mail.requireView().findViewById(R.id.subject_text);
        EditText message = mail.requireView().findViewById(R.id.compose_text);

        // Without a subject the mail is refused and nothing is sent.
        message.setText("Your order ships today");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.mail_subject_required)));
        assertTrue(visitors.mails.isEmpty());

        subject.setText("Your order");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        await(() -> visitors.mails.size() == 1, () -> "mails " + visitors.mails);
        assertEquals("uu-9", visitors.mails.get(0).get("uuid"));
        assertEquals("Your order", visitors.mails.get(0).get("subject"));
        assertEquals("Your order ships today", visitors.mails.get(0).get("content"));
        assertEquals(SignedInApp.EMAIL, visitors.mails.get(0).get("fromaddress"));
        // The sent mail closes the screen, back on the visitor's details.
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.visitorHistoryInfoFragmentV2,
                () -> "after send " + activity.navController.getCurrentDestination());
    }

    /** The server refuses the mail: the screen stays open with its text and tells the mail was not sent; nothing is kept. */
    @Test
    public void aRefusedMailLeavesTheMailScreenOpenWithItsTextAndTellsItWasNotSent() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        visitors.refuse("replyvisitor.int", 500);
        MainActivity activity = app.signIn().launch();
        assertEquals(R.id.emailFragmentV2, openFromDetails(activity, R.id.btn_email));
        EmailFragmentV2 mail = (EmailFragmentV2) app.current();
        EditText message = mail.requireView().findViewById(R.id.compose_text);
        ((EditText) mail.requireView().findViewById(R.id.subject_text)).setText("Your order");
        message.setText("Your order ships today");
        mail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_mail));
        await(() -> ShadowToast.showedToast(activity.getString(R.string.mail_sent_unsuccessful)),
                () -> "toast " + ShadowToast.getTextOfLatestToast() + ", mails " + visitors.mails);
        assertTrue(visitors.mails.isEmpty());
        assertEquals(R.id.emailFragmentV2, activity.navController.getCurrentDestination().getId());
        assertEquals("Your order ships today", message.getText().toString());
    }

    @Test
    public void theDetailsPushButtonSendsTheNotificationAndTitleAndMessageAreRequired() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        assertEquals(R.id.pushNotificationFragmentV2, openFromDetails(activity, R.id.btn_push_notification));
        PushNotificationFragmentV2 push = (PushNotificationFragmentV2) app.current();
        EditText title = push.requireView().findViewById(R.id.title);
        ((EditText) push.requireView().findViewById(R.id.message)).setText("Your order ships today");

        // Without a title the push is refused: the alert shows and nothing is sent.
        push.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing() && alert.findViewById(R.id.pushnotification_alert_dialog) != null);
        alert.findViewById(R.id.ok_button).performClick();
        assertTrue(visitors.pushes.isEmpty());

        title.setText("Order shipped");
        ((EditText) push.requireView().findViewById(R.id.targetlink)).setText("https://acme.test/orders/9");
        push.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        await(() -> visitors.pushes.size() == 1, () -> "pushes " + visitors.pushes);
        JsonObject sent = visitors.pushes.get(0);
        assertEquals(501, sent.get("visitor_id").getAsLong());
        assertEquals("uu-9", sent.get("uuid").getAsString());
        assertEquals("Order shipped", sent.get("title").getAsString());
        assertEquals("Your order ships today", sent.get("message").getAsString());
        assertEquals("https://acme.test/orders/9", sent.get("target_link").getAsString());
        assertFalse(sent.has("image_uri"));
        // The sent push closes the screen, back on the visitor's details.
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.visitorHistoryInfoFragmentV2,
                () -> "after send " + activity.navController.getCurrentDestination());
    }

    @Test
    public void anImagePickedFromTheGalleryIsCompressedUploadedAndSentWithThePush() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        openFromDetails(activity, R.id.btn_push_notification);
        PushNotificationFragmentV2 push = (PushNotificationFragmentV2) app.current();
        pickFromGallery(activity, push);
        await(() -> !push.getUploadedImageUrl().isEmpty(), () -> "uploads " + visitors.uploads);
        assertEquals(1, visitors.uploads.size());

        ((EditText) push.requireView().findViewById(R.id.title)).setText("Order shipped");
        ((EditText) push.requireView().findViewById(R.id.message)).setText("Your parcel");
        push.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        await(() -> visitors.pushes.size() == 1, () -> "pushes " + visitors.pushes);
        assertTrue(visitors.pushes.get(0).get("image_uri").getAsString().endsWith("/uploads/image-1"));
        // The sent push closes the screen (posted after the answer) before the test ends.
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.visitorHistoryInfoFragmentV2,
                () -> "after send " + activity.navController.getCurrentDestination());
    }

    @Test
    public void anImageRemovedWhileItUploadsIsNotSentWithThePush() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        openFromDetails(activity, R.id.btn_push_notification);
        PushNotificationFragmentV2 push = (PushNotificationFragmentV2) app.current();
        // The server takes the image in but is slow to answer; meanwhile the operator removes it (cancels the upload).
        visitors.holdUpload = new CountDownLatch(1);
        pickFromGallery(activity, push);
        await(() -> visitors.uploads.size() == 1, () -> "uploads " + visitors.uploads);
        push.requireView().findViewById(R.id.cancel_attachment).performClick();
        visitors.holdUpload.countDown();
        app.quiet();

        ((EditText) push.requireView().findViewById(R.id.title)).setText("Order shipped");
        ((EditText) push.requireView().findViewById(R.id.message)).setText("Your parcel");
        push.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        await(() -> visitors.pushes.size() == 1, () -> "pushes " + visitors.pushes);
        assertFalse(visitors.pushes.get(0).has("image_uri"));
        // The sent push closes the screen (posted after the answer) before the test ends.
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.visitorHistoryInfoFragmentV2,
                () -> "after send " + activity.navController.getCurrentDestination());
    }

    @Test
    public void backFromTheGalleryTheComposerOpensNoPickerByItself() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        openFromDetails(activity, R.id.btn_push_notification);
        PushNotificationFragmentV2 push = (PushNotificationFragmentV2) app.current();
        Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ((Spinner) push.requireView().findViewById(R.id.spinner_attachments)).setSelection(1);
        idle();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
        while (shadow.getNextStartedActivityForResult() != null) { } // this pick starts the gallery twice; both are taken
        // The gallery is left without a pick: the screen pauses and resumes.
        app.controller.pause().resume();
        idle();
        assertNull(shadow.getNextStartedActivityForResult());
    }

    /**
     * From the composer's attachments, the gallery hands back a photo, whose compressed copy the image preview sends
     * back to be uploaded.
     */
    private void pickFromGallery(MainActivity activity, PushNotificationFragmentV2 push) throws Exception {
        // The attachments action offers the camera and the gallery; the app may read the device's images.
        Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        push.onOptionsItemSelected(new RoboMenuItem(R.id.action_attachments));
        ((Spinner) push.requireView().findViewById(R.id.spinner_attachments)).setSelection(1);
        idle();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery hands back the row of a photo in the device's media store (which keeps the photo's file).
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "parcel.jpg");
        Uri row = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        try (OutputStream out = activity.getContentResolver().openOutputStream(row)) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        idle();

        // A compressed copy opens in the image preview, whose send hands it back to be uploaded.
        Intent preview = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FileUploadActivity.class.getName(), preview.getComponent().getClassName());
        File compressed = new File(preview.getStringExtra("push_notification_file_path"));
        assertTrue(compressed.length() > 0);
        ActivityController<FileUploadActivity> editor = Robolectric.buildActivity(FileUploadActivity.class, preview).setup();
        ViewRootForTest root = ConversationJobsTest.composeRoot(editor.get().findViewById(R.id.editor_layout));
        root.measureAndLayoutForTest();
        SemanticsConfigurationKt.getOrNull(ConversationJobsTest.lastClickable(root.getSemanticsOwner().getUnmergedRootSemanticsNode()).getConfig(),
                SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Its progress spinner runs without end: the main looper is not run until the screen, done, is gone.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !editor.get().isFinishing(); ) Thread.sleep(50);
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        shadow.receiveResult(preview, Activity.RESULT_OK, Shadows.shadowOf(editor.get()).getResultIntent());
    }

    /** From the drawer's history, the visitor's row opens the details, whose button opens a screen: its destination. */
    private int openFromDetails(MainActivity activity, int buttonId) {
        VisitorHistoryInfoFragmentV2 details = openDetails(activity);
        View button = details.requireView().findViewById(buttonId);
        await(() -> button.getVisibility() == View.VISIBLE && button.hasOnClickListeners(), () -> "details " + texts(details.requireView()));
        button.performClick();
        idle();
        return activity.navController.getCurrentDestination().getId();
    }

    /** From the drawer's history, the visitor's row opens the details. */
    private VisitorHistoryInfoFragmentV2 openDetails(MainActivity activity) {
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) app.current();
        RecyclerView list = find(history.requireView(), RecyclerView.class);
        await(() -> texts(list).contains("Chitra"), () -> "history " + texts(history.requireView()));
        list.getChildAt(0).performClick();
        idle();
        return (VisitorHistoryInfoFragmentV2) app.current();
    }

    /** Picks the saved view with this id in the toolbar's views spinner. */
    private static void choose(Spinner views, long viewId) {
        for (int i = 0; i < views.getCount(); i++) {
            if (views.getItemIdAtPosition(i) == viewId) views.setSelection(i);
        }
        idle();
    }
}
