/*
 * Runs MarkDownUtil under Robolectric on SpannableStringBuilder text. getMarkDown reports which
 * markup kinds a text holds, and applyMarkDown removes the markers of the kinds it is given and
 * puts spans over the text that remains. The tests either pass getMarkDown's list straight into
 * applyMarkDown or pass a list of their own, then read spans back by offset in the stripped text.
 * A ClickableSpan passed last is expected to take the click for every link.
 */
package com.zoho.salesiq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zoho.salesiq.domain.messages.entities.MarkDown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarkDownUtilTest {

    @Test
    public void getMarkDownNamesTheKindsTheTextHolds() {
        // The expected order, link and uri before bold and underline, is not the order in the
        // text, and the single bracketed link yields both RegexLink and RegexUri.
        List<MarkDown> kinds = MarkDownUtil.getMarkDown(
                new SpannableStringBuilder("*hi* there __you__ see [docs](https://a.example/d)"));
        assertEquals(Arrays.asList(MarkDown.RegexLink, MarkDown.RegexUri, MarkDown.RegexBold, MarkDown.RegexUnderline), kinds);
        assertTrue(MarkDownUtil.getMarkDown(new SpannableStringBuilder("plain text")).isEmpty());
    }

    @Test
    public void applyMarkDownDropsMarkersAndSpansTheText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("*bold* and ~gone~ and __under__ see [docs](https://a.example/d)");
        MarkDownUtil.applyMarkDown(RuntimeEnvironment.getApplication(), ssb, Color.RED, Color.GRAY, Color.BLUE,
                false, 2, MarkDownUtil.getMarkDown(ssb), null);
        // With the markers gone, bold spans 0 to 4, gone starts at 9 after "bold and ", and under
        // starts at 18 after "bold and gone and ".
        assertEquals("bold and gone and under see docs", ssb.toString());
        StyleSpan bold = ssb.getSpans(0, 4, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(9, ssb.getSpanStart(ssb.getSpans(0, ssb.length(), StrikethroughSpan.class)[0]));
        assertEquals(18, ssb.getSpanStart(ssb.getSpans(0, ssb.length(), UnderlineSpan.class)[0]));
        URLSpan link = ssb.getSpans(0, ssb.length(), URLSpan.class)[0];
        assertEquals("https://a.example/d", link.getURL());
        // The link span covers only the bracket text: the target moves into the span and out of
        // the visible text.
        assertEquals("docs", ssb.subSequence(ssb.getSpanStart(link), ssb.getSpanEnd(link)).toString());
    }

    @Test
    public void aGivenLinkSpanMakesEveryLinkClickable() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("see [docs](https://a.example/d) and [faq](https://a.example/f)");
        int[] clicks = {0};
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks[0]++;
            }
        };
        MarkDownUtil.applyMarkDown(RuntimeEnvironment.getApplication(), ssb, Color.BLUE, 2,
                Arrays.asList(MarkDown.RegexLink), linkSpan);
        assertEquals("see docs and faq", ssb.toString());
        // In "see docs and faq", docs runs from 4 to 8 and faq from 13 to 16, so each range finds
        // exactly one clickable span.
        ClickableSpan[] docs = ssb.getSpans(4, 8, ClickableSpan.class);
        ClickableSpan[] faq = ssb.getSpans(13, 16, ClickableSpan.class);
        assertEquals(1, docs.length);
        assertEquals(1, faq.length);
        View widget = new View(RuntimeEnvironment.getApplication());
        docs[0].onClick(widget);
        faq[0].onClick(widget);
        // Both clicks reach the one counter, so every link calls the same given span.
        assertEquals(2, clicks[0]);
    }

    @Test
    public void onlyTheListedKindsAreApplied() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("*bold* _it_");
        MarkDownUtil.applyMarkDown(RuntimeEnvironment.getApplication(), ssb, Color.BLACK, 2,
                Arrays.asList(MarkDown.RegexItalic), null);
        // Only RegexItalic is listed, so the asterisks around bold stay and only the underscores
        // go.
        assertEquals("*bold* it", ssb.toString());
    }
}
