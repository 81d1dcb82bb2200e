/*
 * Gives typed access to the 23 required children of the fragment_custom_camera layout, whose root
 * is a ConstraintLayout. It looks up the same ids in the same order as FragmentCameraBinding, but
 * casts the camera_preview child to ZTextureView. The inflate overloads build the tree and hand
 * its root to bind. bind resolves each child by id, casting all but five plain Views, and either
 * returns a holder with every reference set or throws on the first id it cannot find.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;
import com.zoho.media.picker.ui.customviews.ZTextureView;

import unnamed.ViewBinder;

public final class FragmentCustomCameraBinding implements ViewBinding {
/**
 * The layout root as returned by getRoot; bind casts the view it receives to ConstraintLayout, so
 * the layout must use that root type.
 */
@NonNull

    private final ConstraintLayout rootView;

    /**
     * The one field whose type comes from this module,
     * com.zoho.media.picker.ui.customviews.ZTextureView; the camera_preview id in
     * fragment_custom_camera must name a view of that class.
     */
    @NonNull
    public final ZTextureView cameraPreview;

    @NonNull public final ImageView cameraPreviewFrameView;

    @NonNull public final ProgressBar captureProgress;

    @NonNull public final Button emptyStateButton;

    @NonNull public final TextView emptyStateDesc;

    /**
     * A ConstraintLayout Group helper, which applies its visibility to the views it references
     * instead of parenting them; it still needs its id because bind requires it.
     */
    @NonNull public final Group emptyStateGroup;

    @NonNull public final ImageView emptyStateIcon;

    @NonNull public final TextView emptyStateTitle;

    @NonNull public final Group groupRecordingTime;

    /**
     * Guidelines only position other views and draw nothing, yet bind fails if either of these ids
     * is absent.
     */
    @NonNull public final Guideline guidelineBottom;

    @NonNull public final Guideline guidelineTop;

    @NonNull public final ImageView imageViewClose;

    @NonNull public final ImageView imageViewOpenGallery;

    @NonNull public final ImageView imageViewSwitchCamera;

    @NonNull public final ImageView imageViewSwitchFlashMode;

    @NonNull public final TextView textSelectionCount;

    @NonNull public final TextView textViewRecordingTime;

    @NonNull public final TextView videoCaptureInfo;

    /**
     * This field and the four after it are plain View, fetched in bind with no cast, so only the
     * presence of these ids is checked, not their widget class.
     */
    @NonNull public final View viewCaptureButton;

    @NonNull public final View viewCaptureButtonCirlce;

    @NonNull public final View viewFlashScreen;

    @NonNull public final View viewRecordingDot;

    @NonNull public final View viewRecordingTimeBg;

    /**
     * Private, so instances are created only by bind once all 23 lookups have succeeded; arguments
     * arrive in field order and are stored as given.
     */
    private FragmentCustomCameraBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ZTextureView cameraPreview, @NonNull ImageView cameraPreviewFrameView,
                                        @NonNull ProgressBar captureProgress, @NonNull Button emptyStateButton,
                                        @NonNull TextView emptyStateDesc, @NonNull Group emptyStateGroup,
                                        @NonNull ImageView emptyStateIcon, @NonNull TextView emptyStateTitle,
                                        @NonNull Group groupRecordingTime, @NonNull Guideline guidelineBottom,
                                        @NonNull Guideline guidelineTop, @NonNull ImageView imageViewClose,
                                        @NonNull ImageView imageViewOpenGallery,
                                        @NonNull ImageView imageViewSwitchCamera,
                                        @NonNull ImageView imageViewSwitchFlashMode,
                                        @NonNull TextView textSelectionCount, @NonNull TextView textViewRecordingTime,
                                        @NonNull TextView videoCaptureInfo, @NonNull View viewCaptureButton,
                                        @NonNull View viewCaptureButtonCirlce, @NonNull View viewFlashScreen,
                                        @NonNull View viewRecordingDot, @NonNull View viewRecordingTimeBg) {
        // Every field is final, so a binding keeps the same references for its whole life.
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.cameraPreviewFrameView = cameraPreviewFrameView;
        this.captureProgress = captureProgress;
        this.emptyStateButton = emptyStateButton;
        this.emptyStateDesc = emptyStateDesc;
        this.emptyStateGroup = emptyStateGroup;
        this.emptyStateIcon = emptyStateIcon;
        this.emptyStateTitle = emptyStateTitle;
        this.groupRecordingTime = groupRecordingTime;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.imageViewClose = imageViewClose;
        this.imageViewOpenGallery = imageViewOpenGallery;
        this.imageViewSwitchCamera = imageViewSwitchCamera;
        this.imageViewSwitchFlashMode = imageViewSwitchFlashMode;
        this.textSelectionCount = textSelectionCount;
        this.textViewRecordingTime = textViewRecordingTime;
        this.videoCaptureInfo = videoCaptureInfo;
        this.viewCaptureButton = viewCaptureButton;
        this.viewCaptureButtonCirlce = viewCaptureButtonCirlce;
        this.viewFlashScreen = viewFlashScreen;
        this.viewRecordingDot = viewRecordingDot;
        this.viewRecordingTimeBg = viewRecordingTimeBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact ConstraintLayout bind was given, not a fresh inflation.
        return rootView;
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here; a non-null parent only supplies layout params, and
        // the conditional addView below performs the attach.
        View root = inflater.inflate(R.layout.fragment_custom_camera, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomCameraBinding bind(@NonNull View rootView) {

        // Updated before every lookup, so on a break it holds the id of the child that was
        // missing.
        int id;
        // Any lookup returning null breaks out of this labeled block to the shared throw below;
        // the return inside runs only if all 23 lookups succeed.
        missingId: {
            // The order of these blocks decides which id is reported, since lookups stop at the
            // first miss. For example, if imageView_close and view_flash_screen were both absent,
            // imageView_close is checked first, so the message names it and view_flash_screen is
            // never looked up.
            id = R.id.camera_preview;
            // A camera_preview view of any other class fails this cast with a ClassCastException,
            // not with the missing-view message.
            ZTextureView cameraPreview = (ZTextureView) ViewBinder.findChildViewById(id, rootView);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.camera_preview_frame_view;
            ImageView cameraPreviewFrameView = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (cameraPreviewFrameView == null) {
                break missingId;
            }

            id = R.id.capture_progress;
            ProgressBar captureProgress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (captureProgress == null) {
                break missingId;
            }

            id = R.id.empty_state_button;
            Button emptyStateButton = (Button) ViewBinder.findChildViewById(id, rootView);
            if (emptyStateButton == null) {
                break missingId;
            }

            id = R.id.empty_state_desc;
            TextView emptyStateDesc = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (emptyStateDesc == null) {
                break missingId;
            }

            id = R.id.empty_state_group;
            Group emptyStateGroup = (Group) ViewBinder.findChildViewById(id, rootView);
            if (emptyStateGroup == null) {
                break missingId;
            }

            id = R.id.empty_state_icon;
            ImageView emptyStateIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (emptyStateIcon == null) {
                break missingId;
            }

            id = R.id.empty_state_title;
            TextView emptyStateTitle = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (emptyStateTitle == null) {
                break missingId;
            }

            id = R.id.group_recording_time;
            Group groupRecordingTime = (Group) ViewBinder.findChildViewById(id, rootView);
            if (groupRecordingTime == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.imageView_close;
            ImageView imageViewClose = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.imageView_open_gallery;
            ImageView imageViewOpenGallery = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageViewOpenGallery == null) {
                break missingId;
            }

            id = R.id.imageView_switch_camera;
            ImageView imageViewSwitchCamera = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageViewSwitchCamera == null) {
                break missingId;
            }

            id = R.id.imageView_switch_flash_mode;
            ImageView imageViewSwitchFlashMode = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageViewSwitchFlashMode == null) {
                break missingId;
            }

            id = R.id.text_selection_count;
            TextView textSelectionCount = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (textSelectionCount == null) {
                break missingId;
            }

            id = R.id.textView_recording_time;
            TextView textViewRecordingTime = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (textViewRecordingTime == null) {
                break missingId;
            }

            id = R.id.video_capture_info;
            TextView videoCaptureInfo = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (videoCaptureInfo == null) {
                break missingId;
            }

            id = R.id.view_capture_button;
            // No cast from here to the end, so these five lookups can fail only on a missing id,
            // never on the view's type.
            View viewCaptureButton = ViewBinder.findChildViewById(id, rootView);
            if (viewCaptureButton == null) {
                break missingId;
            }

            id = R.id.view_capture_button_cirlce;
            View viewCaptureButtonCirlce = ViewBinder.findChildViewById(id, rootView);
            if (viewCaptureButtonCirlce == null) {
                break missingId;
            }

            id = R.id.view_flash_screen;
            View viewFlashScreen = ViewBinder.findChildViewById(id, rootView);
            if (viewFlashScreen == null) {
                break missingId;
            }

            id = R.id.view_recording_dot;
            View viewRecordingDot = ViewBinder.findChildViewById(id, rootView);
            if (viewRecordingDot == null) {
                break missingId;
            }

            id = R.id.view_recording_time_bg;
            View viewRecordingTimeBg = ViewBinder.findChildViewById(id, rootView);
            if (viewRecordingTimeBg == null) {
                break missingId;
            }

            // Every child is non-null here; the root cast means a non-ConstraintLayout root fails
            // with a ClassCastException at this point.
            return new FragmentCustomCameraBinding((ConstraintLayout) rootView, cameraPreview,
                    cameraPreviewFrameView, captureProgress, emptyStateButton, emptyStateDesc,
                    emptyStateGroup, emptyStateIcon, emptyStateTitle, groupRecordingTime,
                    guidelineBottom, guidelineTop, imageViewClose, imageViewOpenGallery,
                    imageViewSwitchCamera, imageViewSwitchFlashMode, textSelectionCount,
                    textViewRecordingTime, videoCaptureInfo, viewCaptureButton,
                    viewCaptureButtonCirlce, viewFlashScreen, viewRecordingDot, viewRecordingTimeBg);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, a
        // missing close icon yields a name ending in :id/imageView_close.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind and both inflate overloads either yield a
        // full binding or raise an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
