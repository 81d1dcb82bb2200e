package unnamed

import org.json.JSONObject

/**
 * The remote log entry of a debug-log upload (LogUploader.logUploadResponse): the server's answer
 * (parsed JSON or text), the uploaded file's name and size, and the HTTP code (0: no response).
 */
class LogUploadRequest(response: Any, fileName: String?, fileSize: Long, code: Int) : JSONObject() {
    init {
        put("response", response)
        put("file_name", fileName)
        put("file_size", fileSize)
        put("code", code)
    }
}
