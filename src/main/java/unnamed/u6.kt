/*
 * Returns v6.d, first storing a new v6 there if it is still null.
 */
package unnamed

class u6 private constructor() {
    val instance: v6
        get() {
            if (v6.d == null) {
                v6.d = v6()
            }
            return v6.d as v6
        }
}
