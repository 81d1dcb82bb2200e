package unnamed

// Array type named after its primitive element type with an "Array" suffix
class PrimitiveArrayType(primitive: TypeDescriptor) : ElementListType(primitive) {
    /**
     * Computed once at construction, so a primitive named "Int" gives "IntArray".
     */
    val arrayName = primitive.getName() + "Array"

    override fun getTypeName(): String {
        return arrayName
    }
}
