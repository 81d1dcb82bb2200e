/*
 * Inflates the app's main navigation graph under Robolectric and checks that each screen's
 * generated Directions action, looked up on the screen it starts from, leads to the expected
 * fragment class. inflateMainGraph runs before every test and fills the shared graph field. target
 * resolves a source id and a Directions object to the destination's class name through the source
 * node, its action and the action's destination. Each test compares those names with expected
 * class names, and the reports test also reads the arguments its Directions carries.
 */
package com.zoho.salesiq.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragmentDirections;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragmentDirections;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragmentDirections;
import com.zoho.salesiq.presentation.settings.SettingsFragmentDirections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens' Directions name actions that the main graph holds on the screen they leave, to the screen they open. */
@RunWith(RobolectricTestRunner.class)
public class NavigationRoutesTest {

    /**
     * Rebuilt before every test by inflateMainGraph, so one test's lookups cannot see another's
     * graph.
     */
    private NavGraph graph;

    @Before
    public void inflateMainGraph() {
        // setup() drives the activity to resumed, so its fragment manager exists for the fragment
        // navigator below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The inflater needs a registered navigator for every destination type the graph uses; an
        // unregistered type makes inflation throw.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new androidx.navigation.NavGraphNavigator(provider));
        // The container id only matters when navigating, which these tests never do: they read
        // actions and destinations only.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
        graph = new NavInflater(activity, provider).inflate(R.navigation.main_navigation);
    }

    /**
     * Each lookup is asserted in turn, so a missing source, action or destination fails with a
     * message naming it rather than a NullPointerException further on.
     */
    private String target(int from, NavDirections directions) {
        NavDestination source = graph.findNode(from);
        assertNotNull(source);
        NavAction action = source.getAction(directions.getActionId());
        assertNotNull("no action " + directions.getActionId() + " on " + source, action);
        NavDestination to = graph.findNode(action.getDestinationId());
        assertNotNull(to);
        // The cast holds only for fragment destinations; a dialog or activity destination here
        // would throw ClassCastException.
        return ((FragmentNavigator.Destination) to).getClassName();
    }

    @Test
    public void conversationsOpenTranscriptInviteNotesAndEmail() {
        int from = R.id.conversationsFragment;
        assertEquals("com.zoho.salesiq.ChatTranscriptFragment", target(from, ConversationsFragmentDirections.openTranscript()));
        assertEquals("com.zoho.salesiq.InviteUserFragment",
                target(from, ConversationsFragmentDirections.conversationsFragmentToInviteUserFragment()));
        assertEquals("com.zoho.salesiq.AddViewNotesFragment",
                target(from, ConversationsFragmentDirections.conversationsFragmentToAddViewNotesFragment()));
        assertEquals("com.zoho.salesiq.EmailFragment",
                target(from, ConversationsFragmentDirections.conversationsFragmentToEmailFragment()));
    }

    @Test
    public void reportsOpenTheDetailViewWithItsArgumentsAndTranscripts() {
        // The two strings passed here must come back under the argument keys checked below,
        // report_type then section_key.
        ReportFragmentDirections.ActionReportFragmentToReportsDetailViewFragment detail =
                ReportFragmentDirections.actionReportFragmentToReportsDetailViewFragment("operator", "long_running_chats");
        assertEquals("com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment",
                target(R.id.reportFragment, detail));
        assertEquals("operator", detail.getArguments().getString("report_type"));
        assertEquals("long_running_chats", detail.getArguments().getString("section_key"));
        assertEquals("com.zoho.salesiq.ChatTranscriptFragment",
                target(R.id.reportFragment, ReportFragmentDirections.actionReportFragmentToChatTranscriptFragment()));
        assertEquals("com.zoho.salesiq.ChatTranscriptFragment", target(R.id.reportsDetailViewFragment,
                ReportsDetailViewFragmentDirections.actionReportsDetailViewFragmentToChatTranscriptFragment()));
    }

    @Test
    public void settingsOpenTheOperatorProfile() {
        // The constructor's two values only fill arguments; this check covers the route alone.
        assertEquals("com.zoho.salesiq.OperatorProfileFragment", target(R.id.settingsFragment,
                new SettingsFragmentDirections.ActionOpenOperatorProfileFragment(42L, 0)));
        // an action is found only on the screen it leaves
        assertNull(graph.findNode(R.id.settingsFragment).getAction(R.id.openTranscript));
    }
}
