/*
 * Wraps one TagsDao, exposed as a plain Java field for direct access.
 */
package unnamed

import com.zoho.salesiq.data.tags.datasources.local.dao.TagsDao

class TagsDaoHolder(@JvmField val tagsDao: TagsDao)
