/*
 * Function2 that holds the eight arguments of a speakSummary call. Each invoke replays that call
 * with the composer it receives and flags from ChangedFlags.update(1). The captured values never
 * change, so each replay renders the same text, summary, flags, speech engine and callbacks.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.zoho.salesiq.domain.conversations.entities.Summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpeakSummaryAction implements Function2 {
    public final String text;

    public final Summary summary;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final TextToSpeech textToSpeech;

    public final Function1 onChange;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public SpeakSummaryAction(String text, Summary summary, boolean firstFlag, boolean secondFlag, TextToSpeech textToSpeech, Function1 onChange, Function0 firstAction, Function0 secondAction, int changed) {
        this.text = text;
        this.summary = summary;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.textToSpeech = textToSpeech;
        this.onChange = onChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The first argument must be a UiComposer, or this cast throws ClassCastException.
        UiComposer composer = (UiComposer) composerObject;
        ((Integer) changedObject).getClass();
        // The flags come from the fixed argument 1, not from the passed value, so every replay
        // passes the same flags.
        int flags = ChangedFlags.update(1);
        SpeakSummaryViews.speakSummary(text, summary, firstFlag, secondFlag, textToSpeech, onChange, firstAction, secondAction, composer, flags);
        return Unit.INSTANCE;
    }
}
