/*
 * Pairs each info-message mode with the upper-case string kept in value, so a mode can be found by
 * comparing a raw code against value.
 */
package com.zoho.salesiq.domain.messages.entities

enum class MessageInfoMode(val value: String) {
    AddSupportRepresentative("ADDSUPPORTREP"),
    Transfer("TRANSFER"),
    AcceptTransfer("ACCEPTTRANSFER"),
    RejectTransfer("REJECTTRANSFER"),
    BlockVisitor("BLOCKVISITOR"),
    VisitorLeft("VISITORLEFT"),
    EndSupport("ENDSUPPORT"),
    CloseSupport("CLOSESUPPORT"),
    VisitorEnded("VISITORENDED"),
    VisitorNameChange("VISITORNAMECHANGE"),
    VisitorDetailChange("VISITORDETAILCHANGE"),
    UserDeleted("USERDELETED"),
    DeleteMember("DELETEMEMBER"),
    ChatMonitorJoin("CHATMONITORJOIN"),
    /**
     * Its value ends with a hyphen, unlike every other entry's.
     */
    AudioVideoCall("AVCALL-"),
    AcceptForward("ACCEPTFORWARD"),
    ForwardSupport("FORWARDSUPPORT"),
    JoinSupport("JOINSUPPORT"),
    ReOpen("REOPEN"),
    TranslateLanguage("VTRANSLANGUAGE"),
    Media("MEDIA"),
    MissedChatInfo("MISSEDCHAT"),
    Trigger("TRIGGER"),
    ShowSummary("SHOWSUMMARY"),
    Reassign("REASSIGN"),
    TransferTimeout("TRANSFERTIMEOUT"),
}
