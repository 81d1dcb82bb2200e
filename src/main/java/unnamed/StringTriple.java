/*
 * Value class of three strings with field-by-field equality and a matching hash.
 */
package unnamed;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching is on the exact class, and areEqual then compares each pair of fields.
        if (obj == null || StringTriple.class != obj.getClass()) {
            return false;
        }
        StringTriple stringTriple = (StringTriple) obj;
        return TimeFormatUtil.areEqual(this.first, stringTriple.first) && TimeFormatUtil.areEqual(this.second, stringTriple.second) && TimeFormatUtil.areEqual(this.third, stringTriple.third);
    }

    @Override
    public final int hashCode() {
        // first is hashed without a null check, so a null first makes hashCode throw, while a null
        // second or third counts as 0; for example ("a", null, null) hashes to 97*31*31 = 93217.
        int hashCode = this.first.hashCode() * 31;
        String str = this.second;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.third;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }
}
