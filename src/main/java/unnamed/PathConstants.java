package unnamed;

public interface PathConstants {
  /**
   * One shared node, created when the interface is first loaded.
   */
  MediaStrategy EMPTY_NODE = new MediaStrategy(5);
}
