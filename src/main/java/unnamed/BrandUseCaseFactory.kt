package unnamed

/** Builds a [BrandUseCase] from [ChatDependencies.chatState]. */
internal object BrandUseCaseFactory : Function0<BrandUseCase> {
  /**
   * Each call builds a new BrandUseCase around the shared chatState.
   */
  override operator fun invoke(): BrandUseCase =
    with(ChatDependencies) { BrandUseCase(chatState) }
}
