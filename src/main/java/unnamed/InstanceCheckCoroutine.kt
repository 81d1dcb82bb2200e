/*
 * Suspends on BaseController.instance().b(false) and returns its nullable Boolean unchanged.
 */
package unnamed

suspend fun instanceCheckCoroutine(): Boolean? {
    return BaseController.instance().b(false)
}
