package unnamed

/**
 * One card of a reports screen. The report view models build a list of these and ReportFragment
 * draws each kind (table, cards, bar chart, empty placeholder, ...).
 */
abstract class ReportSection
