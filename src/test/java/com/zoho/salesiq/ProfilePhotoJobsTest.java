package com.zoho.salesiq;

import static com.zoho.salesiq.SignedInApp.await;
import static com.zoho.salesiq.presentation.conversations.ConversationJobsTest.composeRoot;
import static com.zoho.salesiq.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;
import com.zoho.media.picker.MediaPickerResult;
import com.zoho.media.picker.MediaType;
import com.zoho.media.picker.PickerOptions;
import com.zoho.media.picker.PickerType;
import com.zoho.media.picker.ui.activities.MediaActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The operator's profile, from the app's start, signed in: the settings screen's operator row opens the profile
 * screen, which shows the operator, and its edit button opens the edit screen. The profile photo: the edit screen's
 * route opens it, its photo option
 * opens the media picker (gallery, one image, no preview, a square crop), and the picked image comes back to the
 * screen as the picker hands it back. The upload on save does not reach the server stand-in yet (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoJobsTest {

    private SignedInApp app;

    @Before
    public void startApp() throws Exception {
        app = new SignedInApp();
    }

    @After
    public void stop() throws Exception {
        app.close();
    }

    @Test
    public void theProfileScreenShowsTheOperatorAndItsEditButtonOpensTheEditScreen() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        // The operator's role lets them see their own profile (the general category's profile sub-category).
        app.portal.portals.get(SignedInApp.SCREEN).roles.get("1").add("general/profile");
        MainActivity main = app.signIn().launch();
        app.quiet();
        MainActivity.selectDrawerItem(main, DrawerItem.Settings);
        idle();
        View settings = app.current().requireView();
        await(() -> node(settings, withText(SignedInApp.NAME)) != null, () -> "the settings screen shows no operator");

        click(node(settings, withText(SignedInApp.NAME)));
        assertEquals(R.id.operatorProfileFragment, main.navController.getCurrentDestination().getId());
        View profile = app.current().requireView();
        await(() -> node(profile, withText(SignedInApp.NAME)) != null, () -> "the profile screen shows no operator");

        // The edit button: the floating button, the screen's one node in the role of a button.
        click(node(profile, node -> "Button".equals(String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getRole())))));
        assertEquals(R.id.editOperatorProfileFragment, main.navController.getCurrentDestination().getId());
        assertEquals(userId, app.current().requireArguments().getLong("userid"));
    }

    @Test
    public void thePhotoOptionOpensThePickerAndThePickedPhotoComesBack() throws Exception {
        long userId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id;
        MainActivity main = app.signIn().launch();
        app.quiet();

        // The edit screen's route with the argument the profile screen's edit button gives it (test above).
        Bundle args = new Bundle();
        args.putLong("userid", userId);
        main.navController.navigate(R.id.editOperatorProfileFragment, args);
        idle();
        assertEquals(R.id.editOperatorProfileFragment, main.navController.getCurrentDestination().getId());
        EditOperatorProfileFragment edit = (EditOperatorProfileFragment) app.current();

        // The camera button's sheet; its gallery row opens the picker.
        edit.requireView().findViewById(R.id.operator_camera_button).performClick();
        idle();
        EditOperatorProfileFragment.EditPhotoBottomSheet sheet =
                (EditOperatorProfileFragment.EditPhotoBottomSheet) edit.getChildFragmentManager().findFragmentByTag("edit");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.operator_edit_choosefromgallery).performClick();
        idle();
        Intent started = shadowOf(app.app).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        PickerOptions options = started.getParcelableExtra("picker_options");
        assertEquals(PickerType.Gallery, options.getPickerType());
        assertEquals(MediaType.Image, options.getMediaType());
        assertFalse(options.getAllowMultiple());
        assertFalse(options.getShowPreview());
        assertEquals(PickerOptions.MediaEditingOptions.CropType.Square.INSTANCE, options.getMediaEditingOptions().getImageCropType());

        // The picker's copy of the chosen image in its output directory, handed back through its result channel.
        File picked = new File(options.getOutputDirectory(), "IMG_0001.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        handBack(Collections.singletonList(new MediaPickerResult(picked.getAbsolutePath(), null, "image/jpeg", null, null)));
        await(() -> edit.getIsphotochange(), () -> "the edit screen got no photo");
        assertEquals(picked.getAbsolutePath(), edit.getImageFile().getAbsolutePath());
    }

    /** What the picker does with its result (its gallery and camera screens send the chosen files to its channel). */
    private static void handBack(List<MediaPickerResult> results) throws Exception {
        Field field = Class.forName("com.zoho.media.picker.MediaPicker").getDeclaredField("pickerResultChannel");
        field.setAccessible(true);
        Object channel = field.get(null);
        assertNotNull("no picker waits for a result", channel);
        for (Method method : channel.getClass().getMethods()) {
            if (method.getName().startsWith("trySend")) {
                method.invoke(channel, results);
                idle();
                return;
            }
        }
        throw new AssertionError("no trySend on " + channel.getClass());
    }

    private static Predicate<SemanticsNode> withText(String text) {
        return node -> {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (texts != null) for (AnnotatedString one : texts) if (text.equals(one.getText())) return true;
            return false;
        };
    }

    /**
     * The first composed node in the view's compose content that matches, null while none does. Pending measure and
     * layout run first: Compose lays out a changed node when its view draws, and no view draws under Robolectric.
     */
    private static SemanticsNode node(View view, Predicate<SemanticsNode> matches) {
        ViewRootForTest root = composeRoot(view);
        if (root == null) return null;
        if (root.getHasPendingMeasureOrLayout()) root.measureAndLayoutForTest();
        return node(root.getSemanticsOwner().getRootSemanticsNode(), matches);
    }

    private static SemanticsNode node(SemanticsNode node, Predicate<SemanticsNode> matches) {
        if (matches.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, matches);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the node, or the nearest node above it that takes clicks (as a tap on it does). */
    private static void click(SemanticsNode node) {
        assertNotNull(node);
        for (SemanticsNode one = node; one != null; one = one.getParent()) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                    SemanticsConfigurationKt.getOrNull(one.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (onClick != null) {
                onClick.getAction().invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no click on " + node);
    }
}
