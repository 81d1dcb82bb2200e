/*
 * Fetches a page of templates by offset, limit and optional category, adding the current portal
 * from AppUtils before it calls the repository.
 */
package unnamed

class WhatsappTemplateFetcher(private val whatsappTemplatesRepository: WhatsappTemplateRepository) {
    suspend fun fetchTemplates(offset: Long, limit: Long, category: String?) =
        whatsappTemplatesRepository.fetchTemplates(offset, limit, AppUtils.getCurrentPortal(), category)
}
