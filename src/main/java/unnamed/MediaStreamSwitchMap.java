package unnamed;

public abstract class MediaStreamSwitchMap {
    public static final int[] $SwitchMap$unnamed$MediaType;

    static {
        int[] mediaTypeMap = new int[MediaType.values().length];
        try {
            mediaTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType mediaType = MediaType.AUDIO;
            mediaTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType mediaType = MediaType.AUDIO;
            mediaTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] streamTypeMap = new int[StreamType.values().length];
        try {
            streamTypeMap[StreamType.AUDIO_UP_STREAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.VIDEO_UP_STREAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.SCREEN_SHARE_UP_STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.AUDIO_DOWN_STREAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.VIDEO_DOWN_STREAM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.SCREEN_SHARE_DOWN_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.DATA_CHANNEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MediaType = mediaTypeMap;
    }
}
