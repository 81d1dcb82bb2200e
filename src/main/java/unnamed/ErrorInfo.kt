package unnamed

class ErrorInfo(message: String?, code: Int?) {
    val message: String?
    val code: Int?
    init {
        this.message = message
        this.code = code
    }

    /**
     * Equal only when both message and code match, where two nulls count as matching.
     */
    override fun equals(o: Any?): Boolean {
        if(o is ErrorInfo) {
            val se: ErrorInfo = o
            if (message == se.message && code == se.code) {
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
        // The error field always prints as null; only message and code come from this object.
        return "{" +
                "error=null" +
                ", message=" + message +
                ", code=" + code +
                '}'
    }
}
