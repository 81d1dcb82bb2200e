/*
 * Holds the seven navigation arguments of the conversations screen in one map and converts them to
 * and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle fill a fresh
 * instance key by key, in the order chatStatus, conversationId, visitorId, uvid, email, phone,
 * uuid, and throw IllegalArgumentException at the first missing key. toBundle and
 * toSavedStateHandle write the map back out, and the typed getters read it. Builder assembles or
 * edits the same map, and build() passes it to the private constructor, which copies it. equals,
 * hashCode and toString all read through the getters.
 */
package com.zoho.salesiq.presentation.conversations.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;
import androidx.lifecycle.SavedStateHandle;
/**
 * Every instance ends up with all seven keys, because each way in either fills every key or
 * throws. The ids are stored boxed as Long, chatStatus is never null, and the four strings may be
 * null.
 */
public class ConversationsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names used in the bundle; values are ChatStatus, boxed Long or String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ConversationsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConversationsFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so later Builder setters do not change an instance that has already been
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConversationsFragmentArgs fromBundle(Bundle bundle) {
    ConversationsFragmentArgs __result = new ConversationsFragmentArgs();
    // Gives the bundle this class's loader, so it can rebuild a ChatStatus value stored as
    // Parcelable or Serializable.
    bundle.setClassLoader(ConversationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chatStatus")) {
      // The test is on the ChatStatus class, not on the stored value, so it comes out the same on
      // every call; if the class is neither Parcelable nor Serializable, every call reaches the
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class) || Serializable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class)) {
        // bundle.get returns Object, so a value of another type under this key fails here with
        // ClassCastException.
        ConversationsFragment.ChatStatus chatStatus = (ConversationsFragment.ChatStatus) bundle.get("chatStatus");
        if (chatStatus == null) {
          throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("chatStatus", chatStatus);
      } else {
        throw new UnsupportedOperationException(ConversationsFragment.ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"chatStatus\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("conversationId")) {
      long conversationId;
      // Bundle.getLong returns 0 when the stored value is not a long, so a wrongly typed id
      // becomes 0 instead of failing.
      conversationId = bundle.getLong("conversationId");
      __result.arguments.put("conversationId", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("visitorId")) {
      long visitorId;
      visitorId = bundle.getLong("visitorId");
      __result.arguments.put("visitorId", visitorId);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("uvid")) {
      String uvid;
      // getString gives null for a stored null or a non-string value; only chatStatus is
      // null-checked, so null strings pass through.
      uvid = bundle.getString("uvid");
      __result.arguments.put("uvid", uvid);
    } else {
      throw new IllegalArgumentException("Required argument \"uvid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      __result.arguments.put("email", email);
    } else {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("uuid")) {
      String uuid;
      uuid = bundle.getString("uuid");
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ConversationsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ConversationsFragmentArgs __result = new ConversationsFragmentArgs();
    // Unlike fromBundle, there is no class loader step and no Parcelable/Serializable check,
    // because the handle already holds objects.
    if (savedStateHandle.contains("chatStatus")) {
      ConversationsFragment.ChatStatus chatStatus;
      chatStatus = (ConversationsFragment.ChatStatus) savedStateHandle.get("chatStatus");
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chatStatus", chatStatus);
    } else {
      throw new IllegalArgumentException("Required argument \"chatStatus\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("conversationId")) {
      long conversationId;
      // Casting to Long and then unboxing throws NullPointerException for a stored null and
      // ClassCastException for a non-Long, such as an Integer.
      conversationId = (Long) savedStateHandle.get("conversationId");
      __result.arguments.put("conversationId", conversationId);
    } else {
      throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("visitorId")) {
      long visitorId;
      // Same unboxing as conversationId, so the same failures apply.
      visitorId = (Long) savedStateHandle.get("visitorId");
      __result.arguments.put("visitorId", visitorId);
    } else {
      throw new IllegalArgumentException("Required argument \"visitorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("uvid")) {
      String uvid;
      // A stored value that is not a String throws ClassCastException; null is kept.
      uvid = (String) savedStateHandle.get("uvid");
      __result.arguments.put("uvid", uvid);
    } else {
      throw new IllegalArgumentException("Required argument \"uvid\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("email")) {
      String email;
      email = (String) savedStateHandle.get("email");
      __result.arguments.put("email", email);
    } else {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = (String) savedStateHandle.get("phone");
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("uuid")) {
      String uuid;
      uuid = (String) savedStateHandle.get("uuid");
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ConversationsFragment.ChatStatus getChatStatus() {
    return (ConversationsFragment.ChatStatus) arguments.get("chatStatus");
  }

  @SuppressWarnings("unchecked")
  public long getConversationId() {
    // The unboxing cast would throw NullPointerException if the key were absent; every instance
    // has this key, so the getter always returns the stored value.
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

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("chatStatus")) {
      ConversationsFragment.ChatStatus chatStatus = (ConversationsFragment.ChatStatus) arguments.get("chatStatus");
      // When ChatStatus is Parcelable, or the value is null, it is written with putParcelable;
      // otherwise a Serializable class takes the next branch.
      if (Parcelable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class) || chatStatus == null) {
        __result.putParcelable("chatStatus", Parcelable.class.cast(chatStatus));
      } else if (Serializable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class)) {
        __result.putSerializable("chatStatus", Serializable.class.cast(chatStatus));
      } else {
        throw new UnsupportedOperationException(ConversationsFragment.ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The containsKey guards mirror chatStatus; each key written here is the same one fromBundle
    // requires, so the output can be read back by fromBundle.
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
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same keys as toBundle, but into a new handle, so fromSavedStateHandle can read it
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("chatStatus")) {
      ConversationsFragment.ChatStatus chatStatus = (ConversationsFragment.ChatStatus) arguments.get("chatStatus");
      if (Parcelable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class) || chatStatus == null) {
        // Same type dispatch as toBundle; set stores the object itself rather than marshalling it.
        __result.set("chatStatus", Parcelable.class.cast(chatStatus));
      } else if (Serializable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class)) {
        __result.set("chatStatus", Serializable.class.cast(chatStatus));
      } else {
        throw new UnsupportedOperationException(ConversationsFragment.ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("conversationId")) {
      long conversationId = (long) arguments.get("conversationId");
      __result.set("conversationId", conversationId);
    }
    if (arguments.containsKey("visitorId")) {
      long visitorId = (long) arguments.get("visitorId");
      __result.set("visitorId", visitorId);
    }
    if (arguments.containsKey("uvid")) {
      String uvid = (String) arguments.get("uvid");
      __result.set("uvid", uvid);
    }
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.set("email", email);
    }
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.set("phone", phone);
    }
    if (arguments.containsKey("uuid")) {
      String uuid = (String) arguments.get("uuid");
      __result.set("uuid", uuid);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Same reference short-circuits. After that, each key is compared first by presence and then
    // by value, in the fixed order, and the method returns false at the first difference.
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than instanceof means only the exact same class can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConversationsFragmentArgs that = (ConversationsFragmentArgs) object;
    if (arguments.containsKey("chatStatus") != that.arguments.containsKey("chatStatus")) {
      return false;
    }
    // Null-safe comparison: two nulls are equal, and null against a value is not.
    if (getChatStatus() != null ? !getChatStatus().equals(that.getChatStatus()) : that.getChatStatus() != null) {
      return false;
    }
    if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
      return false;
    }
    // Primitive longs are compared by value after unboxing.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same seven fields that equals compares, so equal instances give equal hashes;
    // each step multiplies the running result by 31 and adds the next field's hash, with 0 for a
    // null.
    int result = 1;
    result = 31 * result + (getChatStatus() != null ? getChatStatus().hashCode() : 0);
    // Folds the 64-bit id into 32 bits: for an id of 0x100000002, id >>> 32 is 1, the XOR gives
    // 0x100000003, and the int cast keeps 3.
    result = 31 * result + (int)(getConversationId() ^ (getConversationId() >>> 32));
    result = 31 * result + (int)(getVisitorId() ^ (getVisitorId() >>> 32));
    result = 31 * result + (getUvid() != null ? getUvid().hashCode() : 0);
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every argument, including email and phone, as stored; a null string prints as "null".
    return "ConversationsFragmentArgs{"
        + "chatStatus=" + getChatStatus()
        + ", conversationId=" + getConversationId()
        + ", visitorId=" + getVisitorId()
        + ", uvid=" + getUvid()
        + ", email=" + getEmail()
        + ", phone=" + getPhone()
        + ", uuid=" + getUuid()
        + "}";
  }

  /**
   * Mutable counterpart used to create or change arguments before build(); it holds its own map,
   * separate from any instance.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConversationsFragmentArgs original) {
      // Copies the original's map, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ConversationsFragment.ChatStatus chatStatus, long conversationId,
        long visitorId, String uvid, String email, String phone,
        String uuid) {
      // Only chatStatus is rejected when null; the four strings may be null.
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatStatus", chatStatus);
      // The longs are autoboxed to Long here, which is the form the getters' casts expect.
      this.arguments.put("conversationId", conversationId);
      this.arguments.put("visitorId", visitorId);
      this.arguments.put("uvid", uvid);
      this.arguments.put("email", email);
      this.arguments.put("phone", phone);
      this.arguments.put("uuid", uuid);
    }

    public ConversationsFragmentArgs build() {
      // The constructor copies the map, so the builder can keep being changed and reused after
      // build() without affecting this result.
      ConversationsFragmentArgs result = new ConversationsFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter overwrites one key and returns this so calls can be chained; this one keeps the
     * non-null rule of the constructor.
     */
    public Builder setChatStatus(ConversationsFragment.ChatStatus chatStatus) {
      if (chatStatus == null) {
        throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chatStatus", chatStatus);
      return this;
    }

    public Builder setConversationId(long conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    public Builder setVisitorId(long visitorId) {
      this.arguments.put("visitorId", visitorId);
      return this;
    }

    /**
     * Accepts null, which then reaches toBundle as a null string.
     */
    public Builder setUvid(String uvid) {
      this.arguments.put("uvid", uvid);
      return this;
    }

    public Builder setEmail(String email) {
      this.arguments.put("email", email);
      return this;
    }

    public Builder setPhone(String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    public Builder setUuid(String uuid) {
      this.arguments.put("uuid", uuid);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ConversationsFragment.ChatStatus getChatStatus() {
      return (ConversationsFragment.ChatStatus) arguments.get("chatStatus");
    }

    @SuppressWarnings("unchecked")
    public long getConversationId() {
      // Unboxes the stored Long; every builder constructor fills this key, so this does not throw.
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
  }
}
