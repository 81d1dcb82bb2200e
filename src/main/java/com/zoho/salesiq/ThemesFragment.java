/*
 * Renders a preview page for one theme, chosen by the integer "pos" argument, showing a title and
 * icon tinted in that theme's color, the matching header background, and the signed-in user's
 * name, portal and avatar. onCreateView reads the position, builds the header and loads the user's
 * row from SIQ_USERS to pick the avatar and its status-colored border. The fields position, icon
 * and isvisible are shared with setUserVisibleHint, so the icon is tinted whether the visibility
 * hint arrives before or after the view exists.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;

import java.io.File;

public class ThemesFragment extends Fragment{

    /**
     * Theme index from the "pos" argument, used both for the theme color lookup and for the header
     * background choice.
     */
    int position;
    ImageView displaypicture;
    ImageView icon;
    RelativeLayout headerView;
    TextView title, nameTextView, portalTextView,icon1,icon2,icon3,icon4,icon5,icon6,icon7,icon8,icon9;

    /**
     * Last value passed to setUserVisibleHint, kept so onCreateView can tint the icon if the hint
     * came before the view was created.
     */
    boolean isvisible=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_selecttheme, container, false);
        // Bundle.getInt returns 0 when "pos" is absent, so a missing argument previews the first
        // theme.
        position = getArguments().getInt("pos");
        title = (TextView) rootView.findViewById(R.id.title);
        title.setText(R.string.title_visitorsonline);
        title.setTextColor(Color.parseColor(ThemesUtil.getThemeColor(position)));

        icon = (ImageView) rootView.findViewById(R.id.icon);
        // Covers the case where the page became visible before its view existed;
        // setUserVisibleHint skipped tinting then because icon was still null.
        if(isvisible){
            icon.getDrawable().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor(position)), PorterDuff.Mode.SRC_ATOP);
        }
        headerView = (RelativeLayout) rootView.findViewById(R.id.header_parent);
        nameTextView = (TextView) rootView.findViewById(R.id.header_name);
        portalTextView = (TextView) rootView.findViewById(R.id.header_portal);
        displaypicture=(ImageView)rootView.findViewById(R.id.header_dp);
        icon1 = (TextView) rootView.findViewById(R.id.item_icon1);
        icon1.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon2 = (TextView) rootView.findViewById(R.id.item_icon2);
        icon2.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon3 = (TextView) rootView.findViewById(R.id.item_icon3);
        icon3.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon4 = (TextView) rootView.findViewById(R.id.item_icon4);
        icon4.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon5 = (TextView) rootView.findViewById(R.id.item_icon5);
        icon5.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon6 = (TextView) rootView.findViewById(R.id.item_icon6);
        icon6.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon7 = (TextView) rootView.findViewById(R.id.item_icon7);
        icon7.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon8 = (TextView) rootView.findViewById(R.id.item_icon8);
        icon8.setTypeface(FontsUtil.getTypeface("icomoon"));
        icon9 = (TextView) rootView.findViewById(R.id.item_icon9);
        icon9.setTypeface(FontsUtil.getTypeface("icomoon"));

        nameTextView.setText(SalesIQUtil.getCurrentPortalUserName());
        String portalName = SalesIQUtil.getPortalName(SalesIQUtil.getCurrentSOID());
        // Capitalizes only the first character, e.g. "acme" becomes "Acme"; a one-character name
        // gives an empty substring(1) and stays a single capital.
        if (portalName != null && portalName.length() >= 1) {
            portalName = portalName.substring(0, 1).toUpperCase() + portalName.substring(1);
            portalTextView.setText(portalName);
        }
        long userid=SalesIQUtil.getCurrentPortalUserID();
        FileCache fileCache = new FileCache(SalesIQApplication.getAppContext());
        File file = fileCache.getFile("" + userid);
        // Integer math with the multiply done first, e.g. a width of 1080 gives 1080 * 28 / 100 =
        // 302 pixels for the square avatar.
        int profileWidth = SalesIQUtil.getDeviceWidth() * 28 / 100;

        applyHeaderBg(headerView, position);


        String query="SELECT * FROM SIQ_USERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND LOGINUSER  = '1'";
        Cursor cursor = null;

        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                int visitorStatus = cursor.getInt(cursor.getColumnIndex("SCODE"));
                String visitorName=cursor.getString(cursor.getColumnIndex("DISPLAYNAME"));
                int engaged=0;
                engaged = cursor.getInt(cursor.getColumnIndex("ISENGAGED"));
                // An engaged user is shown with status code 6 in place of the stored SCODE, and
                // that status picks the avatar border color.
                int status = engaged == 1 ? 6 : visitorStatus;
                int statuscolor = SalesIQUtil.getStatusColorCode(status);
                // Only a null check, so a file object for an image never cached still enters this
                // branch; if decoding returns null no avatar is set and the later fallbacks are
                // not tried.
                if (file != null) {
                    Bitmap bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(file.getAbsolutePath(),profileWidth,profileWidth);

                    if (bitmap != null) {
                        Bitmap slicedBitmap = ImageUtil.INSTANCE.getEqualSlicedBitmap(bitmap);
                        Bitmap circleBitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(slicedBitmap, profileWidth,profileWidth, SalesIQUtil.dpToPx(1), statuscolor, Color.parseColor("#ffffff"));
                        displaypicture.setImageBitmap(circleBitmap);
                    }
                } else if (visitorName != null && visitorName.length() > 0) {
                    Bitmap bitmap = ImageUtil.INSTANCE.getCharacterBitmapSolidWithBorder("" + visitorName.charAt(0), profileWidth, profileWidth, Color.parseColor("#ffffff"), statuscolor, SalesIQUtil.dpToPx(2),Color.parseColor(ThemesUtil.getThemeColor()));
                    displaypicture.setImageBitmap(bitmap);

                } else
                {
                    // Last fallback when there is neither a cached file nor a display name: a
                    // bundled placeholder cropped to a circle.
                    Bitmap bitmap =  ImageUtil.INSTANCE.getBitmapFromResource(R.drawable.dummy,profileWidth,profileWidth);
                    Bitmap circleBitmap = ImageUtil.INSTANCE.getCircularBitmapWithBorder(bitmap, profileWidth,profileWidth,SalesIQUtil.dpToPx(2), statuscolor, Color.parseColor("#ffffff"));
                    displaypicture.setImageBitmap(circleBitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Clears any click listener so the preview header runs no action when tapped.
        headerView.setOnClickListener(null);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isvisible) {
        super.setUserVisibleHint(isvisible);
        this.isvisible=isvisible;
            if(isvisible){
            if(icon!=null) {
                icon.getDrawable().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor(position)), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Maps positions 0 to 4 to header_img1 through header_img5; any other position leaves the
     * background from the layout unchanged.
     */
    private void applyHeaderBg(RelativeLayout headerLayout, int position){
        switch (position) {
            case 0:
                headerLayout.setBackgroundResource(R.drawable.header_img1);
                break;
            case 1:
                headerLayout.setBackgroundResource(R.drawable.header_img2);
                break;
            case 2:
                headerLayout.setBackgroundResource(R.drawable.header_img3);
                break;
            case 3:
                headerLayout.setBackgroundResource(R.drawable.header_img4);
                break;
            case 4:
                headerLayout.setBackgroundResource(R.drawable.header_img5);
                break;
        }
    }
}
