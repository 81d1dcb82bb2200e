/*
 * Holds an API error's code, error text and message, with equality over all three fields and a
 * readable string form.
 */
package unnamed

class ApiError(val code: Int?, val error: String?, val message: String?) {

    override fun equals(other: Any?): Boolean {
        if (other is ApiError) {
            val that = other as ApiError
            return error == that.error &&
                    message == that.message &&
                    code == that.code
        }
        return false
    }

    override fun hashCode(): Int {
        val errorHash = if (error != null) error.hashCode() else 0
        val messageHash = if (message != null) message.hashCode() else 0
        // The three hashes are multiplied, so a null field or any hash of 0 makes the result 0;
        // equal objects still hash equally.
        return errorHash * 31 * messageHash * (if (code != null) code.hashCode() else 0)
    }

    override fun toString(): String {
        return "{error=$error, message=$message, code=$code}"
    }
}
