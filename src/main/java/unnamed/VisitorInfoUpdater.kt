/*
 * Copies the visitor's name, email and phone from the VISITORDATA table inside the msg entry into
 * stored visitor data, each only when present.
 */
package unnamed

import java.util.Hashtable

class VisitorInfoUpdater(private val messageTable: Hashtable<String, Any>, private val chatMessageHandler: ChatMessageHandler) {
    suspend fun update(){
        val msgObj = messageTable["msg"]
        // A missing or non-table msg safely yields null, so nothing is stored. VISITORDATA itself
        // must be a table or null, because its cast is not a safe one.
        val visitorDataMap =
            ((msgObj as? Hashtable<*,*>)?.get("VISITORDATA")) as Hashtable<*, *>?
        val name = visitorDataMap?.get("name")?.toString()
        val email = visitorDataMap?.get("email")?.toString()
        val phone = visitorDataMap?.get("phone")?.toString()
        // The name is saved first. Only when the message has a chid is that chid passed with the
        // name to the chat repository's getVisitorWmsId.
        if (name != null) {
            val editor = newEditor()
            editor.putValue(PreferenceKey.VisitorName, name)
            editor.save(false)
            if (messageTable.containsKey("chid")) {
                chatMessageHandler.lazyChatRepository.value.getVisitorWmsId(messageTable["chid"].toString(), name)
            }
        }
        if (email != null) {
            VisitorEmailHelper.setVisitorEmail(email)
        }
        if (phone != null) {
            putString(PreferenceKey.VisitorPhone, phone).save(false)
        }
    }

}
