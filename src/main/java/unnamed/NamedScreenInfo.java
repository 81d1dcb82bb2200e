/*
 * Screen info with type code 7 whose title is the name given at construction.
 */
package unnamed;

public final class NamedScreenInfo extends ScreenInfo {
    public final String screenName;

    public NamedScreenInfo(String screenName) {
        super(7);
        this.screenName = screenName;
    }

    @Override // unnamed.ScreenInfo
    public final String getTitle() {
        return this.screenName;
    }
}
