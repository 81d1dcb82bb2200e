package com.zoho.wms.common.pex;

/**
 * Task names carried in a PEXTask's operation ("teg@RS:" + name).
 */
public enum PEXTaskTypes {
    CLEAR_UNREAD,
    JOIN_CHAT,
    REGISTER_INSID,
    REGISTER_UNS,
    UNREGISTER_UNS
}
