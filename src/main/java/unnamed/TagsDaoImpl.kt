package unnamed

import com.zoho.salesiq.data.tags.datasources.local.dao.TagsDao
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity

@Suppress("ImplicitNullableNothingType")
class TagsDaoImpl(
  @JvmField val database: DatabaseHandle
) : TagsDao {

  @JvmField val adapterCache = LruCacheHolder(13)

  companion object

  override fun getTagsByIds(tagIds: List<Long>, soid: Long): QueryFlow<List<TagsEntity>?> {
    val builder = StringBuilder()
    builder.append("SELECT * FROM tags WHERE tag_id IN (")
    val size = tagIds.size
    // The placeholder count and the size given to TagIdsQuery both come from tagIds.size, and
    // soid's placeholder follows them, so the two must stay equal.
    Preconditions2.appendPlaceholders(size, builder)
    val query = builder.append(
        ") AND soid = "
      ).append("?").append(" ORDER BY name ASC").toString()
    return AnimatedContainer.createFlow(
      database, false, arrayOf(
        "tags"
      ), TagIdsQuery(
        query, tagIds, size, soid
      )
    )
  }

  /**
   * Unlike the other reads, this returns a list directly rather than a QueryFlow.
   */
  override fun getTagsByModule(module: String, soid: Long): List<TagsEntity?>? =
    ArrayFill.queryList(database, true, false, ChatDataQuery(module, soid, 27)) as List<TagsEntity?>?

  override fun searchTagsByModule(
    module: String, query: String, soid: Long
  ): QueryFlow<List<TagsEntity?>> =
    AnimatedContainer.createFlow(
      database, false, arrayOf(
        "tags"
      ), SqlQueryFunction(module, soid, query, 12)
    )

  /**
   * Insert and delete calls all go through runInTransaction with the same flag values.
   */
  override suspend fun insertTags(list: List<TagsEntity?>) =
    ArrayFill.runInTransaction(database, false, true, SwitchLambda4(17, this, list))

  override suspend fun insertTag(entity: TagsEntity?) =
    ArrayFill.runInTransaction(database, false, true, SwitchLambda4(18, this, entity))

  override suspend fun deleteAllTags() {
    ArrayFill.runInTransaction(database, false, true, SwitchLambda5(26))
  }
}
