package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.SignedInApp.find;
import static com.zoho.salesiq.SignedInApp.idle;
import static com.zoho.salesiq.SignedInApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.salesiq.di.SiqSharedEntryPoint;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import dagger.hilt.android.EntryPointAccessors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DrawerItemViewHolder;

/**
 * The operators list from the app's start, signed in, against the portal area of the app's server stand-in: the
 * operator chats sync stores the operator's chats with the portal's other operators, and the drawer's operators row
 * opens the list, which shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorsJobsTest {

    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void theDrawersOperatorsRowListsTheChatsWithThePortalsOperators() throws Exception {
        app.portal.addOperator(SignedInApp.SCREEN, "1002", "ravi@vendor.example", "Ravi Kumar");
        app.portal.addOperatorChat(SignedInApp.SCREEN, SignedInApp.ZUID, "1002");
        MainActivity main = app.signIn().launch();
        await(() -> app.wms.openCount() > 0, () -> "no real-time connection");
        // The sync step the post-login sync runs for these chats (StatusSyncCallable, ApiUtil.syncAllData); from this
        // start it did not run by itself (see the README, "Operators list").
        EntryPointAccessors.fromApplication(app.app, SiqSharedEntryPoint.class).conversationsJavaHelper().syncOperatorChats();
        await(() -> app.portal.calls.stream().anyMatch(call -> call.endsWith("/operatorchats")), () -> "calls " + app.portal.calls);
        app.quiet();

        // The drawer's operators row (operator chats, where the drawer has that row instead).
        int position = main.drawerListAdapter.items.indexOf(DrawerItem.Operators);
        if (position < 0) position = main.drawerListAdapter.items.indexOf(DrawerItem.OperatorChats);
        assertTrue("drawer " + main.drawerListAdapter.items, position >= 0);
        main.mDrawerLayout.openDrawer(Gravity.START);
        idle();
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        drawer.scrollToPosition(position);
        idle();
        ((DrawerItemViewHolder) drawer.findViewHolderForAdapterPosition(position)).itemContainer.performClick();
        idle();
        assertEquals(R.id.userChatFragment, main.navController.getCurrentDestination().getId());

        // The operator's chat, named after the other operator.
        UserChatFragment operators = (UserChatFragment) app.current();
        RecyclerView list = find(operators.requireView(), RecyclerView.class);
        await(() -> texts(list).contains("Ravi Kumar"), () -> "operators " + texts(operators.requireView()));
    }
}
