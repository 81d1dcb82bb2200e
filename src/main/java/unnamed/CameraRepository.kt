/*
 * Keeps one LinkedHashMap behind a single lock object. addCameras fills the map from a
 * CameraSource, and the other methods look up, create or remove entries keyed by
 * WorkGenerationalId. Every method holds lock for its whole map access, so each returned
 * collection is a copy taken inside the lock. The map keeps insertion order, so copyValues and
 * removeByWorkSpecId list values in the order their entries were first added.
 */
package unnamed

class CameraRepository(
    i: Int
) {
    @JvmField
    val lock: Any = Any()

    @JvmField
    val cameras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    init {
        if (i != 1) {
            HashSet<Any?>()
        }
    }

    fun contains(id: WorkGenerationalId): Boolean {
        synchronized(this.lock) {
            return cameras.containsKey(id)
        }
    }

    @Throws(CameraInitializationException::class)
    fun addCameras(set: CameraSource) {
        var cameras = cameras
        synchronized(lock) {
            try {
                // Iterates over a copy of availableCameraIds. Ids put before a
                // CameraUnavailableError stay in the map when that error is rethrown as
                // CameraInitializationException.
                for (it in LinkedHashSet(set.availableCameraIds)) {
                    CanvasKt.logDebug("CameraRepository", "Added camera: $it")
                    cameras.put(it, set.getCamera(it))
                }
            } catch (e: CameraUnavailableError) {
                throw CameraInitializationException(e)
            }
        }
    }

    fun copyValues(): LinkedHashSet<Any?> {
        var cameras = cameras
        synchronized(lock) {
            return LinkedHashSet(cameras.values)
        }
    }

    fun remove(id: WorkGenerationalId?): Request3? {
        var cameras = cameras
        synchronized(lock) {
            return cameras.remove(id) as Request3?
        }
    }

    fun getOrCreate(id: WorkGenerationalId): Request3 {
        var cameras = cameras
        synchronized(lock) {
            // A new Request3 is added only when id is absent, so repeated calls with the same id
            // return the same instance.
            return cameras.getOrPut(id) {
                Request3(
                    id
                )
            } as Request3
        }
    }
    fun removeByWorkSpecId(workSpecId: String): List<Request3> {
        var cameras = cameras
        synchronized(lock) {
            // Matches are gathered first and removed afterwards, because removing from cameras
            // while iterating its entries would throw ConcurrentModificationException.
            var map = LinkedHashMap<Any?, Any?>()
            for (entry in cameras.entries) {
                if ((entry.key as WorkGenerationalId).workSpecId == workSpecId) {
                    map[entry.key] = entry.value
                }
            }
            for (key in map.keys) cameras.remove(key as WorkGenerationalId)
            return map.values.toList() as List<Request3>
        }
    }
}
