/*
 * Interface extending dvd with eight methods, most taking or returning a long position. b takes
 * parallel arrays of selections, flags and streams along with a position.
 */
package unnamed;

public interface PlayableMediaSource extends dvd {
   void C(mg9 callback, long position);

   long b(ws5[] selections, boolean[] retainFlags, jdd[] streams, boolean[] resetFlags, long position);

   long e(long position);

   long h();

   void i();

   bnf l();

   long p(long position, jod parameters);

   void z(long position);
}
