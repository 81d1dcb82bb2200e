/*
 * Collects getters for services and shared state: accessibility, autofill, clipboard, focus,
 * fonts, graphics, haptics, input modes, text input and the text toolbar. It also exposes density,
 * layout direction, the root, the semantics owner, the snapshot observer and a coroutine context.
 * showLayoutBounds is the only writable property, and Companion holds pdb.$$INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Owner2 {
    public static final pdb Companion = pdb.$$INSTANCE;

    y6 getAccessibilityManager();

    eu0 getAutofill();

    ju0 getAutofillManager();

    ku0 getAutofillTree();

    oj2 getClipboard();

    pj2 getClipboardManager();

    CoroutineContext getCoroutineContext();

    uo4 getDensity();

    h05 getDragAndDropManager();

    n96 getFocusOwner();

    ub6 getFontFamilyResolver();

    qb6 getFontLoader();

    mx6 getGraphicsContext();

    x07 getHapticFeedBack();

    eo7 getInputModeManager();

    ra8 getOwnerLayoutDirection();

    mda getModifierLocalManager();

    kpb getPlacementScope();

    fub getPointerIconService();

    mkc getRectManager();

    sb8 getRoot();

    wsd getSemanticsOwner();

    ub8 getSharedDrawScope();

    boolean getShowLayoutBounds();

    beb getSnapshotObserver();

    gde getSoftwareKeyboardController();

    hbf getTextInputService();

    gff getTextToolbar();

    jkg getViewConfiguration();

    r2h getWindowInfo();

    void setShowLayoutBounds(boolean showLayoutBounds);
}
