package unnamed

internal class PathFromUrlLambda(private val holder: UrlHolder) : Function0<String> {

    override fun invoke(): String {
        // Skip past "<scheme>://" before looking for the path start
        val firstSlashIndex = holder.url.indexOf('/', holder.base.name.length + 3)
        // A URL with no slash after the scheme gives an empty path.
        if (firstSlashIndex == -1) {
            return ""
        }
        // Only the fragment is cut off, and a query string stays in the result.
        val hashIndex = holder.url.indexOf('#', firstSlashIndex)
        if (hashIndex == -1) {
            return holder.url.substring(firstSlashIndex)
        }
        return holder.url.substring(firstSlashIndex, hashIndex)
    }
}
