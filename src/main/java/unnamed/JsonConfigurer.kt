/*
 * Applies a fixed JsonBuilder setup: four flags enabled, e disabled.
 */
package unnamed

private object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(cfg: JsonBuilder) {
        cfg.a = true
        cfg.d = true
        cfg.j = true
        cfg.k = true
        cfg.e = false
    }
}
