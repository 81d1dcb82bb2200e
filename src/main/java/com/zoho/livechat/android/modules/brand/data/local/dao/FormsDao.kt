package com.zoho.livechat.android.modules.brand.data.local.dao

import androidx.room.Dao

/**
 * The forms store of the database. It declares no queries.
 */
@Dao
interface FormsDao
