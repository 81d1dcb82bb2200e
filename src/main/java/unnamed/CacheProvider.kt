package unnamed

import android.app.Application

class CacheProvider private constructor() {
    companion object {
        /** Returns the shared [CacheManager2], creating it on first use. */
        @JvmStatic
        fun getInstance(application: Application): CacheManager2 =
            synchronized(CacheManager2.lock) {
                CacheManager2.instance ?: CacheManager2(application).also { CacheManager2.instance = it }
            }
    }
}
