package unnamed;

import java.io.IOException;
import java.util.Locale;

/**
 * Prints a date field with at least minDigits digits through PaddingFormatter. When the field
 * cannot be read, it writes minDigits zeros through PaddingUtil instead, so the output never ends
 * early.
 */
public class PaddedFieldPrinter extends FieldPrinter {
    public final int minDigits;

    /**
     * The first three arguments go to FieldPrinter unchanged; the last sets minDigits.
     */
    public PaddedFieldPrinter(DateFieldType dateFieldType, int i, boolean z, int i2) {
        super(dateFieldType, i, z);
        this.minDigits = i2;
    }

    @Override
    public final int estimatePrintedLength() {
        // Returns the inherited estimate, which is not tied to minDigits.
        return this.estimatedLength;
    }

    @Override
    public final void printTo(Appendable appendable, long j, CalendarSystem calendarSystem, int i, PrintContext printContext, Locale locale) throws IOException {
        int i2 = this.minDigits;
        try {
            PaddingFormatter.appendPadded(appendable, this.fieldType.getField(calendarSystem).get(j), i2);
        } catch (RuntimeException e) {
            // A RuntimeException while reading the field for this instant and calendar is turned
            // into zero padding and not passed on.
            PaddingUtil.appendZeros(appendable, i2);
        }
    }

    @Override
    public final void printTo(Appendable appendable, PartialTime partialTime, Locale locale) throws IOException {
        DateFieldType dateFieldType = this.fieldType;
        boolean zIsSupported = partialTime.isSupported(dateFieldType);
        int i = this.minDigits;
        if (zIsSupported) {
            try {
                PaddingFormatter.appendPadded(appendable, partialTime.get(dateFieldType), i);
                return;
            } catch (RuntimeException e) {
                PaddingUtil.appendZeros(appendable, i);
                return;
            }
        }
        // A partial time that lacks this field type also gets zero padding.
        PaddingUtil.appendZeros(appendable, i);
    }
}
