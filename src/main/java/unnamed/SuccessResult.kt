/*
 * Success state that holds a template list; equality and hash depend on that list alone.
 */
package unnamed

import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate

class SuccessResult(
    val templates: List<WhatsappTemplate.Template>
) : TemplatesState {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        if (templates != other.templates) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return templates.hashCode()
    }

    /**
     * Prints the state as Success, not SuccessResult.
     */
    override fun toString(): String {
        return "Success(templates=$templates)"
    }
}
