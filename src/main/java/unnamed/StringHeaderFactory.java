/*
 * Wraps one string and compares, hashes and prints by that string alone, so two instances holding
 * equal text are interchangeable as map keys.
 */
package unnamed;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringHeaderFactory) {
            StringHeaderFactory other = (StringHeaderFactory) o;
            // The constructor accepts null unchecked, and a null value makes equals and hashCode
            // throw NullPointerException.
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderTexts.appendAndClose(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
