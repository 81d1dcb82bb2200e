/*
 * Carries one required long navigation argument, the conversation id under the key
 * "conversation_id", in a private HashMap. fromBundle and fromSavedStateHandle fill the map, or
 * throw IllegalArgumentException when the key is absent. toBundle and toSavedStateHandle write it
 * back under the same key. Builder seeds or copies a map, and build copies that map into a new
 * instance. Equality, hashing and toString use only that id.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import android.os.Bundle;

import java.util.HashMap;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
@SuppressWarnings("unused")
public class ConversationInfoFragmentArgs implements NavArgs {
  /**
   * Values are boxed into Long on put and unboxed by cast on read. Every instance gets the key:
   * the factories throw without it and both Builder constructors seed it, so the getters never
   * unbox a missing entry.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factories, which fill the map before returning.
   */
  private ConversationInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConversationInfoFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder that built this instance leave it
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConversationInfoFragmentArgs fromBundle(Bundle bundle) {
    ConversationInfoFragmentArgs __result = new ConversationInfoFragmentArgs();
    bundle.setClassLoader(ConversationInfoFragmentArgs.class.getClassLoader());
    // The explicit presence check matters because Bundle.getLong returns 0 for an absent key,
    // which would otherwise pass as a real id.
    if (bundle.containsKey("conversation_id")) {
      long conversationId;
      conversationId = bundle.getLong("conversation_id");
      __result.arguments.put("conversation_id", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversation_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ConversationInfoFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ConversationInfoFragmentArgs __result = new ConversationInfoFragmentArgs();
    if (savedStateHandle.contains("conversation_id")) {
      long conversationId;
      // A null stored under the key passes the contains check but fails here when unboxed to long.
      conversationId = ((long) savedStateHandle.get("conversation_id"));
      __result.arguments.put("conversation_id", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversation_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getConversationId() {
    return (long) this.arguments.get("conversation_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("conversation_id")) {
      long conversationId = (long) this.arguments.get("conversation_id");
      __result.putLong("conversation_id", conversationId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("conversation_id")) {
      long conversationId = (long) this.arguments.get("conversation_id");
      __result.set("conversation_id", conversationId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConversationInfoFragmentArgs that = (ConversationInfoFragmentArgs) object;
    // Every instance holds the key, so this check always passes and the value comparison below
    // decides.
    if (arguments.containsKey("conversation_id") != that.arguments.containsKey("conversation_id")) {
      return false;
    }
    if (getConversationId() != that.getConversationId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int as Long.hashCode does. Id 5 gives 31 * 1 + 5 = 36. Id
    // 4294967297, whose high and low halves are both 1, XORs to 4294967296, truncates to 0 and
    // gives 31.
    result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ConversationInfoFragmentArgs{"
        + "conversationId=" + getConversationId()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConversationInfoFragmentArgs original) {
      // Copies the original's entries, so setters here never change the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long conversationId) {
      // Requiring the id up front means build always produces an instance holding the key.
      this.arguments.put("conversation_id", conversationId);
    }

    public ConversationInfoFragmentArgs build() {
      // The constructor copies the map, so this Builder can keep being changed and built again.
      ConversationInfoFragmentArgs result = new ConversationInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setConversationId(long conversationId) {
      this.arguments.put("conversation_id", conversationId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getConversationId() {
      return (long) arguments.get("conversation_id");
    }
  }
}
