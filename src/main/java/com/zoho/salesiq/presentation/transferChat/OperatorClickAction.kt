/*
 * Click callback for an operator row. When invoked, it passes the operator's lsuid and name to
 * onClick.
 */
package com.zoho.salesiq.presentation.transferChat

import com.zoho.salesiq.domain.transferChat.entitites.OperatorsData

internal class OperatorClickAction(
    private val onClick: (Long, String) -> Unit,
    private val data: OperatorsData
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(data.lsuid, data.name)
    }
}
