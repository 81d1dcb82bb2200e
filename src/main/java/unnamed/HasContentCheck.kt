/*
 * Content counts as present when file details are given; otherwise the repository decides.
 */
package unnamed

class HasContentCheck(private val content: ResponseRepository) {
    suspend operator fun
    invoke(fileDetails: Any?): Boolean {
        return fileDetails != null
                || (content as ResponseRepositoryImpl).hasContent()
    }
}
