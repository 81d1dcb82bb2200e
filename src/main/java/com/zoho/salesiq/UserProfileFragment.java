/*
 * Shows one SalesIQ user's profile screen, with a collapsing header image sized from the device
 * height and a list of profile rows read from the local SIQ_USERS table. onCreateView builds the
 * header and list, getData turns the cursor row into UserItem rows, and UserInfoAdpater shows each
 * row as plain text, an editable field or a status switch. A picked photo comes back through
 * onActivityResult and is uploaded, and broadCastReceiver then tracks the upload's progress,
 * result and header refresh. Editable values are gathered in the shared userDetails table keyed by
 * field name.
 */
package com.zoho.salesiq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.ProfileUploadUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class UserProfileFragment extends BaseFragment {
    /**
     * Labels from R.array.user_items; getData reads indexes 0 to 5 and 7, so the array must hold
     * at least eight entries.
     */
    String[] lists;
    Toolbar toolbar;
    RelativeLayout actionButtonView;
    RelativeLayout buttonBgView;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView header;
    long userid;
    /**
     * Cache file name for the picked profile photo; onActivityResult reads the same name back from
     * FileCache.
     */
    private String fname="profpict.jpg";
    public static final int UI_VIEW=1;
    public static final int UI_EDIT=2;
    public static final int UI_LOADING=3;
    /**
     * Static, so every instance shares one mode; getData reads it to decide whether phone, mobile
     * and about-me rows are built as editable fields or as plain text.
     */
    public static int currentui=UI_VIEW;
    ProgressBar progressBar;
    ImageView upImageButton;
    UserInfoAdpater userInfoAdpater;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;
    /**
     * Collects the viewed user's id and the phone, mobile and about-me values; getData replaces it
     * on each load and edit rows overwrite entries as the user types.
     */
    Hashtable userDetails=new Hashtable();
    RecyclerView mRecyclerView;
    /**
     * Set while hideButton's or showButton's animation is running and cleared when it ends or is
     * cancelled.
     */
    boolean isHiding=false;
    boolean isShowing=false;
    Toolbar searchToolbar;
    AppBarLayout mAppBarLayout;
    /**
     * Row kinds stored in UserItem.type and switched on in onBindViewHolder.
     */
    public static final int TYPE_SWITCH=1;
    public static final int TYPE_TEXT=2;
    public static final int TYPE_EDIT=3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobilistenUtil.setPageTitle("Profile");
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ((MainActivity)getActivity()).mToolBar.setVisibility(View.GONE);
        lists = getResources().getStringArray(R.array.user_items);
        toolbar = rootView.findViewById(R.id.anim_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // Tints the back arrow with the theme colour; SRC_ATOP keeps the icon shape and replaces
        // its colour.
        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        collapsingToolbar = (CollapsingToolbarLayout)
                rootView.findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextAppearance(ThemesUtil.getCollapsingToolBarStyle(ThemesUtil.getTheme()));
        collapsingToolbar.setExpandedTitleTextAppearance(ThemesUtil.getCollapsingToolBarStyle(ThemesUtil.getTheme()));

        header = (ImageView)rootView.findViewById(R.id.header);

        mRecyclerView =  rootView.findViewById(R.id.scrollableview);
        mAppBarLayout = (AppBarLayout)rootView.findViewById(R.id.appbar);
        searchToolbar=getActivity().findViewById(R.id.searchtoolbar);
        mAppBarLayout=(AppBarLayout)rootView.findViewById(R.id.appbar);
        mAppBarLayout.setExpanded(true,true);
        CoordinatorLayout.LayoutParams layoutParams=(CoordinatorLayout.LayoutParams)mAppBarLayout.getLayoutParams();
        // The app bar is given 40 percent of the device height, for example 800 px on a 2000 px
        // screen; setHeaderImage uses the same formula so the bitmap matches the header.
        int headerHeight=(SalesIQUtil.getDeviceHeight()*40)/100;
         layoutParams.height=headerHeight;

        Bundle data = getArguments();
        // Reset before getData runs, so the first build of the list always uses plain text rows.
        currentui=UI_VIEW;
        if (data != null) {
            // The user id must be set before setHeaderImage and getData, as both look up data by
            // it.
            userid = data.getLong("userid");
            collapsingToolbar.setTitle(SalesIQUtil.unescapeHtml(SalesIQUtil.getUserName(userid)));
        }

        // A missing or unreadable cached image only leaves the header empty; the exception is
        // logged and the view is still built.
        try {
            setHeaderImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getData queries the database on this thread and the result is bound at once.
        userInfoAdpater=new UserInfoAdpater(getData());
        mAdapter=userInfoAdpater;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        progressBar=(ProgressBar)rootView.findViewById(R.id.progress);
        actionButtonView=(RelativeLayout)rootView.findViewById(R.id.action_button);
        buttonBgView=(RelativeLayout) rootView.findViewById(R.id.button_bg);
        buttonBgView.getBackground().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        upImageButton=(ImageView)rootView.findViewById(R.id.prof_image);
        // The action button starts hidden; showButton and hideButton animate it in and out.
        actionButtonView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).mToolBar.setVisibility(View.GONE);
        // The search toolbar is hidden on each resume as well as on creation, since the activity
        // can show it again while this fragment is on screen; onDestroyView restores only the main
        // toolbar.
        searchToolbar.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).mToolBar.setVisibility(View.VISIBLE);


    }

    private void showButton() {
        // Cancelling first stops a running hide animation so its end callback does not set the
        // view back to GONE after this one starts.
        actionButtonView.animate().cancel();

        // The view starts fully transparent and at zero scale so the 200 ms animation grows it
        // from nothing.
        actionButtonView.setAlpha(0f);
        actionButtonView.setScaleY(0f);
        actionButtonView.setScaleX(0f);

        actionButtonView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).setInterpolator(new FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                // Made visible at animation start rather than before, so the zero-scale view is
                // not drawn first.
                actionButtonView.setVisibility(View.VISIBLE);
                isShowing=true;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                isShowing=false;
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                isShowing=false;
            }
        });
    }

    private void hideButton() {
        // Stops a running show animation so the two listeners do not fight over visibility.
        actionButtonView.animate().cancel();

        actionButtonView.animate().scaleX(0).scaleY(0).alpha(0.0f).setDuration(200).setInterpolator(new FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Kept visible while shrinking; it becomes GONE only when the animation ends or is
                // cancelled, so layout does not jump mid-animation.
                actionButtonView.setVisibility(View.VISIBLE);
                isHiding=true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                actionButtonView.setVisibility(View.GONE);
                isHiding=false;

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                actionButtonView.setVisibility(View.GONE);
                isHiding=false;

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 30 is handled; other results fall through to
        // the superclass only.
        if(requestCode == 30 && resultCode == Activity.RESULT_OK)
        {
            try {
                File file = new FileCache(SalesIQApplication.getAppContext()).getFile(fname);
                // Uploads only when the cached photo exists and is non-empty; progress and
                // completion arrive later through broadCastReceiver.
                if(file.exists() && file.length()>0)
                    new ProfileUploadUtil().UploadFile(file.getAbsolutePath());

                // The photo is decoded at about 30 dp and drawn into a 55 dp white-backed circle
                // as a preview, which replaces the themed button background until the upload
                // completes.
                Bitmap bmp = ImageUtil.INSTANCE.getBitmapFromFileCache(file.getAbsolutePath(),SalesIQUtil.dpToPx(30.0), SalesIQUtil.dpToPx(30.0));
                bmp = ImageUtil.INSTANCE.getCircularBitmapWithOutBorder(bmp, SalesIQUtil.dpToPx(55.0), SalesIQUtil.dpToPx(55.0), Color.WHITE);
                upImageButton.setVisibility(View.VISIBLE);
                buttonBgView.setVisibility(View.GONE);
                upImageButton.setImageBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void broadCastReceiver(Bundle args) {
        // Handles only messages whose module is "112"; both the module and opr values must be
        // present, since equals is called on them directly.
        if(args.getString("module").equals("112")){
            String operation = args.getString("opr");
            if(operation.equals("progress")){
                progressBar.setVisibility(View.VISIBLE);
                // The reported value is passed straight to the progress bar, so it is read against
                // the bar's own maximum.
                int prog = args.getInt("prog");
                Log.i(SSOConstants.getServiceName(),"profile upload progress: "+ prog);
                progressBar.setProgress(prog);
            }else if(operation.equals("uploadcomplete")){
                Log.i(SSOConstants.getServiceName(),"profile upload complete");
                // Fetches the user's image again under its image key, and the round preview is
                // swapped back for the themed button.
                ImageUtil.INSTANCE.getImage(SalesIQUtil.getImageKey(userid),userid,true);
                progressBar.setVisibility(View.INVISIBLE);
                upImageButton.setVisibility(View.GONE);
                buttonBgView.setVisibility(View.VISIBLE);

            }else if(operation.equals("uploaderror")){
                Log.i(SSOConstants.getServiceName(),"profile upload error");
                progressBar.setVisibility(View.INVISIBLE);
                SalesIQUtil.showToast(R.string.profilephoto_upload_error, Toast.LENGTH_LONG);
            }else if (operation.equals("updateimage")) {
                try {
                    setHeaderImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setHeaderImage() throws Exception{
        // The header image is cached under the bare user id, for example file "42" for user 42.
        File imageFile = new FileCache(SalesIQApplication.getAppContext()).getFile("" + userid);
        int reqwidth = SalesIQUtil.getDeviceWidth();
        // Same 40 percent height as the app bar in onCreateView, so the resized bitmap fills the
        // header exactly.
        int reqheight = (SalesIQUtil.getDeviceHeight()*40)/100;

        if (imageFile != null) {
            // Decoding is asked for the header size, and resize then fits the result exactly to
            // reqwidth by reqheight.
            Bitmap bmp = ImageUtil.INSTANCE.getBitmapFromFileCache(imageFile.getAbsolutePath(),reqwidth, reqheight);
            if(bmp != null) {
                bmp=resize(bmp,reqwidth,reqheight);
                header.setImageBitmap(bmp);
            }
        } else {
            // Falls back to the bundled user image, drawn through the same resize path.
            Bitmap bmp = ImageUtil.INSTANCE.getBitmapFromResource(R.mipmap.user,reqwidth, reqheight);
            if(bmp!=null) {
                bmp=resize(bmp,reqwidth,reqheight);
                header.setImageBitmap(bmp);
            }
        }
    }

    // Scales the image to the target width and centres it vertically on a light grey canvas.
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
            Bitmap outputBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            // Any area the scaled image does not cover stays this grey.
            outputBitmap.eraseColor(Color.parseColor("#f2f2f2"));
        // Scale is set by width alone, so the image always spans the full width and may overflow
        // or underfill the height.
        float shrinkRatio = maxWidth / (float) image.getWidth();

        float width = image.getWidth();
        float height = image.getHeight();
        Canvas canvas = new Canvas(outputBitmap);
        Matrix translationMatrix = new Matrix();
        // postTranslate then preScale gives a matrix that scales first and then shifts, so the
        // offset uses the scaled height; for example a 540 by 540 image on a 1080 by 768 canvas
        // scales by 2.0 to 1080 tall and shifts by (768 - 1080) / 2 = -156, trimming 156 px from
        // top and bottom.
        translationMatrix.postTranslate(0, (maxHeight - height * shrinkRatio) / 2);
        translationMatrix.preScale(shrinkRatio, shrinkRatio);

        Paint paint = new Paint();
        // Filtering smooths the scaled pixels instead of sampling the nearest one.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(image, translationMatrix, paint);

        return outputBitmap;
    }


    /**
     * Binds UserItem rows to one shared item layout; each row holds three sub-views and
     * onBindViewHolder shows only the one that matches the item type.
     */
    private class UserInfoAdpater extends RecyclerView.Adapter<UserInfoAdpater.MyViewHolder> {
        ArrayList<UserItem> userItems;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title1, title2,title3,typeText;
            LinearLayout itemview1,itemview2,itemview3;
            EditText typeEdit;
            Switch typeSwitch;

            public MyViewHolder(View view) {
                super(view);
                title1 = (TextView) view.findViewById(R.id.title1);
                title2 = (TextView) view.findViewById(R.id.title2);
                title3 = (TextView) view.findViewById(R.id.title3);
                itemview1=(LinearLayout)view.findViewById(R.id.item_view1);
                itemview2=(LinearLayout)view.findViewById(R.id.item_view2);
                itemview3=(LinearLayout)view.findViewById(R.id.item_view3);
                typeText=(TextView)view.findViewById(R.id.textview);
                typeEdit=(EditText)view.findViewById(R.id.editText1);
                typeSwitch=(Switch)view.findViewById(R.id.switchview);
                // A long press on a text row copies that row's content, looked up by the holder's
                // current adapter position.
                typeText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        SalesIQUtil.copyText(""+userItems.get(getAdapterPosition()).getContent());
                        return true;
                    }
                });

            }
        }

        UserInfoAdpater(ArrayList<UserItem> userItems) {
            this.userItems = userItems;
        }

        /**
         * Swaps in a new row list and redraws every row.
         */
        public void changeData(ArrayList<UserItem> userItems) {
            this.userItems = userItems;
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_userprofile, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final UserItem item=userItems.get(position);

            int type=item.getType();
            String title=item.getTitle();
            if(type==TYPE_TEXT){
                holder.title2.setText(title);
                // Content is turned into a string with "" + and unescaped, so HTML entities stored
                // in the database show as characters.
                holder.typeText.setText(SalesIQUtil.unescapeHtml(""+item.getContent()));
                holder.itemview2.setVisibility(View.VISIBLE);
                holder.itemview1.setVisibility(View.GONE);
                holder.itemview3.setVisibility(View.GONE);


            }else if(type==TYPE_EDIT){
                holder.title1.setText(title);
                holder.typeEdit.setText(""+item.getContent());
                // Puts the cursor at the end of the prefilled text.
                holder.typeEdit.setSelection(holder.typeEdit.length());
                holder.typeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the current Editable under the row's key, such as
                        // "phone", replacing the value getData put there.
                        userDetails.put(item.getKey(),s);
                        Log.i(SSOConstants.getServiceName(),"changing key : "+item.getKey()+" s: "+s);
                    }
                });
                holder.itemview2.setVisibility(View.GONE);
                holder.itemview1.setVisibility(View.VISIBLE);
                holder.itemview3.setVisibility(View.GONE);
                if(item.isShowkeyboard()) {
                    holder.typeEdit.requestFocus();
                    // showSoftInput is posted so it runs after the field is laid out and has taken
                    // focus; called at once it can have no effect.
                    holder.typeEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(holder.typeEdit,
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            }else if(type==TYPE_SWITCH){
                holder.title3.setText(title);
                // Switch content must be an Integer; 1 turns the switch on and any other value
                // leaves it off.
                if((Integer)item.getContent()==1){
                    holder.typeSwitch.setChecked(true);
                }else{
                    holder.typeSwitch.setChecked(false);
                }

                holder.itemview2.setVisibility(View.GONE);
                holder.itemview1.setVisibility(View.GONE);
                holder.itemview3.setVisibility(View.VISIBLE);
                // The listener is attached after setChecked, so binding a new holder does not send
                // a status call.
                holder.typeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning the switch on sends status "1" and turning it off sends status
                        // "3".
                        if(isChecked){
                            ApiUtil.setStatusApi("1");
                        }else{
                            ApiUtil.setStatusApi("3");
                        }
                    }
                });

            }

        }

        @Override
        public int getItemCount() {

            // A null list counts as empty rather than throwing.
            if(userItems != null){
                return userItems.size();
            }else{
                return 0;
            }
        }

    }

    /**
     * One profile row: label, value, row type, key into userDetails (empty for read-only rows),
     * and whether the keyboard should open when it is bound.
     */
    private class UserItem{
        String title;
        Object content;
        int type;
        String key;
        boolean showkeyboard;

        UserItem(String title,Object content,int type,String key){
            this.title=title;
            this.content=content;
            this.type=type;
            this.key=key;

        }
        public void setShowkeyboard(boolean show){
            this.showkeyboard=show;
        }
        public boolean isShowkeyboard(){
            return this.showkeyboard;
        }
        public Object getContent(){
            return this.content;
        }
        public String getTitle(){
            return this.title;
        }
        public int getType(){
            return this.type;
        }
        public String getKey(){
            return this.key;
        }
    }
    private ArrayList<UserItem> getData() {
        // Selects the viewed user within the current SOID; only the first matching row is used.
        String query = "SELECT * FROM SIQ_USERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND LSUID = '" + userid+"'";
        ArrayList<UserItem> items = new ArrayList<UserItem>();
        Cursor cursor = null;
        // Replaced on every load so values from an earlier load do not remain.
        userDetails=new Hashtable();

        try{
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            // No matching row returns an empty list, and userDetails then holds no user id.
            if(cursor.moveToFirst()){
                userDetails.put("userid",""+userid);
                String title = cursor.getString(cursor.getColumnIndex("ROLENAME"));
                if(title!=null && title.trim().length()>0) {
                    // The role row is labelled lists[7] when viewing the signed-in portal user and
                    // lists[0] for anyone else.
                    items.add(new UserItem((userid==SalesIQUtil.getCurrentPortalUserID()) ? lists[7]:lists[0], title,TYPE_TEXT,""));
                }
                String depts = cursor.getString(cursor.getColumnIndex("DEPTIDS"));
                try {
                    // DEPTIDS holds a serialized list of department ids; a null or unparsable
                    // value throws here and the catch drops only the department row.
                    ArrayList deptList = (ArrayList) HttpDataWraper.getObject(depts);
                    String names="";
                    for (int i=0;i<deptList.size();i++){
                        names+=SalesIQUtil.getDepartmentName(SalesIQUtil.getLong(deptList.get(i)))+", ";
                    }
                    // Each name is followed by ", " and the last two characters are cut, for
                    // example "Sales, Support, " becomes "Sales, Support"; an empty list makes
                    // substring throw, so no department row is added.
                    items.add(new UserItem(lists[1],names.substring(0,names.length()-2),TYPE_TEXT,""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String email =cursor.getString(cursor.getColumnIndex("EMAIL"));
                if(email!=null && email.trim().length()>0) {
                    items.add(new UserItem(lists[2],email,TYPE_TEXT,""));
                }
                String phone = SalesIQUtil.getString(cursor.getString(cursor.getColumnIndex("PHONE")));
                if(phone!=null && phone.trim().length()>0) {
                    // In edit mode phone becomes an editable row and is the only one set to open
                    // the keyboard; in view mode it is plain text with an empty-keyed key of
                    // "phone".
                    UserItem phoneitem = new UserItem(lists[3], phone, currentui==UI_EDIT ?TYPE_EDIT:TYPE_TEXT,"phone");
                    phoneitem.setShowkeyboard(currentui==UI_EDIT?true:false);
                    items.add(phoneitem);
                    userDetails.put("phone",phone);
                }
                String mobile =SalesIQUtil.getString(cursor.getString(cursor.getColumnIndex("MOBILE")));
                if(mobile!=null && mobile.trim().length()>0) {

                    // Mobile follows the same edit or text choice but never opens the keyboard on
                    // its own.
                    UserItem mobileitem = new UserItem(lists[4], mobile, currentui==UI_EDIT ?TYPE_EDIT:TYPE_TEXT,"mobile");
                    items.add(mobileitem);
                    userDetails.put("mobile",mobile);
                }
                    String aboutme = SalesIQUtil.getString(cursor.getString(cursor.getColumnIndex("ABOUTME")));
                    if (aboutme != null && aboutme.trim().length() > 0) {
                        // About-me is built the same way as mobile, with key "aboutme".
                        UserItem aboutmeitem = new UserItem(lists[5], aboutme, currentui == UI_EDIT ? TYPE_EDIT : TYPE_TEXT, "aboutme");
                        items.add(aboutmeitem);
                        userDetails.put("aboutme",aboutme);
                    }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // The cursor is closed in finally, so it is released even when a column lookup or
            // parse throws.
            if(cursor!=null)
                cursor.close();
        }
        return items;
    }

}
