/*
 * Stores a set of Long values as two 64-bit masks over a window starting at base, plus a sorted
 * array, others, for values below that window. All fields are read-only, so each operation returns
 * a result instance, and that can be the receiver when nothing changes. Adding a value above the
 * window moves base up and spills the bits below the new base into the array; values below base
 * are inserted by binary search. Set-level plus and minus combine masks bitwise when both sides
 * share base and array, and otherwise replay single-value operations.
 */
package unnamed

/**
 * Bit i of lower is base + i and bit i of upper is base + 64 + i. The binary searches need others
 * sorted ascending, and null means there are no values below base.
 */
class BitmaskLongSet(@JvmField val upper: Long, @JvmField val lower: Long, @JvmField val base: Long, @JvmField val others: LongArray?) : Iterable<Long> {

    operator fun plus(set: BitmaskLongSet): BitmaskLongSet = when {
        set === EMPTY -> this
        this === EMPTY -> set

        // Same base and the very same others array, since == on arrays compares references, so
        // ORing the masks gives the union.
        set.base == base && set.others == others -> {
            BitmaskLongSet(upper or set.upper, lower or set.lower, base, others)
        }

        // With no array here, start from set so its array is kept, and add this set's mask bits
        // one value at a time.
        others == null -> {
            var array = set

            if (lower != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (lower and (1L shl i) != 0L) {
                        val value = i + base
                        array += value
                    }
                }
            }

            if (upper != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (upper and (1L shl i) != 0L) {
                        val value = i + base + Long.SIZE_BITS
                        array += value
                    }
                }
            }

            array
        }

        else -> {
            // Otherwise start from this and replay every element of set through single-value plus:
            // the array first, then both masks.
            var array = this

            if (set.others != null) {
                set.others.forEach { value ->
                    array += value
                }
            }

            if (set.lower != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (set.lower and (1L shl i) != 0L) {
                        val value = i + set.base
                        array += value
                    }
                }
            }

            if (set.upper != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (set.upper and (1L shl i) != 0L) {
                        val value = i + set.base + Long.SIZE_BITS
                        array += value
                    }
                }
            }

            array
        }
    }

    operator fun minus(set: BitmaskLongSet): BitmaskLongSet = when {
        set === EMPTY -> this
        this === EMPTY -> EMPTY

        // Shared base and array reference: clear set's bits with AND NOT and pass the array on as
        // it is.
        set.base == base && set.others == others -> {
            BitmaskLongSet(upper and set.upper.inv(), lower and set.lower.inv(), base, others)
        }

        else -> {
            // Otherwise remove each element of set through single-value minus; values absent here
            // return the same instance.
            var array = this

            if (set.others != null) {
                set.others.forEach { value ->
                    array -= value
                }
            }

            if (set.lower != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (set.lower and (1L shl i) != 0L) {
                        val value = i + set.base
                        array -= value
                    }
                }
            }

            if (set.upper != 0L) {
                for (i in 0 until Long.SIZE_BITS) {
                    if (set.upper and (1L shl i) != 0L) {
                        val value = i + set.base + Long.SIZE_BITS
                        array -= value
                    }
                }
            }

            array
        }
    }

    /**
     * Negative offsets search others. Offsets of 128 or more are absent because plus moves the
     * window before storing them.
     */
    operator fun contains(value: Long): Boolean {
        val index = value - base

        if (index >= 0L && index < Long.SIZE_BITS) {
            val mask = lower and (1L shl index.toInt())

            return mask != 0L
        }

        if (index >= Long.SIZE_BITS && index < Long.SIZE_BITS * 2L) {
            val mask = upper and (1L shl (index.toInt() - Long.SIZE_BITS))

            return mask != 0L
        }

        if (index <= 0L) {
            // Elvis binds tighter than >=, so a null array gives -1 and therefore false.
            return others?.binarySearch(value) ?: -1 >= 0
        }

        return false
    }

    /**
     * Returns this when value is already present. With base 0, value 5 sets lower bit 5 and value
     * 70 sets upper bit 6.
     */
    operator fun plus(value: Long): BitmaskLongSet {
        val index = value - base
        // lowMask holds upper and highMask holds lower, matching the constructor's upper, lower
        // order in the calls below.
        var lowMask = upper
        val highMask = lower
        var array = others

        if (index >= 0L && index < Long.SIZE_BITS) {
            val mask = (1L shl index.toInt())

            if (highMask and mask == 0L) {
                return BitmaskLongSet(lowMask, highMask or mask, base, array)
            }
        } else if (index >= Long.SIZE_BITS && index < Long.SIZE_BITS * 2L) {
            val mask = (1L shl (index.toInt() - Long.SIZE_BITS))

            if (lowMask and mask == 0L) {
                return BitmaskLongSet(lowMask or mask, highMask, base, array)
            }
        } else if (index >= Long.SIZE_BITS * 2L) {
            if (value !in this) {
                // Rounds value + 1 down to a multiple of 64. Base 0 and value 200 give 192, where
                // 200 becomes lower bit 8.
                var newBase = (value + 1L) / Long.SIZE_BITS * Long.SIZE_BITS

                // Rounding overflowed: use the highest base that still leaves room for both masks.
                if (newBase < 0L) {
                    newBase = Long.MAX_VALUE - Long.SIZE_BITS * 2 + 1
                }

                var currentBase = base
                var currentHigh = highMask
                var currentLow = lowMask
                var temp: LongListHolder? = null

                // Shift the masks up towards the new base, moving bits that fall below it into the sorted list.
                while (true) {
                    // Once the window reaches the target, the current base and masks are kept as
                    // they are.
                    if (currentBase >= newBase) {
                        newBase = currentBase
                        break
                    }

                    // The lower mask falls below the new base, so its values go into temp's list
                    // in ascending order.
                    if (currentHigh != 0L) {
                        if (temp == null) {
                            temp = LongListHolder(array)
                        }

                        for (j in 0 until Long.SIZE_BITS) {
                            if (currentHigh and (1L shl j) != 0L) {
                                temp.list.add(j + currentBase)
                            }
                        }
                    }

                    // No upper bits means the window is now empty. Otherwise upper becomes the
                    // lower mask 64 higher and is checked again.
                    if (currentLow == 0L) {
                        currentHigh = 0L
                        break
                    }

                    currentBase += Long.SIZE_BITS
                    currentHigh = currentLow
                    currentLow = 0L
                }

                // Copies the list's first size entries into a new array that replaces others; an
                // empty list leaves others unchanged.
                if (temp != null) {
                    val list = temp.list
                    val size = list.size
                    val copied = if (size == 0) {
                        null
                    } else {
                        val newList = LongArray(size)
                        val content = list.content

                        for (i in 0 until size) {
                            newList[i] = content[i]
                        }

                        newList
                    }

                    array = copied ?: array
                }

                return BitmaskLongSet(
                    currentLow,
                    currentHigh,
                    newBase,
                    array,
                ).plus(value)
            }
        } else {
            // Below base: binary search others and, when the value is absent, insert it at -(index
            // + 1) in a copy one slot longer. With [1, 5] and value 3 the search gives -2, so 3
            // goes to slot 1.
            val index = array?.binarySearch(value) ?: -1

            if (index < 0) {
                val insertIndex = -(index + 1)
                val oldList = array ?: longArrayOf()
                val newList = LongArray(oldList.size + 1)

                oldList.copyInto(newList, 0, 0, insertIndex)
                oldList.copyInto(newList, insertIndex + 1, insertIndex, oldList.size)
                newList[insertIndex] = value

                return BitmaskLongSet(upper, lower, base, newList)
            }
        }

        return this
    }

    /**
     * Returns this when value is absent. Offsets of 128 or more are never stored and fall through
     * to return this.
     */
    operator fun minus(value: Long): BitmaskLongSet {
        val index = value - base
        val highMask = lower
        var lowMask = upper
        var array = others

        if (index >= 0L && index < Long.SIZE_BITS) {
            val mask = (1L shl index.toInt())

            if (highMask and mask != 0L) {
                return BitmaskLongSet(lowMask, highMask and mask.inv(), base, array)
            }
        } else if (index >= Long.SIZE_BITS && index < Long.SIZE_BITS * 2L) {
            val mask = (1L shl (index.toInt() - Long.SIZE_BITS))

            if (lowMask and mask != 0L) {
                return BitmaskLongSet(lowMask and mask.inv(), highMask, base, array)
            }
        } else if (index < 0L) {
            // A match is dropped by copying the entries on both sides of it into an array one
            // shorter. Removing the only entry leaves null, as in EMPTY.
            val index = array?.binarySearch(value) ?: -1

            if (index >= 0) {
                val oldList = array!!
                val newListSize = oldList.size - 1
                val newList = if (newListSize == 0) {
                    null
                } else {
                    val newList = LongArray(newListSize)

                    if (index > 0) {
                        oldList.copyInto(newList, 0, 0, index)
                    }

                    if (index < newListSize) {
                        oldList.copyInto(newList, index, index + 1, oldList.size)
                    }

                    newList
                }

                return BitmaskLongSet(lowMask, highMask, base, newList)
            }
        }

        return this
    }

    /**
     * Yields others, then lower bits, then upper bits, each ascending, so the whole sequence
     * ascends when others is sorted and below base.
     */
    override fun iterator(): Iterator<Long> = sequence {
        others?.forEach { value ->
            yield(value)
        }

        if (lower != 0L) {
            for (i in 0 until Long.SIZE_BITS) {
                if (lower and (1L shl i) != 0L) {
                    yield(i + base)
                }
            }
        }

        if (upper != 0L) {
            for (i in 0 until Long.SIZE_BITS) {
                if (upper and (1L shl i) != 0L) {
                    yield(i + base + Long.SIZE_BITS)
                }
            }
        }
    }.iterator()

    override fun toString() = "${super.toString()} [${joinToString(", ")}]"

    companion object {
        @JvmField
        val EMPTY = BitmaskLongSet(0L, 0L, 0L, null)
    }
}
