/*
 * Returns the app's no-backup directory, which Android excludes from automatic backups.
 */
package unnamed

import android.content.Context
import java.io.File

object NoBackupDirProvider {
    fun provide(context: Context): File {
        return context.noBackupFilesDir
    }
}
