/*
 * Loads a disconnected chat's messages in the background. It unions three SELECTs over
 * SIQ_MESSAGES for the current SOID and passes the cursor, with the chat state parsed by
 * ChatDataLoader, to LoaderUtil for conversion into the delivered list. Unlike the connected
 * loader, it has no branch for type 6 rows.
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

public class DisconnectedChatDataLoader extends ChatDataLoader {

    Context context;

    public DisconnectedChatDataLoader(Context context, Bundle args, OnItemClickListener listener) {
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
     * The three branches are: type 5 rows whose CHID equals chid or the cuid text, type 9 rows
     * whose CHID equals chid alone, and rows of types 1, 2, 3, 4 or 10 under the same chid-or-cuid
     * test. SOID comes from SalesIQUtil.getCurrentSOID() each time the query is built.
     */
    private Cursor getCursor(){

        // Only chid is escaped. cuid is a long, so its text holds only digits and possibly a minus
        // sign.
        String safeChid = escapeSql(chid);
        String msgQuery;
        String timeQuery;
        String endTypesQuery;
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
        // msgQuery keeps its own ORDER BY inside a subquery, so the compound query can end with a
        // single ORDER BY TIME DESC that applies to every branch.
        String nonRatingMessageQuery = timeQuery + " UNION ALL " +
                endTypesQuery + " UNION ALL " +
                "SELECT * FROM ( " + msgQuery + " ) ORDER BY TIME DESC";

        return CursorUtility.INSTANCE.executeRawQuery(nonRatingMessageQuery);
    }
}
