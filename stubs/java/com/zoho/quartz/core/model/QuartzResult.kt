/*
 * Stand-in for the screen-recording library's upload result (com.zoho.quartz, served by no registry):
 * the link of the submitted recording.
 */
package com.zoho.quartz.core.model

class QuartzResult(val feedbackLink: String)
