package com.zoho.livechat.android.parser;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * The chat library's smiley parser (for the sender's name). Its smiley table is in no file, and
 * the app's parsers either are staged out (com.zoho.salesiq.util.SmileyParser) or size their
 * pictures by a text view this caller does not have (com.zoho.salesiq.smilies.SmileyParser, which
 * MessagesAdapter uses for message texts), so a name keeps its smiley codes as written.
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
