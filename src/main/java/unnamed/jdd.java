/*
 * Declares four abstract methods; o takes a holder, a buffer and flags, and returns an int.
 */
package unnamed;

public interface jdd {

   boolean g();

   void b();

   int o(bj5 holder, td4 buffer, int flags);

   int j(long time);
}
