/*
 * Stand-in for the screen-recording library's issue details (com.zoho.quartz, served by no registry):
 * the reporter's mail, a title and a description sent with a recording.
 */
package com.zoho.quartz.core.model

class IssueInfo(val mailId: String, val title: String, val description: String)
