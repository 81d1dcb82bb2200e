/*
 * Tries several parsers at the same position and keeps the one that consumes the most input. The
 * constructor caches the largest length estimate among non-null parsers. parseInto runs each
 * parser against the shared state in db and rolls db back after each attempt. At the end it
 * reapplies the state left by the winning parser.
 */
package unnamed;

public final class AlternativeParser implements Parser2 {
    public final int maxLength;
    public final Parser2[] parsers;

    public AlternativeParser(Parser2[] parser2Arr) {
        this.parsers = parser2Arr;
        int length = parser2Arr.length;
        int iMax = 0;
        // Scans backwards, which is fine for a maximum; null entries are skipped, so an array of
        // only nulls gives 0.
        while (--length >= 0) {
            Parser2 parser2 = parser2Arr[length];
            if (parser2 != null) {
                iMax = Math.max(iMax, parser2.estimateParsedLength());
            }
        }
        this.maxLength = iMax;
    }

    @Override // unnamed.Parser2
    public final int estimateParsedLength() {
        return this.maxLength;
    }

    @Override // unnamed.Parser2
    public final int parseInto(FieldComparator db, CharSequence charSequence, int i) {
        Parser2[] parser2Arr = this.parsers;
        int length = parser2Arr.length;
        // parserState is the state before any attempt; each alternative is rolled back to it so
        // all start from the same position.
        if (db.savedState == null) {
            db.savedState = new ParserState(db);
        }
        ParserState parserState = db.savedState;
        ParserState parserState2 = null;
        // i2 is the furthest successful end so far and i3 the furthest failure position; i4 flags
        // that a null entry was reached after some progress.
        int i2 = i;
        int i3 = i2;
        int i4 = 0;
        for (int i5 = 0; i5 < length; i5++) {
            Parser2 parser2 = parser2Arr[i5];
            // A null entry ends the list: with no progress yet the parse succeeds with zero length
            // at i, otherwise the best result so far is kept.
            if (parser2 == null) {
                if (i2 <= i) {
                    return i;
                }
                i4 = 1;
                break;
            } else {
                int iParseInto = parser2.parseInto(db, charSequence, i);
                if (iParseInto >= i) {
                    if (iParseInto > i2) {
                        // A longer match is returned at once, with no rollback, when it consumed
                        // all the text or no non-null parser follows; e.g. from i=3, A giving 5 is
                        // recorded, then B (last) giving 7 is returned directly.
                        if (iParseInto >= charSequence.length()) {
                            return iParseInto;
                        }
                        int i6 = i5 + 1;
                        if (i6 >= length || parser2Arr[i6] == null) {
                            return iParseInto;
                        }
                        if (db.savedState == null) {
                            db.savedState = new ParserState(db);
                        }
                        parserState2 = db.savedState;
                        i2 = iParseInto;
                    }
                } else if (iParseInto < 0) {
                    int i7 = ~iParseInto;
                    if (i7 > i3) {
                        i3 = i7;
                    }
                }
                db.restoreState(parserState);
            }
        }
        // i2 never drops below i, so this fires when no parser advanced; a result equal to i is
        // not progress, so all-zero-length results also fail.
        if (i2 <= i && (i2 != i || i4 == 0)) {
            return ~i3;
        }
        // Reapplies the state captured right after the best parser ran, because the loop rolled it
        // back.
        if (parserState2 != null) {
            db.restoreState(parserState2);
        }
        return i2;
    }
}
