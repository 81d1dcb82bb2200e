/*
 * Supplies a FormsDao on each call by asking the database held by GsonHolder.
 */
package unnamed

import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao

object FormsDaoProvider : () -> FormsDao {
    override fun invoke(): FormsDao {
        return GsonHolder.getDatabase().getFormsDao()
    }
}
