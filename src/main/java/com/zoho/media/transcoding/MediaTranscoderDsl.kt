/*
 * Declares a DSL marker annotation, which stops nested builder lambdas from implicitly using outer
 * marked receivers.
 */
package com.zoho.media.transcoding

@DslMarker
annotation class MediaTranscoderDsl
