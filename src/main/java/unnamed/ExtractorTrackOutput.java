package unnamed;

import java.io.EOFException;

/** A track output that discards all sample data. */
public final class ExtractorTrackOutput implements Binder2 {

  public final byte[] scratch;

  public ExtractorTrackOutput() {
    scratch = new byte[4096];
  }

  @Override
  public void release(TrackFormat format) {}

  @Override
  public void assign(int length, ByteCursor allowEndOfInput) {
    allowEndOfInput.skip(length);
  }

  @Override
  public int resolve(
      ByteReader input,
      int length,
      boolean allowEndOfInput) {
    try {
      int bytesRead = input.read(scratch, 0, Math.min(scratch.length, length));
      if (bytesRead == -1) {
        if (allowEndOfInput) {
          return -1;
        }
        throw new EOFException();
      }
      return bytesRead;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void bind(ByteCursor allowEndOfInput, int length, int cryptoType) {
    allowEndOfInput.skip(length);
  }

  @Override
  public void dispatch(
      long timeUs,
      int flags,
      int size,
      int cryptoType,
      ArrayBackedKey keyCreationStory) {
     // Do nothing.
   }

  // Rethrows checked exceptions from the reader without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
