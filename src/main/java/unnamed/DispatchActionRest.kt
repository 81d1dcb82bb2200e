/*
 * Each call reads the two fields fixed by the constructor and nothing else. The branch for `$id`
 * casts `$this` to the type it needs, then either runs a side effect or returns a value, such as
 * an iterator, an adapter position, a lazily created value or a configured database open helper.
 * The branches that only act fall through and return Unit, except 3 and 4, which return null.
 * Because the fields never change, the same instance gives the same branch every time.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteOpenHelper
import velrenex.media.editor.EditorViewModel
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.media.picker.ui.fragments.CameraFragment
import com.zoho.media.transcoding.ui.ImageCropFragment
import com.zoho.media.transcoding.ui.ImageEditFragment
import com.zoho.media.transcoding.ui.`ImageEditFragment$registerBackPressCallback$callback$1`
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import java.io.File

/**
 * One callable serves many small actions. `$id` picks the branch and `$this` is the receiver that
 * branch casts to, so a mismatched pair throws ClassCastException.
 */
// The ids of the merged DispatchAction that no file of the start set constructs, and its fallback
// (1, 2, 5, 6, 10 and 13 are DispatchAction's).
public final class DispatchActionRest : () -> Any? {
    /**
     * Every id not listed in invoke, including 1, 2, 5, 6, 10 and 13, reaches the else branch.
     */
    @JvmField
    public final val `$id`: Int
    @JvmField
    public final val `$this`: Any
    
    public constructor(`$this`: Any, `$id`: Int) {
        this.`$id` = `$id`
        this.`$this` = `$this`
    }
    
    /**
     * The result type depends on the branch, so callers that use the value must know which id they
     * built.
     */
    public final override fun invoke(): Any? {
        when (this.`$id`) {
            // The flag is written and committed on the same editor that was passed in; apply
            // stores the change in the background.
            0 -> {
                (`$this` as SharedPreferences.Editor).putBoolean("ZANALYTICS_DIALOG_SHOWN", true)
                (`$this` as SharedPreferences.Editor).apply()
            }
            // Ids 3 and 4 do the same thing and return null rather than falling through to Unit.
            3 -> {
                (`$this` as Runnable2).run()
                return null
            }
            4 -> {
                (`$this` as Runnable2).run()
                return null
            }
            // Id 7 iterates an array and id 15 iterates any Iterable.
            7 -> {
                return (`$this` as Array<Any?>).iterator()
            }
            8 -> {
                return CameraFragment.createLazyValue(`$this` as CameraFragment)
            }
            9 -> {
                return PushRegistrationManager.Companion.onRegistrationFailed(`$this` as PexConnectionManager)
            }
            11 -> {
                return (`$this` as FileViewHolder).bindingAdapterPosition
            }
            12 -> {
                return (`$this` as ImageMessageViewHolder).bindingAdapterPosition
            }
            14 -> {
                return ChatTranscriptFragment.createLazyValue(`$this` as TranscriptHost)
            }
            15 -> {
                return (`$this` as Iterable<*>).iterator()
            }
            16 -> {
                return (`$this` as ConnectionFactory).open(":memory:")
            }
            // The active view is cleared only when one is set, but refreshView runs in both cases.
            17 -> {
                if ((`$this` as ConversationFragment).activeView != null) {
                    (`$this` as ConversationFragment).clearActiveView()
                }
                (`$this` as ConversationFragment).refreshView()
            }
            // Here the receiver is a wrapper, and the fragment is its target, not the receiver
            // itself.
            18 -> {
                ((`$this` as DispatchingReceiver).target as ConversationFragment).clearActiveView()
            }
            19 -> {
                AppUtils.copyTextIfNotEmpty((`$this` as Summary).content)
            }
            20 -> {
                return (`$this` as ScrollableStateHolder).indexState.currentValue()
            }
            21 -> {
                // The search key is trimmed before pairing, so a key of "  vip " gives "vip".
                return Pair(StringUtils3.trim((`$this` as ConversationTagsViewModel).searchKey).toString(), (`$this` as ConversationTagsViewModel).createConversationTag)
            }
            22 -> {
                return CreatePortalFragment.getProvideSalesIQReceiver(`$this` as CreatePortalFragment)
            }
            23 -> {
                (`$this` as NameValue).callback.invoke()
            }
            24 -> {
                (`$this` as EditorViewModel).updateHistoryActions()
            }
            25 -> {
                return FileUploadActivity.finishActivity(`$this` as FileUploadActivity)
            }
            // The database file goes in the no-backup directory only when a name is set and
            // useNoBackupDir is true. For example, the name "siq.db" becomes an absolute path
            // under getNoBackupFilesDir(). Otherwise the name is passed as it is, even when null.
            26 -> {
                val context: Context = (`$this` as DatabaseConfig).context
                val dbName: String? = (`$this` as DatabaseConfig).name
                var openHelper: SQLiteOpenHelper
                if (dbName != null && (`$this` as DatabaseConfig).useNoBackupDir) {
                    val noBackupFilesDir: File = context.getNoBackupFilesDir()
                    val absolutePath: String = File(noBackupFilesDir, dbName).getAbsolutePath()
                    // Each path builds its own DatabaseMigrations instance for the helper.
                    val migration: DatabaseMigrations = DatabaseMigrations()
                    openHelper = DatabaseOpenHelper(context, absolutePath, migration, (`$this` as DatabaseConfig).logger, (`$this` as DatabaseConfig).debug)
                } else {
                    openHelper = DatabaseOpenHelper(context, (`$this` as DatabaseConfig).name, DatabaseMigrations(), (`$this` as DatabaseConfig).logger, (`$this` as DatabaseConfig).debug)
                }
                // The write-ahead logging flag from the config is set on the helper on both paths
                // before it is returned.
                openHelper.setWriteAheadLoggingEnabled((`$this` as DatabaseConfig).walEnabled)
                return openHelper
            }
            27 -> {
                return ImageCropFragment.computeFullImageRect(`$this` as ImageCropFragment)
            }
            28 -> {
                return `ImageEditFragment$registerBackPressCallback$callback$1`.handleBackPress((`$this` as ImageEditFragment))
            }
            else -> {
                return ImageEditorLayout.createLazyValue((`$this` as ImageEditorLayout))
            }
        }
        // Branches 0, 17, 18, 19, 23 and 24 end here and return Unit.
        return Unit
    }
}
