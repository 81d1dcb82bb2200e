/*
 * Finds word spans in the current text by combining a BreakIterator with its own letter-or-digit
 * test. measureSegments searches forward from a position for a word character and returns its
 * span. computeBounds searches backward from an anchor for a word end and returns the span back to
 * its start. impl must be assigned before either method is called, and both return null when no
 * span qualifies.
 */
package unnamed

import java.text.BreakIterator

class WordBreakSegmenter : ReceiverMenuBase() {
    lateinit var impl: BreakIterator
    
    override fun measureSegments(position: Int): IntArray? {
        var adjustedPosition = position
        // Empty text, or a position at or past the end, yields null; a negative position is
        // clamped to 0.
        if (getText().length > 0 && adjustedPosition < getText().length) {
            if (adjustedPosition < 0) {
                adjustedPosition = 0
            }
            
            do {
                // The search stops at the first letter or digit. The span is returned only if the
                // iterator's next boundary is a word end; otherwise the search ends with null.
                if (isWordChar(adjustedPosition) || (isWordChar(adjustedPosition) && (adjustedPosition == 0 || !isWordChar(adjustedPosition - 1)))) {
                    val nextBoundary = impl.following(adjustedPosition)
                    if (nextBoundary != -1 && isWordEnd(nextBoundary)) {
                        return storeIndexPair(adjustedPosition, nextBoundary)
                    }
                    return null
                }
                adjustedPosition = impl.following(adjustedPosition)
            } while (adjustedPosition != -1)
        }
        
        return null
    }

    override fun computeBounds(anchor: Int): IntArray? {
        var position = anchor
        val textLength = getText().length
        // Empty text or an anchor of 0 yields null; an anchor past the end is clamped to the text
        // length.
        if (textLength > 0 && position > 0) {
            if (position > textLength) {
                position = textLength
            }
            
            do {
                if (position > 0 && isWordChar(position - 1) || isWordEnd(position)) {
                    val prevWordStart = impl.preceding(position)
                    // For example, in "ab cd" with anchor 5, a preceding boundary of 3 is a word
                    // start, so [3, 5] is returned.
                    if (prevWordStart != -1 && isWordChar(prevWordStart) && (prevWordStart == 0 || !isWordChar(prevWordStart - 1))) {
                        return storeIndexPair(prevWordStart, position)
                    }
                    return null
                }
                
                position = impl.preceding(position)
            } while (position != -1)
        }
        
        return null
    }

    fun isWordEnd(position: Int): Boolean {
        // A word end is a position right after a letter or digit that is followed by the end of
        // the text or a non-word character; in "ab cd" these are 2 and 5.
        return position > 0 && isWordChar(position - 1) && (position == getText().length || !isWordChar(position))
    }

    fun isWordChar(position: Int): Boolean {
        // Out-of-range positions count as non-word, so callers can probe position - 1 or the text
        // length without their own bounds checks.
        return position >= 0 && position < getText().length && Character.isLetterOrDigit(getText().codePointAt(position))
    }

    companion object {
        var instance: WordBreakSegmenter? = null
    }
}
