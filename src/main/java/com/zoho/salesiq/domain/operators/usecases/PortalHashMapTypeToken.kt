/*
 * Captures the HashMap<String, Long> type so Gson can deserialize this generic map.
 */
package com.zoho.salesiq.domain.operators.usecases

import com.google.gson.reflect.TypeToken

class PortalHashMapTypeToken : TypeToken<HashMap<String, Long>>()
