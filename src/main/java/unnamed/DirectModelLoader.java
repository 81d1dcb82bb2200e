/*
 * Loads a model directly as its own data; kind selects the supported input.
 */
package unnamed;

import java.io.File;

public final class DirectModelLoader implements Loader {
  public static final DirectModelLoader DEFAULT = new DirectModelLoader(0);
  public final int kind;

  public DirectModelLoader(int i) {
    this.kind = i;
  }

  @Override
  public final LoadRequest buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
    // Kind 0 wraps any object in a key and a fetcher built with 1, kind 1 casts to File and uses
    // 0, and any other kind gives null.
    switch (this.kind) {
      case 0:
        return new LoadRequest(new ModelKey(obj), new ModelFetcher(obj, 1));
      case 1:
        File file = (File) obj;
        return new LoadRequest(new ModelKey(file), new ModelFetcher(file, 0));
      default:
        return null;
    }
  }

  @Override
  public final boolean handles(Object obj) {
    // Kind 1 casts first, so a non-File throws ClassCastException instead of returning false.
    switch (this.kind) {
      case 0:
        return true;
      case 1:
        File file = (File) obj;
        return true;
      default:
        return false;
    }
  }
}
