package unnamed;

public final class VersionedKeyValueMap extends xm6 implements Copyable {
    private static final VersionedKeyValueMap DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    private uj1 keyValue_ = uj1.EMPTY;

    static {
        VersionedKeyValueMap defaultInstance = new VersionedKeyValueMap();
        DEFAULT_INSTANCE = defaultInstance;
        xm6.r(VersionedKeyValueMap.class, defaultInstance);
    }

    public static VersionedKeyValueMap parseFrom(uj1 codedInputStream, lu5 extensionRegistry) throws cu7 {
        return (VersionedKeyValueMap) xm6.p(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static void clearVersion(VersionedKeyValueMap useCaseConfig) {
        useCaseConfig.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValueMap useCaseConfig, uj1 codedInputStream) {
        useCaseConfig.getClass();
        codedInputStream.getClass();
        useCaseConfig.keyValue_ = codedInputStream;
    }

    public static VersionedKeyValueMapBuilder newBuilder() {
        return (VersionedKeyValueMapBuilder) DEFAULT_INSTANCE.f();
    }

    @Override
    public final Object g(vm6 methodToInvoke) {
        Object[] objArr;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValueMap();
            case NEW_BUILDER:
                return new VersionedKeyValueMapBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                objArr = new Object[]{"version_", "keyValue_"};
                VersionedKeyValueMap defaultInstance = DEFAULT_INSTANCE;
                return new mdc(defaultInstance, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    Class cls = VersionedKeyValueMap.class;
                    synchronized (cls) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            MessageParser parserImpl = new ParserImpl();
                            PARSER = parserImpl;
                            messageParser = parserImpl;
                        }
                    }
                    return messageParser;
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final uj1 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
