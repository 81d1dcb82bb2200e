/*
 * Screen info that passes 7 to its base, reports the stored text as its screen name and returns
 * null for the title.
 */
package unnamed;

public final class NamedSource2 extends ScreenInfo {
    public final String text;

    public NamedSource2(String text) {
        super(7);
        this.text = text;
    }

    @Override // unnamed.ScreenInfo
    public final String getScreenName() {
        return this.text;
    }

    @Override // unnamed.ScreenInfo
    public final String getTitle() {
        return null;
    }
}
