package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class TwoDigitYearFormatter implements xs7, Parser2 {
    public final ja4 fieldType;
    public final int pivotYear;
    public final boolean signed;

    public TwoDigitYearFormatter(ja4 dateTimeFieldType, int i, boolean z) {
        this.fieldType = dateTimeFieldType;
        this.pivotYear = i;
        this.signed = z;
    }

    @Override
    public final int estimateParsedLength() {
        return this.signed ? 4 : 2;
    }

    @Override
    public final int estimatePrintedLength() {
        return 2;
    }

    @Override
    public final int parseInto(FieldComparator fieldComparator, CharSequence charSequence, int i) {
        zf2 chronology = fieldComparator.chronology;
        int length = charSequence.length() - i;
        boolean signed = this.signed;
        ja4 dateTimeFieldType = this.fieldType;
        if (signed) {
            int count = 0;
            boolean hasSign = false;
            boolean negative = false;
            while (count < length) {
                char charAt = charSequence.charAt(i + count);
                if (count == 0 && (charAt == '-' || charAt == '+')) {
                    negative = charAt == '-';
                    if (negative) {
                        count++;
                    } else {
                        i++;
                        length--;
                    }
                    hasSign = true;
                    continue;
                }
                if (charAt < '0' || charAt > '9') {
                    break;
                }
                count++;
            }
            if (count == 0) {
                return ~i;
            }
            // Only exactly two unsigned digits are read as a two-digit year
            if (hasSign || count != 2) {
                int end;
                int value;
                if (count >= 9) {
                    end = i + count;
                    value = Integer.parseInt(charSequence.subSequence(i, end).toString());
                } else {
                    int start = negative ? i + 1 : i;
                    try {
                        value = charSequence.charAt(start) - '0';
                        end = i + count;
                    } catch (StringIndexOutOfBoundsException unused) {
                        return ~i;
                    }
                    for (int pos = start + 1; pos < end; pos++) {
                        value = charSequence.charAt(pos) + ((value << 3) + (value << 1)) - '0';
                    }
                    if (negative) {
                        value = -value;
                    }
                }
                DurationFieldWrapper createState = fieldComparator.createState();
                createState.field = dateTimeFieldType.getField(chronology);
                createState.index = value;
                createState.name = null;
                createState.locale = null;
                return end;
            }
        } else if (Math.min(2, length) < 2) {
            return ~i;
        }
        char charAt = charSequence.charAt(i);
        if (charAt < '0' || charAt > '9') {
            return ~i;
        }
        int firstDigit = charAt - '0';
        charAt = charSequence.charAt(i + 1);
        if (charAt < '0' || charAt > '9') {
            return ~i;
        }
        int twoDigits = ((firstDigit << 3) + (firstDigit << 1) + charAt) - 48;
        // Map the two digits into the century window starting 50 years before the pivot
        int low = this.pivotYear - 50;
        int truncatedLow;
        if (low >= 0) {
            truncatedLow = low % 100;
        } else {
            truncatedLow = (this.pivotYear - 49) % 100 + 99;
        }
        int centuryShift = twoDigits < truncatedLow ? 100 : 0;
        int year = centuryShift + low - truncatedLow + twoDigits;
        DurationFieldWrapper createState2 = fieldComparator.createState();
        createState2.field = dateTimeFieldType.getField(chronology);
        createState2.index = year;
        createState2.name = null;
        createState2.locale = null;
        return i + 2;
    }

    @Override
    public final void printTo(Appendable appendable, long j, zf2 chronology, int i, PrintContext printContext, Locale locale) throws IOException {
        int abs;
        try {
            abs = Math.abs(this.fieldType.getField(chronology).get(j)) % 100;
        } catch (RuntimeException unused) {
            abs = -1;
        }
        if (abs < 0) {
            appendable.append('\ufffd');
            appendable.append('\ufffd');
            return;
        }
        DigitWriter.writeDigits(appendable, abs, 2);
    }

    @Override
    public final void printTo(Appendable appendable, PartialTime partialTime, Locale locale) throws IOException {
        int value;
        ja4 dateTimeFieldType = this.fieldType;
        if (partialTime.isSupported(dateTimeFieldType)) {
            try {
                value = Math.abs(partialTime.get(dateTimeFieldType)) % 100;
            } catch (RuntimeException unused) {
                value = -1;
            }
        } else {
            value = -1;
        }
        if (value < 0) {
            appendable.append('\ufffd');
            appendable.append('\ufffd');
            return;
        }
        DigitWriter.writeDigits(appendable, value, 2);
    }
}
