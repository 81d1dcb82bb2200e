/*
 * Base for the chat loaders. The constructor copies chat identifiers and display state out of the
 * argument Bundle into protected fields, which subclasses use to query messages and shape their
 * results. escapeSql doubles quotes so subclasses can embed chid in SQL text.
 */
package com.zoho.salesiq.loaders;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

public abstract class ChatDataLoader extends AsyncTaskLoader {

    protected String chid = "";
    protected long cuid = 0;
    protected int scrollType;
    protected boolean isMessageSynced;
    protected int chatStatus;
    protected int transStatus;
    protected int chattype;
    protected int chatMadeType;

    /**
     * args must be non-null. Each key is read only if it is present, so an absent key leaves its
     * field at its initial value: cuid 0, the other ints 0, isMessageSynced false, and chid at its
     * initializer.
     */
    public ChatDataLoader(Context c, Bundle args) {
        super(c);
        if (args.containsKey("chid")) {
            this.chid = args.getString("chid");
        }
        if (args.containsKey("cuid")) {
            this.cuid = args.getLong("cuid");
        }
        if (args.containsKey("scrolltype")) {
            this.scrollType = args.getInt("scrolltype");
        }
        if (args.containsKey("ismessagesynced")) {
            this.isMessageSynced = args.getBoolean("ismessagesynced");
        }
        if (args.containsKey("chatstatus")) {
            this.chatStatus = args.getInt("chatstatus");
        }
        if (args.containsKey("transstatus")) {
            this.transStatus = args.getInt("transstatus");
        }
        if (args.containsKey("chattype")) {
            this.chattype = args.getInt("chattype");
        }
        if (args.containsKey("chatmadetype")) {
            this.chatMadeType = args.getInt("chatmadetype");
        }

    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    protected static String escapeSql(String value) {
        // A null value comes back as null. For example, it's becomes it''s, which a quoted literal
        // reads back as a single quote.
        return value == null ? null : value.replace("'", "''");
    }
}
