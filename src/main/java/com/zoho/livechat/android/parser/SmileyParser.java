package com.zoho.livechat.android.parser;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * The chat library's smiley parser (for the sender's name). It has no smiley table
 * (com.zoho.salesiq.smilies.SmileyParser, which MessagesAdapter uses for message texts, sizes its
 * pictures by a text view this caller does not have), so a name keeps its smiley codes as written.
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
