/*
 * Gives typed access to the 23 required children of the fragment_camera layout, whose root is a
 * ConstraintLayout. The children are a PreviewView, six ImageViews, five TextViews, a ProgressBar,
 * a Button, two Group and two Guideline helpers, and five plain Views. Both inflate overloads
 * build the view tree and pass its root to bind, which finds each child by id in a fixed order and
 * casts all but the plain Views to their declared types. bind returns a holder only when every
 * child is found and otherwise throws, so any instance holds all 23.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class FragmentCameraBinding implements ViewBinding {
/**
 * The layout root; bind casts the view it receives to ConstraintLayout, so a layout with another
 * root type fails with a ClassCastException.
 */
@NonNull

    private final ConstraintLayout rootView;

    /**
     * Bound from the camera_preview id as the androidx.camera PreviewView; a view of another class
     * under that id fails the cast in bind.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull public final ImageView cameraPreviewFrameView;

    @NonNull public final ProgressBar captureProgress;

    @NonNull public final Button emptyStateButton;

    @NonNull public final TextView emptyStateDesc;

    /**
     * A ConstraintLayout Group, a helper that applies its visibility to the views it references
     * rather than holding them as children.
     */
    @NonNull public final Group emptyStateGroup;

    @NonNull public final ImageView emptyStateIcon;

    @NonNull public final TextView emptyStateTitle;

    @NonNull public final Group groupRecordingTime;

    /**
     * Guidelines are ConstraintLayout helpers that take part in layout but draw nothing; bind
     * still requires them like any other child.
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
     * This and the four fields after it are typed as plain View, and bind fetches them without a
     * cast, so any widget under those ids satisfies the binding.
     */
    @NonNull public final View viewCaptureButton;

    @NonNull public final View viewCaptureButtonCirlce;

    @NonNull public final View viewFlashScreen;

    @NonNull public final View viewRecordingDot;

    @NonNull public final View viewRecordingTimeBg;

    /**
     * Private, so a binding exists only after bind has resolved all 23 children; the arguments
     * follow the field order and are stored without further checks.
     */
    private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull PreviewView cameraPreview, @NonNull ImageView cameraPreviewFrameView,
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
        // Plain assignments into final fields, so none of the references can change after
        // construction.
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
        // Satisfies ViewBinding with the exact view that bind received, not a new inflation.
        return rootView;
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the root gets no layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a non-null parent still shapes the
        // root's layout params, and the conditional addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {

        // Tracks the id of the current lookup; after a break it is the id of the view that was
        // missing.
        int id;
        // Each lookup that returns null breaks out of this labeled block to the throw, so the
        // return inside is reached only when all 23 children were found.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so only one id is ever
            // reported. For example, if both capture_progress and video_capture_info are absent,
            // the capture_progress block runs first and breaks, and the later lookup is never
            // tried.
            id = R.id.camera_preview;
            PreviewView cameraPreview = (PreviewView) ViewBinder.findChildViewById(id, rootView);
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
            // From here on no cast is applied; only a missing id can fail these five lookups,
            // never a wrong view type.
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

            // All children are non-null at this point; the root cast means a layout whose root is
            // not a ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-view message.
            return new FragmentCameraBinding((ConstraintLayout) rootView, cameraPreview,
                    cameraPreviewFrameView, captureProgress, emptyStateButton, emptyStateDesc,
                    emptyStateGroup, emptyStateIcon, emptyStateTitle, groupRecordingTime,
                    guidelineBottom, guidelineTop, imageViewClose, imageViewOpenGallery,
                    imageViewSwitchCamera, imageViewSwitchFlashMode, textSelectionCount,
                    textViewRecordingTime, videoCaptureInfo, viewCaptureButton,
                    viewCaptureButtonCirlce, viewFlashScreen, viewRecordingDot, viewRecordingTimeBg);
        }
        // Resolves the numeric id to its package:type/entry name for the message; for example,
        // when only the dot view is missing, the name ends in :id/view_recording_dot.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers of bind and
        // inflate never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
