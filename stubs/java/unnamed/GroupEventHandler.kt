// Stand-in (the messenger library is not in the tree): the base of the presence group handler the
// messenger connection is given; a group's join event does nothing unless overridden. Called
// members only.
package unnamed

import java.util.ArrayList
import java.util.Hashtable

abstract class GroupEventHandler {

    open fun onJoin(
        chid: String?,
        title: String?,
        issecret: String?,
        users: ArrayList<*>?,
        blockpnsinterval: String?,
        addinfo: String?,
        pcount: String?,
        extras: Hashtable<*, *>?,
    ) {
    }
}
