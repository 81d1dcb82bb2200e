/*
 * Holds the navigation arguments for the openArticles action. The constructor puts the
 * conversation id, chid, reply message uid and tag into a HashMap, and the typed getters read them
 * back with casts. getArguments copies them into a Bundle under the same keys. equals, hashCode
 * and toString are built on the getters, so two instances holding the same four values are equal
 * and hash alike.
 */
package unnamed;

import android.os.Bundle;

import com.zoho.salesiq.R;

import java.util.HashMap;

public final class OpenArticlesArgs implements lna {

    public final HashMap arguments;

    public OpenArticlesArgs(long j, String chid, String str, int i) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("conversationId", Long.valueOf(j));
        // chid must be non-null. A null throws before chid, the reply uid and the tag are stored,
        // so no instance is produced.
        if (chid == null) {
            throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("chid", chid);
        // A null reply uid is still stored as a key with a null value, so containsKey returns true
        // and getArguments puts a null string into the Bundle.
        hashMap.put("reply_message_uid", str);
        hashMap.put("tag", Integer.valueOf(i));
    }

    public final String getChid() {
        return (String) this.arguments.get("chid");
    }

    public final long getConversationId() {
        return ((Long) this.arguments.get("conversationId")).longValue();
    }

    @Override
    public final int getActionId() {
        return R.id.openArticles;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Each key is copied only if present. The constructor puts all four keys, so all four
        // reach the Bundle.
        if (hashMap.containsKey("conversationId")) {
            bundle.putLong("conversationId", ((Long) hashMap.get("conversationId")).longValue());
        }
        if (hashMap.containsKey("chid")) {
            bundle.putString("chid", (String) hashMap.get("chid"));
        }
        if (hashMap.containsKey("reply_message_uid")) {
            bundle.putString("reply_message_uid", (String) hashMap.get("reply_message_uid"));
        }
        if (hashMap.containsKey("tag")) {
            bundle.putInt("tag", ((Integer) hashMap.get("tag")).intValue());
        }
        return bundle;
    }

    public final String getReplyMessageUid() {
        return (String) this.arguments.get("reply_message_uid");
    }

    public final int getTag() {
        return ((Integer) this.arguments.get("tag")).intValue();
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit conversation id to 32 bits by xor with its upper half. It then mixes in
        // chid, the reply uid, the tag and the action id with multiplier 31, and null strings add
        // 0.
        return ((((((((((int) (getConversationId() ^ (getConversationId() >>> 32))) + 31) * 31) + (getChid() != null ? getChid().hashCode() : 0)) * 31) + (getReplyMessageUid() != null ? getReplyMessageUid().hashCode() : 0)) * 31) + getTag()) * 31) + R.id.openArticles;
    }

    @Override
    public final String toString() {
        return "OpenArticles(actionId=2131428773){conversationId=" + getConversationId() + ", chid=" + getChid()
                + ", replyMessageUid=" + getReplyMessageUid() + ", tag=" + getTag() + "}";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            OpenArticlesArgs openArticlesArgs = (OpenArticlesArgs) obj;
            HashMap hashMap = this.arguments;
            boolean containsKey = hashMap.containsKey("conversationId");
            HashMap hashMap2 = openArticlesArgs.arguments;
            // Key presence is compared alongside each value, and conversationId is compared as an
            // unboxed long.
            if (containsKey != hashMap2.containsKey("conversationId") || getConversationId() != openArticlesArgs.getConversationId() || hashMap.containsKey("chid") != hashMap2.containsKey("chid")) {
                return false;
            }
            if (getChid() == null ? openArticlesArgs.getChid() != null : !getChid().equals(openArticlesArgs.getChid())) {
                return false;
            }
            if (hashMap.containsKey("reply_message_uid") != hashMap2.containsKey("reply_message_uid")) {
                return false;
            }
            if (getReplyMessageUid() == null ? openArticlesArgs.getReplyMessageUid() != null : !getReplyMessageUid().equals(openArticlesArgs.getReplyMessageUid())) {
                return false;
            }
            return hashMap.containsKey("tag") == hashMap2.containsKey("tag") && getTag() == openArticlesArgs.getTag();
        }
        return true;
    }
}
