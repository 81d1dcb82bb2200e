/*
 * Navigation directions for the open-recent-conversations action. Its arguments live in a
 * name-to-value map. The constructor fills all seven keys, with both ids set to zero, and
 * getArguments copies them into a Bundle for the navigation call. equals, hashCode and toString
 * each cover all seven arguments.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;

import java.io.Serializable;
import java.util.HashMap;

public final class OpenRecentConversationsDirections implements NavDirections {

	/**
	 * The constructor stores all seven keys, so the getters always find a stored entry.
	 */
	public final HashMap arguments;

	public final ConversationsFragment.ChatStatus getChatStatus() {
		return (ConversationsFragment.ChatStatus) arguments.get("chatStatus");
	}

	public final long getConversationId() {
		// Unboxing the Long works because the constructor always stores 0L under this key; the
		// same holds for visitorId.
		return (Long) arguments.get("conversationId");
	}

	public final String getEmail() {
		return (String) arguments.get("email");
	}

	public final String getPhone() {
		return (String) arguments.get("phone");
	}

	public final String getUuid() {
		return (String) arguments.get("uuid");
	}

	public final String getUvid() {
		return (String) arguments.get("uvid");
	}

	public final long getVisitorId() {
		return (Long) arguments.get("visitorId");
	}

	/**
	 * chatStatus must be non-null, while uvid, email, phone and uuid may each be null and are
	 * stored as given.
	 */
	public OpenRecentConversationsDirections(com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus chatStatus, String uvid, String email, String phone, String uuid) {
		this.arguments = new HashMap();
		long conversationId = 0L;
		Long valueOf = Long.valueOf(conversationId);
		if (chatStatus != null) {
			arguments.put("chatStatus", chatStatus);
			arguments.put("conversationId", valueOf);
			arguments.put("visitorId", valueOf);
			arguments.put("uvid", uvid);
			arguments.put("email", email);
			arguments.put("phone", phone);
			arguments.put("uuid", uuid);
			return;
		}
		// This is thrown after the map is created but before any key is stored.
		throw new IllegalArgumentException("Argument \"chatStatus\" is marked as non-null but was passed a null value.");
	}

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || OpenRecentConversationsDirections.class != object.getClass()) {
			return false;
		}
		OpenRecentConversationsDirections other = (OpenRecentConversationsDirections)object;

		HashMap<String, Object> arguments = this.arguments;
		HashMap<String, Object> otherArguments = other.arguments;
		// For each key, equals first checks that both maps agree on whether the key is present. It
		// then compares values: chatStatus and the strings null-safely, the two ids as plain
		// longs.
		if (arguments.containsKey("chatStatus") != otherArguments.containsKey("chatStatus")) {
			return false;
		}
		if (getChatStatus() == null ? other.getChatStatus() != null : !getChatStatus().equals(other.getChatStatus())) {
			return false;
		}
		if (arguments.containsKey("conversationId") != otherArguments.containsKey("conversationId")) {
			return false;
		}
		if (getConversationId() != other.getConversationId()) {
			return false;
		}
		if (arguments.containsKey("visitorId") != otherArguments.containsKey("visitorId")) {
			return false;
		}
		if (getVisitorId() != other.getVisitorId()) {
			return false;
		}
		if (arguments.containsKey("uvid") != otherArguments.containsKey("uvid")) {
			return false;
		}
		if (getUvid() == null ? other.getUvid() != null : !getUvid().equals(other.getUvid())) {
			return false;
		}
		if (arguments.containsKey("email") != otherArguments.containsKey("email")) {
			return false;
		}
		if (getEmail() == null ? other.getEmail() != null : !getEmail().equals(other.getEmail())) {
			return false;
		}
		if (arguments.containsKey("phone") != otherArguments.containsKey("phone")) {
			return false;
		}
		if (getPhone() == null ? other.getPhone() != null : !getPhone().equals(other.getPhone())) {
			return false;
		}
		if (arguments.containsKey("uuid") != otherArguments.containsKey("uuid")) {
			return false;
		}
		if (getUuid() != null ? getUuid().equals(other.getUuid()) : other.getUuid() == null) {
			return true;
		}
		return false;
	}

	public final int getActionId() {
		return R.id.action_openRecentConversations;
	}

	
	public final Bundle getArguments() {
		Bundle bundle = new Bundle();
		HashMap<String, Object> hashMap = this.arguments;
		if (hashMap.containsKey("chatStatus")) {
			ConversationsFragment.ChatStatus hiTag = (ConversationsFragment.ChatStatus) hashMap.get("chatStatus");
			// A null value, or a ChatStatus type that implements Parcelable, goes in as a
			// Parcelable. Otherwise it must be Serializable, or the call throws. A Java enum is
			// Serializable, so an enum that is not Parcelable takes the second branch.
			if (Parcelable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class) || hiTag == null) {
				bundle.putParcelable("chatStatus", (Parcelable)Parcelable.class.cast(hiTag));
			} else {
				if (Serializable.class.isAssignableFrom(ConversationsFragment.ChatStatus.class)) {
					bundle.putSerializable("chatStatus", (Serializable)Serializable.class.cast(hiTag));
				} else {
					throw new UnsupportedOperationException(ConversationsFragment.ChatStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
		}
		if (hashMap.containsKey("conversationId")) {
			// putLong unboxes the stored Long.
			bundle.putLong("conversationId", (Long)hashMap.get("conversationId"));
		}
		if (hashMap.containsKey("visitorId")) {
			bundle.putLong("visitorId", (Long)hashMap.get("visitorId"));
		}
		if (hashMap.containsKey("uvid")) {
			bundle.putString("uvid", (String)hashMap.get("uvid"));
		}
		if (hashMap.containsKey("email")) {
			bundle.putString("email", (String)hashMap.get("email"));
		}
		if (hashMap.containsKey("phone")) {
			bundle.putString("phone", (String)hashMap.get("phone"));
		}
		if (hashMap.containsKey("uuid")) {
			bundle.putString("uuid", (String)hashMap.get("uuid"));
		}
		return bundle;
	}


	public final int hashCode() {
		// Folds each argument into a running total multiplied by 31 and adds a fixed constant
		// last. Each long is reduced by XOR of its high and low 32 bits, so the default ids of 0
		// add 0 at their steps. Objects that are equal give the same hash because the same seven
		// values feed it.
		return (((((((31 + (getChatStatus() != null ? getChatStatus().hashCode() : 0)) * 31 + (int) (getConversationId() ^ (getConversationId() >>> 32))) * 31 + (int) (getVisitorId() ^ (getVisitorId() >>> 32))) * 31 + (getUvid() != null ? getUvid().hashCode() : 0)) * 31 + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + (getPhone() != null ? getPhone().hashCode() : 0)) * 31 + (getUuid() != null ? getUuid().hashCode() : 0)) * 31 + 2131427459;
	}

	public final String toString() {
		return "ActionOpenRecentConversations(actionId=2131427459){chatStatus=" + getChatStatus() + ", conversationId=" + getConversationId() + ", visitorId=" + getVisitorId() + ", uvid=" + getUvid() + ", email=" + getEmail() + ", phone=" + getPhone() + ", uuid=" + getUuid() + "}";
	}
}
