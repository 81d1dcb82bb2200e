/*
 * Holds the arguments for the openRecentChats action in one map keyed by argument name. The
 * constructor fills all seven keys: it requires a non-null chat status and sets email, phone and
 * uuid to null. The getters cast each entry back to its type. getArguments copies the map into a
 * Bundle, and equals, hashCode and toString compare, hash and print the same seven values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus;

import java.io.Serializable;
import java.util.HashMap;

public final class OpenRecentChatsArgs implements NavDirections {
  /**
   * Raw, public map. Both getArguments and equals check whether each key is present, and the
   * getters cast whatever is stored, so a value of the wrong type put here fails with a
   * ClassCastException on read.
   */
  public final HashMap arguments = new HashMap();

  public OpenRecentChatsArgs(ChatStatus chatStatus, long conversationId, long visitorId,
      String uvid) {
    // Only chatStatus is checked. uvid may be null and is stored as given.
    if (chatStatus == null) {
      throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("chatStatus", chatStatus);
    // The longs are boxed into the map, so getConversationId and getVisitorId unbox them and fail
    // if an entry is removed or set to null.
    this.arguments.put("conversationId", conversationId);
    this.arguments.put("visitorId", visitorId);
    this.arguments.put("uvid", uvid);
    // No setter is shown, so these three stay null unless the public map is changed directly.
    this.arguments.put("email", null);
    this.arguments.put("phone", null);
    this.arguments.put("uuid", null);
  }

  public final ChatStatus getChatStatus() {
    return (ChatStatus)arguments.get("chatStatus");
  }

  public final long getConversationId() {
    return (long)arguments.get("conversationId");
  }

  public final long getVisitorId() {
    return (long)arguments.get("visitorId");
  }

  public final String getUvid() {
    return (String)arguments.get("uvid");
  }

  public final String getEmail() {
    return (String)arguments.get("email");
  }

  public final String getPhone() {
    return (String)arguments.get("phone");
  }

  public final String getUuid() {
    return (String)arguments.get("uuid");
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("chatStatus")) {
      ChatStatus chatStatus = (ChatStatus) arguments.get("chatStatus");
      // The test is on the ChatStatus class, not the value, so every non-null status takes the
      // same branch. A null status also goes through putParcelable, as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(ChatStatus.class) || chatStatus == null) {
        __result.putParcelable("chatStatus", (Parcelable) Parcelable.class.cast(chatStatus));
      } else if (Serializable.class.isAssignableFrom(ChatStatus.class)) {
        __result.putSerializable("chatStatus", (Serializable) Serializable.class.cast(chatStatus));
      } else {
        // Reached only if ChatStatus implements neither interface, and then only for a non-null
        // status.
        throw new UnsupportedOperationException(ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Each key is written only if present, so entries removed from the map are left out of the
    // Bundle rather than written as defaults.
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

  @Override
  public final int getActionId() {
    // Fixed id of the navigation action these arguments belong to.
    return R.id.openRecentChats;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OpenRecentChatsArgs that = (OpenRecentChatsArgs) object;
    // Two instances are equal only if the same keys are present and each value matches. Instances
    // that differ only in email are unequal.
    if (arguments.containsKey("chatStatus") != that.arguments.containsKey("chatStatus")) {
      return false;
    }
    if (getChatStatus() != null ? !getChatStatus().equals(that.getChatStatus()) : that.getChatStatus() != null) {
      return false;
    }
    if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
      return false;
    }
    // Primitive comparison after unboxing the stored Long values.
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
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getChatStatus() != null ? getChatStatus().hashCode() : 0);
    // Folds the 64-bit id into 32 bits. For example, 0x100000005 >>> 32 is 1, 0x100000005 ^ 1 is
    // 0x100000004, and the int cast keeps 4.
    result = 31 * result + (int) (getConversationId() ^ (getConversationId() >>> 32));
    result = 31 * result + (int) (getVisitorId() ^ (getVisitorId() >>> 32));
    result = 31 * result + (getUvid() != null ? getUvid().hashCode() : 0);
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    // The action id is the same for every instance, so adding it shifts every hash equally and
    // keeps hashCode consistent with equals.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    // Prints the values through the getters, so a null string field appears as "null".
    return "OpenRecentChats(actionId=" + getActionId()+"){" +
      "chatStatus=" + getChatStatus() +
      ", conversationId=" + getConversationId() +
      ", visitorId=" + getVisitorId() +
      ", uvid=" + getUvid() +
      ", email=" + getEmail() +
      ", phone=" + getPhone() +
      ", uuid=" + getUuid() +
    "}";
  }
}
