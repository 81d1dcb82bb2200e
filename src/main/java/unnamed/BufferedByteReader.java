/*
 * Reads unsigned big-endian values of up to eight bytes from either of two input types through one
 * 8-byte scratch buffer. Both read methods share that buffer, so concurrent reads on one instance
 * would overwrite each other's bytes. The stack, decoder, current, state, index and length fields
 * are only set up here.
 */
package unnamed;

import java.util.ArrayDeque;

public final class BufferedByteReader {
   public final byte[] scratch;
   public final ArrayDeque stack;
   public final Object decoder;
   public Object current;
   public int state;
   public int index;
   public long length;

   public BufferedByteReader(int variant) {
      // Variant 1 builds the decoder with jdg(1, false); every other value, including 0, uses
      // jdg(0, false).
      switch (variant) {
         case 1:
            scratch = new byte[8];
            stack = new ArrayDeque<>();
            decoder = new jdg(1, false);
            return;
         default:
            scratch = new byte[8];
            stack = new ArrayDeque<>();
            decoder = new jdg(0, false);
            return;
      }
   }

   // Reads length bytes and combines them as a big-endian unsigned value.
   public long readBigEndian(iv5 input, int length) {
      byte[] scratch = this.scratch;
      // Only lengths up to 8 fit in scratch.
      input.readFully(scratch, 0, length);

      long value = 0L;
      for (int i = 0; i < length; i++) {
         // Masking with 255 keeps bytes above 127 unsigned: bytes 0x01, 0xFF give (1 << 8) | 255 =
         // 511. With length 8 and a first byte of 0x80 or more, the top bit lands in the sign bit
         // and the long is negative.
         value = value << 8 | (long) (scratch[i] & 255);
      }

      return value;
   }

   /**
    * Same read as the iv5 overload, for a jv5 input.
    */
   public long readBigEndian(jv5 input, int length) {
      byte[] scratch = this.scratch;
      input.readFully(scratch, 0, length);

      long value = 0L;
      for (int i = 0; i < length; i++) {
         value = value << 8 | (long) (scratch[i] & 255);
      }

      return value;
   }
}
