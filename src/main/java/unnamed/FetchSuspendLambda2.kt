/*
 * Returns a suspend lambda giving the fetched value, or null when there is no fetcher.
 */
package unnamed

fun fetchResultLambda(owner: FetchOwner): suspend () -> Any? = {
    owner.fetcher?.fetch()?.value
}
