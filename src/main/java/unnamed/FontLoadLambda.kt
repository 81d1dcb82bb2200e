/*
 * Turns a typeface request into a result object. For a cc6 family it first narrows the family's
 * font entries to the weight and style that best fit the request. It then tries those entries in
 * order, each according to its loading strategy and checking the shared cache first. The first
 * usable typeface wins, and async entries seen earlier without a cached value are gathered as
 * pending. With nothing pending the result is an immediate wzf. Otherwise an ai0 is built and
 * handed to kmi.F, and the result is vzf wrapping it. Families other than cc6 are resolved
 * directly through the resolver's platform typefaces.
 */
package unnamed

class FontLoadLambda(
    private val resolver: zb6,
    private val typefaceRequest: szf,
) : Function1<(xzf) -> Unit, xzf> {

    override fun invoke(function: (xzf) -> Unit): xzf {
        val adapter = this.resolver.d
        val request = this.typefaceRequest
        val platformFontLoader = this.resolver.a
        val fallback = this.resolver.f
        val familyListResolved = request.a
        var result: xzf? = null
        if (familyListResolved is cc6) {
            val fontEntryArray: List<rb6> = familyListResolved.g
            val fontWeight = request.b
            val fontStyle = request.c
            // fonts matching both the requested weight and style
            var matched: List<rb6> = fontEntryArray.filter { (it as em).c == fontWeight && it.d == fontStyle }

            // An exact weight-and-style match skips all the nearest-weight searching below.
            if (matched.isEmpty()) {
                val sameStyle = fontEntryArray.filter { (it as em).d == fontStyle }
                // Style outranks weight: entries of the requested style are kept if any exist, and
                // only otherwise is the whole family searched.
                val candidates = if (sameStyle.isNotEmpty()) sameStyle else fontEntryArray
                val belowW400 = fontWeight.a(nd6.b.W400)
                val target = fontWeight.a
                // A negative comparison against W400 sends lighter requests into this branch. The
                // scan tracks the nearest weight below and the nearest weight above the target. An
                // exact hit sets both and stops the scan.
                if (belowW400 < 0) {
                    // light weights prefer the closest lighter weight
                    var below: nd6? = null
                    var above: nd6? = null
                    for (font in candidates) {
                        val weight = (font as em).c
                        val value = weight.a
                        if (value < target) {
                            if (below == null || value > below.a) below = weight
                        } else if (value > target) {
                            if (above == null || value < above.a) above = weight
                        } else {
                            below = weight
                            above = weight
                            break
                        }
                    }
                    // Lighter requests prefer the nearest lighter weight. For a request of 300
                    // with candidates 200 and 500, below is 200 and above is 500, so 200 is
                    // chosen.
                    val chosen = below ?: above
                    matched = candidates.filter { (it as em).c == chosen }
                } else if (fontWeight.a(nd6.b.W500) > 0) {
                    // heavy weights prefer the closest heavier weight
                    var below: nd6? = null
                    var above: nd6? = null
                    for (font in candidates) {
                        val weight = (font as em).c
                        val value = weight.a
                        if (value < target) {
                            if (below == null || value > below.a) below = weight
                        } else if (value > target) {
                            if (above == null || value < above.a) above = weight
                        } else {
                            below = weight
                            above = weight
                            break
                        }
                    }
                    // For a request of 700 with candidates 500 and 900, above is 900 and wins.
                    // When nothing is heavier, the nearest lighter weight is used.
                    val chosen = above ?: below
                    matched = candidates.filter { (it as em).c == chosen }
                } else {
                    // regular weights look at weights up to W500 first, then above it
                    val w500 = nd6.b.W500
                    var below: nd6? = null
                    var above: nd6? = null
                    for (font in candidates) {
                        val weight = (font as em).c
                        if (weight.a <= w500.a) {
                            val value = weight.a
                            if (value < target) {
                                if (below == null || value > below.a) below = weight
                            } else if (value > target) {
                                if (above == null || value < above.a) above = weight
                            } else {
                                below = weight
                                above = weight
                                break
                            }
                        }
                    }
                    // When no candidate lies at or below W500, chosen is null and the filter
                    // matches nothing. That empty list triggers the second pass.
                    val chosen = above ?: below
                    matched = candidates.filter { (it as em).c == chosen }

                    // Second pass: only weights at or above W500 are considered, again preferring
                    // heavier. With candidates 600 and 700 only, 600 is chosen.
                    if (matched.isEmpty()) {
                        val minWeight = nd6.b.W500
                        var lower: nd6? = null
                        var higher: nd6? = null
                        for (font in candidates) {
                            val weight = (font as em).c
                            if (weight.a >= minWeight.a) {
                                val value = weight.a
                                if (value < target) {
                                    if (lower == null || value > lower.a) lower = weight
                                } else if (value > target) {
                                    if (higher == null || value < higher.a) higher = weight
                                } else {
                                    lower = weight
                                    higher = weight
                                    break
                                }
                            }
                        }
                        val chosenHeavier = higher ?: lower
                        matched = candidates.filter { (it as em).c == chosenHeavier }
                    }
                }
            }

            val cache = adapter.a
            var pendingFonts: MutableList<rb6>? = null
            var loadedPair: Pair<MutableList<rb6>?, Any?>? = null
            // Entries are tried in order, and the loop stops at the first one that yields a
            // typeface. Async entries met before that point stay in pendingFonts.
            for (font in matched) {
                val strategy = (font as em).a
                val strategies = ic6.a
                if (strategy == strategies.Blocking) {
                    // The key pairs the font with platformFontLoader.a(). It is built and looked
                    // up in cache.a and then cache.b while holding cache.c's lock.
                    val cached = synchronized(cache.c) {
                        val key = hj0(font, platformFontLoader.a())
                        (cache.a.get(key) as gj0?) ?: (cache.b.d(key) as gj0?)
                    }
                    val loaded: Any?
                    if (cached != null) {
                        loaded = cached.a
                    } else {
                        // A blocking load that throws is replaced by the fallback typeface. That
                        // value is then passed to jj0.b along with the cache.
                        loaded = try {
                            platformFontLoader.e(font)
                        } catch (e: Exception) {
                            fallback.invoke(request)
                        }
                        jj0.b(cache, font, platformFontLoader, loaded)
                    }
                    // A blocking entry always ends the loop, using the fallback when the loaded
                    // value is null.
                    val typeface = loaded ?: fallback.invoke(request)
                    loadedPair = Pair(pendingFonts, pmi.D(request.d, typeface, font, request.b, request.c))
                    break
                } else if (strategy == strategies.OptionalLocal) {
                    val cached = synchronized(cache.c) {
                        val key = hj0(font, platformFontLoader.a())
                        (cache.a.get(key) as gj0?) ?: (cache.b.d(key) as gj0?)
                    }
                    val loaded: Any?
                    if (cached != null) {
                        loaded = cached.a
                    } else {
                        // Optional-local loads that throw become null. The null is still passed to
                        // jj0.b, and the loop moves on to the next entry.
                        loaded = runCatching { platformFontLoader.e(font) }.getOrNull()
                        jj0.b(cache, font, platformFontLoader, loaded)
                    }
                    if (loaded == null) {
                        continue
                    }
                    loadedPair = Pair(pendingFonts, pmi.D(request.d, loaded, font, request.b, request.c))
                    break
                } else {
                    if (strategy != strategies.Async) {
                        // A strategy other than Blocking, OptionalLocal or Async throws instead of
                        // being skipped.
                        throw IllegalStateException("Unknown font type $font")
                    }
                    val cached = cache.a(font, platformFontLoader)
                    // An async font with no cache entry is queued as pending. The loop keeps
                    // looking for a typeface to show meanwhile.
                    if (cached == null) {
                        val pending = pendingFonts
                        if (pending == null) {
                            pendingFonts = mutableListOf(font)
                        } else {
                            pending.add(font)
                        }
                        continue
                    }
                    // A cache entry holding null is skipped like a failed optional font.
                    val loaded = cached.a ?: continue
                    loadedPair = Pair(pendingFonts, pmi.D(request.d, loaded, font, request.b, request.c))
                    break
                }
            }
            // When no entry produced a typeface, the fallback is used and any pending async fonts
            // are kept.
            val (pending, typeface) = loadedPair ?: Pair(pendingFonts, fallback.invoke(request))

            // With no async fonts pending, the typeface found here is final, so it is wrapped in
            // wzf with true.
            if (pending == null) {
                result = wzf(typeface, true)
            } else {
                // fonts still loading asynchronously; start with the typeface found so far
                val asyncLoader = ai0(pending, typeface, request, adapter.a, function, platformFontLoader)
                // The function passed to invoke goes into ai0 together with the pending fonts and
                // the typeface chosen so far.
                kmi.F(adapter.b, null, tv3.UNDISPATCHED, ec6(asyncLoader, null), 1)
                result = vzf(asyncLoader)
            }
        }

        // The result is still null only when the family was not a cc6.
        if (result == null) {
            val platformTypefaces = this.resolver.e.a as grb
            val fallbackFamily = this.typefaceRequest.a
            val fallbackStyle = this.typefaceRequest.c
            val fallbackWeight = this.typefaceRequest.b
            // A null or eh4 family is resolved by weight and style alone, and a dn6 family also
            // passes the family. Any other family type throws "Could not load font".
            val immediate: wzf? = when (fallbackFamily) {
                null, is eh4 -> wzf(platformTypefaces.k(fallbackWeight, fallbackStyle), true)
                is dn6 -> wzf(platformTypefaces.s(fallbackFamily, fallbackWeight, fallbackStyle), true)
                else -> null
            }
            result = immediate ?: throw IllegalStateException("Could not load font")
        }
        return result
    }
}
