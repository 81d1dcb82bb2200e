package unnamed

/** Keyframes: duration 1332, 0 at 666 (eased by [z4c.c]), 290 at the end. */
val InitialStateState: (k48) -> Unit = { config ->
    config.a = 1332
    config.a(666, 0.0f).b = z4c.c
    config.a(config.a, 290.0f)
}
