package com.zoho.wms.common.pex.internal;

import java.util.UUID;

/**
 * Ids that tie a server reply to the event that asked for it.
 */
public class PEXEventIDGenerator {

    public static String getRandomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
