/*
 * Presents a series of ByteBuffers as one InputStream, keeping its own read position instead of
 * moving each buffer's position. Buffers with a backing array are read through that array plus
 * arrayOffset. Other buffers are read through an address from g4g or h4g, chosen by mode. advance
 * hops to the next buffer when the current one's limit is reached. read returns -1 once
 * bufferIndex equals buffersCount. The constructor stores only mode, so buffers, buffersCount and
 * the current-buffer fields must be set before the first read.
 */
package unnamed;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
   /**
    * 0 selects g4g for address lookup and byte reads, and any other value selects h4g. The two
    * switch branches in each method are otherwise the same.
    */
   public final int mode;
   /**
    * Counts the buffers stepped through. Reads treat bufferIndex == buffersCount as end of stream.
    */
   public int bufferIndex;
   public int buffersCount;
   public Iterator buffers;
   public ByteBuffer currentBuffer;
   /**
    * Absolute index inside currentBuffer, on the same scale as position() and limit(), advanced by
    * this stream only.
    */
   public int currentPosition;
   public boolean currentHasArray;
   public long currentAddress;
   public byte[] currentArray;
   public int currentArrayOffset;

   public ByteBufferInputStream(int mode) {
      super();
      this.mode = mode;
   }

   // Moves to the next buffer; returns false when none is left.
   public final boolean advanceToNextBuffer() {
      switch(this.mode) {
      case 0:
         // Incremented before the hasNext check, so stepping past the last buffer still bumps the
         // index and can make it equal buffersCount, which read reports as -1.
         this.bufferIndex++;
         if (!this.buffers.hasNext()) {
            return false;
         }

         ByteBuffer next = (ByteBuffer)this.buffers.next();
         this.currentBuffer = next;
         // Reading starts at the buffer's position, not at zero, and runs up to its limit.
         this.currentPosition = next.position();
         if (this.currentBuffer.hasArray()) {
            this.currentHasArray = true;
            this.currentArray = this.currentBuffer.array();
            this.currentArrayOffset = this.currentBuffer.arrayOffset();
         } else {
            this.currentHasArray = false;
            // Without an accessible array, bytes are reached through an address from g4g.c.k, and
            // currentPosition is added to it on each read.
            this.currentAddress = g4g.c.k(g4g.g, this.currentBuffer);
            this.currentArray = null;
         }

         return true;
      default:
         this.bufferIndex++;
         if (!this.buffers.hasNext()) {
            return false;
         }

         ByteBuffer following = (ByteBuffer)this.buffers.next();
         this.currentBuffer = following;
         this.currentPosition = following.position();
         if (this.currentBuffer.hasArray()) {
            this.currentHasArray = true;
            this.currentArray = this.currentBuffer.array();
            this.currentArrayOffset = this.currentBuffer.arrayOffset();
         } else {
            this.currentHasArray = false;
            this.currentAddress = h4g.c.k(h4g.g, this.currentBuffer);
            this.currentArray = null;
         }

         return true;
      }
   }

   public final void advance(int count) {
      switch(this.mode) {
      case 0:
         this.currentPosition += count;
         // An equality test is enough because reads never pass the limit, since the bulk read
         // clamps its length. For example, with limit 10, position 7 and advance(3), the position
         // hits 10 and the next buffer is loaded.
         if (this.currentPosition == this.currentBuffer.limit()) {
            this.advanceToNextBuffer();
         }
         break;
      default:
         this.currentPosition += count;
         if (this.currentPosition == this.currentBuffer.limit()) {
            this.advanceToNextBuffer();
         }
      }

   }

   @Override
   public final int read() {
      int value;
      switch(this.mode) {
      case 0:
         if (this.bufferIndex == this.buffersCount) {
            value = -1;
         } else if (this.currentHasArray) {
            // Masking with 255 maps a signed byte into 0..255, so a 0xFF byte returns 255 rather
            // than -1, which would look like end of stream.
            value = this.currentArray[this.currentPosition + this.currentArrayOffset] & 255;
            this.advance(1);
         } else {
            long address = this.currentPosition + this.currentAddress;
            value = g4g.c.e(address) & 255;
            this.advance(1);
         }
         break;
      default:
         if (this.bufferIndex == this.buffersCount) {
            value = -1;
         } else if (this.currentHasArray) {
            value = this.currentArray[this.currentPosition + this.currentArrayOffset] & 255;
            this.advance(1);
         } else {
            long address = this.currentPosition + this.currentAddress;
            value = h4g.c.e(address) & 255;
            this.advance(1);
         }
      }

      return value;
   }

   @Override
   public final int read(byte[] target, int offset, int length) {
      switch(this.mode) {
      case 0:
         if (this.bufferIndex == this.buffersCount) {
            return -1;
         } else {
            // The length is clamped to what is left in the current buffer, so one call never spans
            // two buffers. For example, with 5 bytes left and length 8, it copies 5 and returns 5.
            // Callers wanting more must call again.
            int remaining = this.currentBuffer.limit() - this.currentPosition;
            if (length > remaining) {
               length = remaining;
            }

            if (this.currentHasArray) {
               System.arraycopy(this.currentArray, this.currentPosition + this.currentArrayOffset, target, offset, length);
               this.advance(length);
            } else {
               // The buffer's own position is saved, moved for the bulk get, then restored, so
               // only currentPosition records progress.
               int savedPosition = this.currentBuffer.position();
               ((Buffer) this.currentBuffer).position(this.currentPosition);
               this.currentBuffer.get(target, offset, length);
               ((Buffer) this.currentBuffer).position(savedPosition);
               this.advance(length);
            }

            return length;
         }
      default:
         if (this.bufferIndex == this.buffersCount) {
            return -1;
         } else {
            int remaining = this.currentBuffer.limit() - this.currentPosition;
            if (length > remaining) {
               length = remaining;
            }

            if (this.currentHasArray) {
               System.arraycopy(this.currentArray, this.currentPosition + this.currentArrayOffset, target, offset, length);
               this.advance(length);
            } else {
               int savedPosition = this.currentBuffer.position();
               this.currentBuffer.position(this.currentPosition);
               this.currentBuffer.get(target, offset, length);
               this.currentBuffer.position(savedPosition);
               this.advance(length);
            }

            return length;
         }
      }
   }
}
