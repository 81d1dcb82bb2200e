package unnamed

/** Companion holder without members. */
class Companion2 private constructor()
