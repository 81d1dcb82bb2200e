/*
 * Turns smiley text codes, the keys of Smileys.SMILIES, into inline drawables or into a "@@"
 * placeholder. One regex is built from every key when the class loads. addSmileySpans matches it
 * against a lowercased copy and lays image spans over the original text, while replaceSmileys
 * matches the raw text and rewrites each smiley found.
 */
package com.zoho.salesiq.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.zoho.salesiq.SalesIQApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser
{
    /**
     * Built once at class load, so keys added to SMILIES afterwards are not matched.
     */
    private static Pattern mPattern = buildPattern();

    private static Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(Smileys.SMILIES.size() * 3);


        // Group 1 is the start of text or one space, newline or period; it is consumed as part of
        // each match.
        patternString.append("(^|[ \\n .])");
        // Build a regex that looks like (:-)|:-(|...), but escaping the smilies
        // properly so they will be interpreted literally by the regex matcher.
        patternString.append('(');
        for(String s : Smileys.SMILIES.keySet()) {
            // Pattern.quote keeps characters like ( and ) in codes such as :-) literal.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        // The trailing separator is only a lookahead and is not consumed, so in ":) :(" the space
        // after the first smiley can serve as group 1 of the second match.
        patternString.append("(?=$|[ \\n .])");
        return Pattern.compile(patternString.toString());

    }

    public static Spannable addSmileySpans(CharSequence text) {
        SpannableStringBuilder builder = null;
        try {
         builder = new SpannableStringBuilder(text);
         // Matching a lowercased copy means group(2) is always lowercase when it is looked up in
         // SMILIES, and offsets from the copy are applied to the builder.
         Matcher matcher = mPattern.matcher(text.toString().toLowerCase());
        while (matcher.find()) {
            int resId =Smileys.SMILIES.get(matcher.group(2));
            Drawable drawable = SalesIQApplication.getAppContext().getResources().getDrawable(resId);
            int dp = SalesIQUtil.dpToPx(22.0);
            drawable.setBounds(0,0,dp,dp);
            // The span starts after group 1, so the separator stays plain text: in "hi :)" the
            // match starts at 2, group 1 is " ", and the span covers offsets 3 to 5.
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start()+matcher.group(1).length(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Unlike addSmileySpans, this matches the text exactly as given, without lowercasing.
     */
    public static String replaceSmileys(String text)
    {
        String resultText=text;
        try
        {
            Matcher matcher = mPattern.matcher(text);
            while (matcher.find())
            {
                // group(0) includes the leading separator, so that character is put back in
                // front of the placeholder.
                String smiley_string = matcher.group(0);
                String smiley_code = matcher.group(1) + "@@";
                // String.replace rewrites every copy of the matched text, so in "a :) b :)" the
                // first find already rewrites both, and the second find's replace changes nothing.
                resultText = resultText.replace(smiley_string, smiley_code);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return resultText;
    }
}
