/*
 * Creates a new LogDebugInfoUseCase on each call, passing serviceLocator.
 */
package unnamed

object LogDebugInfoUseCaseProvider : Function0<LogDebugInfoUseCase> {
  override fun invoke(): LogDebugInfoUseCase = LogDebugInfoUseCase(serviceLocator = serviceLocator)
}
