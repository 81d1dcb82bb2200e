/*
 * Loads the messages for a connected chat on the loader's background thread. getCursor builds one
 * SQL query over SIQ_MESSAGES for the current SOID. loadInBackground hands that cursor, together
 * with the chat state parsed by ChatDataLoader, to LoaderUtil, which turns it into the list the
 * loader delivers.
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

public class ConnectedChatDataLoader extends ChatDataLoader {

    Context context;

    public ConnectedChatDataLoader(Context context, Bundle args, OnItemClickListener listener) {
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
     * Unions four SELECTs: type 5 rows matching chid or cuid, type 9 rows matching chid only, rows
     * of types 1, 2, 3, 4 and 10 matching chid or cuid, and type 6 rows matching chid only. The
     * trailing ORDER BY sorts the combined rows with the newest TIME first.
     */
    private Cursor getCursor(){
        String safeChid = escapeSql(chid);
        String msgQuery;
        String timeQuery;
        String endTypesQuery;
        String endChatQuery;
        // cuid is compared as text against CHID. With chid abc and cuid 42, the clause reads CHID
        // = 'abc' OR CHID = '42'.
        msgQuery = String.format("SELECT * FROM %1$s WHERE %2$s = '%3$s' " +
                        "AND ( %4$s = '%5$s' OR %6$s = '%7$s' ) " +
                        "AND ( %8$s = '%9$s' OR %8$s = '%10$s' OR %8$s = '%11$s' OR %8$s = '%12$s' OR %8$s = '%13$s' ) " +
                        "ORDER BY %14$s DESC",
                "SIQ_MESSAGES", "SOID", "" + SalesIQUtil.getCurrentSOID(),
                "CHID", safeChid, "CHID", String.valueOf(cuid),
                "TYPE", 1, 4, 3, 2, 10,
                "TIME"
        );
        timeQuery = String.format("SELECT * FROM %1$s " +
                        "WHERE %2$s = '%3$s' " +
                        "AND (%4$s = '%5$s' OR %6$s = '%7$s') " +
                        "AND  %8$s = '%9$s'",
                "SIQ_MESSAGES", "SOID", "" + SalesIQUtil.getCurrentSOID(),
                "CHID", safeChid, "CHID", String.valueOf(cuid),
                "TYPE", 5
        );
        endTypesQuery = String.format("SELECT * FROM %1$s " +
                        "WHERE %2$s = '%3$s' " +
                        "AND %4$s = '%5$s' " +
                        "AND  %6$s = '%7$s'",
                "SIQ_MESSAGES", "SOID",
                "" + SalesIQUtil.getCurrentSOID(), "CHID", safeChid, "TYPE",
                9
        );
        endChatQuery = String.format("SELECT * FROM %1$s " +
                        "WHERE %2$s = '%3$s' " +
                        "AND %4$s = '%5$s' " +
                        "AND  %6$s = '%7$s'",
                "SIQ_MESSAGES", "SOID",
                "" + SalesIQUtil.getCurrentSOID(), "CHID", safeChid, "TYPE",
                6
        );
        // msgQuery is wrapped in a subquery because an ORDER BY may only end a compound SELECT,
        // not sit inside one of its members. Its inner sort therefore does not decide the final
        // order; the ORDER BY at the end does.
        String nonRatingMessageQuery = timeQuery + " UNION ALL " +
                endTypesQuery + " UNION ALL " +
                "SELECT * FROM ( " + msgQuery + " ) UNION ALL " +
                endChatQuery +
                "ORDER BY TIME DESC";

        return CursorUtility.INSTANCE.executeRawQuery(nonRatingMessageQuery);
    }
}
