/*
 * Abstract NodeBase that also implements FlaggedNode; it passes 0 to its parent constructor, and
 * DEFAULT_FLAGS is also 0.
 */
package unnamed;

public abstract class BaseFlaggedNode extends NodeBase implements FlaggedNode {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
   }

   protected BaseFlaggedNode() {
      super(0);
   }
}
