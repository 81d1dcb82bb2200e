/*
 * Lets a plain callback be used where a suspend function is needed.
 */
package com.zoho.salesiq.presentation.transferChat

internal class DepartmentLazyListSuspendAdapter(
    private val receiver: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() = receiver()
}
