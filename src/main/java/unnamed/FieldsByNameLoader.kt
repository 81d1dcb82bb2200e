/*
 * Collects the fields of a lazy Java class member scope that pass the D() check and indexes them
 * by name in insertion order.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.name.Name

class FieldsByNameLoader(private val scope: LazyJavaClassMemberScope) : () -> Map<Name, JavaField> {

    override fun invoke(): Map<Name, JavaField> {

        val iterable = scope.o.s()
        val fields = ArrayList<JavaField>()
        val iterator = iterable.iterator()

        while (iterator.hasNext()) {

            val element = iterator.next()
            when {
                element.D() -> fields.add(element)
            }

        }

        // The initial capacity comes from the filtered list's size through MapCapacity and is
        // never below 16.
        val capacity = MapCapacity.capacity(CollectionUtils2.sizeOrDefault(fields, 10)).coerceAtLeast(16)
        val destination = LinkedHashMap<Name, JavaField>(capacity)
        val iterator2 = fields.iterator()

        while (iterator2.hasNext()) {

            val element = iterator2.next()
            // A later field with an existing name replaces the earlier value but keeps that key's
            // original position in the map.
            destination.put(element.name, element)
        }

        return destination
    }
}
