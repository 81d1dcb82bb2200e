/*
 * Declares the callbacks a chat listener receives, each tied to a chatId. They cover incoming
 * content such as messages, attachments and info messages, people joining, being invited,
 * entering, leaving, being added or removed, and activity signals such as typing, entered text,
 * idle and title changes. onMessage and onAttachment also pass the received language, and several
 * callbacks carry a Hashtable of translation data. The interface holds no state; implementers get
 * every event through these methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

public interface ChatEventListener2 {
    /**
     * byteArray and messageInfo are declared as Object, and isMcqMessage as a nullable Boolean, so
     * implementers must cast and null-check them.
     */
    public void onMessage(String chatId, String visitorName, String visitorId, String message, Object byteArray, String messageTime, String messageTimeWithTimeZone, String messageId, Boolean isMcqMessage, String voteMessageId, Object messageInfo, String receivedLanguage, Hashtable translationData);
    /**
     * Here isMcqMessage is a primitive boolean, unlike onMessage, and the attachment is an untyped
     * Object.
     */
    public void onAttachment(String name, String email, String phone, Object attachment, String time, String timeWithTimeZone, String message, String voteMessageId, boolean isMcqMessage, String messageState, String chatId, Object messageInfo, String receivedLanguage, Hashtable translationData);
    void onJoin(String userName, String userEmail, String messageTime, ArrayList visitorImage, String visitorId, String chatId, String messageInfo, Hashtable translationData);
    /**
     * departmentName, timeWithTimeZone and extraData are untyped Object values, while departmentId
     * and time are strings.
     */
    void onInfoMessage(String message, String chatId, String visitorName, String visitorEmail, String type, String title, Object departmentName, String departmentId, String time, Object timeWithTimeZone, String messageId, String nickName, Object extraData);
    public void onTyping(String chatId, String visitorId, Hashtable typingData);

    public void onInvite(String chatId, String visitorName, String visitorEmail);

    public void onTextEntered(String chatId, String textEntered);

    public void onIdle(String chatId, String visitorId);

    public void onMemberIn(String chatId, String dashboardUserId, String dashboardEmailId, MemberInfo chatMemberInfo);

    /**
     * Takes the same parameters as onMemberIn; only the method called tells entry from exit.
     */
    public void onMemberOut(String chatId, String dashboardUserId, String dashboardEmailId, MemberInfo chatMemberInfo);

    public void onTitleChange(String title, String chatId, String dashboardUserId, String dashboardEmailId);

    public void onRemove(String chatId, String visitorName, String visitorId);

    void onMembersAdded(String chatId, String visitorName, String visitorId, ArrayList addedMembers, String membersAddedInfo, String timeWithTimeZone, Hashtable translationData);

    /**
     * Mirrors onMembersAdded, with deletedMembers as an untyped ArrayList.
     */
    void onMembersDeleted(String chatId, String visitorName, String visitorId, ArrayList deletedMembers, String membersDeletedInfo, String timeWithTimeZone, Hashtable translationData);
}
