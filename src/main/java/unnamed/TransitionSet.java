/*
 * Groups child transitions and runs them as one, either all together or one after another, as
 * chosen by T and held in F. Settings passed to H, I, J, K and L are pushed to existing children,
 * and P replays them onto children added later, using c and the bit flags in I. B computes the
 * set's total length x and, in sequential mode, each child's start offset z. F starts the children
 * and G seeks them using those offsets. Target, capture and cancel calls are forwarded to the
 * children.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    /**
     * Set to the child count when F starts the children.
     */
    public int G;
    /**
     * Child transitions in play order; P appends to it, and clone gives the copy its own list.
     */
    public ArrayList E = new ArrayList<>();
    /**
     * True runs the children together, false one after another; B, F, G and m all branch on it.
     */
    public boolean F = true;
    public boolean H = false;
    /**
     * Bit flags for settings applied to the whole set: 1 interpolator, 2 L, 4 motion path, 8
     * epicenter.
     */
    public int I = 0;

    @Override
    public final void A(View view) {
        super.A(view);
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).A(view);
        }
    }

    @Override
    public final void B() {
        // x is rebuilt from zero on each call. In parallel mode it is the longest child. In
        // sequence it is the sum, and each child's z is set to the running total before that child
        // is added. For example, children of 100, 250 and 50 give x = 250 together, or z = 0, 100,
        // 350 and x = 400 in sequence.
        this.x = 0L;
        ChildTransitionListener listener = new ChildTransitionListener(this, 0);
        for (int i = 0; i < E.size(); i++) {
            Transition child = (Transition) E.get(i);
            child.a(listener);
            child.B();
            long childDuration = child.x;
            if (F) {
                this.x = Math.max(this.x, childDuration);
            } else {
                this.x = (child.z = this.x) + childDuration;
            }
        }
    }

    @Override
    public final Transition C(TransitionCallback callback) {
        super.C(callback);
        return this;
    }

    @Override
    public final void D(View view) {
        for (int i = 0; i < E.size(); i++) {
            ((Transition) E.get(i)).D(view);
        }
        f.remove(view);
    }

    @Override
    public final void E(View view) {
        super.E(view);
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).E(view);
        }
    }

    @Override
    public final void F() {
        // An empty set calls N and n at once instead of starting anything.
        if (E.isEmpty()) {
            N();
            n();
            return;
        }
        ChildTransitionListener listener = new ChildTransitionListener();
        listener.owner = this;
        for (Transition child : (ArrayList<Transition>) E) {
            child.a(listener);
        }
        G = E.size();
        if (!F) {
            // Sequential ordering: each child starts the next one when it ends
            for (int i = 1; i < E.size(); i++) {
                Transition previous = (Transition) E.get(i - 1);
                Transition next = (Transition) E.get(i);
                previous.a(new ChildTransitionListener(next, 2));
            }
            // Only the first child starts here; the listeners chained above start the rest.
            Transition first = (Transition) E.get(0);
            if (first != null) {
                first.F();
                return;
            }
        } else {
            for (Transition child : (ArrayList<Transition>) E) {
                child.F();
            }
        }
    }

    @Override
    public final void G(long time, long previousTime) {
        long duration = this.x;
        // A set with a parent in i ignores the call when both times lie before 0 or both lie past
        // x; a root set always processes it.
        if (this.i == null || (time >= 0L || previousTime >= 0L) && (time <= duration || previousTime <= duration)) {
            int i = 0;
            boolean reverse;
            if (time < previousTime) {
                reverse = true;
            } else {
                reverse = false;
            }
            // START fires when the move crosses into [0, x] from either side; reverse is true when
            // time moves backwards.
            if (time >= 0L && previousTime < 0L || time <= duration && previousTime > duration) {
                r = false;
                z(this, TransitionEvent.START, reverse);
            }
            if (!F) {
                // Finds the last child whose z is at or before previousTime; starting from index 1
                // keeps current at 0 or above. With starts 0, 100, 350 and previousTime 120,
                // current is 1.
                int index = 1;
                while (true) {
                    if (index >= E.size()) {
                        index = E.size();
                        break;
                    }
                    if (((Transition) E.get(index)).z > previousTime) {
                        break;
                    }
                    index++;
                }
                int current = index - 1;
                // Moving forward, children from current onward get times relative to their own
                // start until one starts after time. With time 400, child 1 gets (300, 20) and
                // child 2 gets (50, -230).
                if (time >= previousTime) {
                    for (; current < E.size(); current++) {
                        Transition child = (Transition) E.get(current);
                        long childStart = child.z;
                        long childTime = time - childStart;
                        if (childTime < 0L) {
                            break;
                        }
                        child.G(childTime, previousTime - childStart);
                    }
                } else {
                    // Moving backward, it walks toward the first child, updating each, and stops
                    // after the first one whose local time is not negative.
                    for (; current >= 0; current--) {
                        Transition child = (Transition) E.get(current);
                        long childStart = child.z;
                        long childTime = time - childStart;
                        child.G(childTime, previousTime - childStart);
                        if (childTime >= 0L) {
                            break;
                        }
                    }
                }
            } else {
                for (; i < E.size(); i++) {
                    ((Transition) E.get(i)).G(time, previousTime);
                }
            }
            // END fires only for a set with a parent, when the move crosses out of [0, x]; r
            // becomes true only when it leaves past the end.
            if (this.i != null && (time > duration && previousTime <= duration || time < 0L && previousTime >= 0L)) {
                if (time > duration) {
                    r = true;
                }
                z(this, TransitionEvent.END, reverse);
            }
        }
    }

    @Override
    public final void H(long value) {
        R(value);
    }

    @Override
    public final void I(EpicenterProvider epicenter) {
        this.v = epicenter;
        I |= 8;
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).I(epicenter);
        }
    }

    @Override
    public final void J(TimeInterpolator interpolator) {
        S(interpolator);
    }

    @Override
    public final void K(MotionPath path) {
        super.K(path);
        I |= 4;
        if (E != null) {
            for (int i = 0; i < E.size(); i++) {
                ((Transition) E.get(i)).K(path);
            }
        }
    }

    @Override
    public final void L() {
        I |= 2;
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).L();
        }
    }

    @Override
    public final void M(long value) {
        // Only stores b on the set; m adds it to the children later.
        this.b = value;
    }

    @Override
    public final String O(String indent) {
        String result = super.O(indent);
        for (int i = 0; i < E.size(); i++) {
            result = result + "\n" + ((Transition) E.get(i)).O(indent + "  ");
        }
        return result;
    }

    /**
     * Appends and reparents the child, copies c when it is not negative, and replays each setting
     * flagged in I. A child therefore gets these settings whether they were set on the set before
     * or after P.
     */
    public final void P(Transition child) {
        E.add(child);
        child.i = this;
        long value = this.c;
        if (value >= 0L) {
            child.H(value);
        }
        if ((I & 1) != 0) {
            child.J(d);
        }
        if ((I & 2) != 0) {
            child.L();
        }
        if ((I & 4) != 0) {
            child.K(w);
        }
        if ((I & 8) != 0) {
            child.I(v);
        }
    }

    public final Transition Q(int index) {
        if (index >= 0 && index < E.size()) {
            return (Transition) E.get(index);
        }
        return null;
    }

    public final void R(long value) {
        this.c = value;
        // Negative values are stored on the set but not pushed to the children.
        if (value >= 0L) {
            ArrayList list = E;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((Transition) E.get(i)).H(value);
                }
            }
        }
    }

    public final void S(TimeInterpolator interpolator) {
        I |= 1;
        ArrayList list = E;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((Transition) E.get(i)).J(interpolator);
            }
        }
        this.d = interpolator;
    }

    public final void T(int ordering) {
        // 0 selects together (F true) and 1 selects one after another (F false); any other value
        // throws AndroidRuntimeException.
        if (ordering != 0) {
            if (ordering != 1) {
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet ordering: " + ordering);
            }
            F = false;
            return;
        }
        F = true;
    }

    @Override
    public final void b(View view) {
        for (int i = 0; i < E.size(); i++) {
            ((Transition) E.get(i)).b(view);
        }
        f.add(view);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).cancel();
        }
    }

    @Override
    public final void d(CapturedValues values) {
        View view = values.view;
        // Children are asked only when the set itself targets the view. Each child that also
        // targets it captures into values and is added to targetedTransitions; g follows the same
        // rule.
        if (x(view)) {
            for (Transition child : (ArrayList<Transition>) E) {
                if (child.x(view)) {
                    child.d(values);
                    values.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public final void f(CapturedValues values) {
        int size = E.size();
        for (int i = 0; i < size; i++) {
            ((Transition) E.get(i)).f(values);
        }
    }

    @Override
    public final void g(CapturedValues values) {
        View view = values.view;
        if (x(view)) {
            for (Transition child : (ArrayList<Transition>) E) {
                if (child.x(view)) {
                    child.g(values);
                    values.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public final Transition clone() {
        TransitionSet copy = (TransitionSet) super.clone();
        // A fresh list keeps the copy from sharing E with this set; each child is cloned and its i
        // is pointed at the copy.
        copy.E = new ArrayList<>();
        int size = E.size();
        for (int i = 0; i < size; i++) {
            Transition childCopy = ((Transition) E.get(i)).clone();
            copy.E.add(childCopy);
            childCopy.i = copy;
        }
        return copy;
    }

    @Override
    public final void m(ViewGroup group, CapturedValuesMap startValues, CapturedValuesMap endValues, ArrayList startList, ArrayList endList) {
        long delay = this.b;
        int size = E.size();
        for (int i = 0; i < size; i++) {
            Transition child = (Transition) E.get(i);
            // A positive set delay b is added to a child's own positive delay, or replaces a zero
            // or negative one. This applies to every child in parallel mode but only the first in
            // sequence. For example, a set delay of 200 with a child delay of 50 gives 250.
            if (delay > 0L && (F || i == 0)) {
                long childDelay = child.b;
                if (childDelay > 0L) {
                    child.M(childDelay + delay);
                } else {
                    child.M(delay);
                }
            }
            child.m(group, startValues, endValues, startList, endList);
        }
    }

    @Override
    public final boolean u() {
        // Returns true as soon as any child returns true; an empty set gives false.
        for (int i = 0; i < E.size(); i++) {
            if (((Transition) E.get(i)).u()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean v() {
        // Returns true only if every child returns true; an empty set gives true.
        int size = E.size();
        for (int i = 0; i < size; i++) {
            if (!((Transition) E.get(i)).v()) {
                return false;
            }
        }
        return true;
    }
}
