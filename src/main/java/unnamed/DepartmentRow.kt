/*
 * A list item holding a header string, a list of DepartmentAgentsGroup values and an Int icon
 * value.
 */
package unnamed

data class DepartmentRow(
        val header: String,
        val departments: List<DepartmentAgentsGroup>,
        val iconRes: Int
) : ListItem()
