/*
 * Abstract base element whose subclasses supply a Quad through getKdf().
 */
package unnamed;

public abstract class AbstractKdfSource implements BaseElement {
    public abstract Quad getKdf();
}
