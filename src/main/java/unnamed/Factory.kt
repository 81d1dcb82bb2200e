/*
 * Each create() call returns a new StringConverterFactory; the constructor is private.
 */
package unnamed

class Factory private constructor() {
    fun create(): StringConverterFactory = StringConverterFactory()
}
