package unnamed

/**
 * Создаёт новый [FormAvailabilityChecker] для репозитория из [ChatDelegate] при каждом вызове.
 */
internal object ViewModelFactoryProvider : () -> FormAvailabilityChecker {
    /**
     * Reads ChatDelegate.repository on every call, so a replaced repository is picked up.
     */
    override fun invoke(): FormAvailabilityChecker =
        FormAvailabilityChecker(ChatDelegate.repository)
}
