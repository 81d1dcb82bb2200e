package unnamed;

import java.util.List;

/**
 * Draws a list into a DrawTarget, given two float parameters.
 */
public interface SeriesDrawer {
    void draw(List list, DrawTarget drawTarget, float f, float f2);
}
