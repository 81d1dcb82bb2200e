/*
 * TimePickerCallback is a no-argument callback that opens a time-picker dialog for one end of a
 * time range. Mode 0 opens "From time", preset from the start state. Any other mode opens "To
 * time", preset from the end state. Both pickers get a listener that holds both states and a
 * selector, 0 or 1, so the chosen time can update the right side. The stored offsets, size, text
 * and color values are passed to DialogHelpers.showTimePicker as they are. If the activity is
 * null, no dialog opens, but Unit is still returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimePickerCallback implements Function0 {
    public final int mode;
    public final androidx.fragment.app.w fragmentActivity;
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final int textSize;
    public final int textColor;
    public final int backgroundColor;
    public final int style;
    public final MutableState startTimeState;
    public final MutableState endTimeState;

    /**
     * mode is the last constructor argument but is assigned first. The arguments i through i8 map
     * in order to xOffset, yOffset, width, height, textSize, textColor, backgroundColor and style.
     */
    public TimePickerCallback(androidx.fragment.app.w fragmentActivity, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.fragmentActivity = fragmentActivity;
        this.xOffset = i;
        this.yOffset = i2;
        this.width = i3;
        this.height = i4;
        this.textSize = i5;
        this.textColor = i6;
        this.backgroundColor = i7;
        this.style = i8;
        this.startTimeState = mutableState;
        this.endTimeState = mutableState2;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.w fragmentActivity;
        switch (this.mode) {
            case 0:
                fragmentActivity = this.fragmentActivity;
                // A null activity skips the dialog. The call still succeeds and returns Unit, so
                // the caller gets no sign that nothing was shown.
                if (fragmentActivity != null) {
                    MutableState startTimeState = this.startTimeState;
                    // The preset is read when invoke runs, not at construction, so the picker
                    // opens on the latest start time held in the state.
                    String time = ((DateTimeState) startTimeState.getValue()).time;
                    // The listener gets both states, so one listener class can serve both pickers,
                    // with selector 0 marking the start side.
                    TimePickerListener listener = new TimePickerListener(this.startTimeState, this.endTimeState, 0);
                    int xOffset = this.xOffset;
                    DialogHelpers.showTimePicker(
                            fragmentActivity,
                            "From time",
                            time,
                            xOffset,
                            this.yOffset,
                            this.width,
                            this.height,
                            this.textSize,
                            xOffset,
                            this.textColor,
                            this.backgroundColor,
                            this.style,
                            listener
                    );
                }
                return Unit.INSTANCE;
            default:
                fragmentActivity = this.fragmentActivity;
                if (fragmentActivity != null) {
                    MutableState endTimeState = this.endTimeState;
                    String time = ((DateTimeState) endTimeState.getValue()).time;
                    // Same as mode 0 apart from the title and selector 1. The preset is
                    // taken from the end time state.
                    TimePickerListener listener = new TimePickerListener(this.startTimeState, this.endTimeState, 1);
                    int xOffset = this.xOffset;
                    DialogHelpers.showTimePicker(
                            fragmentActivity,
                            "To time",
                            time,
                            xOffset,
                            this.yOffset,
                            this.width,
                            this.height,
                            this.textSize,
                            xOffset,
                            this.textColor,
                            this.backgroundColor,
                            this.style,
                            listener
                    );
                }
                return Unit.INSTANCE;
        }
    }
}
