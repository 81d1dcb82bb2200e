/*
 * Abstract base for a named, serializable logger. It keeps only a name and declares abstract
 * output methods for the trace, debug, info, warn and error levels, plus two enabled checks per
 * level, one plain and one taking a LogMarker. Each level repeats the same ten overloads: a plain
 * message, a message with a Throwable, and a format with one argument, two arguments or an
 * argument array, plus the same five forms led by a LogMarker. On deserialization, readResolve
 * replaces the restored object with whatever ReflectionHelper.getLogger returns for the same name,
 * so name must be set before an instance is serialized.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLogger implements AttributeKey, 
                                                          Serializable
{
    
    /**
     * A fixed stream identifier keeps serialized loggers compatible with this class after
     * recompilation; change it only if old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    
    /**
     * Never assigned in this class. Subclasses set it, and both getName and readResolve read it,
     * so a null name reaches ReflectionHelper.getLogger unchanged.
     */
    protected String name;

    @Override
    public java.lang.String getName() {
        return name;
    }

    
    /**
     * Java serialization calls this after reading an object and uses the returned object in place
     * of the freshly read one. Only the name carries over, and any other subclass state comes from
     * the looked-up logger instead.
     */
    public java.lang.Object readResolve() {
        return ReflectionHelper.getLogger(getName());
    }

    
    /**
     * Debug level. The Throwable forms pass the error along with the message, and the one- and
     * two-argument forms avoid the array that the varargs form allocates.
     */
    public abstract void debug(java.lang.String msg, java.lang.Throwable t);

    
    public abstract void debug(java.lang.String format, java.lang.Object... arguments);

    
    public abstract void debug(java.lang.String format, java.lang.Object arg);

    
    public abstract void debug(java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void debug(LogMarker marker, java.lang.String msg);

    
    public abstract void debug(LogMarker marker, java.lang.String msg, java.lang.Throwable t);

    
    public abstract void debug(LogMarker marker, java.lang.String format, java.lang.Object... arguments);

    
    public abstract void debug(LogMarker marker, java.lang.String format, java.lang.Object arg);

    
    public abstract void debug(LogMarker marker, java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void debug(java.lang.String msg);

    
    /**
     * Error level, with the same ten forms as debug.
     */
    public abstract void error(java.lang.String msg, java.lang.Throwable t);

    
    public abstract void error(java.lang.String format, java.lang.Object... arguments);

    
    public abstract void error(java.lang.String format, java.lang.Object arg);

    
    public abstract void error(java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void error(LogMarker marker, java.lang.String msg);

    
    public abstract void error(LogMarker marker, java.lang.String msg, java.lang.Throwable t);

    
    public abstract void error(LogMarker marker, java.lang.String format, java.lang.Object... arguments);

    
    public abstract void error(LogMarker marker, java.lang.String format, java.lang.Object arg);

    
    public abstract void error(LogMarker marker, java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void error(java.lang.String msg);

    
    /**
     * Info level. The LogMarker forms come first here, but the ten forms match those of debug.
     */
    public abstract void info(LogMarker marker, java.lang.String msg, java.lang.Throwable t);

    
    public abstract void info(LogMarker marker, java.lang.String format, java.lang.Object... arguments);

    
    public abstract void info(LogMarker marker, java.lang.String format, java.lang.Object arg);

    
    public abstract void info(LogMarker marker, java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void info(LogMarker marker, java.lang.String msg);

    
    public abstract void info(java.lang.String msg, java.lang.Throwable t);

    
    public abstract void info(java.lang.String format, java.lang.Object... arguments);

    
    public abstract void info(java.lang.String format, java.lang.Object arg);

    
    public abstract void info(java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    @Override
    public abstract void info(java.lang.String msg);

    
    /**
     * Enabled checks come in pairs per level, one plain and one with a LogMarker. Callers can test
     * one before building arguments for the matching output method.
     */
    public abstract boolean isDebugEnabled();

    
    public abstract boolean isDebugEnabled(LogMarker marker);

    
    public abstract boolean isErrorEnabled();

    
    public abstract boolean isErrorEnabled(LogMarker marker);

    
    public abstract boolean isInfoEnabled();

    
    public abstract boolean isInfoEnabled(LogMarker marker);

    
    public abstract boolean isTraceEnabled();

    
    public abstract boolean isTraceEnabled(LogMarker marker);

    
    public abstract boolean isWarnEnabled();

    
    public abstract boolean isWarnEnabled(LogMarker marker);

    
    /**
     * Trace level, with the same ten forms as debug.
     */
    public abstract void trace(java.lang.String msg, java.lang.Throwable t);

    
    public abstract void trace(java.lang.String format, java.lang.Object... arguments);

    
    public abstract void trace(java.lang.String format, java.lang.Object arg);

    
    public abstract void trace(java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void trace(LogMarker marker, java.lang.String msg);

    
    public abstract void trace(LogMarker marker, java.lang.String msg, java.lang.Throwable t);

    
    public abstract void trace(LogMarker marker, java.lang.String format, java.lang.Object... arguments);

    
    public abstract void trace(LogMarker marker, java.lang.String format, java.lang.Object arg);

    
    public abstract void trace(LogMarker marker, java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    @Override
    public abstract void trace(java.lang.String msg);

    
    /**
     * Warn level, with the same ten forms as debug.
     */
    public abstract void warn(java.lang.String msg, java.lang.Throwable t);

    
    public abstract void warn(java.lang.String format, java.lang.Object... arguments);

    
    public abstract void warn(java.lang.String format, java.lang.Object arg);

    
    public abstract void warn(java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    
    public abstract void warn(LogMarker marker, java.lang.String msg);

    
    public abstract void warn(LogMarker marker, java.lang.String msg, java.lang.Throwable t);

    
    public abstract void warn(LogMarker marker, java.lang.String format, java.lang.Object... arguments);

    
    public abstract void warn(LogMarker marker, java.lang.String format, java.lang.Object arg);

    
    public abstract void warn(LogMarker marker, java.lang.String format, java.lang.Object arg1, java.lang.Object arg2);

    @Override
    public abstract void warn(java.lang.String msg);
}
