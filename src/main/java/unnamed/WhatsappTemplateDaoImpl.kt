package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateDao
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import kotlin.reflect.KClass

/**
 * Writes call execute with (false, true), one-shot reads with (true, false); observed reads name
 * whatsapp_template as their table.
 */
class WhatsappTemplateDaoImpl(@JvmField val __db: r3d) : WhatsappTemplateDao {
    @JvmField
    val __insertAdapterOfWhatsappTemplateEntity = MultiEntityInsertionAdapter(17)

    override fun insert(vararg whatsappTemplateEntity: WhatsappTemplateEntity) {
        // The whole vararg array goes into one execute call, so all entities are inserted
        // together.
        val _lambda: SwitchLambda4 = SwitchLambda4(29, this, whatsappTemplateEntity)
        CollectionUtils.execute(__db, false, true, _lambda)
    }

    override fun deleteExcludedIds(ids: List<Long>, soid: Long, appId: Long) {
        // Only this soid and app_id are touched. One placeholder is appended per id, so three ids
        // give three; an empty list gives NOT IN ().
        val _sql = buildString {append("DELETE FROM whatsapp_template WHERE soid = ? AND app_id = ? AND id NOT IN (")
            val _inputSize: Int = ids.size
            ParserUtils.appendPlaceholders(_inputSize, this)
            append(")")
        }
        // The arguments are passed in placeholder order: soid, app_id, then the ids.
        val _lambda: ConversationUpdater = ConversationUpdater(_sql, soid, appId, ids)
        CollectionUtils.execute(__db, false, true, _lambda)
    }

    override fun getWhatsappTemplatesIds(soid: Long, appId: Long): List<Long> {
        val _lambda: ConversationQuery = ConversationQuery(soid, appId, 27)
        return CollectionUtils.execute(__db, true, false, _lambda)
    }

    override fun updateWhatsappTemplate(
        soid: Long,
        appId: Long,
        templateId: Long,
        message: String,
        title: String,
        category: String,
        components: String,
        messagePlaceholders: String,
    ) {
        val _lambda: UpdateWhatsappTemplateStatement = UpdateWhatsappTemplateStatement(soid, appId, templateId, message, title, category, components, messagePlaceholders)
        CollectionUtils.execute(__db, false, true, _lambda)
    }

    override fun updateRecentTemplate(templateId: Long, appId: Long, siteOwnerId: Long, recentTime: Long) {
        // The parameters arrive as templateId, appId, siteOwnerId, but the statement takes
        // recentTime first; keep this order when editing.
        val _lambda: UpdateTemplateRecentTimeStatement = UpdateTemplateRecentTimeStatement(recentTime, templateId, appId, siteOwnerId)
        CollectionUtils.execute(__db, false, true, _lambda)
    }

    override fun getWhatsappTemplates(soid: Long, appId: Long): FlowCollector2<List<WhatsappTemplateEntity>> {
        // This lists the table the returned query depends on.
        val _tables: Array<String> = arrayOf("whatsapp_template")
        val _lambda: ConversationQuery = ConversationQuery(soid, appId, 29)
        return KeyEventUtils.y(__db, false, _tables, _lambda)
    }

    override fun getWhatsappTemplatesBy(soid: Long, appId: Long, category: String): FlowCollector2<List<WhatsappTemplateEntity>> {
        val _tables: Array<String> = arrayOf("whatsapp_template")
        val _lambda: DatabaseTask2 = DatabaseTask2(soid, appId, category, 18)
        return KeyEventUtils.y(__db, false, _tables, _lambda)
    }

    override fun getWhatsappTemplate(soid: Long, appId: Long, templateId: Long): WhatsappTemplateEntity? {
        val _lambda: WhatsappDaoOperation = WhatsappDaoOperation(soid, appId, templateId, 1)
        return CollectionUtils.execute(__db, true, false, _lambda)
    }

    override fun getWhatsappTemplateById(soid: Long, appId: Long, templateId: Long): FlowCollector2<WhatsappTemplateEntity> {
        val _tables: Array<String> = arrayOf("whatsapp_template")
        val _lambda: WhatsappDaoOperation = WhatsappDaoOperation(soid, appId, templateId, 2)
        return KeyEventUtils.y(__db, false, _tables, _lambda)
    }

    /**
     * The name suggests a Boolean, but this returns a flow of an entity.
     */
    override fun hasRecentTemplate(soid: Long, appId: Long): FlowCollector2<WhatsappTemplateEntity> {
        val _tables: Array<String> = arrayOf("whatsapp_template")
        val _lambda: ConversationQuery = ConversationQuery(soid, appId, 28)
        return KeyEventUtils.y(__db, false, _tables, _lambda)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
