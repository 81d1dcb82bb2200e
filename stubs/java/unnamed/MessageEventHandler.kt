// Stand-in (the messenger library is not in the tree): the base of the portal message handlers
// the messenger connection is given, custom messages (routed by "module") and typed messages
// (routed by mtype). Both do nothing unless overridden. Called members only.
package unnamed

abstract class MessageEventHandler {

    open fun onCustomMessage(msg: Any) {}

    open fun onMessage(mType: Int?, msg: Any?) {}
}
