/*
 * Wraps a plain callback so it can run where a suspend function is expected.
 */
package com.zoho.salesiq.presentation.reassignChat

class DepartmentSuspendAdapter(
    private val receiver: () -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() = receiver()
}
