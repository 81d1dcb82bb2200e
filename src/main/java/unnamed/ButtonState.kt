package unnamed

/** The widgets' button state (loading, enabled), under the name the `unnamed` callers use. */
typealias ButtonState = com.zoho.salesiq.presentation.widgets.composeui.ButtonState
