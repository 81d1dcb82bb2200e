/*
 * Builds a cluster of five overlapping gradient circles, each labelled with a tracking-filter
 * title, and places them by hand in onLayout. init runs from every constructor: it loads the
 * titles from the SIQ_TRACKING_FILTERS row for the default soid, or from string resources when no
 * row exists. It then derives the base size c1r from the screen, scales the other four sizes from
 * it, and adds a shadow view under each circle. onLayout positions circle 1 near the centre and
 * the rest relative to it. It also computes a half-size inner box per circle, and extra circles
 * added through createCircle are laid into that box when their tag matches.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.Helpers;

public class CustomCircleViewGroup extends RelativeLayout {

    /**
     * Set only by the two-argument constructor, from the first styleable attribute, defaulting to
     * 0. The value 2 selects the smaller width divisor and, in landscape, the reduced height limit
     * in getBaseSize.
     */
    int type;
    CustomCircleViewGroup cvg;
    public CustomCircleView priority_circle_1;
    public CustomCircleView shadow_circle_2;
    public CustomCircleView priority_circle_2;
    public CustomCircleView priority_circle_3;
    public CustomCircleView priority_circle_4;
    public CustomCircleView priority_circle_others;
    /**
     * Index 0 holds circle 1, indices 1 to 3 hold circles 2 to 4, and index 4 holds the "others"
     * circle. init fills it.
     */
    public CustomCircleView[] circlesArray = new CustomCircleView[5];
    /**
     * Slot chosen by createCircle's id. Reusing an id overwrites the reference here, but the
     * earlier view stays a child of this group.
     */
    CustomCircleView[] newCirclesArray = new CustomCircleView[5];
    LayoutInflater inflater;
    /**
     * Each instance keeps its own sizes, set when it is built.
     * createCircle reads c1r from here.
     */
    public int c1r;
    public int c2r;
    public int c3r;
    public int c4r;
    public int c5r;
    /**
     * Half of each of c1r to c5r. setLayoutBoundsForCircle insets each circle's box by the size
     * minus this half.
     */
    public int[] radiusarray = new int[5];
    /**
     * Same strings onLayout compares child tags against; index i selects inner box i.
     */
    String[] tagarray = new String[]{"fromcircle1", "fromcircle2", "fromcircle3", "fromcircle4", "fromothers"};
    /**
     * Gradient start colours in circlesArray order, paired by index with endColorArray.
     */
    String[] colorarray = new String[]{"#2bd1ff", "#ffa61e", "#6ba8ee", "#4bd793", "#f51aec"};
    String[] endColorArray = new String[]{"#1a7eda", "#fd5261", "#6455dd", "#42977b", "#f02374"};
    /**
     * Inner boxes filled by setLayoutBoundsForCircle. They stay all zero until the first onLayout.
     */
    int[] tempcircleLeft = new int[5];
    int[] tempcircleRight = new int[5];
    int[] tempcircleTop = new int[5];
    int[] tempcircleBottom = new int[5];
    /**
     * Outer bounds in pixels, recomputed on every onLayout.
     */
    int circle1Left, circle1Top, circle1Right, circle1Bottom;
    int circle2Left, circle2Top, circle2Right, circle2Bottom;
    int circle3Left, circle3Top, circle3Right, circle3Bottom;
    int circle4Left, circle4Top, circle4Right, circle4Bottom;
    int circle5Left, circle5Top, circle5Right, circle5Bottom;
    RelativeLayout shadowView1, shadowView2, shadowView3, shadowView4, shadowView5;

    /**
     * Example with content width 1080 and type 0: 1080 / 5.8 gives 186. Because the loop is a
     * do-while, it always removes at least one 3dp step (9 px at density 3, giving 177), even when
     * 186 already fits.
     */
    private int getBaseSize() {

        int startingWidth = AppUtils.getContentWidthFor(getContext());
        int ret;

        if (type == 2) {
            ret = (int) ((float) startingWidth / 7.5);
        } else {
            ret = (int) ((float) startingWidth / 5.8);
        }

        int heightAvailable = getContext().getResources().getDisplayMetrics().heightPixels
                - AppUtils.getActionBarHeight();

        // Here the limit uses the screen height minus the action bar and another 150dp, instead of
        // the display-metrics height.
        if (type == 2 && AppUtils.isLandscape()) {
            heightAvailable = AppUtils.getScreenHeight() - AppUtils.getActionBarHeight() - AppUtils.dpToPixelsInt(150.0);
        }

        // shrink the base size until all rings fit into the available height
        do {
            ret -= AppUtils.dpToPixelsInt(3.0);
        } while (getMeasuredRingsHeight(ret) > heightAvailable);

        return ret;
    }

    Hashtable<Integer, String> headers;

    /**
     * Each PRIORITY1 to PRIORITY4 column holds a serialized value that HttpDataWraper.getObject
     * turns into a table, and its unescaped "title" becomes the header for keys 1 to 4.
     */
    private Hashtable<Integer, String> getHeaderlist() {
        String query = "SELECT * FROM SIQ_TRACKING_FILTERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
        Cursor cursor = CursorUtility.INSTANCE.executeRawQuery(query);
        Hashtable<Integer, String> head = new Hashtable<>();
        // Only the first matching row is read. With no rows, the four resource strings are used
        // instead.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 1; i <= 4; i++) {
                Hashtable<String,Object> header  = (Hashtable<String,Object>) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("PRIORITY" + i)));
                String title = AppUtils.toUnescapedString(header.get("title"));
                head.put(i,title);
            }
        }
        else {
            head.put(1,getContext().getString(R.string.res_0x7f140506_livechat_tracking_l_urgent));
            head.put(2,getContext().getString(R.string.res_0x7f140505_livechat_tracking_l_interested));
            head.put(3,getContext().getString(R.string.res_0x7f140507_livechat_tracking_l_visiting));
            head.put(4,getContext().getString(R.string.res_0x7f140502_livechat_tracking_l_browsing));
        }

        // Key 0 is always the "all" string and labels the "others" circle.
        head.put(0,getContext().getString(R.string.res_0x7f140500_livechat_tracking_l_all));

        if(!cursor.isClosed()){
            cursor.close();
        }

        return head;
    }

    /**
     * Height of three stacked diameters (base, r4, r2) plus 20dp. Example with base 177 at density
     * 3: r5 202, r4 238, r3 277, r2 314. That gives 628 + 476 + 354 + 60 = 1518.
     */
    private int getMeasuredRingsHeight(int base) {
        int ret = 0;
        int r5 = (int) ((float) base * 1.145);
        int r4 = (int) ((float) r5 * 1.18);
        int r3 = (int) ((float) r4 * 1.164);
        int r2 = (int) ((float) r3 * 1.136);
        ret = 2 * r2 + 2 * r4 + 2 * base + AppUtils.dpToPixelsInt(20.0);
        return ret;
    }

    /**
     * type stays 0 here, so getBaseSize uses the width / 5.8 path.
     */
    public CustomCircleViewGroup(Context context) {
        super(context);
        init();
    }

    /**
     * The attribute is read before init so that getBaseSize sees the configured type. The
     * TypedArray is recycled in finally even if the read throws.
     */
    public CustomCircleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.customCircleViewGroup,
                0, 0);

        try {
            type = attributeArray.getInteger(0, 0);
        } finally {
            attributeArray.recycle();
        }
        init();
    }

    /**
     * Like the one-argument constructor, this leaves type at 0.
     */
    public CustomCircleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * id must be 0 to 4, or the array store throws. The colours must be strings Color.parseColor
     * accepts. The view is returned before it becomes a child, because addView happens only when
     * the handler processes the message. Give it one of the tagarray tags for onLayout to place it
     * in that circle's inner box.
     */
    public CustomCircleView createCircle(int id, String startColor, String endColor, String tag, int radius, int count) {
        newCirclesArray[id] = new CustomCircleView(getContext(), radius, Color.parseColor(startColor), Color.parseColor(endColor), "", "newcircle", 0, c1r * 22 / 100, -1, c1r, "new");
        newCirclesArray[id].setCount(count);
        CustomCircleView cv = newCirclesArray[id];
        cv.setTag(tag);
        Message msg = new Message();
        msg.obj = cv;
        handler.sendMessage(msg);
        return cv;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * addView runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            CustomCircleView ccv = (CustomCircleView) message.obj;
            addView(ccv);
        }
    };

    /**
     * Horizontal offset of circle from inner box no. It is meaningful only after onLayout has
     * filled tempcircleLeft.
     */
    public float getXdistance(int no, CustomCircleView circle) {
        float dst = tempcircleLeft[no];
        return circle.getLeft() - dst;
    }

    public float getYdistance(int no, CustomCircleView circle) {
        float dst = tempcircleTop[no];
        return circle.getTop() - dst;
    }

    /**
     * Headers must be loaded and c1r computed before the circles are built. Example: c1r 177 gives
     * c2r 202, c3r 238, c4r 275 (×1.156) and c5r 312. Circles are added in the order 2, 3, 4,
     * others, 1, each right after its shadow. Later children draw on top, so circle 1 ends up
     * above the rest.
     */
    public void init() {
        inflater = LayoutInflater.from(getContext());
        cvg = this;
        headers = getHeaderlist();
        c1r = getBaseSize();
        c2r = (int) ((float) c1r * 1.145);
        c3r = (int) ((float) c2r * 1.18);
        c4r = (int) ((float) c3r * 1.156);
        c5r = (int) ((float) c4r * 1.136);

        // Inflated with no parent, so each shadow's size comes only from the explicit layout calls
        // in onLayout.
        shadowView1 = (RelativeLayout) inflater.inflate(R.layout.ring_shadow, null, false);
        shadowView2 = (RelativeLayout) inflater.inflate(R.layout.ring_shadow, null, false);
        shadowView3 = (RelativeLayout) inflater.inflate(R.layout.ring_shadow, null, false);
        shadowView4 = (RelativeLayout) inflater.inflate(R.layout.ring_shadow, null, false);
        shadowView5 = (RelativeLayout) inflater.inflate(R.layout.ring_shadow, null, false);

        radiusarray[0] = c1r / 2;
        radiusarray[1] = c2r / 2;
        radiusarray[2] = c3r / 2;
        radiusarray[3] = c4r / 2;
        radiusarray[4] = c5r / 2;

        priority_circle_2 = new CustomCircleView(getContext(), c2r, Color.parseColor(colorarray[1]), Color.parseColor(endColorArray[1]), headers.get(2), "p2", 850, c1r * 22 / 100, 2, c1r, "normal");
        priority_circle_2.setTag("circle2");
        addView(shadowView2);
        addView(priority_circle_2);
        circlesArray[1] = priority_circle_2;

        priority_circle_3 = new CustomCircleView(getContext(), c3r, Color.parseColor(colorarray[2]), Color.parseColor(endColorArray[2]), headers.get(3), "p3", 1250, c1r * 22 / 100, 3, c1r, "normal");
        priority_circle_3.setTag("circle3");
        addView(shadowView3);
        addView(priority_circle_3);
        circlesArray[2] = priority_circle_3;

        priority_circle_4 = new CustomCircleView(getContext(), c4r, Color.parseColor(colorarray[3]), Color.parseColor(endColorArray[3]), headers.get(4), "p4", 1600, (float) ((double) c1r * 22.5 / 100), 4, c1r, "normal");
        priority_circle_4.setTag("circle4");
        addView(shadowView4);
        addView(priority_circle_4);
        circlesArray[3] = priority_circle_4;

        priority_circle_others = new CustomCircleView(getContext(), c5r, Color.parseColor(colorarray[4]), Color.parseColor(endColorArray[4]), headers.get(0), "others", 2000, c1r * 24 / 100, 0, c1r, "normal");
        priority_circle_others.setTag("circle5");
        addView(shadowView5);
        addView(priority_circle_others);
        circlesArray[4] = priority_circle_others;

        // Added last, so it draws above every other circle and shadow.
        priority_circle_1 = new CustomCircleView(getContext(), c1r, Color.parseColor(colorarray[0]), Color.parseColor(endColorArray[0]), headers.get(1), "p1", 450, c1r * 22 / 100, 1, c1r, "normal");
        priority_circle_1.setTag("circle1");
        addView(shadowView1);
        addView(priority_circle_1);
        circlesArray[0] = priority_circle_1;


    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int bigXWidth = (getWidth() / 2);
        int bigYwidth = (getHeight() / 2);

        // The vertical centre sits one seventh above the middle. Example with height 1400: 700 -
        // 100 = 600, so with c1r 177 the top is 423.
        int centerY = bigYwidth - (bigYwidth / 7);
        // 50 / 2 is integer division, giving 25.
        circle1Left = Helpers.scaleAndOffset(c1r, 50 / 2, 100, bigXWidth - c1r);
        circle1Top = centerY - c1r;
        circle1Right = Helpers.scaleAndOffset(c1r, 50 / 2, 100, bigXWidth + c1r);
        circle1Bottom = centerY + c1r;

        priority_circle_1.layout(circle1Left, circle1Top, circle1Right, circle1Bottom);

        // Each shadow box extends fixed dp margins beyond its circle on every side, and the
        // margins differ per circle.
        shadowView1.layout(circle1Left - AppUtils.dpToPixelsInt(80.0), circle1Top - AppUtils.dpToPixelsInt(110.0), circle1Right + AppUtils.dpToPixelsInt(80.0), circle1Bottom + AppUtils.dpToPixelsInt(110.0));


        // Circle 2 overlaps circle 1's right edge by 46% of c1r. Example: 177 * 46 / 100 = 81 px.
        circle2Left = circle1Right - c1r * 46 / 100;
        circle2Top = Helpers.scaleAndOffset(c1r, 70, 100, circle1Top);
        circle2Right = circle2Left + (c2r * 2);
        circle2Bottom = circle2Top + (c2r * 2);

        priority_circle_2.layout(circle2Left, circle2Top, circle2Right, circle2Bottom);

        shadowView2.layout(circle2Left - AppUtils.dpToPixelsInt(100.0), circle2Top - AppUtils.dpToPixelsInt(130.0), circle2Right + AppUtils.dpToPixelsInt(100.0), circle2Bottom + AppUtils.dpToPixelsInt(130.0));


        circle3Left = Helpers.scaleAndOffset(c1r, 70, 100, circle1Left);
        circle3Bottom = Helpers.scaleAndOffset(c1r, 56, 100, circle1Top);
        circle3Top = circle3Bottom - (c3r * 2);
        circle3Right = circle3Left + (c3r * 2);

        priority_circle_3.layout(circle3Left, circle3Top, circle3Right, circle3Bottom);

        shadowView3.layout(circle3Left - AppUtils.dpToPixelsInt(80.0), circle3Top - AppUtils.dpToPixelsInt(110.0), circle3Right + AppUtils.dpToPixelsInt(80.0), circle3Bottom + AppUtils.dpToPixelsInt(110.0));


        // Circle 4 is anchored by its right and bottom edges, and circle 5 by its top and right
        // edges. Each then extends by twice its own size.
        circle4Right = Helpers.scaleAndOffset(c1r, 60, 100, circle1Left);
        circle4Bottom = circle1Bottom - (c1r * 60 / 100);

        circle4Left = circle4Right - (c4r * 2);
        circle4Top = circle4Bottom - (c4r * 2);

        priority_circle_4.layout(circle4Left, circle4Top, circle4Right, circle4Bottom);

        shadowView4.layout(circle4Left - AppUtils.dpToPixelsInt(85.0), circle4Top - AppUtils.dpToPixelsInt(115.0), circle4Right + AppUtils.dpToPixelsInt(85.0), circle4Bottom + AppUtils.dpToPixelsInt(115.0));


        circle5Top = circle1Bottom - c1r * 52 / 100;
        circle5Bottom = circle5Top + (c5r * 2);

        circle5Right = circle1Right - c1r * 30 / 100;
        circle5Left = circle5Right - (c5r * 2);

        priority_circle_others.layout(circle5Left, circle5Top, circle5Right, circle5Bottom);

        shadowView5.layout(circle5Left - AppUtils.dpToPixelsInt(50.0), circle5Top - AppUtils.dpToPixelsInt(80.0), circle5Right + AppUtils.dpToPixelsInt(50.0), circle5Bottom + AppUtils.dpToPixelsInt(80.0));


        // Must run after all five outer boxes are set, since it reads them.
        setLayoutBoundsForCircle();

        // Only tags from tagarray match. The main circles' "circle1" to "circle5" tags and
        // untagged shadows keep the bounds set above.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null) {
                if (child.getTag().equals("fromcircle1")) {
                    child.layout(tempcircleLeft[0], tempcircleTop[0], tempcircleRight[0], tempcircleBottom[0]);
                } else if (child.getTag().equals("fromcircle2")) {
                    child.layout(tempcircleLeft[1], tempcircleTop[1], tempcircleRight[1], tempcircleBottom[1]);
                } else if (child.getTag().equals("fromcircle3")) {
                    child.layout(tempcircleLeft[2], tempcircleTop[2], tempcircleRight[2], tempcircleBottom[2]);
                } else if (child.getTag().equals("fromcircle4")) {
                    child.layout(tempcircleLeft[3], tempcircleTop[3], tempcircleRight[3], tempcircleBottom[3]);
                } else if (child.getTag().equals("fromothers")) {
                    child.layout(tempcircleLeft[4], tempcircleTop[4], tempcircleRight[4], tempcircleBottom[4]);
                }
            }


        }


    }

    /**
     * Re-queries the titles and updates the existing circles. Key 0 goes to the "others" circle.
     */
    public void setHeaders() {
        headers = getHeaderlist();
        priority_circle_1.setText(headers.get(1));
        priority_circle_2.setText(headers.get(2));
        priority_circle_3.setText(headers.get(3));
        priority_circle_4.setText(headers.get(4));
        priority_circle_others.setText(headers.get(0));
    }

    /**
     * Each inset equals size minus half size, so the box is centred at about half the width.
     * Example with c1r 177: radiusarray[0] is 88 and xdiff is 89, which shrinks a 354-px box to
     * 176 px.
     */
    private void setLayoutBoundsForCircle() {

        int xdiff = c1r - radiusarray[0];

        tempcircleLeft[0] = circle1Left + xdiff;
        tempcircleTop[0] = circle1Top + xdiff;
        tempcircleRight[0] = circle1Right - xdiff;
        tempcircleBottom[0] = circle1Bottom - xdiff;


        xdiff = c2r - radiusarray[1];

        tempcircleLeft[1] = circle2Left + xdiff;
        tempcircleTop[1] = circle2Top + xdiff;
        tempcircleRight[1] = circle2Right - xdiff;
        tempcircleBottom[1] = circle2Bottom - xdiff;


        xdiff = c3r - radiusarray[2];

        tempcircleLeft[2] = circle3Left + xdiff;
        tempcircleTop[2] = circle3Top + xdiff;
        tempcircleRight[2] = circle3Right - xdiff;
        tempcircleBottom[2] = circle3Bottom - xdiff;


        xdiff = c4r - radiusarray[3];

        tempcircleLeft[3] = circle4Left + xdiff;
        tempcircleTop[3] = circle4Top + xdiff;
        tempcircleRight[3] = circle4Right - xdiff;
        tempcircleBottom[3] = circle4Bottom - xdiff;


        xdiff = c5r - radiusarray[4];

        tempcircleLeft[4] = circle5Left + xdiff;
        tempcircleTop[4] = circle5Top + xdiff;
        tempcircleRight[4] = circle5Right - xdiff;
        tempcircleBottom[4] = circle5Bottom - xdiff;

    }

}
