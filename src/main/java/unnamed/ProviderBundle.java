/*
 * Groups font colors, additional colors, a theme spec and a timestamp.
 */
package unnamed;

public interface ProviderBundle {

    FontColors getFirst();

    AdditionalColors getSecond();

    ThemeSpec getThird();

    long getTimestamp();
}
