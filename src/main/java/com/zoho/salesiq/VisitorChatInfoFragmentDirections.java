/*
 * Builds navigation actions from the visitor chat info screen. Two of them carry no arguments.
 * openConversationInfo returns a directions object that carries a conversation id, which is packed
 * into the navigation Bundle under "conversation_id" when the navigator asks for arguments.
 * Equality and hashing of that object use both the id and its action id.
 */
package com.zoho.salesiq;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class VisitorChatInfoFragmentDirections {
  private VisitorChatInfoFragmentDirections() {
  }

  @NonNull
  public static OpenConversationInfo openConversationInfo(long conversationId) {
    return new OpenConversationInfo(conversationId);
  }

  @NonNull
  public static NavDirections visitorChatInfoFragmentToUpdateVisitorDataFragment() {
    return new ActionOnlyNavDirections(R.id.visitorChatInfoFragment_to_updateVisitorDataFragment);
  }

  @NonNull
  public static NavDirections visitorChatInfoFragmentToFootPathFragment() {
    return new ActionOnlyNavDirections(R.id.visitorChatInfoFragment_to_footPathFragment);
  }

  /**
   * The constructor always puts conversation_id, so getArguments, equals and hashCode always find
   * the key.
   */
  public static class OpenConversationInfo implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenConversationInfo(long conversationId) {
      this.arguments.put("conversation_id", conversationId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenConversationInfo setConversationId(long conversationId) {
      // Changes this object in place and returns it, so calls can be chained after
      // openConversationInfo.
      this.arguments.put("conversation_id", conversationId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("conversation_id")) {
        long conversationId;
        // The map holds a boxed Long, which the cast unboxes before the value goes into the
        // Bundle.
        conversationId = (long) arguments.get("conversation_id");
        __result.putLong("conversation_id", conversationId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      return (long) arguments.get("conversation_id");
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
      OpenConversationInfo that = (OpenConversationInfo) object;
      if (arguments.containsKey("conversation_id") != that.arguments.containsKey("conversation_id")) {
        return false;
      }
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      // Two objects with the same id are still unequal if their action ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      // The action id is mixed in after the id. For conversationId 10, result = 31 * (31 + 10) +
      // actionId = 1271 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "OpenConversationInfo(actionId=" + getActionId() + "){"
          + "conversationId=" + getConversationId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openConversationInfo;
    }
  }
}
