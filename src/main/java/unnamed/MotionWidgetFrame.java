/*
 * Holds one keyframe's position, size and motion settings for an animated widget, ordered by
 * progress through compareTo. setup copies easing, path and mode settings and custom attributes
 * from a constraint description, and setBounds sets the rectangle. setupRelative turns x and y
 * into a distance and an angle measured from another frame's centre and stores a path controller.
 * After that, getPoint reads x and y as that radius and angle around the path's centre at a given
 * time. Both point helpers take parallel arrays in which a type code from 1 to 4 picks which field
 * a value replaces.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class MotionWidgetFrame implements Comparable{
    public static final String[] ATTRIBUTE_NAMES;
    public AnchorReference curveFit;
    public float scaleX;
    /**
     * Position along the motion; compareTo orders frames by it alone.
     */
    public float progress;
    /**
     * Left and top edges, or, after setupRelative, the radius and the angle in radians.
     */
    public float x;
    public float y;
    public float width;
    public float height;
    public int mode;
    public float alpha;
    public int positionType;
    public int pathType;
    /**
     * In degrees; NaN means no fixed rotation, so setupRelative derives the angle from the centre
     * offset instead.
     */
    public float pathRotate;
    public PathController path;
    public LinkedHashMap customAttributes;
    public int counter;
    /**
     * Each frame built by the no-argument constructor gets its own pair of 18-entry arrays.
     */
    public double[] cache;
    public double[] cacheDelta;

    public MotionWidgetFrame() {
        this.mode = 0;
        this.alpha = Float.NaN;
        this.positionType = -1;
        this.pathType = -1;
        this.pathRotate = Float.NaN;
        this.path = null;
        this.customAttributes = new LinkedHashMap();
        this.counter = 0;
        this.cache = new double[18];
        this.cacheDelta = new double[18];
    }

    static {
        ATTRIBUTE_NAMES = new String[]{"position", "x", "y", "width", "height", "pathRotate"};
    }

    /**
     * Two NaNs count as equal and NaN against a number as different. Otherwise values differ only
     * when more than 1e-6 apart, so 1.0 and 1.0000005 count as the same.
     */
    public static boolean differs(float a, float b) {
        return (Float.isNaN(a) || Float.isNaN(b)) ? (Float.isNaN(a) != Float.isNaN(b)) : (Math.abs(a - b) > 1.0E-6f);
    }

    public static void calcPosition(float pivotX, float pivotY, float[] mPoint, int[] mAttributeInterpolatorCount, double[] mAttributeValues, double[] mAttributeSlopes) {
        float x = 0.0f;
        float y = 0.0f;
        float width = 0.0f;
        float height = 0.0f;
        float x2 = x;
        float y2 = y;
        float width2 = width;
        float height2 = height;
        // Codes 1 and 2 set x2 and y2, code 3 sets height2 and code 4 sets width2. Other codes are
        // ignored, and any field not set stays 0.
        for (int i = 0; i < mAttributeInterpolatorCount.length; ++i) {
            float value = (float)mAttributeValues[i];
            double slope = mAttributeSlopes[i];
            switch (mAttributeInterpolatorCount[i]) {
                case 1: {
                    x2 = value;
                    break;
                }
                case 2: {
                    y2 = value;
                    break;
                }
                case 3: {
                    height2 = value;
                    break;
                }
                case 4: {
                    width2 = value;
                    break;
                }
            }
        }
        // The zero factors make left equal x2 and top equal y2.
        final float left = x2 - 0.0f * height2 / 2.0f;
        final float top = y2 - 0.0f * width2 / 2.0f;
        // Interpolates across the box by the pivot, so mPoint[0] = left + height2 * pivotX. With
        // x2 = 10, height2 = 20 and pivotX = 0.5, this gives 20.
        mPoint[0] = (1.0f - pivotX) * left + (height2 * 1.0f + left) * pivotX + 0.0f;
        mPoint[1] = (1.0f - pivotY) * top + (width2 * 1.0f + top) * pivotY + 0.0f;
    }

    public void setup(final ConstraintInfo keyCycleOscillator) {
        // The easing curve is looked up by the motion description's easing name.
        this.curveFit = AnchorReference.forName(keyCycleOscillator.motion.easing);
        final MotionInfo motion = keyCycleOscillator.motion;
        this.positionType = motion.positionType;
        this.pathType = motion.pathType;
        this.alpha = motion.alpha;
        this.mode = motion.mode;
        this.pathRotate = keyCycleOscillator.layout.pathRotate;
        for (final String s : (Set<String>) keyCycleOscillator.customAttributes.keySet()) {
            final CustomAttribute cloneSpline = (CustomAttribute) keyCycleOscillator.customAttributes.get(s);
            if (cloneSpline != null) {
                int ordinal = cloneSpline.type.ordinal();
                // Custom attributes whose type ordinal is 4, 5 or 7 are skipped, as are null
                // entries; the rest are stored as the same objects, not copies.
                if (ordinal != 4 && ordinal != 5 && ordinal != 7) {
                    this.customAttributes.put(s, cloneSpline);
                }
            }
        }
    }

    public void getPoint(final double time, final int[] types, final double[] values, final float[] point, final int offset) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        // Values replace the frame's own fields by type code: 1 sets x, 2 sets y, 3 sets width and
        // 4 sets height. time matters only when a path is set.
        for (int i = 0; i < types.length; ++i) {
            final float value = (float)values[i];
            switch (types[i]) {
                case 1: {
                    x = value;
                    break;
                }
                case 2: {
                    y = value;
                    break;
                }
                case 3: {
                    width = value;
                    break;
                }
                case 4: {
                    height = value;
                    break;
                }
            }
        }
        final PathController path = this.path;
        // With a path, the box is placed so its centre sits at the given radius from the path
        // centre in the direction of the angle. Angle 0 puts it directly at smaller y, radius
        // away.
        if (path != null) {
            final float[] center = new float[2];
            final float[] mVelocity = new float[2];
            path.getCenter(time, center, mVelocity);
            final float centerX = center[0];
            final float centerY = center[1];
            // x and y hold radius and angle relative to the path here
            final double radius = x;
            final double angle = y;
            x = (float)(centerX + radius * Math.sin(angle) - width / 2.0f);
            y = (float)(centerY - radius * Math.cos(angle) - height / 2.0f);
        }
        // Writes the box centre at offset and offset + 1; adding back the half size subtracted
        // above leaves exactly the rotated point.
        point[offset] = x + width / 2.0f + 0.0f;
        point[offset + 1] = y + height / 2.0f + 0.0f;
    }

    /**
     * Casts o, so comparing with anything but a frame throws ClassCastException; per
     * Float.compare, NaN progress sorts after every number.
     */
    @Override
    public int compareTo(final Object o) {
        return Float.compare(this.progress, ((MotionWidgetFrame) o).progress);
    }

    public void setBounds(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setupRelative(final PathController path, final MotionWidgetFrame motionWidgetFrame) {
        // dx and dy run from the other frame's centre to this frame's centre, so both frames need
        // their bounds set before this call.
        final double dx = this.x + this.width / 2.0f - motionWidgetFrame.x - motionWidgetFrame.width / 2.0f;
        final double dy = this.y + this.height / 2.0f - motionWidgetFrame.y - motionWidgetFrame.height / 2.0f;
        this.path = path;
        // The radius is the centre distance; dx = 3 and dy = 4 give 5.
        this.x = (float)Math.hypot(dy, dx);
        if (Float.isNaN(this.pathRotate)) {
            // Adding π/2 matches getPoint's sin and cos form. For dx = 0, dy = -5, atan2 gives
            // -π/2, so the angle is 0 and getPoint puts the point 5 above the centre.
            this.y = (float)(Math.atan2(dy, dx) + 1.5707963267948966);
        }
        else {
            // A set pathRotate replaces the measured direction with that fixed angle converted
            // from degrees.
            this.y = (float)Math.toRadians(this.pathRotate);
        }
    }

    /**
     * Leaves every field at its Java default: no NaN or -1 markers, no cache arrays, and
     * customAttributes null.
     */
    public MotionWidgetFrame(int unused) {
    }
}
