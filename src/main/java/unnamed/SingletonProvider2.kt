/*
 * Creates the shared SingletonInstance on first read and stores it, holding its lock so concurrent
 * first reads get the same object.
 */
package unnamed

class SingletonProvider private constructor()
{
	val instance: SingletonInstance
		get(){
			synchronized(SingletonInstance.lock)
			{
				var current = SingletonInstance.instance
				if (current == null) {
					current = SingletonInstance()
					SingletonInstance.instance = current
				}
				
				return current
			}
		}
}
