package com.zoho.media.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The library's own scope: results are delivered on the main thread, and one failed job does not cancel the
 * others.
 */
internal val mediaCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
