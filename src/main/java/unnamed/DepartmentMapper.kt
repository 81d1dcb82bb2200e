/*
 * Converts brand-status department records into channel departments, one output per input and in
 * the same order, replacing missing names, ids and operator lists with empty values.
 */
package unnamed

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.core.domain.entities.Channel

object DepartmentMapper {
    fun toChannelDepartments(brandDepartments: List<BrandStatus.Component.Department>): ArrayList<Channel.Department> {
        val departments = toArrayList(brandDepartments)
        // The capacity comes from sizeOrDefault, with 10 as its fallback.
        val result = ArrayList<Channel.Department>(departments.sizeOrDefault(10))

        for (item in departments) {
            // online goes through isTrue, engaged is copied unchanged, and the last three fields
            // are always null.
            result.add(
                Channel.Department(
                    item.displayName ?: "",
                    item.engaged,
                    item.id ?: "",
                    item.name ?: "",
                    isTrue(item.online),
                    item.operators ?: emptyList(),
                    null,
                    null,
                    null
                )
            )
        }

        return result
    }
}
