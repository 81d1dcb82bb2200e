/*
 * Groups several helpers behind one abstract class. They cover view alpha and view-flag access
 * with fallbacks, serial-descriptor builders that validate names, request helpers, UTF-8
 * validation with a resumable partial state, lenient string formatting, color scaling and result
 * wrapping. Subclasses supply only onSetup. The view methods are instance members backed by
 * companion state, so one failed helper call or field lookup changes behaviour for every instance
 * afterwards. countValidUtf8 relies on decodeUtf8Partial and encodeUtf8Pair to pack an unfinished
 * multibyte sequence into an Int.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import android.database.SQLException
import android.util.Log
import android.view.View
import java.lang.reflect.Field
import java.util.logging.Level
import java.util.logging.Logger

abstract class SerialUtils {
    @Throws(SetupException::class)
    abstract fun onSetup()

    /**
     * Tries ViewAlphaHelper first. After its first NoSuchMethodError the shared alphaSupported
     * flag stays false, and both alpha methods read the View's alpha property directly from then
     * on. That fallback dereferences view with !!, so a null view throws there.
     */
    fun getViewAlpha(view: View?): Float {
        if (alphaSupported) {
            try {
                return ViewAlphaHelper.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return view!!.alpha
    }

    /**
     * Mirrors getViewAlpha: it returns right after a successful helper call; otherwise it disables
     * the helper for every later call and assigns the alpha property.
     */
    fun setViewAlpha(view: View?, alpha: Float) {
        if (alphaSupported) {
            try {
                ViewAlphaHelper.setAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view!!.alpha = alpha
    }

    fun addViewFlags(view: View, flags: Int) {
        // The reflective lookup of mViewFlags runs at most once. On NoSuchFieldException it is
        // logged and the field stays null, so this and every later call change nothing.
        if (!viewFlagsFetched) {
            try {
                mViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                mViewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = mViewFlagsField
        if (field != null) {
            try {
                var viewFlags = field.getInt(view)
                // Clears the bits in 0xc, then ORs flags in as given, so any bits of flags outside
                // 0xc are set too. Example: stored 0x1C with flags 0x4 gives 0x1C and not 0xC =
                // 0x10, then 0x14.
                viewFlags = viewFlags and 0xc.inv() or flags
                field.setInt(view, viewFlags)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    companion object {
        private var alphaSupported = true

        /**
         * Holds the result of the one-time lookup. It is null either before the lookup or when the
         * field was not found, and viewFlagsFetched tells the two apart.
         */
        private var mViewFlagsField: Field? = null
        private var viewFlagsFetched = false

        const val BASE_INDEX = 0

        /**
         * Builds a primitive descriptor; the name must not be blank and must not be used by a built-in serializer.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createSerialDescriptor(serialName: String): PrimitiveSerialDescriptor {
            // Blank names fail in require with IllegalArgumentException. A linear scan over every
            // built-in serializer then rejects a name that any of their descriptors already uses.
            require(!StringUtils3.isBlank(serialName)) { "Blank serial names are prohibited" }
            for (serializer in BuiltinSerializers.serializers.values) {
                if (serialName == serializer.descriptor().serialName()) {
                    throw IllegalArgumentException(
                        "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name $serialName there already exists ${serializer::class.simpleName}.\n                Please refer to SerialDescriptor documentation for additional information.\n            ".trimIndent()
                    )
                }
            }
            // Only a name that passed both checks gets here, and the kind is always
            // DefaultPrimitiveKind.
            return PrimitiveSerialDescriptor(serialName, DefaultPrimitiveKind)
        }

        inline fun buildSerialDescriptor(
            serialName: String,
            vararg typeParameters: TypeDescriptor,
            noinline builderAction: SerialDescriptorBuilder.() -> Unit
        ): SerialDescriptorImpl {
            require(!StringUtils3.isBlank(serialName)) { "Blank serial names are prohibited" }

            // builderAction must run before the descriptor is constructed, because the element
            // count is read from the names the action added. The kind is fixed to
            // SizeTier.FIRST_TIER, and typeParameters are copied into a list in their given order.
            val builder = SerialDescriptorBuilder(serialName)
            builder.builderAction()
            return SerialDescriptorImpl(
                serialName,
                SizeTier.FIRST_TIER,
                builder.elementNames.size,
                typeParameters.toList(),
                builder
            )
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun buildTypedSerialDescriptor(
            serialName: String,
            kind: AnalyticsLogger,
            vararg typeParameters: TypeDescriptor,
            noinline builderAction: SerialDescriptorBuilder.() -> Unit
        ): SerialDescriptorImpl {
            require(
                !StringUtils3.isBlank(
                    serialName
                )
            ) { "Blank serial names are prohibited" }
            // FIRST_TIER is reserved for the untyped builder, so asking for it here fails. The
            // name is checked first, so a blank name reports that error even when the kind is also
            // FIRST_TIER.
            require(kind != SizeTier.FIRST_TIER) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            val builder = SerialDescriptorBuilder(serialName)
            builder.builderAction()
            return SerialDescriptorImpl(
                serialName,
                kind,
                builder.elementNames.size,
                typeParameters.toList(),
                builder
            )
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun buildEmptySerialDescriptor(
            serialName: String,
            kind: AnalyticsLogger,
            vararg typeParameters: TypeDescriptor,
        ): SerialDescriptorImpl {
            require(
                !StringUtils3.isBlank(serialName)
            ) { "Blank serial names are prohibited" }
            require(kind != SizeTier.FIRST_TIER) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            // No builder action runs, so the element count comes from an untouched builder.
            val builder = SerialDescriptorBuilder(serialName)
            return SerialDescriptorImpl(
                serialName,
                kind,
                builder.elementNames.size,
                typeParameters.toList(),
                builder
            )
        }

        suspend fun postAndAwait(method: HttpMethods, request: RequestBuilder, client: RequestBuilder, config: PluginConfig): Any? {
            // Sets the request's method to method.post before ProfileRepository is built from
            // client and config. The call suspends until execute returns, and its result is passed
            // through.
            request.setMethod(
                method.post
            )
            return ProfileRepository(client, config).execute()

        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun putActionId(id: Long?, request: RequestBuilder) {
            // A null id throws NullPointerException at !! before any header is added.
            BooleanHashUtils.header(request, "x-action-id", id!!)
        }

        internal fun executeSql(connection: DbConnection, sql: String) {
            // use closes the prepared statement even if step throws. The statement is stepped
            // once, and the step's return value is discarded.
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        /**
         * Packs a lead byte and one following byte into a partial-decode state. It gives -1 when,
         * as signed bytes, the lead is above -12 or the second byte above -65; otherwise it gives
         * lead xor (second shl 8).
         */
        fun encodeUtf8Pair(byte1: Int, byte2: Int): Int {
            return if (byte1 > -12 || byte2 > -65) {
                -1
            } else {
                byte1 xor (byte2 shl 8)
            }
        }

        /**
         * bytes[index - 1] is the lead byte, and limit - index counts the bytes after it before
         * limit. countValidUtf8 only calls this with 0, 1 or 2 such bytes, so it never reaches the
         * AssertionError branch. Example: a three-byte lead at limit - 2 gives index = limit - 1
         * and one following byte, which encodeUtf8Pair handles.
         */
        fun decodeUtf8Partial(index: Int, bytes: ByteArray, limit: Int): Int {
            val byte = bytes[index - 1]
            return when (limit - index) {
                0 -> if (byte > -12) -1 else byte.toInt()
                1 -> encodeUtf8Pair(
                    byte.toInt(), bytes[index].toInt()
                )

                2 -> {
                    val byte2: Byte = bytes[index]
                    val byte3: Byte = bytes[index + 1]
                    // The same packing widened to three bytes: the third byte is shifted 16 bits,
                    // and any out-of-range byte gives -1.
                    if (byte > -12 || byte2 > -65 || byte3 > -65) -1 else byte.toInt() xor (byte2.toInt() shl 8) xor (byte3.toInt() shl 16)
                }

                else -> throw AssertionError()
            }
        }

        /**
         * Maps a single-bit value to its bit position, from 1 to 0 up to 512 to 9, so 64 gives 6.
         * Zero, combined bits such as 3, and values above 512 all reach the else branch and throw
         * IllegalArgumentException.
         */
        fun typeToIndex(type: Int): Int {
            when (type) {
                1 -> {
                    return 0
                }

                2 -> {
                    return 1
                }

                4 -> {
                    return 2
                }

                8 -> {
                    return 3
                }

                16 -> {
                    return 4
                }

                32 -> {
                    return 5
                }

                64 -> {
                    return 6
                }

                128 -> {
                    return 7
                }

                256 -> {
                    return 8
                }

                512 -> {
                    return 9
                }

                else -> {
                    throw IllegalArgumentException(
                        Helpers.concatIntString(
                            type,
                            "type needs to be >= FIRST and <= LAST, type="
                        )
                    )
                }
            }
        }

        fun lenientFormat(template: String?, args: Array<Any?>): String {
            // A null template becomes the text "null" through Any?.toString. Each arg is replaced
            // in the caller's array by its lenientToString form, so the array is modified in
            // place.
            val temp = template.toString()
            for (i in args.indices) {
                args[i] = lenientToString(args[i])
            }

            // The capacity allows 16 characters per argument; the builder grows past that when
            // needed.
            val builder = StringBuilder(temp.length + 16 * args.size)
            var templateStart = 0
            var i = 0

            // Fills %s placeholders from left to right until either placeholders or args run out.
            // Example: template "a %s b %s" with args 1, 2, 3 yields "a 1 b 2", and the leftover 3
            // is then appended to give "a 1 b 2 [3]".
            while (i < args.size) {
                val placeholderStart = temp.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(temp, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }

            // Copies the template's tail after the last placeholder used; any placeholders beyond
            // the args stay as literal %s.
            builder.append(temp, templateStart, temp.length)
            // Leftover args are listed in square brackets, separated by commas, so none are
            // dropped.
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        fun lenientToString(obj: Any?): String {
            // A null obj gives "null" from Any?.toString without throwing, so obj is always
            // non-null in the catch branch. When toString throws, the failure is logged at WARNING
            // and a marker such as <ClassName@hexIdentityHash threw ExceptionClass> is returned
            // instead.
            return try {
                obj.toString()
            } catch (e: Exception) {
                val objectToString =
                    obj!!.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(obj))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        fun scaleColor(
            alpha: Float,
            color: Long
        ): Long {
            // NaN and any factor of 1 or more return the color unchanged. Below 1, the copy's
            // alpha is the color's alpha times the factor, set through ColorValue2.copy; for
            // example 0.8 scaled by 0.5 becomes 0.4.
            if (alpha.isNaN() || alpha >= 1.0f) {
                return color
            }

            return ColorValue2.copy(color, ColorValue2.alpha(color) * alpha, 0.0f, 0.0f, 0.0f, 14)

        }

        /**
         * Checks bytes from index up to limit. It returns 0 when every sequence is complete, -1
         * when input is malformed, or a nonzero packed state when the range ends inside a
         * sequence. An empty range returns 0.
         */
        internal fun countValidUtf8(index: Int, bytes: ByteArray, limit: Int): Int {
            var i = index
            // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
            while (i < limit && bytes[i] >= 0) {
                i++
            }
            // Every byte was ASCII, so the range is complete.
            if (i >= limit) return 0
            // Non-ASCII case:
            //   - Returns -1 for malformed input.
            //   - Returns the partial state when the input ends inside a sequence.
            //   - Returns 0 if all sequences were complete and valid.
            while (i < limit) {
                // ASCII bytes can still appear between multibyte sequences and are skipped one at
                // a time.
                val lead = bytes[i]
                if (lead >= 0) {
                    i++
                    continue
                }
                // Leads below -32 start two-byte sequences. Leads below -62 are rejected, and a
                // lone lead at the end is returned as the state itself.
                if (lead < -32) {
                    // 2 bytes.

                    if (i + 1 >= limit) {
                        // Truncated.
                        return lead.toInt()
                    } else if (lead < -62 || bytes[i + 1] > -65) {
                        // Malformed.

                        return -1
                    }
                    i += 2
                } else if (lead < -16) {
                    // 3 bytes.

                    if (i + 2 >= limit) {
                        // Truncated.
                        return decodeUtf8Partial(i + 1, bytes, limit)
                    } else if (bytes[i + 1] > -65 || lead.toInt() == -32 && bytes[i + 1] < -96 || lead.toInt() == -19 && bytes[i + 1] >= -96 || bytes[i + 2] > -65) {
                        // Malformed.

                        return -1
                    }
                    // Reached only when both following bytes are at most -65. In addition, a -32
                    // lead needs a second byte of at least -96, and a -19 lead needs one below
                    // -96.
                    i += 3
                } else {
                    // 4 bytes.

                    if (i + 3 >= limit) {
                        // Truncated.
                        return decodeUtf8Partial(i + 1, bytes, limit)
                    } else if (bytes[i + 1] > -65 || ((bytes[i + 1] + 112) + (lead.toInt() shl 28)) shr 30 != 0 || bytes[i + 2] > -65 || bytes[i + 3] > -65) {
                        // Malformed.

                        return -1
                    }
                    // Reached only when all three following bytes are at most -65 and the
                    // shifted-sum test on the lead and second byte gives 0.
                    i += 4
                }
            }
            // The loop stopped exactly at limit, with every sequence complete.
            return 0
        }

        /**
         * Without a base, null names give null, and a single name returns that entry of data
         * itself. Several names merge their entries, in order, into a new DataBlock, and an empty
         * array returns null. With a base, the named entries are merged into it in place and base
         * is returned; null or empty names leave it unchanged.
         */
        fun mergeByNames(
            base: DataBlock?,
            names: Array<String>?,
            data: Map<String?, DataBlock?>,
        ): DataBlock? {
            val mergedData: DataBlock?
            if (base == null) {
                if (names == null) {
                    return null
                } else if (names.size == 1) {
                    return data[names[0]]
                } else if(names.size > 1) {
                    mergedData = DataBlock()
                    names.forEach { key: String? ->
                        mergedData.mergeFrom(
                            data[key]
                        )
                    }
                    return mergedData
                }
                return base
            } else {
                if (names != null && names.size == 1) {
                    base.mergeFrom(data[names[0]])
                } else if (names != null && names.size > 1) {
                    names.forEach { key: String? ->
                        base.mergeFrom(
                            data[key]
                        )
                    }
                }
                return base
            }
        }

        fun throwErrorCode(
            code: Int,
            message: String?
        ) {
            // This always throws. For example, code 5 with message "busy" gives "Error code: 5,
            // message: busy", and a null message leaves out the message part.
            val sb = StringBuilder()
            sb.append("Error code: $code")

            if (message != null) {
                sb.append(", message: $message")
            }
            val error = sb.toString()
            throw SQLException(error)
        }

        internal fun toNotCompletedList(list: List<NamedValue>): ArrayList<NotificationDiagnoseItem> {
            // The list is presized to the input and keeps its order, and each item gets its own
            // NotCompleted status object.
            val result = ArrayList<NotificationDiagnoseItem>(list.size)
            for (dTask in list) {
                result.add(
                    NotificationDiagnoseItem(
                        dTask, NotificationDiagnoseStatus(
                            ResultStatus.NotCompleted
                        )
                    )
                )
            }
            return result
        }

        /**
         * A successful Result is wrapped with its value, which may be null. A failure keeps its
         * exception, with ApiException2 as the fallback.
         */
        fun toResultWrapper(result: Result<Any?>): ApiResult2 =
            if (result.isSuccess) ApiResult2.success(result.getOrNull())
            else ApiResult2.failure(result.exceptionOrNull() ?: ApiException2("error occurred"))

        /**
         * On success the data must itself be an ApiResult2 or null, since any other value makes
         * the cast throw; null data becomes an empty success. On failure the stored error is
         * wrapped again, or ApiErrors.failureFor builds one when the error is null.
         */
        fun unwrapOrDefault(value: ApiResult2): ApiResult2 =
            if (value.isSuccessful()) (value.data() as ApiResult2?) ?: ApiResult2.success()
            else value.error()?.let { ApiResult2.failure(it) }
                ?: ApiErrors.failureFor("error occurred", ApiResult2)
    }
}
