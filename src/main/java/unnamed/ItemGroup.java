/*
 * Holds the given GroupItem array as passed, without copying it.
 */
package unnamed;

public final class ItemGroup {
    public final GroupItem[] items;

    public ItemGroup(GroupItem... items) {
        this.items = items;
    }
}
