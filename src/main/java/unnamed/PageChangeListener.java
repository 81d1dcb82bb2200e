/*
 * Callbacks for a paging view's scroll state, its scroll offset within a position, and the
 * selected page.
 */
package unnamed;

public interface PageChangeListener
{
    void onPageScrollStateChanged(final int state);
    
    void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels);
    
    void onPageSelected(final int position);
}
