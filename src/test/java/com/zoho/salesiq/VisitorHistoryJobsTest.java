package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.stubs.VisitorsEndpoints;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Visitor history from the app's start, signed in, against the visitors area of the app's server stand-in: the
 * drawer's history screen syncs the saved views; a view without visitors shows the empty state, another lists its
 * visitor, whose row opens the visitor's details; the details' e-mail button opens the mail screen, which sends.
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

    @Test
    public void theDetailsEmailButtonMailsTheVisitorAndASubjectIsRequired() throws Exception {
        visitors.addView(11, "All visitors");
        visitors.addHistoryVisitor(11, 501, "uu-9", "Chitra", "chitra@acme.test");
        MainActivity activity = app.signIn().launch();
        activity.navigateIfNotShowing(R.id.visitorHistoryFragmentV2, null, null);
        idle();
        VisitorHistoryFragmentV2 history = (VisitorHistoryFragmentV2) app.current();
        RecyclerView list = find(history.requireView(), RecyclerView.class);
        await(() -> texts(list).contains("Chitra"), () -> "history " + texts(history.requireView()));
        list.getChildAt(0).performClick();
        idle();
        VisitorHistoryInfoFragmentV2 details = (VisitorHistoryInfoFragmentV2) app.current();
        View button = details.requireView().findViewById(R.id.btn_email);
        await(() -> button.getVisibility() == View.VISIBLE && button.hasOnClickListeners(), () -> "details " + texts(details.requireView()));
        button.performClick();
        idle();
        assertEquals(R.id.emailFragmentV2, activity.navController.getCurrentDestination().getId());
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

    /** Picks the saved view with this id in the toolbar's views spinner. */
    private static void choose(Spinner views, long viewId) {
        for (int i = 0; i < views.getCount(); i++) {
            if (views.getItemIdAtPosition(i) == viewId) views.setSelection(i);
        }
        idle();
    }
}
