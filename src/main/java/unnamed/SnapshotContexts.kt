/*
 * Reads the current LocaleList2 anew on each access; empty is constant.
 */
package unnamed

class SnapshotContexts {
    val current: LocaleList2
        get() = SnapshotHolder.instance.current()

    val empty: LocaleList2
        get() = LocaleList2.EMPTY
}
