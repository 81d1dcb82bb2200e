/*
 * Groups standalone helpers: mapping a nullable tag entity to a domain tag, building a display
 * name from optional parts with a fallback, testing whether a point lies inside an ellipse whose
 * radii are packed into a Long, and thin wrappers that write values into a Bundle. The helpers
 * share no state, and only formatNameOrDefault calls another helper here.
 */
@file:JvmMultifileClass
@file:JvmName("CommonUtils")

package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity

/**
 * Each null field becomes an empty string, or false for archived, so the domain tag carries no
 * nulls.
 */
fun TagsEntity.toDomainTag(): DomainTagEntity {
    return DomainTagEntity(
        name = name ?: "",
        module = module ?: "",
        color = color ?: "",
        archived = archived ?: false,
        tagId = tagId ?: ""
    )
}

const val ZERO_VALUE_A = 0

const val ZERO_VALUE_B = 0

/**
 * Example: a null salutation, "Ann" and "Lee" give " Ann Lee", which the whitespace collapse and
 * trim turn into "Ann Lee".
 */
fun formatFullName(
    salutation: String?,
    firstName: String?,
    lastName: String?,
): String {
    val processedSalutation = when {
        salutation.isNullOrBlank() -> ""
        // These placeholder strings count as missing.
        salutation == "None" || salutation == "-" || salutation == "null" -> ""
        // Example: "Mr" becomes "Mr.", while "Dr." is kept unchanged.
        !salutation.endsWith(".") -> "$salutation."
        else -> salutation
    }

    val processedFirstName = when {
        firstName.isNullOrBlank() || firstName == "null" -> ""
        else -> firstName
    }

    val processedLastName = when {
        lastName.isNullOrBlank() || lastName == "null" -> ""
        else -> lastName
    }

    // Build the full name
    return "{salutation} {firstName} {lastName}"
        .replace("{salutation}", processedSalutation)
        .replace("{firstName}", processedFirstName)
        .replace("{lastName}", processedLastName)
        .replace(Regex("\\s+"), " ") // Collapse whitespace runs into single spaces
        .trim()
}

// Falls back to the given value when the formatted name is blank
fun formatNameOrDefault(
    salutation: String?,
    firstName: String?,
    lastName: String?,
    fallback: String?
): String {
    val name = formatFullName(salutation, firstName, lastName)

    // Only an empty result can be blank here, because formatFullName trims, so all three parts
    // being missing selects the fallback.
    return if (name.isBlank()) {
        fallback ?: ""
    } else {
        name
    }
}


/**
 * Returns `true` if this Spanned contains a span of the specified type.
 */
fun Spanned.hasSpanOfType(type: Class<*>) =
    nextSpanTransition(
        -1, length, type
    ) != length

fun isInsideEllipse(
    x: Float,
    y: Float,
    startX: Float,
    startY: Float,
    corner: Long
): Boolean {
    val dx = x - startX
    val dy = y - startY
    // The high 32 bits of corner hold the float bits of sizeX, and the low 32 bits hold sizeY.
    val sizeX = Float.fromBits((corner shr 32).toInt())
    val sizeY = Float.fromBits((corner and 0xffffffffL).toInt())

    // Example: dx 3, dy 0 and sizeX 4 give 9/16, which is at most 1, so the point counts as
    // inside.
    return (dx * dx) / (sizeX * sizeX) + (dy * dy) / (sizeY * sizeY) <= 1
}

/**
 * Stores a null string under [key].
 */
fun Bundle.putNullString(key: String) {
    this.putString(key, null)
}

fun putDeepLinkIntent(intent: Intent, bundle: Bundle) {
    // Stores the intent under a fixed navigation controller key.
    bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
}

fun putBundle(bundle: Bundle, value: Bundle, key: String) {
    bundle.putBundle(key, value)
}

fun putString(bundle: Bundle, key: String, value: String) {
    bundle.putString(key, value)
}

fun putStringArrayList(value: List<String>, key: String?, bundle: Bundle) {
    // The list is copied only when it is not already an ArrayList, which is the type
    // putStringArrayList takes.
    bundle.putStringArrayList(key, if (value is ArrayList<String>) value else ArrayList(value))
}

fun putStringArray(bundle: Bundle, key: String, value: Array<String>) {
    bundle.putStringArray(key, value)
}

/**
 * Helper function to perform equality test taking a nullable operand.
 */
infix fun Any?.equalsNullSafe(other: Any?): Boolean =
    this === other || (this != null && this.equals(other))
