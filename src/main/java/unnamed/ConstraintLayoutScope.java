/*
 * Holds the state of one constraint layout: a map from ids to constraint references, a separate
 * map of generated helper widgets, and lists of pending objects and constraints. getState is the
 * central lookup. It creates and caches a ConstraintReference the first time an id is asked for,
 * and getOrCreateBarrier builds on it to attach a barrier facade to that reference.
 * createHelperWidget makes a new key from a counter on each call and picks the helper's concrete
 * type from the helper kind's ordinal. The constructor registers the root reference under key 0,
 * so lookups of id 0 return it from the start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConstraintLayoutScope {
    public final Density2 density;
    public final ConstraintReference rootState;
    public final HashMap keyToState = new HashMap();
    public final HashMap helperKeyToWidget;
    public SwitchCallbackAdapter root;
    public boolean isDirty;
    public int helperCounter = 0;
    public final ArrayList pendingObjects = new ArrayList();
    public final ArrayList pendingConstraints = new ArrayList();
    public long constraints;
    public final HashMap anchorMap;
    public boolean needsUpdate = true;

    /**
     * Math.round rounds halves upward, so 2.5f gives 3 and -2.5f gives -2; a null argument throws
     * on unboxing.
     */
    public final int roundToInt(Float a) {
        return Math.round(a.floatValue());
    }
    public final HelperReference createHelperWidget(HelperType kind) {
        StringBuilder builder = new StringBuilder("__HELPER_KEY_");
        // The counter is post-incremented, so each call builds its key from a number no earlier
        // call used.
        String key = StringConcat.appendAndBuild(this.helperCounter++, "__", builder);
        HashMap helpers = this.helperKeyToWidget;
        HelperReference helper = (HelperReference)helpers.get(key);
        // The null check means a helper already cached under this key is returned as is, not
        // rebuilt.
        if (helper == null) {
            // Ordinals 2 and 3 both build an AlignReference tagged ALIGN_VERTICALLY that differs
            // only in the int argument 0 or 1, each centred with bias 0.5. Ordinal 5 and any
            // ordinal above 10 fall through to a plain HelperReference.
            switch (kind.ordinal()) {
                case 0: {
                    helper = new HorizontalChainReference(this, HelperType.HORIZONTAL_CHAIN);
                    break;
                }
                case 1: {
                    helper = new ConstraintChain(this, HelperType.VERTICAL_CHAIN);
                    break;
                }
                case 2: {
                    AlignReference align = new AlignReference(this, HelperType.ALIGN_VERTICALLY, 0);
                    align.bias = 0.5f;
                    helper = align;
                    break;
                }
                case 3: {
                    AlignReference align = new AlignReference(this, HelperType.ALIGN_VERTICALLY, 1);
                    align.bias = 0.5f;
                    helper = align;
                    break;
                }
                case 4: {
                    helper = new ScopeHelperReference(this);
                    break;
                }
                case 6: case 7: {
                    helper = new TypedHelperReference(this, kind);
                    break;
                }
                case 8: case 9: case 10: {
                    helper = new ConstraintWidgetBuilder(this, kind);
                    break;
                }
                default: {
                    helper = new HelperReference(this, kind);
                }
            }

            // The key is set on the helper before caching, so the helper and the map agree on its
            // identity.
            helper.key = key;
            helpers.put(key, helper);
        }

        return helper;
    }

        /**
         * Sets needsUpdate so a later pass sees the new work; the list accepts duplicates.
         */
        public final void addPendingObject(Object a) {
            this.pendingObjects.add(a);
            this.needsUpdate = true;
        }

        /**
         * Creates and caches a ConstraintReference for an id not seen before, writing the id into
         * its key. If the map already holds some other Reference type under that id, the method
         * returns null and does not replace that entry.
         */
        public final ConstraintReference getState(Object id) {
            Reference reference = (Reference)this.keyToState.get(id);
            if (reference == null) {
                ConstraintReference created = new ConstraintReference(this);
                reference = created;
                this.keyToState.put(id, reference);
                created.key = id;
            }

            return reference instanceof ConstraintReference ? ((ConstraintReference)reference) : null;
        }

        /**
         * The facade is reused only when it is already a BarrierReference. Otherwise a new barrier
         * with the given type and id replaces it, and the barrier's widget becomes the reference's
         * widget.
         */
        public final BarrierReference getOrCreateBarrier(int id, String barrierId) {
            ConstraintReference reference = this.getState(barrierId);
            Object facade = reference.facade;
            if (facade == null || !(facade instanceof BarrierReference)) {
                BarrierReference barrier = new BarrierReference(this);
                barrier.type = id;
                barrier.referenceId = barrierId;
                reference.facade = barrier;
                reference.setWidget(barrier.getWidget());
            }

            return (BarrierReference)reference.facade;
        }

    /**
     * Root reference goes into keyToState under 0 before anything else, and the root adapter is
     * created last, once the maps and density are set.
     */
    public ConstraintLayoutScope(Density2 density) {
        super();
        this.isDirty = true;
        this.helperKeyToWidget = new HashMap();
        this.anchorMap = new HashMap();
        ConstraintReference rs = new ConstraintReference(this);
        rs.key = 0;
        this.rootState = rs;
        this.keyToState.put(0, rs);
        this.density = density;
        this.constraints = ConstraintsFactory.create(0, 0, 15);
        LayoutDirection layDir = LayoutDirection.Ltr;

        this.root = new SwitchCallbackAdapter(this, 29);
    }
}
