/*
 * Resolves a method string to an n87: one of the seven constants exposed below when the string
 * equals that constant's a, otherwise a new n87. Each getter only returns one of n87's fields c
 * through i.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class m87 private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    val get: n87
        get() = n87.c

    val post: n87
        get() = n87.d

    val put: n87
        get() = n87.e

    val patch: n87
        get() = n87.f

    val delete: n87
        get() = n87.g

    val head: n87
        get() = n87.h

    val options: n87
        get() = n87.i

    /**
     * Matching is exact and case-sensitive and is tried in the listed order; each miss builds a
     * separate n87.
     */
    fun parse(method: String): n87 {
        if (method == get.a) {
            return get
        }
        if (method == post.a) {
            return post
        }
        if (method == put.a) {
            return put
        }
        if (method == patch.a) {
            return patch
        }
        if (method == delete.a) {
            return delete
        }
        if (method == head.a) {
            return head
        }
        if (method == options.a) {
            return options
        }
        return n87(method)
    }

    fun getDefaultMethods(): List<n87> {
        return n87.j
    }
}
