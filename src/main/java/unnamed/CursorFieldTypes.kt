package unnamed

import android.database.Cursor

class CursorFieldTypes private constructor() {
  // Maps a cursor field type to its column type code
  private fun getDataType(cursor: Cursor, index: Int): Int {
    val fieldType = cursor.getType(index)
    return when (cursor.getType(index)) {
      // Codes do not follow Cursor constant order: integer 1, float 2, string 3, blob 4, null 5.
      Cursor.FIELD_TYPE_BLOB -> 4
      Cursor.FIELD_TYPE_FLOAT -> 2
      Cursor.FIELD_TYPE_NULL -> 5
      Cursor.FIELD_TYPE_INTEGER -> 1
      Cursor.FIELD_TYPE_STRING -> 3
      else -> error("Unknown field type: $fieldType")
    }
  }

}
