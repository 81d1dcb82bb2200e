/*
 * Four field kinds, each flagged by isList: VECTOR and PACKED_VECTOR are list kinds, while SCALAR
 * and MAP are not.
 */
package unnamed;

public enum FieldKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    private final boolean isList;

    FieldKind(boolean isList) {
        this.isList = isList;
    }

    public boolean isList() {
        return isList;
    }
}
