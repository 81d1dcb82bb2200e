package com.zoho.livechat.android.modules.messages.domain.entities

import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.Keep
import java.util.regex.Pattern
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.RegexMatcher
import unnamed.toIntValue

@Keep
class Message(
    @JsonKey("message_id") private val id: String?
)  {

    @Keep
    class Meta(@JsonKey("format") private val format: String?) {

        enum class ContentModerationType {

            @JsonKey("content_moderation_warning")
            ContentModerationWaring,
            @JsonKey("content_moderation_close")
            ContentModerationClose,
            @JsonKey("content_moderation_block")
            ContentModerationBlock
        }

        @Keep
        class DisplayCard(
            @JsonKey("image") private val image: String?,
            @JsonKey("actions") private val actions: List<Action>?,
            @JsonKey("url") private val url: String?,
            @JsonKey("validate") private val validation: InputValidation?,
            @JsonKey("title") private val title: String?,
            @JsonKey("subtitle") private val subTitle: String?
        ) {

            enum class ImagePosition {
                @JsonKey("fit")
                Fit,

                @JsonKey("fill")
                Fill
            }

            @Keep
            data class Element(
                @JsonKey("id") val id: String?,
                @JsonKey("image") val image: String?,
                @JsonKey("title") val title: String?,
                @JsonKey("subtitle") val subTitle: String?,
                @JsonKey("actions") val actions: List<Action>?
            )

            @Keep
            data class InputValidation(
                @JsonKey("format") val format: String,
                @JsonKey("error") val error: String
            ) {

                /**
                 * Formats with no matching branch, and range formats matching neither pattern,
                 * fall through to the final return and accept any message; "name" always accepts.
                 */
                fun validate(message: String): Boolean {
                    when (format) {
                        "name" -> {
                            return true
                        }

                        "email" -> {
                            val pattern = Patterns.EMAIL_ADDRESS
                            // Trimming drops leading and trailing chars at or below a space, and
                            // matches() requires the whole trimmed text to fit the pattern.
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "website" -> {
                            val pattern = Patterns.WEB_URL
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "number" -> {
                            return TextUtils.isDigitsOnly(message.trim { it <= ' ' })
                        }

                        "phoneno" -> {
                            // Accepts an optional 1-3 digit prefix, then 3-3-4/5 digit groups
                            // split by dashes, dots, spaces or parentheses with an optional
                            // extension, e.g. "+1 555-123-4567 x12", or 8 to 11 bare digits.
                            val pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        else -> {
                            // Range formats: group 1 holds either "max" or "min-max"
                            val digitPattern = RegexMatcher.DIGIT_PATTERN
                            val digitMatcher = RegexMatcher(digitPattern)
                            digitMatcher.matcher = digitPattern.matcher(format)
                            // DIGIT_PATTERN is tried first, so a format it matches never reaches
                            // CHAR_PATTERN.
                            if (digitMatcher.matcher.matches()) {
                                val digitText = digitMatcher.matcher.group(1)!!
                                val min: Int
                                val max: Int
                                // "3-5" gives min 3 and max 5; a bare "5" gives min 0 and max 5.
                                if (digitText.contains("-")) {
                                    val digitRange = digitText.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    min = digitRange[0].trim { it <= ' ' }.toIntValue()
                                    max = digitRange[1].trim { it <= ' ' }.toIntValue()
                                } else {
                                    min = 0
                                    max = digitText.toIntValue()
                                }
                                // Unlike the other branches the message is not trimmed here, so
                                // surrounding spaces fail the digit check; both length bounds are
                                // inclusive, e.g. with "3-5", "1234" passes and "12" or "12a4"
                                // fail.
                                return if (TextUtils.isDigitsOnly(message) && message.length >= min && message.length <= max) true else false
                            } else {
                                val charPattern = RegexMatcher.CHAR_PATTERN
                                val charMatcher = RegexMatcher(charPattern)
                                charMatcher.matcher = charPattern.matcher(format)
                                if (charMatcher.matcher.matches()) {
                                    val charText = charMatcher.matcher.group(1)!!
                                    val min: Int
                                    val max: Int
                                    if (charText.contains("-")) {
                                        val charRange = charText.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                        min = charRange[0].trim { it <= ' ' }.toIntValue()
                                        max = charRange[1].trim { it <= ' ' }.toIntValue()
                                    } else {
                                        min = 0
                                        max = charText.toIntValue()
                                    }
                                    // Any characters count toward the length here; bounds are
                                    // inclusive, so with "2-4" the message "abcd" passes and
                                    // "abcde" fails.
                                    return if (message.length in min..max) true else false
                                }
                            }
                        }
                    }
                    return true
                }
            }

            @Keep
            data class Link(
                @JsonKey("text") val text: String?,
                @JsonKey("url") val url: String?,
                @JsonKey("icon") val icon: String?
            )

            @Keep
            data class Phrase(
                @JsonKey("text") val text: String?
            )

            @Keep
            data class LinkInfo(
                @JsonKey("thumbnail_url") val thumbnailUrl: String?,
                @JsonKey("title") val title: String?,
                @JsonKey("favicon_link") val favIconLink: String?,
                @JsonKey("provider_url") val providerUrl: String?,
                @JsonKey("provider_name") val providerName: String?,
                @JsonKey("url") val url: String?
            )
        }

    }
}
