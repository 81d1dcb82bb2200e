/*
 * Boots the app's Application under Robolectric and renders one screen. With the signed.in
 * property it signs in through SignedInApp and renders the main activity twice, plain and then
 * with its drawer open. Otherwise it picks the activity from system properties or from the package
 * manager's launcher entries, sets it up, runs the main looper, and renders it along with any
 * dialog still showing. Each render goes through show, which prints the visible view tree with
 * print and idName and draws the root view into a PNG file.
 */
package com.zoho.salesiq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start driver (README): boots the Application that the manifest names, launches the manifest's launcher activity (or
 * the activity given with -Dstart.activity=CLASS, with an optional -Dstart.action=ACTION), prints the view tree and
 * saves a PNG screenshot to target/screenshots/. Not a test: run it with {@code mvn -B test -Dtest=StartApp}. With
 * -Dsigned.in=true the operator first signs in against the stand-ins (SignedInApp) and the signed-in main screen is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        if (Boolean.getBoolean("signed.in")) {
            // -Dsigned.in=true: the operator signs in against the stand-ins first (SignedInApp), then the launcher starts.
            try (SignedInApp signedIn = new SignedInApp()) {
                // SignedInApp is closed when this block ends, after both screenshots, and the
                // method then returns without reaching the launcher path below.
                Activity activity = signedIn.signIn().launch();
                System.out.println("Activity: " + activity.getClass().getName() + " (signed in as " + SignedInApp.EMAIL + ")");
                show(activity.getWindow().getDecorView(), "MainActivity-signed-in");
                // and with its drawer open: the operator, the portal, the screens
                ((MainActivity) activity).mDrawerLayout.openDrawer(android.view.Gravity.START);
                // Idling lets the drawer's opening run, so the second screenshot shows the drawer
                // open rather than the same frame again.
                SignedInApp.idle();
                show(activity.getWindow().getDecorView(), "MainActivity-signed-in-drawer");
            }
            return;
        }
        // Only the path without sign-in runs this, before any activity is built.
        SignedInApp.createProviders(app);
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            // setClassName makes the intent explicit, and the action falls back to ACTION_MAIN
            // when start.action is not given.
            intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN)).setClassName(app, name);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
            // When the manifest has several launcher activities, the first one the package manager
            // returns is used.
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            // Only a missing class gets the message below; a class that exists but is not an
            // Activity makes asSubclass throw ClassCastException.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(intent.getComponent().getClassName() + " is not in the build yet", e);
        }
        // setup drives the activity through create, start, resume and visible, so its window has
        // been laid out before it is drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        // Two seconds of looper time let posted and delayed work run, such as loads that fill the
        // screen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("Activity: " + activity.getClass().getName());
        show(activity.getWindow().getDecorView(), cls.getSimpleName());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was created, and a dialog that was already
        // dismissed is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            show(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
        }
    }

    /** Prints the window's view tree and saves it as target/screenshots/NAME.png (the screen tests' pictures too). */
    public static void show(View root, String name) throws Exception {
        print(root, "");
        // createBitmap rejects a zero size, so a root that was never laid out (0x0) gives a blank
        // 1x1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A screenshot with the same name overwrites the earlier file.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is left out together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        // One line per view, for example: TextView #title "Hi" [0,24 411x56]. The position is
        // relative to the parent view.
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            // Ids that are not resources, such as generated ones, make this lookup throw, and the
            // id is then printed in hex.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
