/*
 * Adapts a CharSequence to java.text.CharacterIterator over the index range 0 to endIndex, with
 * position as the only mutable cursor. first, last, next, previous and setIndex move the cursor,
 * and each then reads the character there. Any move that lands on endIndex, or past either bound,
 * yields DONE instead of reading text. endIndex is passed in separately from the text, so callers
 * must keep it no larger than text.length(), or charAt will throw.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
        /**
         * Exclusive upper bound; the begin index is fixed at 0.
         */
        public final int endIndex;
        public int position;
        public final CharSequence text;
        @Override
        public final Object clone() {
            try {
                // CharacterIterator extends Cloneable, so Object.clone returns a shallow copy that
                // shares the same text but has its own position.
                return super.clone();
            }
            catch (CloneNotSupportedException ex) {
                throw new InternalError();
            }
        }
        @Override
        public final char current() {
            if (this.position == this.endIndex) {
                return CharacterIterator.DONE;
            }
            return this.text.charAt(this.position);
        }
        @Override
        public final char first() {
            this.position = 0;
            return this.current();
        }
        @Override
        public final int getBeginIndex() {
            return 0;
        }
        @Override
        public final int getEndIndex() {
            return this.endIndex;
        }
        @Override
        public final int getIndex() {
            return this.position;
        }
        @Override
        public final char last() {
            if (this.endIndex == 0) {
                // An empty range parks the cursor at endIndex (0) and returns DONE, which matches
                // what current() would report.
                this.position = this.endIndex;
                return CharacterIterator.DONE;
            }
            this.position = this.endIndex - 1;
            return this.text.charAt(this.position);
        }
        @Override
        public final char next() {
            ++this.position;
            // Clamps at endIndex so repeated calls past the end keep returning DONE; for example,
            // with endIndex 3, position 2 advances to 3 and returns DONE, and a further call stays
            // at 3.
            if (this.position >= this.endIndex) {
                this.position = this.endIndex;
                return CharacterIterator.DONE;
            }
            return this.text.charAt(this.position);
        }
        @Override
        public final char previous() {
            // At the start, the cursor stays at 0 rather than going negative.
            if (this.position <= 0) {
                return CharacterIterator.DONE;
            }
            --this.position;
            return this.text.charAt(this.position);
        }
        @Override
        public final char setIndex(final int index) {
            // endIndex itself is a legal index, and current() then returns DONE.
            if (index > this.endIndex || index < 0) {
                throw new IllegalArgumentException("invalid position");
            }
            this.position = index;
            return this.current();
        }
        public CharSequenceIterator(final int endIndex, final CharSequence text) {
            this.text = text;
            this.endIndex = endIndex;
            this.position = 0;
        }
    }
