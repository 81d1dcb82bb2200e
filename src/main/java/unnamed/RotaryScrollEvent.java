package unnamed;

public final class RotaryScrollEvent {

    public final float verticalScrollPixels;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final int deviceId;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, int deviceId, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RotaryScrollEvent)) {
            return false;
        }
        RotaryScrollEvent other = (RotaryScrollEvent) obj;
        return other.verticalScrollPixels == this.verticalScrollPixels && other.horizontalScrollPixels == this.horizontalScrollPixels && other.uptimeMillis == this.uptimeMillis && other.deviceId == this.deviceId;
    }

    @Override
    public final int hashCode() {
        int hash = CommonUtils2.hashCombine(Float.floatToIntBits(verticalScrollPixels) * 31, horizontalScrollPixels, 31);
        long j = this.uptimeMillis;
        return (hash + ((int) (j ^ (j >>> 32)))) * 31 + deviceId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RotaryScrollEvent(verticalScrollPixels=");
        sb.append(this.verticalScrollPixels);
        sb.append(",horizontalScrollPixels=");
        sb.append(this.horizontalScrollPixels);
        sb.append(",uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(",deviceId=");
        return ChatStatusHelper.appendAndClose(sb, this.deviceId, ')');
    }
}
