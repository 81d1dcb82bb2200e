/*
 * Interface with seven methods: no-argument a, c and d, a boolean b on a request, e taking a
 * prefix, file descriptor, writer and arguments, f mapping a call to a call, and isReady.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ApiLifecycleListener {
   void a();

   boolean b(dji request);

   void c();

   void d();

   void e(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   ey0 f(ey0 call);

   boolean isReady();
}
