/*
 * Holds the four fragment arguments (conversationId, chid, reply_message_uid, tag) in one map
 * keyed by their bundle names. Instances come from a Bundle, from a SavedStateStore or from the
 * nested Builder. The two static readers reject any missing key with IllegalArgumentException, and
 * chid may never be null while reply_message_uid may. Typed getters unbox values from the map,
 * toBundle and toSavedStateHandle write the same keys back out, and equals, hashCode and toString
 * cover all four values.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.FragmentArgs;
import unnamed.SavedStateStore;

public class ArticlesAndFaqsFragmentArgs implements FragmentArgs {
    /**
     * Values are boxed Long, String, String and Integer under their bundle names. Every path that
     * yields an instance either fills all four keys or throws, so the getters below always find
     * their key.
     */
    private final HashMap arguments = new HashMap();

    private ArticlesAndFaqsFragmentArgs() {
    }

    /**
     * Reads the keys in a fixed order and throws at the first one missing, so a bundle lacking
     * both chid and tag reports only chid.
     */
    public static ArticlesAndFaqsFragmentArgs fromBundle(Bundle bundle) {
        ArticlesAndFaqsFragmentArgs args = new ArticlesAndFaqsFragmentArgs();
        // Set before the first get, because a parcelled Bundle unpacks its values on first access
        // using the class loader it holds.
        bundle.setClassLoader(ArticlesAndFaqsFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("conversationId")) {
            long conversationId = bundle.getLong("conversationId");
            args.arguments.put("conversationId", conversationId);
        } else {
            throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
        }

        if(bundle.containsKey("chid")) {
            String chid = bundle.getString("chid");
            // A key that is present but holds null is still rejected for chid.
            if(chid == null) {
                throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("chid", chid);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"chid\" is missing and does not have an android:defaultValue");
        }

        // The key must be present, but a null value is stored as is, and getReplyMessageUid then
        // returns null.
        if(bundle.containsKey("reply_message_uid")) {
            String replyMessageUid = bundle.getString("reply_message_uid");
            args.arguments.put("reply_message_uid", replyMessageUid);
        } else {
            throw new IllegalArgumentException("Required argument \"reply_message_uid\" is missing and does not have an android:defaultValue");
        }

        if(bundle.containsKey("tag")) {
            int tag = bundle.getInt("tag");
            args.arguments.put("tag", tag);
        } else {
            throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    /**
     * Follows the same order and rules as fromBundle. The casts unbox the stored values, so a null
     * or wrongly typed value under conversationId or tag fails with NullPointerException or
     * ClassCastException rather than IllegalArgumentException.
     */
    public static ArticlesAndFaqsFragmentArgs fromSavedStateHandle(SavedStateStore savedStateHandle) {
        ArticlesAndFaqsFragmentArgs args = new ArticlesAndFaqsFragmentArgs();
        if(savedStateHandle.contains("conversationId")) {
            long conversationId = (Long) savedStateHandle.get("conversationId");
            args.arguments.put("conversationId", conversationId);
        } else {
            throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
        }

        if(savedStateHandle.contains("chid")) {
            String chid = (String) savedStateHandle.get("chid");
            if(chid == null) {
                throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("chid", chid);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"chid\" is missing and does not have an android:defaultValue");
        }

        if(savedStateHandle.contains("reply_message_uid")) {
            String replyMessageUid = (String) savedStateHandle.get("reply_message_uid");
            args.arguments.put("reply_message_uid", replyMessageUid);
        } else {
            throw new IllegalArgumentException("Required argument \"reply_message_uid\" is missing and does not have an android:defaultValue");
        }

        if(savedStateHandle.contains("tag")) {
            int tag = (Integer) savedStateHandle.get("tag");
            args.arguments.put("tag", tag);
        } else {
            throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    /**
     * Unboxes the stored Long. This works only because every instance holds this key.
     */
    public long getConversationId() {
        return (Long) this.arguments.get("conversationId");
    }

    public String getChid() {
        return (String)this.arguments.get("chid");
    }

    public String getReplyMessageUid() {
        return (String)this.arguments.get("reply_message_uid");
    }

    public int getTag() {
        return (Integer) this.arguments.get("tag");
    }

    /**
     * Compares key presence and then the value for each argument in turn. chid and
     * reply_message_uid use a null-safe equals, so two null reply uids count as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass())
            return false;
        ArticlesAndFaqsFragmentArgs that = (ArticlesAndFaqsFragmentArgs)object;
        if (this.arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId"))
            return false;
        if (this.getConversationId() != that.getConversationId())
            return false;
        if (this.arguments.containsKey("chid") != that.arguments.containsKey("chid"))
            return false;
        if (this.getChid() != null ? !this.getChid().equals(that.getChid()) : that.getChid() != null)
            return false;
        if (this.arguments.containsKey("reply_message_uid") != that.arguments.containsKey("reply_message_uid"))
            return false;
        if (this.getReplyMessageUid() != null ? !this.getReplyMessageUid().equals(that.getReplyMessageUid()) : that.getReplyMessageUid() != null)
            return false;
        if (this.arguments.containsKey("tag") != that.arguments.containsKey("tag"))
            return false;
        if (this.getTag() != that.getTag())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half. For
        // conversationId 5 this gives 5, so result becomes 31*1+5 = 36 before chid is mixed in.
        result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
        result = 31 * result + (getChid() != null ? getChid().hashCode() : 0);
        result = 31 * result + (getReplyMessageUid() != null ? getReplyMessageUid().hashCode() : 0);
        // The tag is added as is, so two args that differ only by tag 1 versus tag 2 have hashes
        // that differ by one.
        result = 31 * result + getTag();
        return result;
    }

    @Override
    public String toString() {
        return "ArticlesAndFaqsFragmentArgs{" +
                "conversationId=" + getConversationId() +
                ", chid=" + getChid() +
                ", replyMessageUid=" + getReplyMessageUid() +
                ", tag=" + getTag() +
                "}";
    }

    /**
     * Copies the Builder's entries into this instance's own map, so later setter calls on that
     * Builder leave this instance unchanged.
     */
    private ArticlesAndFaqsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Writes only the keys that are present, each with the Bundle type fromBundle reads, so
     * fromBundle(args.toBundle()) gives an equal instance, including when reply_message_uid is
     * null.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if(arguments.containsKey("conversationId")) {
            long conversationId = (long) this.arguments.get("conversationId");
            __result.putLong("conversationId", conversationId);
        }
        if(arguments.containsKey("chid")) {
            String chid = (String) this.arguments.get("chid");
            __result.putString("chid", chid);
        }
        if(arguments.containsKey("reply_message_uid")) {
            String replyMessageUid = (String) this.arguments.get("reply_message_uid");
            __result.putString("reply_message_uid", replyMessageUid);
        }
        if(arguments.containsKey("tag")) {
            int tag = (int) this.arguments.get("tag");
            __result.putInt("tag", tag);
        }
        return __result;
    }

    /**
     * Places the same keys and values as toBundle into a fresh SavedStateStore, for
     * fromSavedStateHandle to read back.
     */
    public SavedStateStore toSavedStateHandle() {
        SavedStateStore __result = new SavedStateStore();
        if(arguments.containsKey("conversationId")) {
            long conversationId = (long) this.arguments.get("conversationId");
            __result.put("conversationId", conversationId);
        }
        if(arguments.containsKey("chid")) {
            String chid = (String) this.arguments.get("chid");
            __result.put("chid", chid);
        }
        if(arguments.containsKey("reply_message_uid")) {
            String replyMessageUid = (String) this.arguments.get("reply_message_uid");
            __result.put("reply_message_uid", replyMessageUid);
        }
        if(arguments.containsKey("tag")) {
            int tag = (int) this.arguments.get("tag");
            __result.put("tag", tag);
        }
        return __result;
    }

    /**
     * Both constructors fill all four keys, so build always receives a complete set.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * conversationId is stored before the chid check, but a null chid throws out of the
         * constructor, so no partly filled Builder is ever returned.
         */
        public Builder(long conversationId, String chid, String replyMessageUid, int tag) {
            this.arguments.put("conversationId", conversationId);
            if(chid == null) {
                throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("chid", chid);
                this.arguments.put("reply_message_uid", replyMessageUid);
                this.arguments.put("tag", tag);
            }
        }

        /**
         * Copies the original's entries into this Builder's own map, so setters called here never
         * change the original.
         */
        public Builder(ArticlesAndFaqsFragmentArgs original) {
            super();
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call makes a new instance from a copy of the current map. Calling build again after
         * more setters gives a second, separate instance.
         */
        public ArticlesAndFaqsFragmentArgs build() {
            ArticlesAndFaqsFragmentArgs result = new ArticlesAndFaqsFragmentArgs(this.arguments);
            return result;
        }

        public Builder setConversationId(long conversationId) {
            this.arguments.put("conversationId", conversationId);
            return this;
        }

        public long getConversationId() {
            return (Long) this.arguments.get("conversationId");
        }


        /**
         * Follows the same null rule as the constructor: a null chid throws and the previous value
         * stays.
         */
        public Builder setChid(String chid) {
            if(chid == null) {
                throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("chid", chid);
                return this;
            }
        }

        public String getChid() {
            return (String)this.arguments.get("chid");
        }


        /**
         * Accepts null, which matches how fromBundle handles this key.
         */
        public Builder setReplyMessageUid(String replyMessageUid) {
            this.arguments.put("reply_message_uid", replyMessageUid);
            return this;
        }

        public String getReplyMessageUid() {
            return (String)this.arguments.get("reply_message_uid");
        }


        public Builder setTag(int tag) {
            this.arguments.put("tag", tag);
            return this;
        }

        public int getTag() {
            return (Integer) this.arguments.get("tag");
        }
    }
}
