/*
 * Builds the navigation requests that lead away from the chat transcript screen, with one static
 * factory per action. Actions with no arguments return an ActionOnlyNavDirections that holds only
 * the action id. Actions with arguments return a nested NavDirections class that keeps its values
 * in a HashMap keyed by the destination's argument names. A caller gets an object from a factory,
 * may change it through chained setters, and passes it to the navigation library, which reads
 * getActionId() and getArguments() to build the hand-off Bundle. Each argument class also defines
 * value equality, hashing and toString over that same map, so two requests with equal arguments
 * and the same action compare equal.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus;

import java.io.Serializable;
import java.util.HashMap;

public class ChatTranscriptFragmentDirections {
  /**
   * Private so that the class is used only through its static factory methods and never
   * instantiated.
   */
  private ChatTranscriptFragmentDirections() {
  }

  /**
   * Stores all four values at once, so every key is present from the start and each getter on the
   * result can unbox without meeting a missing key.
   */
  public static OpenCannedReplies openCannedReplies(@Nullable String uvid, long conversationId,
      int type, long departmentId) {
    return new OpenCannedReplies(uvid, conversationId, type, departmentId);
  }

  @NonNull
  public static NavDirections chatTranscriptFragmentToInviteUserFragment() {
    // The returned object carries only the action id, and its argument Bundle is empty, so the
    // destination gets no values through this call.
    return new ActionOnlyNavDirections(R.id.chatTranscriptFragment_to_inviteUserFragment);
  }

  @NonNull
  public static NavDirections chatTranscriptFragmentToTransferChatFragment() {
    return new ActionOnlyNavDirections(R.id.chatTranscriptFragment_to_transferChatFragment);
  }

  @NonNull
  public static NavDirections chatTranscriptFragmentToAddViewNotesFragment() {
    return new ActionOnlyNavDirections(R.id.chatTranscriptFragment_to_addViewNotesFragment);
  }

  @NonNull
  public static NavDirections chatTranscriptFragmentToLiveVisitorsInfoFragment() {
    return new ActionOnlyNavDirections(R.id.chatTranscriptFragment_to_liveVisitorsInfoFragment);
  }

  @NonNull
  public static NavDirections chatTranscriptFragmentToVisitorChatInfoFragment() {
    return new ActionOnlyNavDirections(R.id.chatTranscriptFragment_to_visitorChatInfoFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToCrmInfoFragment() {
    // Built the same way as the factories above; only the resource id differs, and the navigation
    // library needs that id to be an action reachable from the current destination.
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_crmInfoFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToSupportInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_supportInfoFragment);
  }

  @NonNull
  public static ActionChatTranscriptFragmentToOperatorProfileFragment actionChatTranscriptFragmentToOperatorProfileFragment(
      long userid) {
    // Only userid is taken here; allow_transition stays unset until setAllowTransition is called,
    // and until then both getAllowTransition and getArguments treat it as false.
    return new ActionChatTranscriptFragmentToOperatorProfileFragment(userid);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToParticipantsFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_participantsFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToFootPathFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_footPathFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToAddUserFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_addUserFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToNotesFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_notesFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToEmailFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_emailFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToPushToCrmFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_pushToCrmFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToCreateTicketFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_createTicketFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToCampaignsFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_campaignsFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToCompanyInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_companyInfoFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToClearbitVisitorInfoFragment3() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_clearbitVisitorInfoFragment3);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToUpdateToCrmFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_updateToCrmFragment);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_self);
  }

  @NonNull
  public static NavDirections actionChatTranscriptFragmentToViewCampaignFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatTranscriptFragment_to_viewCampaignFragment);
  }

  @NonNull
  public static ShowWidgets showWidgets(long appId, long conversationId,
      @Nullable String visitorEmail, @Nullable String visitorPhone) {
    // Both contact strings may be null and are still stored, so getArguments writes their keys
    // with null values instead of leaving them out.
    return new ShowWidgets(appId, conversationId, visitorEmail, visitorPhone);
  }

  @NonNull
  public static NavDirections updateVisitorData() {
    return new ActionOnlyNavDirections(R.id.updateVisitorData);
  }

  @NonNull
  public static SendMail sendMail(@NonNull String uuid, @NonNull String email,
      @Nullable String name) {
    // The constructor rejects a null uuid or email with IllegalArgumentException before the object
    // is returned, so a caller that ignores the @NonNull hints fails here and not at the
    // destination.
    return new SendMail(uuid, email, name);
  }

  @NonNull
  public static OpenRecentChats openRecentChats(@NonNull ChatStatus chatStatus, long conversationId,
      long visitorId, @Nullable String uvid, @Nullable String email, @Nullable String phone,
      @Nullable String uuid) {
    // Only chatStatus is checked for null. The two ids are primitives and the four strings may be
    // null, and all seven values are stored together.
    return new OpenRecentChats(chatStatus, conversationId, visitorId, uvid, email, phone, uuid);
  }

  @NonNull
  public static OpenConversationInfo openConversationInfo(long conversationId) {
    // The single id is required because it is a primitive; the key it is stored under is
    // conversation_id, not conversationId.
    return new OpenConversationInfo(conversationId);
  }

  @NonNull
  public static OpenArticles openArticles(long conversationId, @NonNull String chid,
      @Nullable String replyMessageUid, boolean canShareArticles) {
    // chid is required and checked in the constructor, replyMessageUid may be null, and
    // canShareArticles is stored boxed, so its getter always finds a value.
    return new OpenArticles(conversationId, chid, replyMessageUid, canShareArticles);
  }

  /**
   * Carries four arguments, uvid plus three snake_case keys; these key strings are the names the
   * destination reads from the Bundle, so a key changed here alone would no longer reach it.
   */
  public static class OpenCannedReplies implements NavDirections {
    /**
     * Raw map from argument name to boxed value (Long, Integer, String or null). A key being
     * present, not its value being non-null, is what marks an argument as set.
     */
    private final HashMap arguments = new HashMap();

    private OpenCannedReplies(@Nullable String uvid, long conversationId, int type,
        long departmentId) {
      // Putting null still creates the key, so containsKey("uvid") is true and getArguments writes
      // a null string.
      this.arguments.put("uvid", uvid);
      // The long is autoboxed to Long here, and every later cast back to long relies on that exact
      // box type; a value boxed as another type would throw ClassCastException.
      this.arguments.put("conversation_id", conversationId);
      this.arguments.put("type", type);
      this.arguments.put("department_id", departmentId);
    }

    @NonNull
    public OpenCannedReplies setUvid(@Nullable String uvid) {
      // Overwrites the stored value and returns this, so several setters can be chained on the
      // object from the factory.
      this.arguments.put("uvid", uvid);
      return this;
    }

    @NonNull
    public OpenCannedReplies setConversationId(long conversationId) {
      this.arguments.put("conversation_id", conversationId);
      return this;
    }

    @NonNull
    public OpenCannedReplies setType(int type) {
      // type is boxed as Integer, and getType and getArguments cast it back to int, so it has to
      // stay an Integer in the map.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public OpenCannedReplies setDepartmentId(long departmentId) {
      this.arguments.put("department_id", departmentId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies only the keys present in the map into a new Bundle on each call, so later setter
      // calls don't change a Bundle already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("uvid")) {
        String uvid = (String) arguments.get("uvid");
        __result.putString("uvid", uvid);
      }
      if (arguments.containsKey("conversation_id")) {
        // The cast unboxes a Long; a missing key would give null and a NullPointerException, which
        // the containsKey guard above prevents.
        long conversationId = (long) arguments.get("conversation_id");
        __result.putLong("conversation_id", conversationId);
      }
      if (arguments.containsKey("type")) {
        int type = (int) arguments.get("type");
        __result.putInt("type", type);
      }
      if (arguments.containsKey("department_id")) {
        long departmentId = (long) arguments.get("department_id");
        __result.putLong("department_id", departmentId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUvid() {
      return (String) arguments.get("uvid");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      // Unboxes without a guard because the constructor stores this key on every instance and
      // nothing removes it.
      return (long) arguments.get("conversation_id");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (int) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public long getDepartmentId() {
      return (long) arguments.get("department_id");
    }

    @Override
    public int getActionId() {
      // The action id in the navigation graph; equals and hashCode include it even though every
      // instance of this class returns the same id.
      return R.id.openCannedReplies;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact class, so another NavDirections type is never equal, even with the same
      // argument values.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenCannedReplies that = (OpenCannedReplies) object;
      // Each argument is checked twice, first for key presence in both maps and then for its
      // value, and a null string equals only null.
      if (arguments.containsKey("uvid") != that.arguments.containsKey("uvid")) {
        return false;
      }
      if (getUvid() != null ? !getUvid().equals(that.getUvid()) : that.getUvid() != null) {
        return false;
      }
      if (arguments.containsKey("conversation_id") != that.arguments.containsKey("conversation_id")) {
        return false;
      }
      // The longs are compared by value after unboxing, not as Long references.
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != that.getType()) {
        return false;
      }
      if (arguments.containsKey("department_id") != that.arguments.containsKey("department_id")) {
        return false;
      }
      if (getDepartmentId() != that.getDepartmentId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the standard multiply-by-31 hash over the same fields that equals compares, in the
      // same order, so equal objects always give equal hashes.
      int result = 1;
      result = 31 * result + (getUvid() != null ? getUvid().hashCode() : 0);
      // A long is folded to an int by xoring its high and low halves: for 4294967297 both halves
      // are 1, the xor leaves only bit 32 set, and the int cast drops that bit, giving 0.
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      result = 31 * result + getType();
      result = 31 * result + (int)(getDepartmentId() ^ (getDepartmentId() >>> 32));
      // The hash depends on mutable arguments, so a setter call made after this object is placed
      // in a hash-based collection changes its hash and it can no longer be found there.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so it shows the current argument values and prints a null
      // string as the text null.
      return "OpenCannedReplies(actionId=" + getActionId() + "){"
          + "uvid=" + getUvid()
          + ", conversationId=" + getConversationId()
          + ", type=" + getType()
          + ", departmentId=" + getDepartmentId()
          + "}";
    }
  }

  /**
   * Holds a required userid and an optional allow_transition flag, and is the only argument class
   * here whose factory leaves one argument unset.
   */
  public static class ActionChatTranscriptFragmentToOperatorProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChatTranscriptFragmentToOperatorProfileFragment(long userid) {
      this.arguments.put("userid", userid);
    }

    @NonNull
    public ActionChatTranscriptFragmentToOperatorProfileFragment setUserid(long userid) {
      this.arguments.put("userid", userid);
      return this;
    }

    @NonNull
    public ActionChatTranscriptFragmentToOperatorProfileFragment setAllowTransition(
        boolean allowTransition) {
      // Only this call creates the allow_transition key; once it is set the key stays, even if the
      // flag is later set back to false.
      this.arguments.put("allow_transition", allowTransition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userid")) {
        long userid = (long) arguments.get("userid");
        __result.putLong("userid", userid);
      }
      // Both branches write allow_transition, so the destination always finds the key, and an
      // unset flag gives the same Bundle as an explicit false.
      if (arguments.containsKey("allow_transition")) {
        boolean allowTransition = (boolean) arguments.get("allow_transition");
        __result.putBoolean("allow_transition", allowTransition);
      } else {
        __result.putBoolean("allow_transition", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getUserid() {
      // Unboxes directly because the constructor always stores userid.
      return (long) arguments.get("userid");
    }

    @SuppressWarnings("unchecked")
    public boolean getAllowTransition() {
      // Unset means the same default that getArguments() puts into the bundle
      if (!arguments.containsKey("allow_transition")) {
        return false;
      }
      return (boolean) arguments.get("allow_transition");
    }

    @Override
    public int getActionId() {
      return R.id.action_chatTranscriptFragment_to_operatorProfileFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatTranscriptFragmentToOperatorProfileFragment that = (ActionChatTranscriptFragmentToOperatorProfileFragment) object;
      if (arguments.containsKey("userid") != that.arguments.containsKey("userid")) {
        return false;
      }
      if (getUserid() != that.getUserid()) {
        return false;
      }
      // Key presence is compared before value, so an object whose flag was set to false is not
      // equal to one where it was never set, even though their Bundles match.
      if (arguments.containsKey("allow_transition") != that.arguments.containsKey("allow_transition")) {
        return false;
      }
      if (getAllowTransition() != that.getAllowTransition()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For userid 7 and an unset flag: 31*1+7 gives 38, then 31*38+0 gives 1178, and the last
      // step gives 31*1178 plus the action id, that is 36518 plus the action id.
      int result = 1;
      result = 31 * result + (int)(getUserid() ^ (getUserid() >>> 32));
      // An unset flag reads as false here, so it hashes like an explicit false; equals still tells
      // the two apart, which the hash contract allows.
      result = 31 * result + (getAllowTransition() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatTranscriptFragmentToOperatorProfileFragment(actionId=" + getActionId() + "){"
          + "userid=" + getUserid()
          + ", allowTransition=" + getAllowTransition()
          + "}";
    }
  }

  /**
   * Its keys are camelCase (appId, conversationId, visitorEmail, visitorPhone) and must match the
   * destination's argument names as written.
   */
  public static class ShowWidgets implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ShowWidgets(long appId, long conversationId, @Nullable String visitorEmail,
        @Nullable String visitorPhone) {
      this.arguments.put("appId", appId);
      this.arguments.put("conversationId", conversationId);
      // A null email or phone is stored as a present key, not left out.
      this.arguments.put("visitorEmail", visitorEmail);
      this.arguments.put("visitorPhone", visitorPhone);
    }

    @NonNull
    public ShowWidgets setAppId(long appId) {
      this.arguments.put("appId", appId);
      return this;
    }

    @NonNull
    public ShowWidgets setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @NonNull
    public ShowWidgets setVisitorEmail(@Nullable String visitorEmail) {
      this.arguments.put("visitorEmail", visitorEmail);
      return this;
    }

    @NonNull
    public ShowWidgets setVisitorPhone(@Nullable String visitorPhone) {
      this.arguments.put("visitorPhone", visitorPhone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("appId")) {
        long appId = (long) arguments.get("appId");
        __result.putLong("appId", appId);
      }
      if (arguments.containsKey("conversationId")) {
        long conversationId = (long) arguments.get("conversationId");
        __result.putLong("conversationId", conversationId);
      }
      if (arguments.containsKey("visitorEmail")) {
        String visitorEmail = (String) arguments.get("visitorEmail");
        // putString accepts null, so a null email reaches the destination as a present key with a
        // null value.
        __result.putString("visitorEmail", visitorEmail);
      }
      if (arguments.containsKey("visitorPhone")) {
        String visitorPhone = (String) arguments.get("visitorPhone");
        __result.putString("visitorPhone", visitorPhone);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getAppId() {
      return (long) arguments.get("appId");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      return (long) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVisitorEmail() {
      // Returns null both when null was stored and, in principle, when the key is absent; the
      // constructor always stores the key, so in practice only the first case occurs.
      return (String) arguments.get("visitorEmail");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVisitorPhone() {
      return (String) arguments.get("visitorPhone");
    }

    @Override
    public int getActionId() {
      return R.id.show_widgets;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowWidgets that = (ShowWidgets) object;
      if (arguments.containsKey("appId") != that.arguments.containsKey("appId")) {
        return false;
      }
      if (getAppId() != that.getAppId()) {
        return false;
      }
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("visitorEmail") != that.arguments.containsKey("visitorEmail")) {
        return false;
      }
      // Null-tolerant comparison: two null emails are equal, and a null and a non-null email are
      // not.
      if (getVisitorEmail() != null ? !getVisitorEmail().equals(that.getVisitorEmail()) : that.getVisitorEmail() != null) {
        return false;
      }
      if (arguments.containsKey("visitorPhone") != that.arguments.containsKey("visitorPhone")) {
        return false;
      }
      if (getVisitorPhone() != null ? !getVisitorPhone().equals(that.getVisitorPhone()) : that.getVisitorPhone() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With appId 1, conversationId 2 and both strings null, the steps give 32, 994, 30814 and
      // 955234, and the last step yields 29612254 plus the action id.
      result = 31 * result + (int)(getAppId() ^ (getAppId() >>> 32));
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      result = 31 * result + (getVisitorEmail() != null ? getVisitorEmail().hashCode() : 0);
      result = 31 * result + (getVisitorPhone() != null ? getVisitorPhone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShowWidgets(actionId=" + getActionId() + "){"
          + "appId=" + getAppId()
          + ", conversationId=" + getConversationId()
          + ", visitorEmail=" + getVisitorEmail()
          + ", visitorPhone=" + getVisitorPhone()
          + "}";
    }
  }

  /**
   * Two required strings and one optional one; non-null is enforced at runtime in the constructor
   * and setters, not only by the annotations.
   */
  public static class SendMail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private SendMail(@NonNull String uuid, @NonNull String email, @Nullable String name) {
      // Each check runs before its put, so a null never enters the map for uuid or email, and a
      // failed check means the object is never returned.
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uuid", uuid);
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      this.arguments.put("name", name);
    }

    @NonNull
    public SendMail setUuid(@NonNull String uuid) {
      // On null the exception is thrown before the put, so the earlier uuid stays in place.
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uuid", uuid);
      return this;
    }

    @NonNull
    public SendMail setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public SendMail setName(@Nullable String name) {
      // name is optional; a null here is stored as a present key and written to the Bundle as a
      // null string.
      this.arguments.put("name", name);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // uuid and email are always present and non-null by this point, so only name can reach the
      // Bundle as null.
      if (arguments.containsKey("uuid")) {
        String uuid = (String) arguments.get("uuid");
        __result.putString("uuid", uuid);
      }
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUuid() {
      // The @NonNull result holds because both the constructor and setUuid reject null.
      return (String) arguments.get("uuid");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getName() {
      return (String) arguments.get("name");
    }

    @Override
    public int getActionId() {
      return R.id.sendMail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SendMail that = (SendMail) object;
      if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
        return false;
      }
      // The comparison tolerates nulls even for the required fields; given the checks above, its
      // null branch only matters for name.
      if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
        return false;
      }
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Null strings contribute 0; uuid and email never do, given the constructor and setter
      // checks.
      result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SendMail(actionId=" + getActionId() + "){"
          + "uuid=" + getUuid()
          + ", email=" + getEmail()
          + ", name=" + getName()
          + "}";
    }
  }

  /**
   * The largest argument set here: a required ChatStatus object, two ids and four nullable
   * strings, all under camelCase keys.
   */
  public static class OpenRecentChats implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenRecentChats(@NonNull ChatStatus chatStatus, long conversationId, long visitorId,
        @Nullable String uvid, @Nullable String email, @Nullable String phone, @Nullable String uuid) {
      // chatStatus is the only argument checked for null; every other argument may be null or is a
      // primitive.
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      // The ChatStatus reference itself is stored, and getChatStatus returns that same reference.
      this.arguments.put("chatStatus", chatStatus);
      this.arguments.put("conversationId", conversationId);
      this.arguments.put("visitorId", visitorId);
      this.arguments.put("uvid", uvid);
      this.arguments.put("email", email);
      this.arguments.put("phone", phone);
      this.arguments.put("uuid", uuid);
    }

    @NonNull
    public OpenRecentChats setChatStatus(@NonNull ChatStatus chatStatus) {
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatStatus", chatStatus);
      return this;
    }

    @NonNull
    public OpenRecentChats setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @NonNull
    public OpenRecentChats setVisitorId(long visitorId) {
      this.arguments.put("visitorId", visitorId);
      return this;
    }

    @NonNull
    public OpenRecentChats setUvid(@Nullable String uvid) {
      this.arguments.put("uvid", uvid);
      return this;
    }

    @NonNull
    public OpenRecentChats setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public OpenRecentChats setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public OpenRecentChats setUuid(@Nullable String uuid) {
      this.arguments.put("uuid", uuid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chatStatus")) {
        // ChatStatus has no dedicated Bundle method, so it is written through whichever interface
        // its class implements, and the test is made on the class, not on the value.
        ChatStatus chatStatus = (ChatStatus) arguments.get("chatStatus");
        // A null value also takes the Parcelable path, because casting null succeeds and
        // putParcelable stores null; the constructor and setter keep null out of the map, though.
        if (Parcelable.class.isAssignableFrom(ChatStatus.class) || chatStatus == null) {
          __result.putParcelable("chatStatus", (Parcelable) Parcelable.class.cast(chatStatus));
        } else if (Serializable.class.isAssignableFrom(ChatStatus.class)) {
          // Reached only when ChatStatus is Serializable but not Parcelable; the destination must
          // then read it back with the Serializable getter of Bundle.
          __result.putSerializable("chatStatus", (Serializable) Serializable.class.cast(chatStatus));
        } else {
          // Because the test is on the class, this throws on every call whenever ChatStatus
          // implements neither interface, whatever the value.
          throw new UnsupportedOperationException(ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("conversationId")) {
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
      return (ChatStatus) arguments.get("chatStatus");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      // Unboxes directly; the constructor stores both ids on every instance, so neither getter can
      // hit a missing key.
      return (long) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    public long getVisitorId() {
      return (long) arguments.get("visitorId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUvid() {
      return (String) arguments.get("uvid");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUuid() {
      return (String) arguments.get("uuid");
    }

    @Override
    public int getActionId() {
      return R.id.openRecentChats;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenRecentChats that = (OpenRecentChats) object;
      if (arguments.containsKey("chatStatus") != that.arguments.containsKey("chatStatus")) {
        return false;
      }
      // ChatStatus is compared with its own equals, so equality of two requests depends on how
      // that type defines it.
      if (getChatStatus() != null ? !getChatStatus().equals(that.getChatStatus()) : that.getChatStatus() != null) {
        return false;
      }
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // ChatStatus contributes its own hashCode, so the equal-objects-equal-hashes rule here holds
      // only if that type's hashCode agrees with its equals.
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
      // The concatenation calls toString on ChatStatus and prints the four strings as they are,
      // nulls as the text null.
      return "OpenRecentChats(actionId=" + getActionId() + "){"
          + "chatStatus=" + getChatStatus()
          + ", conversationId=" + getConversationId()
          + ", visitorId=" + getVisitorId()
          + ", uvid=" + getUvid()
          + ", email=" + getEmail()
          + ", phone=" + getPhone()
          + ", uuid=" + getUuid()
          + "}";
    }
  }

  /**
   * Holds one required conversation id under the key conversation_id; ShowWidgets and
   * OpenRecentChats spell their key conversationId, and the two spellings are different Bundle
   * keys.
   */
  public static class OpenConversationInfo implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenConversationInfo(long conversationId) {
      this.arguments.put("conversation_id", conversationId);
    }

    @NonNull
    public OpenConversationInfo setConversationId(long conversationId) {
      // Overwrites the single stored id and returns this for chaining.
      this.arguments.put("conversation_id", conversationId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, since the constructor stores it, so the Bundle always carries
      // the id.
      if (arguments.containsKey("conversation_id")) {
        long conversationId = (long) arguments.get("conversation_id");
        __result.putLong("conversation_id", conversationId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      return (long) arguments.get("conversation_id");
    }

    @Override
    public int getActionId() {
      return R.id.openConversationInfo;
    }

    @Override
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For conversationId 5: 31*1+5 gives 36, then 31*36 plus the action id gives 1116 plus the
      // action id.
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenConversationInfo(actionId=" + getActionId() + "){"
          + "conversationId=" + getConversationId()
          + "}";
    }
  }

  /**
   * Mixes key styles, with conversationId and chid in camelCase and reply_message_uid and
   * can_share_articles in snake_case, and requires chid to be non-null.
   */
  public static class OpenArticles implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenArticles(long conversationId, @NonNull String chid, @Nullable String replyMessageUid,
        boolean canShareArticles) {
      // The id is stored before the chid check; if chid is null the exception discards the whole
      // object, so the partly filled map is never seen.
      this.arguments.put("conversationId", conversationId);
      if (chid == null) {
        throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chid", chid);
      this.arguments.put("reply_message_uid", replyMessageUid);
      // The flag is boxed as Boolean and always present, so getCanShareArticles unboxes without
      // the default branch that getAllowTransition needs.
      this.arguments.put("can_share_articles", canShareArticles);
    }

    @NonNull
    public OpenArticles setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @NonNull
    public OpenArticles setChid(@NonNull String chid) {
      // On null the exception is thrown before the put, so the earlier chid is kept.
      if (chid == null) {
        throw new IllegalArgumentException("Argument \"chid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chid", chid);
      return this;
    }

    @NonNull
    public OpenArticles setReplyMessageUid(@Nullable String replyMessageUid) {
      this.arguments.put("reply_message_uid", replyMessageUid);
      return this;
    }

    @NonNull
    public OpenArticles setCanShareArticles(boolean canShareArticles) {
      this.arguments.put("can_share_articles", canShareArticles);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("conversationId")) {
        long conversationId = (long) arguments.get("conversationId");
        __result.putLong("conversationId", conversationId);
      }
      if (arguments.containsKey("chid")) {
        String chid = (String) arguments.get("chid");
        // chid is never null here because the constructor and setChid reject null;
        // reply_message_uid below may be.
        __result.putString("chid", chid);
      }
      if (arguments.containsKey("reply_message_uid")) {
        String replyMessageUid = (String) arguments.get("reply_message_uid");
        __result.putString("reply_message_uid", replyMessageUid);
      }
      if (arguments.containsKey("can_share_articles")) {
        boolean canShareArticles = (boolean) arguments.get("can_share_articles");
        __result.putBoolean("can_share_articles", canShareArticles);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      return (long) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChid() {
      return (String) arguments.get("chid");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReplyMessageUid() {
      return (String) arguments.get("reply_message_uid");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanShareArticles() {
      // Unboxes directly because every constructor call stores this key.
      return (boolean) arguments.get("can_share_articles");
    }

    @Override
    public int getActionId() {
      return R.id.openArticles;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenArticles that = (OpenArticles) object;
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("chid") != that.arguments.containsKey("chid")) {
        return false;
      }
      if (getChid() != null ? !getChid().equals(that.getChid()) : that.getChid() != null) {
        return false;
      }
      if (arguments.containsKey("reply_message_uid") != that.arguments.containsKey("reply_message_uid")) {
        return false;
      }
      // Null-tolerant comparison: requests with no reply message uid on either side compare equal
      // on this field.
      if (getReplyMessageUid() != null ? !getReplyMessageUid().equals(that.getReplyMessageUid()) : that.getReplyMessageUid() != null) {
        return false;
      }
      if (arguments.containsKey("can_share_articles") != that.arguments.containsKey("can_share_articles")) {
        return false;
      }
      if (getCanShareArticles() != that.getCanShareArticles()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
      result = 31 * result + (getChid() != null ? getChid().hashCode() : 0);
      result = 31 * result + (getReplyMessageUid() != null ? getReplyMessageUid().hashCode() : 0);
      // The flag adds 1 when true and 0 when false before the last multiply by 31 folds in the
      // action id.
      result = 31 * result + (getCanShareArticles() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenArticles(actionId=" + getActionId() + "){"
          + "conversationId=" + getConversationId()
          + ", chid=" + getChid()
          + ", replyMessageUid=" + getReplyMessageUid()
          + ", canShareArticles=" + getCanShareArticles()
          + "}";
    }
  }
}
