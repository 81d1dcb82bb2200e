/*
 * Renders each individual item from a Google Maps cluster manager as a marker. Its icon comes from
 * an IconGenerator that draws one shared drawable, and its title is the item's own title. The
 * constructor builds the generator once, with a transparent circular background and a square
 * ImageView sized from the zm_marker_size dimension resource. Each render puts the current
 * drawable into that view and turns it into a bitmap. Call setnDrawable before items render: until
 * then the drawable is null and the icon shows only the background.
 */
package com.zoho.maps.gmaps_sdk.modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.zoho.maps.zmaps_sdk.modal.ZClusterModal;
import com.zoho.maps.gmaps_sdk.R;

public class ZClusterRenderer extends DefaultClusterRenderer<ZClusterModal> {
    private final IconGenerator iconGenerator;
    private final ImageView markerImageView;
    /**
     * Static, so all instances share it: it is 60 until a renderer is built, then holds the
     * resource value from the most recent constructor.
     */
    private static int markerDimension = 60;
    Drawable nDrawable = null;


    public ZClusterRenderer(Context context, GoogleMap map, ClusterManager<ZClusterModal> clusterManager) {
        super(context, map, clusterManager);
        markerDimension = (int)context.getResources().getDimension(R.dimen.zm_marker_size);
        iconGenerator = new IconGenerator(context);
        iconGenerator.setBackground(makeClusterBackground());


        markerImageView = new ImageView(context);
        markerImageView.setLayoutParams(new ViewGroup.LayoutParams(markerDimension, markerDimension));

        iconGenerator.setContentView(markerImageView);
    }

    @Override protected void onBeforeClusterItemRendered(ZClusterModal person, MarkerOptions markerOptions) {
        // Every item reuses this one view, so the bitmap shows whichever drawable was set most
        // recently.
        markerImageView.setImageDrawable(nDrawable);
        Bitmap icon = iconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).title(person.getTitle());
    }
    public void setnDrawable(Drawable nDrawable) {
        this.nDrawable = nDrawable;
    }

    private Drawable makeClusterBackground() {
        ShapeDrawable circleBackground = new ShapeDrawable(new OvalShape());
        // Alpha 00 makes the circle fully transparent, so only the drawable is visible.
        circleBackground.getPaint().setColor(Color.parseColor("#00FFFFFF"));
        return circleBackground;
    }
}
