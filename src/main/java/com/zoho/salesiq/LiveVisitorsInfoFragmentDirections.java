/*
 * Builds navigation actions out of the live visitor info screen for the AndroidX Navigation
 * component. All but one factory return a plain ActionOnlyNavDirections that wraps a destination
 * action id and carries no arguments. actionOpenRecentConversations instead returns an
 * ActionOpenRecentConversations holding seven named arguments in a map. That object can be
 * adjusted with chained setters, turns its map into a Bundle in getArguments for the navigator,
 * and compares and hashes by its arguments and its action id.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus;

import java.io.Serializable;
import java.util.HashMap;

public class LiveVisitorsInfoFragmentDirections {
  /**
   * Private constructor: the class only holds static factories and is never instantiated.
   */
  private LiveVisitorsInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToFootPathFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_footPathFragment);
  }

  @NonNull
  public static ActionOpenRecentConversations actionOpenRecentConversations(
      @NonNull ChatStatus chatStatus, long conversationId, long visitorId, String uvid,
      String email, String phone, String uuid) {
    return new ActionOpenRecentConversations(chatStatus, conversationId, visitorId, uvid, email, phone, uuid);
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToLiveCrmInfoFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_liveCrmInfoFragment);
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToLiveAdvanceFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_liveAdvanceFragment);
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToCampaignsFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_campaignsFragment);
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToCompanyInfoFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_companyInfoFragment);
  }

  @NonNull
  public static NavDirections liveVisitorsInfoFragmentToClearbitVisitorInfoFragment() {
    return new ActionOnlyNavDirections(R.id.liveVisitorsInfoFragment_to_clearbitVisitorInfoFragment);
  }

  public static class ActionOpenRecentConversations implements NavDirections {
    /**
     * Maps argument names to values, with longs stored boxed; the constructor stores all seven
     * keys, so every containsKey check below is true for instances built here.
     */
    private final HashMap arguments = new HashMap();

    private ActionOpenRecentConversations(@NonNull ChatStatus chatStatus, long conversationId,
        long visitorId, String uvid, String email, String phone,
        String uuid) {
      // Checked at runtime because the annotation alone does not stop a Java caller passing null.
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatStatus", chatStatus);
      this.arguments.put("conversationId", conversationId);
      this.arguments.put("visitorId", visitorId);
      this.arguments.put("uvid", uvid);
      this.arguments.put("email", email);
      this.arguments.put("phone", phone);
      this.arguments.put("uuid", uuid);
    }

    @NonNull
    public ActionOpenRecentConversations setChatStatus(@NonNull ChatStatus chatStatus) {
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatStatus", chatStatus);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setVisitorId(long visitorId) {
      this.arguments.put("visitorId", visitorId);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setUvid(String uvid) {
      this.arguments.put("uvid", uvid);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setEmail(String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setPhone(String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public ActionOpenRecentConversations setUuid(String uuid) {
      this.arguments.put("uuid", uuid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chatStatus")) {
        ChatStatus chatStatus = (ChatStatus) arguments.get("chatStatus");
        // ChatStatus is written as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; an enum is Serializable and takes the second branch, and a null value goes
        // through putParcelable.
        if (Parcelable.class.isAssignableFrom(ChatStatus.class) || chatStatus == null) {
          __result.putParcelable("chatStatus", (Parcelable) Parcelable.class.cast(chatStatus));
        } else if (Serializable.class.isAssignableFrom(ChatStatus.class)) {
          __result.putSerializable("chatStatus", (Serializable) Serializable.class.cast(chatStatus));
        } else {
          // Reached only when ChatStatus is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("conversationId")) {
        // Unboxes the stored Long into the Bundle as a primitive long.
        long conversationId = (long) arguments.get("conversationId");
        __result.putLong("conversationId", conversationId);
      }
      if (arguments.containsKey("visitorId")) {
        long visitorId = (long) arguments.get("visitorId");
        __result.putLong("visitorId", visitorId);
      }
      if (arguments.containsKey("uvid")) {
        String uvid = (String) arguments.get("uvid");
        __result.putString("uvid", uvid);
      }
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("uuid")) {
        String uuid = (String) arguments.get("uuid");
        __result.putString("uuid", uuid);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChatStatus getChatStatus() {
      // Cannot return null for instances built here, since both the constructor and setChatStatus
      // reject null.
      return (ChatStatus) arguments.get("chatStatus");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      // The constructor always stores this key, so the unboxing cast has a value to unbox.
      return (long) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    public long getVisitorId() {
      return (long) arguments.get("visitorId");
    }

    @SuppressWarnings("unchecked")
    public String getUvid() {
      return (String) arguments.get("uvid");
    }

    @SuppressWarnings("unchecked")
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public String getUuid() {
      return (String) arguments.get("uuid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOpenRecentConversations that = (ActionOpenRecentConversations) object;
      if (arguments.containsKey("chatStatus") != that.arguments.containsKey("chatStatus")) {
        return false;
      }
      // Null-safe comparison in which two null values count as equal; the string arguments below
      // use the same pattern.
      if (getChatStatus() != null ? !getChatStatus().equals(that.getChatStatus()) : that.getChatStatus() != null) {
        return false;
      }
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
      // The long arguments are compared by value after unboxing.
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("visitorId") != that.arguments.containsKey("visitorId")) {
        return false;
      }
      if (getVisitorId() != that.getVisitorId()) {
        return false;
      }
      if (arguments.containsKey("uvid") != that.arguments.containsKey("uvid")) {
        return false;
      }
      if (getUvid() != null ? !getUvid().equals(that.getUvid()) : that.getUvid() != null) {
        return false;
      }
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
        return false;
      }
      if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
        return false;
      }
      // The action id is a constant for this class, so once the class matches this check always
      // passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getChatStatus() != null ? getChatStatus().hashCode() : 0);
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      result = 31 * result + (int)(getVisitorId() ^ (getVisitorId() >>> 32));
      result = 31 * result + (getUvid() != null ? getUvid().hashCode() : 0);
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOpenRecentConversations(actionId=" + getActionId() + "){"
          + "chatStatus=" + getChatStatus()
          + ", conversationId=" + getConversationId()
          + ", visitorId=" + getVisitorId()
          + ", uvid=" + getUvid()
          + ", email=" + getEmail()
          + ", phone=" + getPhone()
          + ", uuid=" + getUuid()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_openRecentConversations;
    }
  }
}
