package com.zoho.livechat.android

/**
 * The visitor's location as the host app hands it to the library; the common preferences keep
 * it in memory for the session.
 */
class SIQVisitorLocation
