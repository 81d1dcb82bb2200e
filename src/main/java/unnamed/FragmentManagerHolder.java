/*
 * Keeps one activity object; execute() calls U() on that object's d field.
 */
package unnamed;

public final class FragmentManagerHolder {
    public final androidx.fragment.app.p activity;

    public FragmentManagerHolder(androidx.fragment.app.p activity) {
        this.activity = activity;
    }

    public final void execute() {
        this.activity.d.U();
    }
}
