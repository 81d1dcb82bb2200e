/*
 * Wraps a Timeline2 and hides one window uid and one period uid, delegating each call to the
 * inherited field b. Period uids equal to periodUid are reported as PLACEHOLDER_UID and window
 * uids equal to windowUid as Window2.DEFAULT_UID. Looking up PLACEHOLDER_UID is translated back to
 * periodUid, so uids handed out by f and l can be resolved by b.
 */
package unnamed;

public final class b89 extends vg6 {
    public static final Object PLACEHOLDER_UID = new Object();
    public final Object windowUid;
    public final Object periodUid;

    public b89(Timeline2 timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int b(Object uid) {
        Object resolvedUid = uid;
        // The placeholder uid stands for the replaced period uid
        if (PLACEHOLDER_UID.equals(uid)) {
            Object replacedUid = this.periodUid;
            resolvedUid = uid;
            // With no stored periodUid, the placeholder object itself is looked up.
            if (replacedUid != null) {
                resolvedUid = replacedUid;
            }
        }

        return this.b.b(resolvedUid);
    }

    @Override
    public final eif f(int periodIndex, eif period, boolean setIds) {
        this.b.f(periodIndex, period, setIds);
        // The uid is swapped only when setIds is true, after the delegate has filled the period.
        if (AndroidUtils.areEqual(period.b, this.periodUid) && setIds) {
            period.b = PLACEHOLDER_UID;
        }

        return period;
    }

    @Override
    public final Object l(int periodIndex) {
        Object uid = this.b.l(periodIndex);
        // Keeps l consistent with f, so an index maps to the same visible uid through either
        // method.
        if (AndroidUtils.areEqual(uid, this.periodUid)) {
            uid = PLACEHOLDER_UID;
        }

        return uid;
    }

    @Override
    public final Window2 m(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        this.b.m(windowIndex, window, defaultPositionProjectionUs);
        if (AndroidUtils.areEqual(window.uid, this.windowUid)) {
            window.uid = Window2.DEFAULT_UID;
        }

        return window;
    }
}
