/*
 * Sends every log call to each tree in LogTreeRegistry.forest, passing the priority, throwable,
 * message and format arguments through unchanged. Each override reads the forest again on every
 * call, so trees added to or removed from the registry take effect on the next call. When the
 * forest is empty, a call does nothing. Every overload forwards to the overload of the same shape
 * on each tree, so any filtering or formatting happens in those trees, not here.
 */
package unnamed

class MultiLogger : LogTree() {
    override fun d(message: String?, vararg args: Any?) {
        // Trees are called in the forest's iteration order. If one tree throws, the trees after it
        // are not reached for that call.
        LogTreeRegistry.forest.forEach {
            it.d(message, *args)
        }
    }

    override fun e(message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.e(message, *args)
        }
    }

    override fun i(message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.i(message, *args)
        }
    }

    override fun log(priority: Int, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.log(priority, message, *args)
        }
    }

    override fun v(message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.v(message, *args)
        }
    }

    override fun w(message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.w(message, *args)
        }
    }

    override fun wtf(message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.wtf(message, *args)
        }
    }

    override fun d(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.d(t)
        }
    }

    override fun e(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.e(t)
        }
    }

    override fun i(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.i(t)
        }
    }

    override fun log(priority: Int, t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.log(priority, t)
        }
    }

    override fun v(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.v(t)
        }
    }

    override fun w(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.w(t)
        }
    }

    override fun wtf(t: Throwable?) {
        LogTreeRegistry.forest.forEach {
            it.wtf(t)
         }
    }

    override fun d(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.d(t, message, *args)
        }
    }

    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.e(t, message, *args)
        }
    }

    override fun i(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.i(t, message, *args)
        }
    }

    override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.log(priority, t, message, *args)
        }
    }

    override fun v(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.v(t, message, *args)
        }
    }

    override fun w(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.w(t, message, *args)
        }
    }

    override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
        LogTreeRegistry.forest.forEach {
            it.wtf(t, message, *args)
        }
    }

    /**
     * None of the overrides above calls this four-argument log. Calling it always throws
     * AssertionError.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }
}
