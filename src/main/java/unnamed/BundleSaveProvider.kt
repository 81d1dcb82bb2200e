/*
 * Builds a saved-state Bundle for one of several targets, and kind decides how target is cast and
 * read. Kinds 0 to 4 each hand off to one source: an activity, a map of parcelable lists, a
 * fragment-side object, a nav controller, or a NavHostFragment's graph id. Any other kind merges
 * an ar0 holder's three maps into one bundle. Each branch casts target to a fixed type, so a kind
 * paired with the wrong target throws a ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.NavHostFragment

public class BundleSaveProvider(public val target: Any?, public val kind: Int) : ped {
    override fun saveState(): Bundle = when (kind) {
        0 -> ComponentActivity.e(target as ComponentActivity)
        1 -> {
            val map = (target as ced).e()
            val bundle = Bundle()
            val entryIt = map.entries.iterator()
            while (entryIt.hasNext()) {
                val (key, value) = entryIt.next()
                val list = value as List<*>
                // putParcelableArrayList needs an ArrayList, so an ArrayList is passed as is and
                // any other list is copied into one first.
                val ector = if (list is ArrayList<*>) list else ArrayList(list)
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelableArrayList(key as String, ector as ArrayList<out Parcelable>)
            }
            bundle
        }
        2 -> (target as androidx.fragment.app.w).e0()
        3 -> {
            val navController = target as rna
            val e = NavHostFragment.e
            // A null from l() becomes Bundle.EMPTY, so this branch never returns null.
            navController.l() ?: Bundle.EMPTY
        }
        4 -> {
            val c = (target as NavHostFragment).c
            when {
                // A graph id of 0 gives Bundle.EMPTY; any other id is stored under the graph id
                // key.
                c != 0 -> {
                    val integer = c
                    wni.j(Pair("android-support-nav:fragment:graphId", integer))
                }
                else -> Bundle.EMPTY
            }
        }
        else -> {
            val ar = target as ar0
            // Walks a copy of c made by toMap() and passes each entry's value to W under its key;
            // the next loop does the same with each nested provider's saved bundle.
            for (entry0 in (ar.c as LinkedHashMap<*, *>).toMap().entries) {
                val key = entry0.key as String
                ar.W(((entry0.value as jka) as tje).value, key)
            }
            for (entry1 in (ar.e as LinkedHashMap<*, *>).toMap().entries) {
                val key = entry1.key as String
                ar.W((entry1.value as ped).saveState(), key)
            }
            val d = ar.d as LinkedHashMap<*, *>
            // An empty d gives a zero-length array, so wni.j receives no pairs.
            val pairs: Array<Pair<String, Any?>> = if (d.isEmpty()) {
                arrayOf()
            } else {
                val arrayList = ArrayList<Pair<String, Any?>>(d.size)
                val entries = d.entries
                val it2 = entries.iterator()
                while (it2.hasNext()) {
                    val kv = it2.next()
                    wtb.K(kv.key as String, kv.value, arrayList)
                }
                arrayList.toTypedArray()
            }
            wni.j(*pairs.copyOf(pairs.size))
        }
    }
}
