/*
 * Pairs one failure category from the closed Type set with an optional underlying throwable.
 */
package com.zoho.salesiq.domain.common.result

data class SiqError(val type: Type, val cause: Throwable?) {
    sealed class Type {
        object InvalidResponse : Type()
        object NetworkError : Type()
        object InvalidRequest : Type()
        object ErrorResponse : Type()
        object UnknownError : Type()
    }
}
