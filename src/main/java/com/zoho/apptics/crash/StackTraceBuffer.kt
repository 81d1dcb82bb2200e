/*
 * Byte buffer for stack trace text whose write(ByteArray) overload refuses any chunk that would
 * take the total past StackTrace.MAX_STACK_TRACE_LENGTH.
 */
package com.zoho.apptics.crash

import java.io.ByteArrayOutputStream

internal class StackTraceBuffer : ByteArrayOutputStream() {

    override fun write(b: ByteArray) {
        // The whole chunk is dropped, not cut: at 99,990 bytes, a 20-byte write is skipped, but a
        // later chunk of 10 bytes or fewer still fits.
        if ((size() + b.size) > StackTrace.MAX_STACK_TRACE_LENGTH) return
        super.write(b)
    }
}
