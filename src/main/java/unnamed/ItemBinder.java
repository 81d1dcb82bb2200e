/*
 * Declares one abstract method, bindItem, which takes a SqliteWritableDatabase; subclasses supply
 * the behaviour.
 */
package unnamed;

public abstract class ItemBinder {

  public abstract void bindItem(SqliteWritableDatabase item);
}
