package unnamed;

public final class AbsoluteCornerSize2 implements cv3 {
    public final float size;

    public AbsoluteCornerSize2(float f) {
        this.size = f;
    }

    @Override
    public final float getCornerSize(Density2 density2, long j) {
        return this.size;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbsoluteCornerSize2)) {
            return false;
        }
        return Float.compare(this.size, ((AbsoluteCornerSize2) object).size) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CornerSize(size = ");
        return StringFormatter.appendValue(this.size, "", stringBuilder);
    }
}
