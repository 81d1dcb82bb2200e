/*
 * A data class pairing two strings as an UpdateModel, compared by value.
 */
package unnamed

import kotlin.String

data class UpdateAndShare(
	val update: String,
	val share: String
) : UpdateModel
