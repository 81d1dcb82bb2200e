/*
 * Recomposition callback that calls providePipInfo again with the captured activity, content and
 * changed flags. The composer passed to invoke is forwarded, but invoke's own changed argument is
 * not used.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

public final class PipInfoContent : (Composer, Int) -> Unit {
    private final val `$activity`: AppCompatActivity
    private final val `$content`: (Composer, Int) -> Unit
    private final val `$this_ProvidePipInfo`: PipInfoHolder
    private final val `$$changed`: Int
    
    public constructor(
        `$this_ProvidePipInfo`: PipInfoHolder,
        `$activity`: AppCompatActivity,
        `$content`: (Composer, Int) -> Unit,
        `$$changed`: Int,
    ) {
        this.`$this_ProvidePipInfo` = `$this_ProvidePipInfo`
        this.`$activity` = `$activity`
        this.`$content` = `$content`
        this.`$$changed` = `$$changed`
    }
    
    public final override fun invoke(composer: Composer, changed: Int): Unit {
        // The stored flags get their lowest bit set before update: stored 6 becomes 7.
        `$this_ProvidePipInfo`.providePipInfo(`$activity`, `$content`, composer, ChangedFlags.update(`$$changed` or 1))
    }
}
