package com.zoho.livechat.android.modules.brand.data.local.dao

import androidx.room.Dao

/**
 * The forms store of the database. No file calls a member of it (its callers, the brand
 * repository and its local data source, are not in the tree), so it declares none.
 */
@Dao
interface FormsDao
