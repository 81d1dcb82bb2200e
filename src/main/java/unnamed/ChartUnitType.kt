package unnamed

/** The unit of a bar chart's segment values: TIME marks durations. */
enum class ChartUnitType { TIME }
