package unnamed

import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateDao

/**
 * The templates repository's local source: the database's WhatsApp template DAO, which the
 * repository and the template loader query directly.
 */
class WhatsappTemplateLocalSource(val dao: WhatsappTemplateDao)
