/*
 * Loads an internal chat's messages in the background. A single query returns every SIQ_MESSAGES
 * row for the current SOID whose CHID equals chid, newest TIME first, and LoaderUtil converts that
 * cursor into the delivered list.
 */
package com.zoho.salesiq.loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.zoho.salesiq.interfaces.OnItemClickListener;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;

public class InternalChatDataLoader extends ChatDataLoader {

    Context context;

    public InternalChatDataLoader(Context context, Bundle args, OnItemClickListener listener) {
        super(context, args);
        this.mItemClickListener = listener;
        this.context = context;
    }

    private OnItemClickListener mItemClickListener;

    private ArrayList<Object> chatDataList = new ArrayList<Object>();

    @Override
    public ArrayList<Object> loadInBackground() {

        try {
            Cursor cursor = getCursor();
            return LoaderUtil.INSTANCE.getChatDataArrayList(context, cursor, scrollType, chatStatus, transStatus, chid, cuid, mItemClickListener, chatMadeType);
        } catch (Exception e) {
            Log.e("SalesIQException", e.getLocalizedMessage(), e);
        }

        return chatDataList;
    }

    /**
     * Unlike the other loaders, this query has no TYPE filter and does not match on cuid. A chid
     * of a'b is escaped so that the literal becomes 'a''b'.
     */
    private Cursor getCursor(){
        String query = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$s' " +
                        "AND %4$s = '%5$s' ORDER BY %6$s DESC",
                "SIQ_MESSAGES", "SOID", "" + SalesIQUtil.getCurrentSOID(),
                "CHID", escapeSql(chid),
                "TIME"
        );
        return CursorUtility.INSTANCE.executeRawQuery(query);
    }


}
