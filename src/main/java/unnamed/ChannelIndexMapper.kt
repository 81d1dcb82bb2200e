/*
 * Turns the state's position pair into a two-item list of ints, first then second.
 */
package unnamed

object ChannelIndexMapper : Function2<dfd, gk8, List<Int>> {

	override fun invoke(encoder: dfd, state: gk8): List<Int> = CollectionHelpers.listOfValues(arrayOf(state.position.first.intValue(), state.position.second.intValue()))
}
