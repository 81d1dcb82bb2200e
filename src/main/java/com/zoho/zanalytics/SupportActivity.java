/*
 * Shows the feedback or bug-report screen as a fragment in one frame, chosen by the intent's
 * "type" extra, and passes picker, account and permission results on to the shared SupportModel
 * singleton. SupportModel holds the screen state: it is reset on create unless the intent marks
 * the session as already present, and then initialized with this activity. The activity finishes
 * rather than rebuilding, both after a state restore and when the orientation changes. On finish
 * it puts back the engine's support status and dismisses any open dialog.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zoho.zanalytics.databinding.SupportLayoutBinding;

public class
SupportActivity extends AppCompatActivity

{
    SupportLayoutBinding binding;
    Feedback feedback;
    ReportBug reportBug;
    OtherDetails otherDetails;
    int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and inflated views pick it up;
        // -1 keeps the manifest theme.
        if (SupportModel.getInstance().feedbackTheme != -1)
            setTheme(SupportModel.getInstance().feedbackTheme);


        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.support_layout);


        // This runs only on a fresh start. A missing "type" extra defaults to 1, the feedback
        // screen, and any value other than 0 or 1 adds no fragment.
        if (savedInstanceState == null) {
            // 0 opens the bug report screen, 1 the feedback screen
            switch (getIntent().getIntExtra("type", 1)) {
                case 0: {
                    reportBug = new ReportBug();
                    getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, reportBug)
                            .commitAllowingStateLoss();
                    break;
                }
                case 1: {
                    feedback = new Feedback();
                    getSupportFragmentManager().beginTransaction().replace(R.id.sentiment_frame, feedback)
                            .commitAllowingStateLoss();
                    break;
                }
            }
        }

        // The support variables are reset only when the caller has not flagged an existing
        // session.
        if(!getIntent().getBooleanExtra("isAlreadyPresent",false)){
            SupportModel.getInstance().refreshSupportVariables();
        }
        SupportModel.getInstance().initSupport(this);
        Configuration configuration = getResources().getConfiguration();
        // The starting orientation is stored so onConfigurationChanged can detect a rotation.
        orientation = configuration.orientation;

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance is closed instead of being rebuilt from saved state.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 101 opens an image chooser, allowing multiple selection on API 18 and up. Its
        // result comes back as request 1.
        if (requestCode == 101) {
            Intent intent_pick_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            intent_pick_image.setType("image/*");
            intent_pick_image.setAction(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                intent_pick_image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(Intent.createChooser(intent_pick_image, "Select Picture"), 1);
        }
        if (requestCode == 1) {
            // A cancelled pick returns null data and is ignored.
            if (data != null) {
                SupportModel.getInstance().handleAttachment(data);
            }
        }
        if (requestCode == 23) {
            // resultCode and data are forwarded unchecked, so handleAccount must handle a
            // cancelled result.
            SupportModel.getInstance().handleAccount(resultCode, data);
        }

    }


    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sentiment_frame);

        // Back from OtherDetails, or from ReportBug while isDintExit is true, returns to feedback
        // instead of closing. The flag is then set back to true on every path.
        if ((fragment instanceof OtherDetails) || (((fragment instanceof ReportBug) && SupportModel.getInstance().isDintExit()))) {
            SupportModel.getInstance().switchToFeedback();

        } else
            super.onBackPressed();
        SupportModel.getInstance().setDontExit(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same back handling first.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if (SupportModel.getInstance().supportStatus != null) {
            // Only the night-mode bits of uiMode are compared, and the listener is told which
            // night state is now active.
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES: {
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_YES);
                    break;
                }
                case Configuration.UI_MODE_NIGHT_NO: {
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_NO);
                    break;
                }
                case Configuration.UI_MODE_NIGHT_UNDEFINED: {
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_UNDEFINED);
                    break;
                }
            }
        }

        // Any orientation change closes the screen.
        if(orientation!=newConfig.orientation){
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101) {
            int counter = 0;
            for (String per : permissions) {
                // grantResults is read in parallel with permissions through counter. Any denied
                // permission while the bug report fragment exists finishes the activity.
                if (grantResults[counter] == PackageManager.PERMISSION_DENIED && reportBug != null) {
                    finish();
                }
                counter++;
            }
        }

    }

    @Override
    public void finish() {
        if (Singleton.shakeForFeedbackEngine != null) {
            // This replaces any status set by openFeedback or openReporter with the one stored at
            // engine init.
            SupportModel.getInstance().supportStatus = Singleton.shakeForFeedbackEngine.supportStatus;
        }
        SupportModel.getInstance().checkAndDismissDialog();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
