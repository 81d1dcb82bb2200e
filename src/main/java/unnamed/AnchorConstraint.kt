/*
 * A ThemeUtils2 subtype carrying the AnchorReference given as relativeTo.
 */
package unnamed

class AnchorConstraint(val relativeTo: AnchorReference) : ThemeUtils2()
