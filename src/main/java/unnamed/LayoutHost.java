/*
 * Interface extending qa9 with eight methods, among them requestLayout, N taking a block, and e
 * returning another LayoutHost.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface LayoutHost extends qa9 {
    dn7 C();

    void N(Function1 block);

    void P();

    ni a();

    LayoutHost e();

    void p();

    boolean r();

    void requestLayout();
}
