package unnamed

// Never returns normally.
suspend fun ScopeBlockCoroutine(
  owner: ScopeOwner,
  block: suspend ScopeReceiver.() -> Any?
): Nothing = ScopeHelper.runInScope(owner, block)
