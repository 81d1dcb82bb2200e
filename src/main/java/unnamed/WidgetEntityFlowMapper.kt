/*
 * For each WidgetEntity received, parses its widget JSON with the holder's Gson into
 * ArrayList<MetaSource> and passes the result to the wrapped collector's emit.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity
import java.lang.reflect.Type

class WidgetEntityFlowMapper(
    private val collector: v46<ArrayList<MetaSource>?>,
    val jsonHolder: WidgetRepositoryImpl
) : v46<WidgetEntity?> {
    override suspend fun emit(value: WidgetEntity?) {
        var dataSource: ArrayList<MetaSource>? = null
        value?.let {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MetaSource items rather than maps.
            val listType: Type = object : TypeToken<ArrayList<MetaSource>>() {}.type
            val widgets: ArrayList<MetaSource> = jsonHolder.gson.fromJson(it.widget, listType)
            dataSource = widgets
        }
        // A null entity is still forwarded, as null.
        collector.emit(dataSource)
    }
}
