/*
 * Random-access list base whose subclasses must accept appended primitive doubles.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class DoubleList extends AbstractBaseList implements RandomAccess, ModifiableList {
    public abstract void addDouble(double value);

}
