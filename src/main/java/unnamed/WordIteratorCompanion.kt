package unnamed

import java.text.BreakIterator
import java.util.Locale

object WordIteratorCompanion {

    /**
     * Returns the shared WordIterator, creating it with a word BreakIterator for the given locale on first use.
     */
    fun getInstance(locale: Locale): WordIterator {
        // The locale only counts on the first call; later calls return the cached iterator
        // whatever locale is passed.
        if (WordIterator.instance == null) {
            val wordIterator = WordIterator()
            wordIterator.iterator = BreakIterator.getWordInstance(locale)
            WordIterator.instance = wordIterator
        }
        return WordIterator.instance as WordIterator
    }
}
