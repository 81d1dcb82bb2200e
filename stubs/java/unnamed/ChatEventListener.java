// Stand-in (the messenger library is not in the tree): the base of the service chat handler the
// messenger connection is given, one callback per chat event. Each does nothing unless
// overridden. Called members only (the callbacks MyServiceChatHandler overrides and the ones the
// messenger connection's handler, PexHandlerCallback, calls).
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class ChatEventListener {

    public void onAttachment(String chid, String wmsid, String dname, Object message, String effectivemseconds,
                             String mid, String stype, String issecret, boolean isnc, String time, String addinfo,
                             Object meta, String mece, Hashtable onbehalf) {
    }

    public void onIdle(String chid, String nuid) {
    }

    public void onInfoMessage(String chid, String memberfunction, String prevlogintime, String prevconnectiontime,
                              String nuid, String nname, Object scode, String logintime, String connectiontime,
                              Object msgdetails, String loginpublicip, String remoteip, Object chatprops) {
    }

    public void onInvite(String chid, String nuid, String nname) {
    }

    public void onJoin(String chid, String chdname, String isprivate, ArrayList members, String historymode,
                       String privatemode, String participantcount, Hashtable conversationprops) {
    }

    public void onMemberIn(String chid, String nuid, String nname, MemberStatus scode) {
    }

    public void onMemberOut(String chid, String nuid, String nname, MemberStatus scode) {
    }

    public void onMembersAdded(String chid, String nuid, String nname, ArrayList membertabs, String pcount,
                               String datetime, Hashtable onbehalf) {
    }

    public void onMembersDeleted(String chid, String nuid, String nname, ArrayList membertabs, String pcount,
                                 String datetime, Hashtable onbehalf) {
    }

    public void onMessage(String chid, String nuid, String nname, String issecret, Object message, String mid,
                          String mguid, String time, Boolean neworindex, String addinfo, Object meta, String mece,
                          Hashtable onbehalf) {
    }

    public void onRemove(String chid, String nuid, String nname) {
    }

    public void onTextEntered(String chid, String nuid) {
    }

    public void onTitleChange(String title, String chid, String nuid, String nname) {
    }

    public void onTyping(String chid, String nuid, Hashtable onbehalf) {
    }
}
