/*
 * Holds one log line's text and whether it is a header.
 */
package com.zoho.apptics.feedback.data

class LogData(val log: String, val isHeader: Boolean)
