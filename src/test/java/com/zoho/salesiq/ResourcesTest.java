package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table from build/resources.py: pinned ids keep their numbers, and the AARs' resources are in it. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedStringResolvesByTheNumberTheCodeUses() {
        Context app = RuntimeEnvironment.getApplication();
        // unnamed/DateTimeUtils.kt labels today's messages with getString(2132082970) (chat_day_today).
        assertEquals(app.getString(R.string.chat_day_today), app.getString(2132082970));
        assertEquals("Today", app.getString(2132082970));
    }

    @Test
    public void materialThemeAttributesReachTheLibraries() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TypedValue primary = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true));
        // a material widget reads its styleables and colour state lists (androidx.core's lStar among them)
        MaterialButton button = new MaterialButton(themed);
        assertEquals(primary.data, button.getBackgroundTintList()
                .getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        View alert = LayoutInflater.from(themed).inflate(androidx.appcompat.R.layout.abc_alert_dialog_material, null);
        assertTrue(alert.findViewById(androidx.appcompat.R.id.alertTitle) != null);
    }
}
