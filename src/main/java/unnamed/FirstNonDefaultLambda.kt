/*
 * Emits the first flag in args that differs from the default instance, or the default instance
 * when none does or args is empty.
 */
package unnamed

class FirstNonDefaultLambda {
    suspend operator fun invoke(collector: FlowCollector4<FeatureFlag>, args: Array<FeatureFlag>) {
        var flag = args.firstOrNull { it != DefaultFeatureFlag.instance }
        if (flag == null) {
            flag = DefaultFeatureFlag.instance
        }
        collector.emit(flag)
    }
}
