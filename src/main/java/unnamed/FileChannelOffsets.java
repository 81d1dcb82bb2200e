package unnamed;

import java.lang.reflect.Field;

/**
 * Looks up the FileOutputStream class by name at class load. When MemoryAccess is supported, it
 * also records the raw offset of that class's "channel" field, and it creates one shared
 * ThreadLocal.
 */
public abstract class FileChannelOffsets {
    public static final Class fileOutputStreamClass;
    public static final long channelFieldOffset;
    public static final ThreadLocal localHolder;

    static {
        Class<?> cls = null;
        // -1 marks an offset that is unknown; callers should test for it before using
        // channelFieldOffset.
        long offset = -1L;
        try {
            cls = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException e) {
        }
        fileOutputStreamClass = cls;
        if (cls != null) {
            try {
                // Without MemoryAccess support no lookup is tried and the offset stays -1.
                if (MemoryAccess.supported) {
                    Field declaredField = cls.getDeclaredField("channel");
                    offset = MemoryAccess.accessor.fieldOffset(declaredField);
                }
            } catch (Throwable t) {
                // the offset stays -1 when the field cannot be resolved
            }
        }
        channelFieldOffset = offset;
        localHolder = new ThreadLocal();
    }
}
