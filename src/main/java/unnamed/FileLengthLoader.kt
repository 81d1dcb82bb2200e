/*
 * Returns the wrapped file's length in bytes from a suspend call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.io.File

class FileLengthLoader(private var file : File){

    suspend operator fun invoke(scope: CoroutineScope) = file.length()

}
