/*
 * Resource entry with an id, type code, byte size and optional file name.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class KbResourceItem(
    val id: String,
    val typeCode: Int,
    val sizeBytes: Int,
    val fileName: String?
) : SalesIQResource()
