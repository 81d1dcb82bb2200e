/*
 * Static forwarding helpers in a companion object. Most pass a config provider's option calls
 * straight to provider.config. The rest reset a progress tracker, emit a spacer, parse cues, or
 * add entries and groups. No helper keeps state of its own, and each works only on the objects it
 * is given.
 */
package unnamed

// The library copies that stood among the helpers of Helpers (config options, cue parsing, Compose
// spacers, timed entries); no file of the start set calls them.
abstract class HelpersRest {
    companion object {
        @JvmStatic
        fun resetAndUpdate(tracker: ProgressTracker, value: Long) {
            // The state is cleared first, so update runs against an emptied state.
            tracker.getState().clear()
            tracker.update(value)
        }

        @JvmStatic
        fun addSizedSpacer(modifier: UiModifier, size: Float, composer: UiComposer, flag: Boolean) {
            LayoutSpacers.spacer(composer, androidx.compose.foundation.layout.d.f(modifier, size))
            // The group is ended only after the spacer call has been made.
            composer.endGroup(flag)
        }

        @JvmStatic
        fun addTimedEntry(source: EntrySource, target: EntryTarget, time: Long, group: EntryGroup) {
            group.add(TimedEntry(source, target, time))
        }

        /**
         * From here on, each option helper only forwards its arguments to provider.config and
         * returns what that call gives.
         */
        @JvmStatic
        fun containsOption(provider: ConfigProvider, option: ConfigOption): Boolean =
            provider.config.containsOption(option)

        @JvmStatic
        fun forEachOption(provider: ConfigProvider, visitor: OptionVisitor) {
            provider.config.forEachOption(visitor)
        }

        @JvmStatic
        fun getOptionPriority(provider: ConfigProvider, option: ConfigOption): OptionPriority =
            provider.config.getOptionPriority(option)

        @JvmStatic
        fun getPriorities(provider: ConfigProvider, option: ConfigOption): Set<*> =
            provider.config.getPriorities(option)

        @JvmStatic
        fun listOptions(provider: ConfigProvider): Set<*> =
            provider.config.listOptions()

        @JvmStatic
        fun parseCues(parser: CueParser, data: ByteArray, length: Int): ParsedCues {
            // The ParsedCues is built only after parse has read data from offset 0 up to length.
            val builder = ListFactory.builder()
            val appender = ListAppender(builder, 1)
            parser.parse(data, 0, length, ParseOptions.ALL, appender)
            return ParsedCues(builder.build())
        }

        @JvmStatic
        fun retrieveOption(provider: ConfigProvider, option: ConfigOption): Any? =
            provider.config.retrieveOption(option)

        @JvmStatic
        fun retrieveOptionOrDefault(provider: ConfigProvider, option: ConfigOption, defaultValue: Any?): Any? =
            provider.config.retrieveOptionOrDefault(option, defaultValue)

        @JvmStatic
        fun retrieveOptionWithPriority(
            provider: ConfigProvider,
            option: ConfigOption,
            priority: OptionPriority
        ): Any? =
            provider.config.retrieveOptionWithPriority(option, priority)

        /**
         * Int arithmetic wraps on overflow. For example, hashCode 5, seed 3 and multiplier 31 give
         * (5 + 3) * 31 = 248.
         */
        @JvmStatic
        fun hashStep(seed: Int, multiplier: Int, part: HashablePart): Int =
            (part.hashCode() + seed) * multiplier

        /**
         * It returns a fresh empty group, not the one added, so the caller can start the next
         * group while the added one stays in list.
         */
        @JvmStatic
        fun addAndCreateGroup(list: ArrayList<EntryGroup>, group: EntryGroup): EntryGroup {
            list.add(group)
            return EntryGroup()
        }
    }
}
