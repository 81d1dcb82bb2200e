/*
 * Maps a visitor's availability to an integer code.
 */
package com.zoho.salesiq.domain.livevisitors.entities

enum class LiveVisitorStatus(val value: Int) {
    /**
     * AVAILABLE maps to 1 and UNAVAILABLE maps to 0.
     */
    AVAILABLE(1), UNAVAILABLE(0);
}
