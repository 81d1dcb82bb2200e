/*
 * Base for a partial date-time stored as an int array of field values plus a chronology that is
 * always held in UTC form. Each constructor fills that array in one of several ways: from epoch
 * millis, by copying from another instance, through a converter chosen for an arbitrary object, or
 * from a caller's array after validation. setValue and setValues overwrite the existing array in
 * place, and toString can format the values with a pattern.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ChronoValues extends AbstractPartial implements Serializable {
    private static final long serialVersionUID = 2353678632973660L;
    /**
     * Always the withUTC() form of whichever chronology the constructor resolved, so it is never
     * null.
     */
    private final Chronology iChronology;
    /**
     * Indexed by field position, with size() entries; the set methods overwrite it in place and
     * never replace it.
     */
    private final int[] iValues;

    /**
     * A null chronology falls back to the default. The fields are read from the millis with the
     * chronology as given, before any UTC conversion, and only the stored copy is UTC.
     */
    public ChronoValues(long j, Chronology chronology) {
        super(0);
        AtomicReference atomicReference = TimeUtils.stateRef;
        if (chronology == null) {
            chronology = DefaultChronology.getInstance();
        }
        this.iChronology = chronology.withUTC();
        this.iValues = chronology.get(this, j);
    }

    @Override // unnamed.AbstractPartial
    public Chronology getChronology() {
        return this.iChronology;
    }

    @Override // unnamed.AbstractPartial
    public int getValue(int i) {
        return this.iValues[i];
    }

    @Override // unnamed.AbstractPartial
    public int[] getValues() {
        // Returns a clone, so changing the result leaves this instance's values untouched.
        return (int[]) this.iValues.clone();
    }

    @Override // unnamed.AbstractPartial
    public abstract int size();

    /**
     * The field's set returns a full new array of values; copying it back keeps the same array
     * object, which constructors may share with other instances.
     */
    public void setValue(int i, int i2) {
        int[] set = getField(i).set(this, i, this.iValues, i2);
        int[] iArr = this.iValues;
        System.arraycopy(set, 0, iArr, 0, iArr.length);
    }

    /**
     * The input is validated before anything is copied. It must hold at least size() entries, or
     * arraycopy throws and the values stay unchanged.
     */
    public void setValues(int[] iArr) {
        getChronology().validate(this, iArr);
        int[] iArr2 = this.iValues;
        System.arraycopy(iArr, 0, iArr2, 0, iArr2.length);
    }

    /**
     * A null pattern falls back to the plain toString() instead of building a formatter.
     */
    public String toString(String str) {
        if (str == null) {
            return toString();
        }
        return PatternFormats.forPattern(str).print(this);
    }

    public ChronoValues() {
        this(System.currentTimeMillis(), (Chronology) null);
    }

    public ChronoValues(long j) {
        this(j, (Chronology) null);
    }

    public ChronoValues(Chronology chronology) {
        this(System.currentTimeMillis(), chronology);
    }

    public String toString(String str, Locale locale) {
        return str == null ? toString() : PatternFormats.forPattern(str).withLocale(locale).print(this);
    }

    /**
     * Shares the other instance's array by reference, so later setValue calls on either instance
     * are seen by both. The chronology must be non-null, because there is no default here.
     */
    public ChronoValues(ChronoValues chronoValues, Chronology chronology) {
        super(0);
        this.iChronology = chronology.withUTC();
        this.iValues = chronoValues.iValues;
    }

    /**
     * Keeps the source's chronology and stores the array as given, without validating it.
     */
    public ChronoValues(ChronoValues chronoValues, int[] iArr) {
        super(0);
        this.iChronology = chronoValues.iChronology;
        this.iValues = iArr;
    }

    /**
     * The converter is picked from the object's type and may override the requested chronology. If
     * it returns null, the default chronology is used, and the values are extracted with the
     * resolved, non-UTC chronology.
     */
    public ChronoValues(Object obj, Chronology chronology) {
        super(0);
        PartialConverter converter = SelectDialogBinding.getInstance().getPartialConverter(obj);
        Chronology resolved = converter.getChronology(obj, chronology);
        AtomicReference atomicReference = TimeUtils.stateRef;
        if (resolved == null) {
            resolved = DefaultChronology.getInstance();
        }
        this.iChronology = resolved.withUTC();
        this.iValues = converter.getPartialValues(this, obj, resolved);
    }

    /**
     * Same resolution as the converter constructor, except that the values are parsed with the
     * given formatter.
     */
    public ChronoValues(Object obj, Chronology chronology, DateFormatter dateFormatter) {
        super(0);
        PartialConverter converter = SelectDialogBinding.getInstance().getPartialConverter(obj);
        Chronology resolved = converter.getChronology(obj, chronology);
        AtomicReference atomicReference = TimeUtils.stateRef;
        if (resolved == null) {
            resolved = DefaultChronology.getInstance();
        }
        this.iChronology = resolved.withUTC();
        this.iValues = converter.parsePartialValues(this, obj, resolved, dateFormatter);
    }

    /**
     * Validation runs against the chronology as passed, before it is stored, and the caller's
     * array is kept by reference.
     */
    public ChronoValues(int[] iArr, Chronology chronology) {
        super(0);
        AtomicReference atomicReference = TimeUtils.stateRef;
        if (chronology == null) {
            chronology = DefaultChronology.getInstance();
        }
        this.iChronology = chronology.withUTC();
        chronology.validate(this, iArr);
        this.iValues = iArr;
    }
}
