/*
 * Builds the standalone views that make up a feature-discovery overlay: a filled circle, a larger
 * ring centered behind an image, an icon view, a rotated notch and a rounded text panel. Each
 * method creates a new view on the application context, gives it a GradientDrawable background or
 * a custom view, and places it at absolute coordinates with setX and setY rather than with layout
 * rules. The id arguments are set on the returned views so they can be looked up by id. No state
 * is kept between calls.
 */
package com.zoho.salesiq.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.customview.FeatureDiscoveryCustomViews.RippleBackgroundImage;
import com.zoho.salesiq.customview.FontTextView;

public class FeatureDiscoveryViewsUtil {

    /**
     * Returns an empty size by size RelativeLayout at (x, y) whose background is a filled oval;
     * GradientDrawable applies a corner radius only to rectangles, so corner does not change this
     * circle.
     */
    public ViewGroup getCirclePulseDrawable(int size, int color, int corner, int x,int y,int id) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(corner);
        shape.setColor(color);
        shape.setSize(size, size);

        RelativeLayout rippleView = new RelativeLayout(SalesIQApplication.getAppContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size
                , size);
        rippleView.setLayoutParams(layoutParams);

        rippleView.setX(x);
        rippleView.setY(y);
        rippleView.setId(id);

        rippleView.setBackground(shape);

        return rippleView;
    }

    /**
     * Makes a circle imageSize larger than size and shifts it up and left by imageSize / 2, so it
     * sits as a ring behind a size-wide image placed at (x, y). Example: size 100 and imageSize 20
     * give a 120 by 120 layout at (x - 10, y - 10). Since 2 * imageSize / 2 is evaluated left to
     * right it equals imageSize, while imageSize / 2 rounds down, so an odd imageSize such as 21
     * leaves the ring one pixel wider on the right and bottom.
     */
    public ViewGroup getCircleImageBorder(int size,int imageSize, int color, int corner, int x,int y,int id) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(corner);
        shape.setColor(color);
        shape.setSize(size + imageSize, size + imageSize);

        RelativeLayout borderLayout = new RelativeLayout(SalesIQApplication.getAppContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size + (2 * imageSize/2)
                , size + (2* imageSize/2));
        borderLayout.setLayoutParams(layoutParams);
        borderLayout.setBackgroundColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));


        borderLayout.setX(x - (imageSize/2));
        borderLayout.setY(y-(imageSize/2));
        borderLayout.setId(id);

        borderLayout.setBackground(shape);

        return borderLayout;
    }

    /**
     * Passes size, both colors, the bitmap and the stroke width straight to RippleBackgroundImage
     * and adds only position and id, so how the icon is drawn is decided by that view.
     */
    public View getBitMapImageWithBackground(int size, int backgroundColor, int iconColor,
                                                    Bitmap icon,int strokeSize,int x,int y,int id){
        RippleBackgroundImage rippleBackgroundImage = new RippleBackgroundImage(SalesIQApplication.getAppContext()
                ,size,backgroundColor,iconColor,icon,strokeSize);

        rippleBackgroundImage.setX(x);
        rippleBackgroundImage.setY(y);
        rippleBackgroundImage.setId(id);

        return rippleBackgroundImage;
    }

    /**
     * Creates a notchSize square centered horizontally on a panel that starts at x and is
     * panelWidth wide, at the vertical offset statusBarHeightAndToolBarTop + topMargin. Example: x
     * 40, panelWidth 200 and notchSize 20 give X = 40 + 100 - 10 = 130.
     */
    public ViewGroup getPanelNotch(int notchSize, int panelWidth, int notchBackground,
                                   int statusBarHeightAndToolBarTop, int topMargin, int x, int y,
                                   float[] radius, float r) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects eight values here, an x and y radius for each corner in the
        // order top-left, top-right, bottom-right, bottom-left.
        shape.setCornerRadii(radius);
        shape.setColor(notchBackground);
        shape.setSize(notchSize, notchSize);

        RelativeLayout relativeLayout = new RelativeLayout(SalesIQApplication.getAppContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(notchSize, notchSize);
        relativeLayout.setLayoutParams(layoutParams);

        relativeLayout.setX((x+(panelWidth / 2)) - (notchSize / 2));
        relativeLayout.setY(statusBarHeightAndToolBarTop + topMargin);

        relativeLayout.setBackground(shape);

        // The view turns around its center, the default pivot, so a rotation of 45 turns the
        // square into a diamond without moving its center.
        relativeLayout.setRotation(r);
        // Uses the same elevation as the panel from getPanel; at equal elevation, the order in
        // which the views are added to the parent decides which one draws on top.
        relativeLayout.setElevation(5f);

        return relativeLayout;
    }

    /**
     * Builds a FrameLayout of panelWidth by panelHeight at (x, y) with a rounded rectangle
     * background in bgColor, holding a LinearLayout around a single FontTextView; the padding
     * arguments go on that inner layout, not on the panel itself.
     */
    public ViewGroup getPanel(int panelWidth, int panelHeight, String text, int size,
                              int textColor, int textAlignment, int bgColor, int corner,
                              int x, int y, int paddingLeft, int paddingTop,
                              int paddingRight, int paddingBottom) {
        FrameLayout relativeLayout = new FrameLayout(SalesIQApplication.getAppContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(panelWidth, panelHeight);

        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));

        FontTextView title = new FontTextView(SalesIQApplication.getAppContext());
        final LinearLayout lay = new LinearLayout(SalesIQApplication.getAppContext());
        // The inner layout wraps its width and fills the panel's height; gravity CENTER on these
        // params centers it across the panel, and setGravity below centers the title inside it.
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        frameLayout.gravity = Gravity.CENTER;
        lay.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        lay.setLayoutParams(frameLayout);
        lay.setGravity(Gravity.CENTER);

        title.setText(text);
        title.setTextSize(size);
        title.setTextColor(textColor);
        title.setTextAlignment(textAlignment);
        lay.addView(title);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(corner);
        shape.setColor(bgColor);
        relativeLayout.setX(x);
        relativeLayout.setY(y);
        relativeLayout.setElevation(5f);
        relativeLayout.setBackground(shape);

        relativeLayout.addView(lay);
        return relativeLayout;
    }
}
