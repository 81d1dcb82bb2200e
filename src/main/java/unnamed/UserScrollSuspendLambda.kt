package unnamed

// Block that runs the given scroll block on this controller with user-input priority.
fun FlingController.userScroll(block: suspend ScrollBlockScope.() -> Unit): suspend LaunchScope.() -> Unit = {
    this@userScroll.scroll(ScrollPriority.UserInput, block)
}
