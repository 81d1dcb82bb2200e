/*
 * Creates view models by factory id: id 0 delegates to pmi.j with the model's Java class, and any
 * other id returns a new SavedStateHandlesVM.
 */
package unnamed

import androidx.lifecycle.SavedStateHandlesVM
import kotlin.reflect.KClass

class ViewModelFactory(val factoryId: Int) : slg {

    override fun create(modelClass: KClass<*>, extras: fx3): klg {
        return when (factoryId) {
            0 -> pmi.j(modelClass.java)
            else -> SavedStateHandlesVM()
        }
    }

    companion object  {
        val DEFAULT = ViewModelFactory(0)
    }
}
