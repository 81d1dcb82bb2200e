/*
 * Binds one record to parameter slots 0 through 21 of a QueryBinder, in a fixed order. Most values
 * come straight from the constructor. payload and encoder become strings through the adapters on
 * channel.queryListener, and status contributes its value.
 */
package unnamed

 class EventRecordBinder(
    private val title: String,
    private val body: String,
    private val sourceUrl: String,
    private val channel: MeetingsMemberQueries,
    private val status: ViewType,
    private val payload: MemberType,
    private val encoder: GroupKey,
    private val encrypted: Boolean,
    private val compressed: Boolean,
    private val retryable: Boolean,
    private val silent: Boolean,
    private val urgent: Boolean,
    private val createdAt: Long,
    private val tag: String,
    private val category: String,
    private val endedAt: Long?,
    private val expiresAt: Long?
) : Function1<QueryBinder, Unit> {
    /**
     * Nothing sets these six fields, so every call binds the same values: null rowId, startedAt
     * and updatedAt, not deleted, offset 0 and limit 9999.
     */
    private val rowId : Long? = null
    private val deleted : Boolean = false
    private val offset : Long = 0
    private val limit : Long = 9999
    private val startedAt : Long? = null
    private val updatedAt : Long? = null

  /**
   * Slot indices are positional, so inserting or moving a bind call shifts every later column.
   */
  override fun invoke(it: QueryBinder) {
    it.bindLong(0, rowId)
    it.bindString(1, title)
    it.bindString(2, body)
    it.bindString(3, sourceUrl)
    it.bindString(4, status.value)
    it.bindString(5, channel.queryListener.memberTypeAdapter.encode(payload))
    it.bindString(6, channel.queryListener.groupKeyAdapter.encode(encoder))
    it.bindBoolean(7, encrypted)
    it.bindBoolean(8, compressed)
    it.bindBoolean(9, retryable)
    it.bindBoolean(10, silent)
    it.bindBoolean(11, urgent)
    it.bindBoolean(12, deleted)
    it.bindLong(13, createdAt)
    it.bindLong(14, offset)
    it.bindLong(15, limit)
    it.bindString(16, tag)
    it.bindString(17, category)
    it.bindLong(18, startedAt)
    it.bindLong(19, endedAt)
    it.bindLong(20, expiresAt)
    it.bindLong(21, updatedAt)
  }
}
