/*
 * Saves a list of colors to preferences as one comma-joined string by passing a save task to the
 * coroutine scope helper.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public class RecentColorsSaveLambda(private val colors: List<ColorValue2>) {
    class SaveRecentColorsTask(private val colors: List<ColorValue2>) : suspend CoroutineScope.() -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // When no preferences are available, the task writes nothing and returns null;
            // otherwise it returns Unit after a synchronous commit.
            val preferences = ApiAdapter.preferences ?: return null
            val editor = preferences.edit()
            editor.putString("recent_color_list", colors.joinToString(",") { it.toString() })
            editor.commit()
            return Unit
        }
    }
    suspend fun invoke(scope: CoroutineScope): Any? {
        return CoroutineScopeUtils.runInCoroutineScope(
            SaveRecentColorsTask(colors)
        )
    }
}
