/*
 * A shared IO-dispatcher coroutine scope whose SupervisorJob lets children fail independently.
 */
@file:JvmName("CoroutineScopeKt")

package com.zoho.zsiqavlibrary.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
