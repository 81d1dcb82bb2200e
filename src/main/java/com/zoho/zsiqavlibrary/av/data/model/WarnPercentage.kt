/*
 * Wraps a warn percentage and rejects values above 100 with IllegalArgumentException; negative
 * values are accepted.
 */
package com.zoho.zsiqavlibrary.av.data.model

@JvmInline
value class WarnPercentage(val percentage: Double) {
    init {
        require(percentage <= 100.0){
            "Warn percentage shouldn't greater than 100"
        }
    }
}
