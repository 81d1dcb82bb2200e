/*
 * Static helpers for comma-separated lists, string escaping, byte-size formatting, time-zone
 * shifting and opening URL connections. getHash parses a list into the keys of a Hashtable and
 * getString writes those keys back, so addList, removeList, trim and enumerate all drop duplicates
 * and lose order through that pair. getList and split instead tokenize into an ArrayList that
 * keeps order and trims each token, and join or getString(ArrayList) rebuild text from such a
 * list. The time methods copy wall-clock fields between Calendars set to different zones.
 */
package com.zoho.wms.common;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;


public class CommonUtil {

    private static Logger logger = Logger.getLogger(CommonUtil.class.getName());

    /**
     * Adds item to the comma-separated list. Duplicates collapse, and the
     * Hashtable does not keep the original order.
     */
    public static String addList(String item, String list)
    {
        // Starting from item means an empty or null list returns item as is, even when item is
        // itself null.
        String output = item;
        if(CommonUtil.isEmpty(list))
        {
            return output;
        }
        if(CommonUtil.isEmpty(item))
        {
            return list;
        }
        // Only the keys matter; the empty-string values are placeholders.
        Hashtable listHash = CommonUtil.getHash(list);
        listHash.put(item+"", "");
        output = CommonUtil.getString(listHash);
        return output;
    }

    public static Date convertTimeZone(long timeMillis, String destTimeZone) {
        // A null source makes the first step read the fields in the JVM default zone.
        return CommonUtil.convertTimeZone(timeMillis, null, destTimeZone);
    }

    public static Enumeration enumerate(String paramStr)
    {
        Hashtable listHash = null;
        // Null input yields null, not an empty enumeration, so callers must check before
        // iterating.
        if(paramStr == null)
        {
            return null;
        }
        else
        {
            listHash = CommonUtil.getHash(paramStr);
        }
        return listHash.keys();
    }

    /**
     * text must not be null. For example a, newline, b, quote becomes a\nb\" with literal
     * backslashes, so the result can sit inside a quoted string literal.
     */
    public static String escape(String text)
    {
        final StringBuffer result = new StringBuffer();
        char character;
        final StringCharacterIterator iterator = new StringCharacterIterator(text);
        character = iterator.current();

        // The iterator returns DONE at the end, so an empty string exits at once and yields an
        // empty result.
        while (character != CharacterIterator.DONE)
        {
            if(character == '\n')
            {
                result.append("\\n");
            }
            else if(character == '\r')
            {
                result.append("\\r");
            }
            else if(character == '\\')
            {
                result.append("\\\\");
            }
            else if(character == '\"')
            {
                result.append("\\\"");
            }
            else if(character == '\'')
            {
                result.append("\\'");
            }
            else
            {
                result.append(character);
            }
            character = iterator.next();
        }

        return result.toString();
    }

    public static String escapeHTML(String input) {
        // Null, empty and whitespace-only input is returned unchanged rather than copied.
        if ((input != null) && (!input.trim().equals("")))
        {
            // The 50 extra characters leave room for entity expansion before the builder must
            // grow.
            StringBuilder out = new StringBuilder(input.length() + 50);
            for (final char c : input.toCharArray())
            {
                switch (c)
                {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                // Every character is escaped in one pass, so entities produced here are never
                // escaped a second time; "a<b&c" becomes "a&lt;b&amp;c".
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&#39;");
                    break;
                default:
                    out.append(c);
                    break;
                }
            }
            input = out.toString();
        }
        return input;
    }

    public static long getCurrentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    public static HttpURLConnection getDefaultConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        // openConnection does not connect; the cast throws ClassCastException when the URL's
        // protocol is not http or https.
        return (HttpURLConnection) url.openConnection();
    }

    
    
    public static Hashtable getHash(String paramStr)
    {
        if(paramStr == null)
        {
            return null;
        }
        Hashtable listHash = new Hashtable();
        // StringTokenizer skips empty tokens and does not trim, so "a,,b" gives keys a and b, and
        // "a, b" gives a and " b".
        StringTokenizer elements = new StringTokenizer(paramStr,",");
        while(elements.hasMoreTokens())
        {
            listHash.put(elements.nextToken()+"","");
        }
        return listHash;
    }

    public static ArrayList getList(String paramStr)
    {
        return CommonUtil.getList(paramStr,",");
    }

    public static String getMemSize(long size)
    {
        // The long literal is needed because 1024 to the fourth power overflows int; the GB
        // threshold of 1024 cubed still fits.
        if(size > (1024l*1024*1024*1024)) {
            // Multiplying by 100 before the integer division and dividing by 100f afterwards keeps
            // two truncated decimals: 1536 gives 153600/1024 = 150, then 1.5 KB.
            return ((size*100)/(1024l*1024*1024*1024))/100f + " TB";
        }
        else if(size > (1024*1024*1024)) {
            return ((size*100)/(1024*1024*1024))/100f + " GB";
        }
        else if(size > (1024*1024)) {
            return ((size*100)/(1024*1024))/100f + " MB";
        }
        else if(size > (1024)) {
            return ((size*100)/(1024))/100f + " KB";
        }
        else {
            return size + " Bytes";
        }
    }

    public static HttpsURLConnection getSecureDefaultConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        // An http URL gives a plain HttpURLConnection, so this cast needs an https URL.
        return (HttpsURLConnection) url.openConnection();
    }

    /**
     * paramHash must not be null, and every key must be a String or the cast throws
     * ClassCastException.
     */
    public static String getString(Hashtable paramHash)
    {
        if(paramHash.size() == 0)
        {
            return "";
        }

        Enumeration elements = paramHash.keys();

        StringBuffer strBuf = new StringBuffer();

        // The first key is written without a separator and each later key is prefixed by a comma,
        // so no trailing comma appears.
        if(elements.hasMoreElements())
        {
            strBuf.append((String)elements.nextElement());
        }
        while(elements.hasMoreElements())
        {
            strBuf.append(",");
            strBuf.append((String)elements.nextElement());
        }

        return strBuf.toString();
    }

    /**
     * Same wall-clock reinterpretation as convertTimeZone's first step, but into destTimeZone. An
     * unknown zone ID yields GMT.
     */
    public static long getTimeZoneMillis(long timeMillis, String destTimeZone) {
        // srcCal uses the JVM default zone; with default UTC and destination Asia/Kolkata, 10:00
        // UTC is re-read as 10:00 IST and returned as the millis of 04:30 UTC.
        Calendar srcCal = Calendar.getInstance(Locale.getDefault());
        srcCal.setTimeInMillis(timeMillis);
        // A null destination is the default zone itself, so the input millis come back unchanged.
        TimeZone currentTimeZone = destTimeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(destTimeZone);
        Calendar destCal = new GregorianCalendar(currentTimeZone, Locale.getDefault());
        // MILLISECOND is copied from the source separately, since set() leaves the value destCal
        // took from the clock when it was created.
        destCal.set(srcCal.get(Calendar.YEAR), srcCal.get(Calendar.MONTH), srcCal.get(Calendar.DAY_OF_MONTH), srcCal.get(Calendar.HOUR_OF_DAY), srcCal.get(Calendar.MINUTE), srcCal.get(Calendar.SECOND));
        destCal.set(Calendar.MILLISECOND, srcCal.get(Calendar.MILLISECOND));
        return destCal.getTimeInMillis();
    }

    public static boolean isEmpty(String paramStr)
    {
        try
        {
            // A null argument throws here and is caught below, so null counts as empty alongside
            // whitespace-only strings.
            return (paramStr.trim().length()== 0);
        }
        catch(NullPointerException ex)
        {
            return true;
        }
    }
    public static boolean isFileExist(String path){
        try{
            File file = new File(path);
            // isFile is false for directories and missing paths; a null path throws inside the try
            // and also yields false.
            return file.isFile();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * list must not be null. Null elements appear as "null". The last element is added after the
     * loop so no trailing separator is written.
     */
    public static String join(String separator, ArrayList list)
    {
        StringBuffer strBuf = new StringBuffer();

        if(list.isEmpty())
        {
            return strBuf.toString();
        }


        // The loop stops one short of the end so every appended element except the last is
        // followed by a separator.
        for(int index=0;index<list.size()-1;index++)
        {
            strBuf.append(list.get(index)+"");
            strBuf.append(separator);
        }
        strBuf.append(list.get(list.size()-1));
        return strBuf.toString();
    }
    /**
     * item must match a token exactly, whitespace included. The remaining items come back
     * reordered.
     */
    public static String removeList(String list, String item)
    {
        String output = list;
        if(output== null)
        {
            return output;
        }
        // An empty list string gives an empty table, so the result is an empty string.
        Hashtable listHash = CommonUtil.getHash(list);
        // A null item becomes the key "null" and removes only a token spelled that way.
        listHash.remove(item+"");
        output = CommonUtil.getString(listHash);
        return output;
    }

    public static ArrayList split(String paramStr)
    {
        return CommonUtil.split(paramStr,",");
    }
    public static String trim(String paramStr)
    {
        // Removes duplicate tokens and reorders them but leaves whitespace inside tokens; paramStr
        // must not be null because getString dereferences the table.
        return CommonUtil.getString(CommonUtil.getHash(paramStr));
    }
    /**
     * Reads the wall-clock fields of timeMillis in the JVM default zone and re-reads them as sourceTimeZone
     * time. With default UTC and source Asia/Kolkata (+05:30), 10:00 UTC becomes 10:00 IST, which
     * is 04:30 UTC. That time's wall-clock fields in destTimeZone are then re-read in the default
     * zone, so the returned Date shows destTimeZone's time when read in the default zone.
     */
    public static Date convertTimeZone(long timeMillis, String sourceTimeZone, String destTimeZone) {
        Calendar srcCal = Calendar.getInstance(Locale.getDefault());
        srcCal.setTimeInMillis(timeMillis);
        TimeZone currentTimeZone = sourceTimeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(sourceTimeZone);
        Calendar destCal = new GregorianCalendar(currentTimeZone, Locale.getDefault());
        destCal.set(srcCal.get(Calendar.YEAR), srcCal.get(Calendar.MONTH), srcCal.get(Calendar.DAY_OF_MONTH), srcCal.get(Calendar.HOUR_OF_DAY), srcCal.get(Calendar.MINUTE), srcCal.get(Calendar.SECOND));
        destCal.set(Calendar.MILLISECOND, srcCal.get(Calendar.MILLISECOND));
        TimeZone userTimeZone = destTimeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(destTimeZone);
        Calendar convertedCal = new GregorianCalendar(userTimeZone, Locale.getDefault());
        // convertedCal now holds the same instant expressed in destTimeZone fields; continuing the
        // example with destination Asia/Tokyo, 04:30 UTC reads as 13:30.
        convertedCal.setTimeInMillis(destCal.getTimeInMillis());
        // resultCal is in the default zone, so setting 13:30 here yields a Date of 13:30 UTC under
        // a UTC default.
        Calendar resultCal = Calendar.getInstance(Locale.getDefault());
        resultCal.set(convertedCal.get(Calendar.YEAR), convertedCal.get(Calendar.MONTH), convertedCal.get(Calendar.DAY_OF_MONTH), convertedCal.get(Calendar.HOUR_OF_DAY), convertedCal.get(Calendar.MINUTE), convertedCal.get(Calendar.SECOND));
        resultCal.set(Calendar.MILLISECOND, convertedCal.get(Calendar.MILLISECOND));
        return resultCal.getTime();
    }

    public static ArrayList getList(String text, String separator)
    {
        ArrayList list = new ArrayList();
        if(text != null)
        {
            // replace \r and \n with spaces before tokenizing
            String output = text.replace('\r', ' ');
            output = output.replace('\n', ' ');
            // The separator is a set of delimiter characters, not a whole string: ";," splits on
            // either character. Empty tokens are skipped, so ",a,,b," gives [a, b].
            StringTokenizer tokenizer = new StringTokenizer(output, separator);
            while(tokenizer.hasMoreTokens())
            {
                // Trimming happens after tokenizing, so spaces around a separator never reach the
                // list.
                list.add(tokenizer.nextToken().trim());
            }
        }
        return list;
    }

    /**
     * Same steps as getList(text, separator), so the two give equal lists for the same arguments.
     */
    public static ArrayList split(String text, String separator)
    {
        ArrayList list = new ArrayList();
        if(text != null)
        {
            // replace \r and \n with spaces before tokenizing
            String output = text.replace('\r', ' ');
            output = output.replace('\n', ' ');
            StringTokenizer tokenizer = new StringTokenizer(output, separator);
            while(tokenizer.hasMoreTokens())
            {
                list.add(tokenizer.nextToken().trim());
            }
        }
        return list;
    }
    /**
     * Keys come out in HashMap iteration order; each must be a String or the cast fails.
     */
    public static String getString(HashMap paramHash)
    {
        if(paramHash.size() == 0)
        {
            return "";
        }

        Iterator elements = paramHash.keySet().iterator();

        StringBuffer strBuf = new StringBuffer();

        if(elements.hasNext())
        {
            strBuf.append((String)elements.next());
        }
        while(elements.hasNext())
        {
            strBuf.append(",");
            strBuf.append((String)elements.next());
        }

        return strBuf.toString();
    }

    /**
     * Elements are appended through string concatenation, so non-String elements print via
     * toString and null elements as "null"; list must not be null.
     */
    public static String getString(ArrayList list)
    {
        if(list.size() == 0)
        {
            return "";
        }

        Iterator elements = list.iterator();

        StringBuffer strBuf = new StringBuffer();

        if(elements.hasNext())
        {
            strBuf.append(elements.next()+"");
        }
        while(elements.hasNext())
        {
            strBuf.append(",");
            strBuf.append(elements.next()+"");
        }

        return strBuf.toString();
    }

}
