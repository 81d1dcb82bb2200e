/*
 * Holds the comparison of an old and a new list and replays it as a series of calls on h21. The
 * second constructor takes matched runs, records a packed status for each matched position in both
 * int arrays, then searches unmatched old items for a partner elsewhere in the new list.
 * dispatchUpdatesToCallback walks the runs backwards, handling unmatched and relocated items in
 * the gaps between runs and changed items inside them. It pairs relocated items through a queue of
 * PendingSnake entries. The first constructor only stores its arguments.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffResult {
   /**
    * Holds a DiffCallback in the second constructor and a DataSource in the first.
    * dispatchUpdatesToCallback casts it to DiffCallback, as it does the status arrays, so it needs
    * an instance built by the second constructor.
    */
   public final Object callback;
   /**
    * An int[] indexed by old position: the matched new position shifted left 4, OR a flag. 0 means
    * unmatched.
    */
   public final Serializable oldItemStatuses;
   public boolean checkMoves;
   public int newListSize;
   public final Object snakes;
   public Object newItemStatuses;
   public final int oldListSize;

   public DiffResult(DataSource dataSource, ItemList2 itemList, StatusArray statusArray, int count) {
      this.callback = dataSource;
      this.checkMoves = false;
      this.newListSize = 0;
      this.newItemStatuses = null;
      this.snakes = itemList;
      this.oldItemStatuses = statusArray;
      this.oldListSize = count;
   }

   public DiffResult(DiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses) {
      this.snakes = snakes;
      this.oldItemStatuses = oldItemStatuses;
      this.newItemStatuses = newItemStatuses;
      // Both arrays are cleared because 0 marks an unmatched item for the move search and
      // dispatch. They must be at least as long as the old and new list sizes.
      Arrays.fill(oldItemStatuses, 0);
      Arrays.fill(newItemStatuses, 0);
      this.callback = callback;
      this.oldListSize = callback.getOldListSize();
      this.newListSize = callback.getNewListSize();
      qu4 first = null;
      this.checkMoves = true;
      if (!snakes.isEmpty()) {
         first = (qu4)snakes.get(0);
      }

      // A zero-length run at (0, 0) is put first unless the first run already starts there, and
      // one at the two list sizes is appended. This way every gap between runs has a run on both
      // sides.
      if (first == null || first.a != 0 || first.b != 0) {
         snakes.add(0, new qu4(0, 0, 0));
      }

      snakes.add(new qu4(this.oldListSize, this.newListSize, 0));
      Iterator snakeIterator = snakes.iterator();

      // Status layout: matched position << 4 | flag (1 same, 2 changed, 4 moved and changed, 8 moved and same)
      while(snakeIterator.hasNext()) {
         qu4 snake = (qu4)snakeIterator.next();

         for(int offset = 0; offset < snake.c; ++offset) {
            int oldPos = snake.a + offset;
            int newPos = snake.b + offset;
            int flag;
            if (callback.areContentsTheSame(oldPos, newPos)) {
               flag = 1;
            } else {
               flag = 2;
            }

            // For example, old 3 matched to new 5 with the same contents gives oldItemStatuses[3]
            // = 5<<4|1 = 81 and newItemStatuses[5] = 3<<4|1 = 49.
            oldItemStatuses[oldPos] = newPos << 4 | flag;
            newItemStatuses[newPos] = oldPos << 4 | flag;
         }
      }

      if (this.checkMoves) {
         int oldPos = 0;
         Iterator moveIterator = snakes.iterator();

         while(moveIterator.hasNext()) {
            qu4 snake = (qu4)moveIterator.next();

            while(oldPos < snake.a) {
               if (oldItemStatuses[oldPos] == 0) {
                  int count = snakes.size();
                  int index = 0;
                  int newPos = 0;

                  search:
                  while(index < count) {
                     qu4 candidate = (qu4)snakes.get(index);

                     while(true) {
                        // On reaching a run's start b, newPos jumps to b + c and the next run is
                        // used. This keeps the search in the new list's gaps.
                        if (newPos >= candidate.b) {
                           newPos = candidate.c + candidate.b;
                           ++index;
                           break;
                        }

                        // The first unmatched new item that areItemsTheSame accepts claims this
                        // old item, with flag 8 when contents match and 4 otherwise, and the
                        // search ends.
                        if (newItemStatuses[newPos] == 0 && callback.areItemsTheSame(oldPos, newPos)) {
                           int flag;
                           if (callback.areContentsTheSame(oldPos, newPos)) {
                              flag = 8;
                           } else {
                              flag = 4;
                           }

                           oldItemStatuses[oldPos] = newPos << 4 | flag;
                           newItemStatuses[newPos] = flag | oldPos << 4;
                           break search;
                        }

                        ++newPos;
                     }
                  }
               }

               ++oldPos;
            }

            oldPos = snake.a + snake.c;
         }

      }
   }

   /**
    * Removes and returns the first entry whose ownerPosition and removal flag both match, or null.
    * Each entry after it in the queue has currentPosition shifted by one, down for a removal and
    * up otherwise. Entries before it, and the queue when nothing matches, are left unchanged.
    */
   public static PendingSnake findAndRemoveSnake(ArrayDeque queue, int position, boolean removal) {
      Iterator iterator = queue.iterator();

      PendingSnake found;
      while(true) {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }

         found = (PendingSnake)iterator.next();
         if (found.ownerPosition == position && found.removal == removal) {
            iterator.remove();
            break;
         }
      }

      while(iterator.hasNext()) {
         PendingSnake pending = (PendingSnake)iterator.next();
         if (removal) {
            --pending.currentPosition;
         } else {
            ++pending.currentPosition;
         }
      }

      return found;
   }

   public void dispatchUpdatesToCallback(p49 updateCallback) {
      int[] oldStatuses = (int[]) this.oldItemStatuses;
      ArrayList snakeList = (ArrayList) this.snakes;
      DiffCallback diffCallback = (DiffCallback) this.callback;
      h21 batching = new h21(updateCallback);
      ArrayDeque postponed = new ArrayDeque();
      int newPos = this.newListSize;
      int currentListSize = this.oldListSize;
      int oldPos = currentListSize;

      // Runs are handled from last to first, so work at higher positions never shifts positions
      // still waiting lower down.
      for(int index = snakeList.size() - 1; index >= 0; --index) {
         qu4 snake = (qu4)snakeList.get(index);
         int startX = snake.a;
         int size = snake.c;
         int endX = startX + size;
         int startY = snake.b;
         int endY = startY + size;

         while(oldPos > endX) {
            --oldPos;
            int status = oldStatuses[oldPos];
            // Masking with 12 keeps flags 4 and 8, the items matched outside a run. Any other
            // status in a gap is an old item with no match.
            if ((status & 12) != 0) {
               int matchedNew = status >> 4;
               PendingSnake pending = findAndRemoveSnake(postponed, matchedNew, false);
               if (pending != null) {
                  // For example, with currentListSize 10 and pending.currentPosition 2, the target
                  // is 10 - 2 - 1 = 7.
                  int target = currentListSize - pending.currentPosition - 1;
                  batching.x(oldPos, target);
                  if ((status & 4) != 0) {
                     batching.v(target, 1, diffCallback.getChangePayload(oldPos, matchedNew));
                  }
               } else {
                  // With no partner seen yet, the item is queued with its position counted from
                  // the list's end, currentListSize - oldPos - 1, until the new-side pass finds
                  // it.
                  postponed.add(new PendingSnake(oldPos, currentListSize - oldPos - 1, true));
               }
            } else {
               batching.s(oldPos, 1);
               --currentListSize;
            }
         }

         while(newPos > endY) {
            --newPos;
            int status = ((int[]) this.newItemStatuses)[newPos];
            if ((status & 12) != 0) {
               int matchedOld = status >> 4;
               PendingSnake pending = findAndRemoveSnake(postponed, matchedOld, true);
               if (pending == null) {
                  // Queued with currentListSize - oldPos so that the old-side pass, reaching its
                  // partner later, can turn it back into a position.
                  postponed.add(new PendingSnake(newPos, currentListSize - oldPos, false));
               } else {
                  batching.x(currentListSize - pending.currentPosition - 1, oldPos);
                  if ((status & 4) != 0) {
                     batching.v(oldPos, 1, diffCallback.getChangePayload(matchedOld, newPos));
                  }
               }
            } else {
               batching.q(oldPos, 1);
               ++currentListSize;
            }
         }

         int y = startY;
         int x = startX;

         for(int offset = 0; offset < size; ++offset) {
            // Masking with 15 keeps the flag. Only 2, a run item whose contents differ, gets a v
            // call with its payload.
            if ((oldStatuses[x] & 15) == 2) {
               batching.v(x, 1, diffCallback.getChangePayload(x, y));
            }

            ++x;
            ++y;
         }

         // The run's start becomes the upper bound of the gap before the previous run.
         newPos = startY;
         oldPos = startX;
      }

      // Called once, after every run and gap has been handled.
      batching.a();
   }

   public void dispatchUpdatesTo(androidx.recyclerview.widget.c adapter) {
      this.dispatchUpdatesToCallback(new p49(adapter, 5));
   }
}
