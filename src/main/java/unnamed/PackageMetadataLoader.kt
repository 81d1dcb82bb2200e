/*
 * Reads a Kotlin package's metadata from the container's class header and turns it into a name
 * resolver, the package proto and the metadata version. The class lookup runs again on every
 * invoke, and the result is null when the class, its header, or either header field used is
 * missing.
 */
package unnamed

import kotlin.reflect.jvm.internal.c0
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolver
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

class PackageMetadataLoader(type: c0) : () -> Triple<JvmNameResolver, ProtoBuf.Package, JvmMetadataVersion>? {

   val container = type

    override operator fun invoke(): Triple<JvmNameResolver, ProtoBuf.Package, JvmMetadataVersion>? {
        val kotlinClassHeader: KotlinClassHeader?= container.c.invoke()?.let { kotlinClass->
            kotlinClass.b
        }
        val data= kotlinClassHeader?.c
        val strings= kotlinClassHeader?.e
        // Any null among the header and its two fields yields null before h is reached, so h never
        // receives missing input.
        return if(kotlinClassHeader == null || data == null || strings == null) null
        else{
            // The result of h is destructured into the resolver and package proto, and the version
            // is taken from the header's b.
            val (nameResolver, packageProto) = JvmProtoBufUtil.h(data, strings)
            Triple(nameResolver, packageProto, kotlinClassHeader.b)
        }
    }
}
