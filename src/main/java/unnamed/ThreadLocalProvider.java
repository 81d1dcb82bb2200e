/*
 * Supplies a per-thread value whose type depends on kind, built when a thread first reads it:
 * cipher instances for several AES transformations, SimpleDateFormat objects for date, time and
 * combined patterns, Looper-bound dispatchers, a 1024-char buffer, a SecureRandom, false, or 0L.
 * Because each thread gets its own instance, objects such as Cipher and SimpleDateFormat, which
 * must not be used by two threads at once, need no locking. Callers must cast the result to the
 * type their kind returns.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;

public final class ThreadLocalProvider extends ThreadLocal {
    public final int kind;

    public ThreadLocalProvider(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        String spec;
        switch (this.kind) {
            case 0:
                try {
                    spec = "AES/CTR/NoPadding";
                    return (Cipher)hk5.b.a.u(spec);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable)e);
                }
            case 1:
                try {
                    spec = "AES/ECB/NOPADDING";
                    return (Cipher)hk5.b.a.u(spec);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable)e);
                }
            case 2:
                try {
                    spec = "AES/CTR/NOPADDING";
                    return (Cipher)hk5.b.a.u(spec);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable)e);
                }
            case 3:
                try {
                    spec = "AES/GCM-SIV/NoPadding";
                    return (Cipher)hk5.b.a.u(spec);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable)e);
                }
            case 4: {
                Object companion = bv.l;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // Kind 4 demands a Looper on the calling thread and fails at once without one.
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handler = pmi.i(looper);
                bv dispatcher = new bv(choreographer, handler);
                return dispatcher.plus(dispatcher.k);
            }
            case 5:
                spec = "yyyy:MM:dd";
                // Locale.US fixes the digits and symbols whatever the device locale is.
                return new SimpleDateFormat(spec, Locale.US);
            case 6:
                spec = "HH:mm:ss";
                return new SimpleDateFormat(spec, Locale.US);
            case 7:
                spec = "yyyy:MM:dd HH:mm:ss";
                return new SimpleDateFormat(spec, Locale.US);
            case 8: {
                p07 dispatcher;
                // Unlike kind 4, kind 8 yields null on a thread without a Looper, so callers must
                // check the result.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    dispatcher = pmi.u();
                } else if (Looper.myLooper() != null) {
                    Looper looper = Looper.myLooper();
                    Handler handler = new Handler(looper);
                    dispatcher = new p07(handler);
                } else {
                    dispatcher = null;
                }
                return dispatcher;
            }
            case 9:
                try {
                    spec = "AES/GCM/NoPadding";
                    return (Cipher)hk5.b.a.u(spec);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable)e);
                }
            case 10:
                return new char[1024];
            case 11:
                SecureRandom random = new SecureRandom();
                ((Random)random).nextLong();
                return random;
            case 12:
                // Cases 12 and 13 return boxed false, and the default returns a boxed Long.
                return false;
            case 13:
                return false;
            // Any kind outside 0 to 13 falls through to 0L.
            default:
                return 0L;
        }
    }
}
