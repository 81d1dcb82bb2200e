/*
 * Returns true for every sharing command except START, which gives false.
 */
package unnamed

class StartStateCheck : suspend (SharingCommand) -> Boolean {
    override suspend fun invoke(command: SharingCommand): Boolean {
        return command != SharingCommand.START
    }
}
