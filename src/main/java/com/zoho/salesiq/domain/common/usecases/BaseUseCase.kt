/*
 * Base for use cases that are called as a suspending function and return Any?.
 */
package com.zoho.salesiq.domain.common.usecases

abstract class BaseUseCase {

    abstract suspend operator fun invoke(): Any?
}
