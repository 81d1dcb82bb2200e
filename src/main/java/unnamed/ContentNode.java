/*
 * An abstract wni node that subclasses complete by supplying an id modifier and an xj1 painter.
 */
package unnamed;

public abstract class ContentNode extends wni {
    public abstract id getModifier();

    public abstract xj1 getPainter();
}
