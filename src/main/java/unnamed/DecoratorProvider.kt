/*
 * Swaps the shared decorator in DecoratedApi, and reset puts back QueueHelper's normal one.
 */
package unnamed

class DecoratorProvider private constructor()
{
	val instance: DecoratedApi
		get(){
			val first = DecoratedApi.currentDecorator

			// Each read builds a new NativeInteractive.
			val singletonHolder = NativeInteractive()
			Initializer.ensureInitialized()
			(first as QueueHelper).javaClass
			return singletonHolder
		}

	fun overrideDecorator(overridingDecorator: Decorator2)
	{
		DecoratedApi.currentDecorator = overridingDecorator
	}

	fun reset()
	{
		DecoratedApi.currentDecorator = QueueHelper.normalDecorator
	}
}
