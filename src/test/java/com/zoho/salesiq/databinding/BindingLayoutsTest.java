package com.zoho.salesiq.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each view binding of the app that is in the build inflates its layout and finds every view it binds, of the class
 * it binds it as (a missing id or another class makes bind() throw).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
    }

    /** The app's store, which the live visitors' rings read, as the device creates it at start. */
    @Before
    public void createProviders() throws Exception {
        com.zoho.salesiq.SignedInApp.createProviders(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs what the inflated views posted to the main thread: a post left pending at the test's end is dropped, and a
     * frame dispatch dropped so is never asked again (a later test's Compose screens stay empty).
     */
    @After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void everyBindingInTheBuildInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        File dir = new File("src/main/java/com/zoho/salesiq/databinding");
        String[] names = dir.list();
        assertNotNull(names);
        List<String> inflated = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith("Binding.java")) {
                continue;
            }
            Class<?> cls;
            try {
                cls = Class.forName("com.zoho.salesiq.databinding." + name.substring(0, name.length() - 5));
            } catch (ClassNotFoundException notInBuildYet) {
                continue;
            }
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            Object binding;
            try {
                binding = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            } catch (InvocationTargetException e) {
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            View root = (View) cls.getMethod("getRoot").invoke(binding);
            assertNotNull(name, root);
            inflated.add(name);
        }
        assertTrue("bindings in the build: " + inflated, inflated.size() >= 1);
    }

    @Test
    public void bindReportsTheFirstMissingView() {
        // a bare root lacks img_tick, the first view ActionLayoutTickBinding looks up
        View bare = new androidx.constraintlayout.widget.ConstraintLayout(themed());
        try {
            ActionLayoutTickBinding.bind(bare);
            throw new AssertionError("bind() accepted a root without the bound views");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.zoho.salesiq:id/img_tick", e.getMessage());
        }
    }
}
