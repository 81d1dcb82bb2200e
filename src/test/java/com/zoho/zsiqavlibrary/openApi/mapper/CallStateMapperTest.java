/*
 * Checks three mappings of the UI call states. Each state converts to a core state of the same
 * name and back again. Ending a call is reported as an action chosen by the stage the call was in.
 * Each state's value resolves to a non-empty string resource. Robolectric supplies the application
 * context that the label test needs, and the tests share no state.
 */
package com.zoho.zsiqavlibrary.openApi.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.zoho.zsiqavlibrary.ui.main.state.CallState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallAction;
import unnamed.CallState2;

/**
 * The call module's states as the host sees them: the state passed over the contract, the action an ended call is
 * reported as, and the label each state shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateMapperTest {

    @Test
    public void everyStateCrossesTheContractAndComesBack() {
        // Looping over values() makes a newly added constant fail here if either direction of the
        // mapping lacks it, and the name check needs both enums to use identical constant names.
        for (CallState state : CallState.values()) {
            CallState2 core = CallStateMapperKt.toCoreCallState(state);
            assertEquals(state.name(), core.name());
            // The round trip proves toAvCallState undoes toCoreCallState, for example CONNECTED to
            // core CONNECTED and back to CONNECTED.
            assertEquals(state, CallStateMapperKt.toAvCallState(core));
        }
    }

    @Test
    public void endedCallIsReportedByHowFarItGot() {
        // An incoming call maps to REJECT and a connected one to END, states reached before a
        // connection map to CANCEL, and no-response, hold and queue map to MISS.
        assertEquals(CallAction.REJECT, CallActionMapperKt.toCallAction(CallState.INCOMING_CALL));
        assertEquals(CallAction.END, CallActionMapperKt.toCallAction(CallState.CONNECTED));
        assertEquals(CallAction.CANCEL, CallActionMapperKt.toCallAction(CallState.RINGING));
        assertEquals(CallAction.CANCEL, CallActionMapperKt.toCallAction(CallState.CALLING));
        assertEquals(CallAction.CANCEL, CallActionMapperKt.toCallAction(CallState.CONNECTING));
        assertEquals(CallAction.CANCEL, CallActionMapperKt.toCallAction(CallState.CALL_FAILED));
        assertEquals(CallAction.MISS, CallActionMapperKt.toCallAction(CallState.NO_RESPONSE));
        assertEquals(CallAction.MISS, CallActionMapperKt.toCallAction(CallState.ON_HOLD));
        assertEquals(CallAction.MISS, CallActionMapperKt.toCallAction(CallState.QUEUE));
    }

    @Test
    public void callHungUpWhileReconnectingIsReportedAsEnded() {
        // RECONNECTING maps to END like CONNECTED, not to CANCEL like the states before a
        // connection.
        assertEquals(CallAction.END, CallActionMapperKt.toCallAction(CallState.RECONNECTING));
    }

    @Test
    public void everyStateHasALabel() {
        Context context = RuntimeEnvironment.getApplication();
        for (CallState state : CallState.values()) {
            // getValue() is read as a string resource id, and the state's name is the failure
            // message so the failing constant is reported.
            assertFalse(state.name(), context.getString(state.getValue()).isEmpty());
        }
    }
}
