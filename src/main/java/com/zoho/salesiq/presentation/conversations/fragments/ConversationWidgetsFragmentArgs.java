/*
 * Carries four required navigation arguments in a private HashMap, under these exact key names:
 * appId and conversationId as long, visitorEmail and visitorPhone as String. fromBundle and
 * fromSavedStateHandle read the keys in that order and throw IllegalArgumentException at the first
 * one that is absent. toBundle and toSavedStateHandle write back each present key. Builder either
 * copies an existing instance or takes all four values, and build copies its map into a new
 * instance. equals, hashCode and toString cover all four values and handle null strings.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.SavedStateMap;
import androidx.navigation.NavArgs;
@SuppressWarnings("unused")
public class ConversationWidgetsFragmentArgs implements NavArgs {
  /**
   * Every instance holds all four keys, because the factories throw unless each is present and the
   * full Builder constructor puts each one. The two String entries may hold null, while the long
   * entries are unboxed by cast in the getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factories, which fill all four keys or throw.
   */
  private ConversationWidgetsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConversationWidgetsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder changed after build leaves this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConversationWidgetsFragmentArgs fromBundle(Bundle bundle) {
    ConversationWidgetsFragmentArgs __result = new ConversationWidgetsFragmentArgs();
    bundle.setClassLoader(ConversationWidgetsFragmentArgs.class.getClassLoader());
    // Checking presence first keeps a missing appId from reading as the 0 that Bundle.getLong
    // returns for an absent key.
    if (bundle.containsKey("appId")) {
      long appId;
      appId = bundle.getLong("appId");
      __result.arguments.put("appId", appId);
    } else {
      throw new IllegalArgumentException("Required argument \"appId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("conversationId")) {
      long conversationId;
      conversationId = bundle.getLong("conversationId");
      __result.arguments.put("conversationId", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
    }
    // Only presence is required. A key mapped to null passes this check, getString then yields
    // null, and null is stored as the value.
    if (bundle.containsKey("visitorEmail")) {
      String visitorEmail;
      visitorEmail = bundle.getString("visitorEmail");
      __result.arguments.put("visitorEmail", visitorEmail);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorEmail\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("visitorPhone")) {
      String visitorPhone;
      visitorPhone = bundle.getString("visitorPhone");
      __result.arguments.put("visitorPhone", visitorPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorPhone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Mirrors fromBundle on a SavedStateMap with the same key order, so when several keys are
   * missing the exception names the first of appId, conversationId, visitorEmail, visitorPhone.
   */
  @SuppressWarnings("unchecked")
  public static ConversationWidgetsFragmentArgs fromSavedStateHandle(
      SavedStateMap savedStateHandle) {
    ConversationWidgetsFragmentArgs __result = new ConversationWidgetsFragmentArgs();
    if (savedStateHandle.containsKey("appId")) {
      long appId;
      appId = ((long) savedStateHandle.get("appId"));
      __result.arguments.put("appId", appId);
    } else {
      throw new IllegalArgumentException("Required argument \"appId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.containsKey("conversationId")) {
      long conversationId;
      conversationId = ((long) savedStateHandle.get("conversationId"));
      __result.arguments.put("conversationId", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.containsKey("visitorEmail")) {
      String visitorEmail;
      // The String is taken by a plain cast, so a null stored under the key is kept as null.
      visitorEmail = (String) savedStateHandle.get("visitorEmail");
      __result.arguments.put("visitorEmail", visitorEmail);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorEmail\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.containsKey("visitorPhone")) {
      String visitorPhone;
      visitorPhone = (String) savedStateHandle.get("visitorPhone");
      __result.arguments.put("visitorPhone", visitorPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorPhone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAppId() {
    return (long) this.arguments.get("appId");
  }

  @SuppressWarnings("unchecked")
  public long getConversationId() {
    return (long) this.arguments.get("conversationId");
  }

  @SuppressWarnings("unchecked")
  public String getVisitorEmail() {
    // May return null when the argument was passed as null.
    return (String) this.arguments.get("visitorEmail");
  }

  @SuppressWarnings("unchecked")
  public String getVisitorPhone() {
    return (String) this.arguments.get("visitorPhone");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // These presence checks hold for every instance built here, so all four keys are written.
    if (arguments.containsKey("appId")) {
      long appId = (long) this.arguments.get("appId");
      __result.putLong("appId", appId);
    }
    if (arguments.containsKey("conversationId")) {
      long conversationId = (long) this.arguments.get("conversationId");
      __result.putLong("conversationId", conversationId);
    }
    // A null email is still written under its key, so fromBundle on the result finds the key and
    // reads null back.
    if (arguments.containsKey("visitorEmail")) {
      String visitorEmail = (String) this.arguments.get("visitorEmail");
      __result.putString("visitorEmail", visitorEmail);
    }
    if (arguments.containsKey("visitorPhone")) {
      String visitorPhone = (String) this.arguments.get("visitorPhone");
      __result.putString("visitorPhone", visitorPhone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateMap toSavedStateHandle() {
    // Writes each present key with set, under the same names fromSavedStateHandle reads.
    SavedStateMap __result = new SavedStateMap();
    if (arguments.containsKey("appId")) {
      long appId = (long) this.arguments.get("appId");
      __result.set("appId", appId);
    }
    if (arguments.containsKey("conversationId")) {
      long conversationId = (long) this.arguments.get("conversationId");
      __result.set("conversationId", conversationId);
    }
    if (arguments.containsKey("visitorEmail")) {
      String visitorEmail = (String) this.arguments.get("visitorEmail");
      __result.set("visitorEmail", visitorEmail);
    }
    if (arguments.containsKey("visitorPhone")) {
      String visitorPhone = (String) this.arguments.get("visitorPhone");
      __result.set("visitorPhone", visitorPhone);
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
    ConversationWidgetsFragmentArgs that = (ConversationWidgetsFragmentArgs) object;
    // Both instances always hold every key, so each presence comparison passes and the value
    // comparisons decide.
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
    // Null-safe comparison: two null emails count as equal, and a null never equals a non-null
    // value.
    if (getVisitorEmail() != null ? !getVisitorEmail().equals(that.getVisitorEmail()) : that.getVisitorEmail() != null) {
      return false;
    }
    if (arguments.containsKey("visitorPhone") != that.arguments.containsKey("visitorPhone")) {
      return false;
    }
    if (getVisitorPhone() != null ? !getVisitorPhone().equals(that.getVisitorPhone()) : that.getVisitorPhone() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 31 and adds the next field's hash, with longs folded as
    // Long.hashCode does and null strings counted as 0. For appId 1, conversationId 2 and two null
    // strings, the result goes 32, then 994, then 30814, then 955234.
    result = 31 * result + (int)(getAppId() ^ (getAppId() >>> 32));
    result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
    result = 31 * result + (getVisitorEmail() != null ? getVisitorEmail().hashCode() : 0);
    result = 31 * result + (getVisitorPhone() != null ? getVisitorPhone().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // Null strings print as the word null through string concatenation.
    return "ConversationWidgetsFragmentArgs{"
        + "appId=" + getAppId()
        + ", conversationId=" + getConversationId()
        + ", visitorEmail=" + getVisitorEmail()
        + ", visitorPhone=" + getVisitorPhone()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConversationWidgetsFragmentArgs original) {
      // Copies the original's entries, so setters here never change the original.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes every argument, so build always yields all four keys. Either String may be null.
     */
    @SuppressWarnings("unchecked")
    public Builder(long appId, long conversationId, String visitorEmail,
        String visitorPhone) {
      this.arguments.put("appId", appId);
      this.arguments.put("conversationId", conversationId);
      this.arguments.put("visitorEmail", visitorEmail);
      this.arguments.put("visitorPhone", visitorPhone);
    }

    public ConversationWidgetsFragmentArgs build() {
      // The constructor copies the map, so this Builder can be changed and built again without
      // affecting earlier results.
      ConversationWidgetsFragmentArgs result = new ConversationWidgetsFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces one entry and returns this for chaining.
     */
    @SuppressWarnings("unchecked")
    public Builder setAppId(long appId) {
      this.arguments.put("appId", appId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setVisitorEmail(String visitorEmail) {
      this.arguments.put("visitorEmail", visitorEmail);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setVisitorPhone(String visitorPhone) {
      this.arguments.put("visitorPhone", visitorPhone);
      return this;
    }

    /**
     * Builder getters read the current map, so they reflect the latest setter call.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getAppId() {
      return (long) arguments.get("appId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getConversationId() {
      return (long) arguments.get("conversationId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getVisitorEmail() {
      return (String) arguments.get("visitorEmail");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getVisitorPhone() {
      return (String) arguments.get("visitorPhone");
    }
  }
}
