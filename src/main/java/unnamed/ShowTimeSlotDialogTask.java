/*
 * Runnable that opens the time-slot dialog for the message held by host. It gets the support
 * FragmentManager from the activity behind host's container view and builds the fragment with a
 * TimeSlotDialogCallback that refers back to this task. It stores the message meta, serialized to
 * JSON, under the "data" argument, then hands the fragment and the siq_articles_framelayout id to
 * a transaction built on that manager.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import com.zoho.salesiq.R;

public final class ShowTimeSlotDialogTask implements Runnable {
    public final ArticlesFragmentHost host;

    public ShowTimeSlotDialogTask(ArticlesFragmentHost coordinator) {
        this.host = coordinator;
    }

    @Override
    public final void run() {
        ArticlesFragmentHost host = this.host;
        // The container view's context must be an AppCompatActivity; any other context throws
        // ClassCastException.
        FragmentManager supportFragmentManager = ((AppCompatActivity) host.containerView.getContext()).getSupportFragmentManager();
        WidgetTimeSlotDialogFragement widgetTimeSlotDialogFragement = new WidgetTimeSlotDialogFragement();
        widgetTimeSlotDialogFragement.widgetHost = new TimeSlotDialogCallback(this);
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonSerializer.DEFAULT.toJson(host.message.getMeta()));
        widgetTimeSlotDialogFragement.setArguments(bundle);
        supportFragmentManager.getClass();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
        transaction.d(R.id.siq_articles_framelayout, widgetTimeSlotDialogFragement, (String) null, 1);
        transaction.c((String) null);
        transaction.k(true, true);
    }
}
