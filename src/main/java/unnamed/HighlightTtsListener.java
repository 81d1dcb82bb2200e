/*
 * Relays text-to-speech progress into shared state held in tia references and scrolls a laid-out
 * text to follow the speech. onStart passes 0 to speakingState and onStop passes 1, while onDone
 * and onError both run onFinishCallback, so a failed utterance ends the same way as a finished
 * one. onRangeStart shifts the utterance-relative range by offsetRef and stores both ends. Then,
 * once highlightState holds a layout, it requests a scroll when the line at the range start lies
 * outside 0 to maxOffset and differs from the last line requested.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.functions.Function0;

public final class HighlightTtsListener extends UtteranceProgressListener {
    public final Function0 onStartCallback;

    public final tia speakingState;

    public final Function0 onFinishCallback;

    public final tia offsetRef;

    public final tia rangeStartRef;

    public final tia rangeEndRef;

    public final ika highlightState;

    public final float maxOffset;

    public final qv3 scope;

    public final tia lastLine;

    public final tia lineCounter;

    public final zkd context;

    public HighlightTtsListener(Function0 onStartCallback, tia speakingState, Function0 onFinishCallback, tia offsetRef, tia rangeStartRef, tia rangeEndRef, ika highlightState, float maxOffset, qv3 scope, tia lastLine, tia lineCounter, zkd context) {
        super();
        this.onStartCallback = onStartCallback;
        this.speakingState = speakingState;
        this.onFinishCallback = onFinishCallback;
        this.offsetRef = offsetRef;
        this.rangeStartRef = rangeStartRef;
        this.rangeEndRef = rangeEndRef;
        this.highlightState = highlightState;
        this.maxOffset = maxOffset;
        this.scope = scope;
        this.lastLine = lastLine;
        this.lineCounter = lineCounter;
        this.context = context;
    }

    @Override
    public void onDone(String utteranceId) {
        this.onFinishCallback.invoke();
    }

    @Override
    public void onError(String utteranceId) {
        this.onFinishCallback.invoke();
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        ece offset = (ece)this.offsetRef;
        // start and end are relative to the current utterance; adding offsetRef's value makes them
        // positions in the whole text, e.g. offset 120 with start 5 and end 10 gives 125 and 130.
        int position = offset.B() + start;
        ece rangeStart = (ece)this.rangeStartRef;
        rangeStart.C(position);
        position = offset.B() + end;
        ((ece)this.rangeEndRef).C(position);
        tcf layout = (tcf)this.highlightState.getValue();
        if (layout != null) {
            mha lines = layout.b;
            // Returns before the line lookup when the adjusted start is negative; both range ends
            // are already stored by then.
            if (rangeStart.B() < 0) {
                return;
            }

            int line = lines.d(rangeStart.B());
            float lineTop = lines.f(line);
            float lineBottom = lines.b(line);
            float max = this.maxOffset;
            // Only scroll when the line is not fully inside the visible range
            boolean lineVisible = 0.0 <= lineTop && lineTop <= max && 0.0 <= lineBottom && lineBottom <= max;

            // With maxOffset 800, a line from 780 to 820 fails the check and may trigger a scroll.
            if (!lineVisible) {
                ece last = (ece)this.lastLine;
                // Comparing with lastLine means a run of words on the same off-screen line asks
                // for a scroll only once; lineCounter is bumped and handed to the lambda with each
                // new request.
                if (last.B() != line) {
                    last.C(line);
                    ece counter = (ece)this.lineCounter;
                    counter.C(counter.B() + 1);
                    ScrollToLineLambda e = new ScrollToLineLambda(this.context, layout, this.lineCounter, null);
                    kmi.F(this.scope, null, null, e, 3);
                }
            }
        }
    }

    @Override
    public void onStart(String utteranceId) {
        ((ece)this.speakingState).C(0);
        this.onStartCallback.invoke();
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        ((ece)this.speakingState).C(1);
    }
}
