package unnamed;

import java.util.Locale;

public final class DurationFieldWrapper implements Comparable {
    public DateTimeField field;
    public int index;
    public String name;
    public Locale locale;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        DateTimeField otherField = ((DurationFieldWrapper) obj).field;
        int result = ParserBucket.compareFields(this.field.getRangeDurationField(), otherField.getRangeDurationField());
        if (result != 0) {
            return result;
        }
        return ParserBucket.compareFields(this.field.getDurationField(), otherField.getDurationField());
    }
}
