/*
 * Process-wide cache from message classes to schemas. getSchema returns the cached entry if there
 * is one. Otherwise it checks that the class is a lite or generated message, gets its schema info
 * from the factory, and builds a handler chosen by two flag bits and by whether the class is lite.
 * Two threads may build a schema for the same class at once, but putIfAbsent makes both return the
 * first one stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final TaggedWrapperRest factory = new TaggedWrapperRest(3);

    public final SchemaDefinition getSchema(Class messageType) {
        SchemaDefinition schema;
        // A null class is rejected before the cache is read.
        ProtoChecks.requireNonNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        SchemaDefinition cached = (SchemaDefinition) concurrentHashMap.get(messageType);
        if (cached != null) {
            return cached;
        }
        TaggedWrapperRest taggedWrapper = this.factory;
        taggedWrapper.getClass();
        Class cls = SchemaSupport.generatedMessageClass;
        // Lite subclasses always pass. Other classes must extend generatedMessageClass, but when
        // that class is null, any class passes this check.
        if (!LiteMessage.class.isAssignableFrom(messageType)) {
            Class cls2 = SchemaSupport.generatedMessageClass;
            if (cls2 != null && !cls2.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
            }
        }
        mdc schemaInfo = ((CompositeMessageFactory) taggedWrapper.value).create(messageType);
        // Flag bit 2 selects a message-set handler whatever the syntax bit says; otherwise bit 1
        // chooses proto2 over proto3. Example: flags 3 gives a message set, 1 gives proto2 and 0
        // gives proto3.
        boolean isMessageSet = (schemaInfo.flags & 2) == 2;
        DefaultMessage defaultMessage = schemaInfo.defaultInstance;
        if (isMessageSet) {
            if (LiteMessage.class.isAssignableFrom(messageType)) {
                LiteUnknownFieldSchema liteUnknownFieldSchema = SchemaSupport.liteUnknownFieldSchema;
                ExtensionHandler extensionHandler = ExtensionHandlers.LITE;
                schema = new MessageSetHandler(liteUnknownFieldSchema, extensionHandler, defaultMessage);
            } else {
                FullUnknownFieldSchema fullUnknownFieldSchema = SchemaSupport.proto2UnknownFieldSchema;
                ExtensionHandler extensionHandler2 = ExtensionHandlers.FULL;
                // The full message-set and full proto2 paths both need the full extension handler
                // and throw IllegalStateException when it is null.
                if (extensionHandler2 == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = new MessageSetHandler(fullUnknownFieldSchema, extensionHandler2, defaultMessage);
            }
        } else if (LiteMessage.class.isAssignableFrom(messageType)) {
            if (((schemaInfo.flags & 1) == 1 ? SyntaxVersion.PROTO2 : SyntaxVersion.PROTO3) == SyntaxVersion.PROTO2) {
                schema = ReflectiveSchema.create(schemaInfo, InstanceFactories.LITE, ListSchemas.LITE, SchemaSupport.liteUnknownFieldSchema, ExtensionHandlers.LITE, MapSchemas.LITE);
            } else {
                // The proto3 paths pass no extension handler. Lite classes use the lite
                // unknown-field schema for both syntaxes, while full classes use separate proto2
                // and proto3 unknown-field schemas.
                schema = ReflectiveSchema.create(schemaInfo, InstanceFactories.LITE, ListSchemas.LITE, SchemaSupport.liteUnknownFieldSchema, null, MapSchemas.LITE);
            }
        } else if (((schemaInfo.flags & 1) == 1 ? SyntaxVersion.PROTO2 : SyntaxVersion.PROTO3) == SyntaxVersion.PROTO2) {
            InstanceFactory instanceFactory = InstanceFactories.FULL;
            ListSchema listSchema = ListSchemas.FULL;
            FullUnknownFieldSchema fullUnknownFieldSchema2 = SchemaSupport.proto2UnknownFieldSchema;
            ExtensionHandler extensionHandler3 = ExtensionHandlers.FULL;
            if (extensionHandler3 != null) {
                schema = ReflectiveSchema.create(schemaInfo, instanceFactory, listSchema, fullUnknownFieldSchema2, extensionHandler3, MapSchemas.FULL);
            } else {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
        } else {
            schema = ReflectiveSchema.create(schemaInfo, InstanceFactories.FULL, ListSchemas.FULL, SchemaSupport.proto3UnknownFieldSchema, null, MapSchemas.FULL);
        }
        // If another thread stored a schema first, that schema is returned and the one just built
        // is dropped.
        SchemaDefinition cached2 = (SchemaDefinition) concurrentHashMap.putIfAbsent(messageType, schema);
        return cached2 != null ? cached2 : schema;
    }
}
