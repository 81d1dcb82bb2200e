/*
 * Wraps a File in an inline value class, giving media extensions their own receiver type.
 */
package com.zoho.media.transcoding

import java.io.File

import kotlin.PublishedApi
import kotlin.jvm.JvmInline

@JvmInline
@PublishedApi
internal value class MediaFile(val file: File)
