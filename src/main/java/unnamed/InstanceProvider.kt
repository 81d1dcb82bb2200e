/*
 * Creates one shared FormRepository on first access, checking and storing it under
 * FormRepository.lock so concurrent first callers get the same instance. Later calls reuse the
 * stored one.
 */
package unnamed

object InstanceProvider {

    internal val instance: FormRepository
        get() {
            var repo: FormRepository? = null
            synchronized(FormRepository.lock) {
                repo = FormRepository.instance
                if (repo == null) {
                    repo = FormRepository()
                    FormRepository.instance = repo
                }
            }
            return repo!!
        }
}
