/*
 * Wraps a string as a ScreenInfo built with 7, reporting the string as its screen name and no
 * title.
 */
package unnamed;

public final class TextEntry extends ScreenInfo {
    public final String text;
    
    public TextEntry(String text) {
        super(7);
        this.text = text;
    }
    
    @Override
    public String getScreenName() {
        return text;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
