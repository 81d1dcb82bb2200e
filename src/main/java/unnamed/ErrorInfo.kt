/*
 * Holds an optional message and code. equals treats two infos as equal when both fields match,
 * with two nulls counting as a match, and toString prints both fields inside braces.
 */
package unnamed

class ErrorInfo(message: String?, code: Int?) {
    val message: String?
    val code: Int?
    init {
        this.message = message
        this.code = code
    }

    override fun equals(other: Any?): Boolean {
        if(other is ErrorInfo) {
            val otherInfo: ErrorInfo = other
            if (message == otherInfo.message && code == otherInfo.code) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        if(code != null) {
            code.hashCode()
        }
        return 0
    }

    override fun toString(): String {
        return "{" +
                "error=null" +
                ", message=" + message +
                ", code=" + code +
                '}'
    }
}
