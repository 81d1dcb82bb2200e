/*
 * Portal feature codes, some held as ints and some as numeric strings. Each must be compared by
 * its own type, since "55".equals(55) is false.
 */
package com.zoho.salesiq.constants;

public class PortalFeatures
{
    public static final int AVAILABLE = 1;
    public static final int TRANSLATION = 16;
    public static final int AUDIO_CALL = 28;
    public static final int BLOCK_IP = 8;
    public static final String ARTICLES = "55";
    public static final String TAGS = "110";
    public static final String TAG_LIMIT = "111";
    public static final String FAQS = "74";
}
