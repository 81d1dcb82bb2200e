package com.zoho.apptics.core.network

/**
 * Sends one AppticsRequest and returns the parsed response.
 */
interface AppticsNetwork {
    suspend fun callWith(withAggressiveTimeout: Boolean = false, request: AppticsRequest): AppticsResponse
}
