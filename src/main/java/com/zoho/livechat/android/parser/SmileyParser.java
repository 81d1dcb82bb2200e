package com.zoho.livechat.android.parser;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * The chat library's smiley parser. Its smiley table is in no file (the app's own parsers read
 * the app's table: com.zoho.salesiq.util.SmileyParser is staged out, and
 * com.zoho.salesiq.smilies.SmileyParser's table, com.zoho.zomoji.SmileyData, fails to load), so a
 * text keeps its smiley codes as they are written.
 */
public class SmileyParser {

    private static final SmileyParser instance = new SmileyParser();

    public static SmileyParser getInstance() {
        return instance;
    }

    public Spannable addSmileySpans(CharSequence text) {
        return new SpannableString(text != null ? text : "");
    }
}
