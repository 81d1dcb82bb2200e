/*
 * Immutable value holding a stream id, a required StreamState and an optional transformation info.
 * equals and hashCode compare all three fields, and a null info counts as equal only to another
 * null. Shared constants hold an inactive and an active instance, both with id 0, plus the ids 0
 * and -1 as an unmodifiable set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class StreamInfo {
   public static final StreamInfo inactiveInfo = new StreamInfo(0, StreamState.INACTIVE, (TransformationInfo)null);
   /**
    * Unmodifiable, so attempts to add or remove ids throw.
    */
   public static final Set sentinelIds = Collections.unmodifiableSet(new HashSet(Arrays.asList(0, -1)));
   public static final ValueHolder activeInfoHolder;
   public final int id;
   public final StreamState streamState;
   public final TransformationInfo inProgressTransformationInfo;

   static {
      activeInfoHolder = new ValueHolder(new StreamInfo(0, StreamState.ACTIVE, (TransformationInfo)null));
   }

   public StreamInfo(int id, StreamState streamState, TransformationInfo inProgressTransformationInfo) {
      this.id = id;
      // A null state is rejected with a NullPointerException, while a null transformation info is
      // allowed.
      if (streamState != null) {
         this.streamState = streamState;
         this.inProgressTransformationInfo = inProgressTransformationInfo;
      } else {
         throw new NullPointerException("Null streamState");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof StreamInfo) {
         StreamInfo that = (StreamInfo)other;
         TransformationInfo otherInfo = that.inProgressTransformationInfo;
         if (this.id == that.id && this.streamState.equals(that.streamState)) {
            TransformationInfo info = this.inProgressTransformationInfo;
            if (info == null) {
               if (otherInfo == null) {
                  return true;
               }
            } else if (info.equals(otherInfo)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int id = this.id;
      int stateHash = this.streamState.hashCode();
      TransformationInfo info = this.inProgressTransformationInfo;
      int infoHash;
      if (info == null) {
         infoHash = 0;
      } else {
         infoHash = info.hashCode();
      }

      // Int arithmetic wraps on overflow. Worked example: with id 0, (0 ^ 1000003) * 1000003 wraps
      // to -721379959 before it is XORed with the state hash. A null info contributes 0 to the
      // final XOR.
      return ((id ^ 1000003) * 1000003 ^ stateHash) * 1000003 ^ infoHash;
   }

   @Override
   public final String toString() {
      // Worked example: id 0, state INACTIVE and no info print as StreamInfo{id=0,
      // streamState=INACTIVE, inProgressTransformationInfo=null}.
      StringBuilder builder = new StringBuilder("StreamInfo{id=");
      builder.append(this.id);
      builder.append(", streamState=");
      builder.append(this.streamState);
      builder.append(", inProgressTransformationInfo=");
      builder.append(this.inProgressTransformationInfo);
      builder.append("}");
      return builder.toString();
   }
}
