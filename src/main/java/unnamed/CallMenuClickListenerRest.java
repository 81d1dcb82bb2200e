/*
 * Handles clicks by action code. Code 0 reopens the ongoing call screen from ActiveCallHolder's
 * data, choosing MediaActivity when the participant is a visitor and OperatorCallActivity
 * otherwise, and launches it through a PendingIntent. Code 1 sets ActivityHolder2's state to true,
 * and any other code does nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.OperatorCallActivity;

import java.util.Map;

/**
 * The kinds of the merged listener CallMenuClickListener that no file of the set constructs: 0 opens
 * the call screen, 1 sets the holder state; 2 and the others are CallMenuClickListener's.
 */
public final class CallMenuClickListenerRest implements View.OnClickListener {
    public final int action;

    public CallMenuClickListenerRest(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Map callInfo = ActiveCallHolder.getInstance().callInfo;
                Intent calllayoutintent = ActiveCallHolder.getInstance().participantType == ChatParticipant.VISITOR ? new Intent(SalesIQApplication.getAppContext(), MediaActivity.class) : new Intent(SalesIQApplication.getAppContext(), OperatorCallActivity.class);
                calllayoutintent.putExtra("initiated_by_me", ActiveCallHolder.getInstance().initiatedByMe);
                calllayoutintent.putExtra("chid", (String) callInfo.get("chid"));
                calllayoutintent.addFlags(335544320);
                // A fresh millisecond-time action makes each click's intent differ, so it does not
                // match an earlier PendingIntent created with request code 100.
                calllayoutintent.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent calllayoutpendingintent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 100, calllayoutintent, 201326592);
                try {
                    // If the PendingIntent was cancelled, send throws CanceledException; the trace
                    // is printed and the click has no other effect.
                    calllayoutpendingintent.send();
                    return;
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ActivityHolder2.setState(true);
                return;
        }
    }
}
