/*
 * Implements SiqDatabase for Room: it builds each DAO implementation on first access, supplies the
 * open delegate used when a connection opens, and tells Room which tables to watch and clear.
 * Every DAO is held in a Kotlin lazy, whose default synchronized mode yields one instance per
 * database object, and the public accessors only read those values. The same eighteen table names
 * appear in the invalidation tracker and in clearAllTables, so a table added to one list belongs
 * in the other. Type-converter, auto-migration-spec and auto-migration requests are answered from
 * the DAO implementations or with empty collections.
 */
package com.zoho.salesiq.data.common.local

import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.reports.datasources.local.dao.ReportsDao
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao
import com.zoho.salesiq.data.tags.datasources.local.dao.TagsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateDao
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao_Impl
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao_Impl
import kotlin.reflect.KClass
import unnamed.ArticlesDaoImpl
import unnamed.ConversationsDaoImpl
import unnamed.FaqsDaoImpl
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao_Impl
import unnamed.MessagesDaoImpl
import unnamed.ReportsDaoImpl
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao_Impl
import unnamed.SiqDatabaseOpenDelegate
import unnamed.TagsDaoImpl
import unnamed.VisitorDetailsDaoImpl
import unnamed.VisitorHistoryViewsDaoImpl
import unnamed.VisitorListDaoImpl
import unnamed.WhatsappTemplateDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SiqDatabase_Impl : SiqDatabase() {
  /**
   * Passing this lets each DAO implementation run its queries against this database. The lazy
   * delays construction until the matching accessor below is first called.
   */
  private val _visitorListDao: Lazy<VisitorListDao> = lazy {
    VisitorListDaoImpl(this)
  }

  private val _visitorDetailsDao: Lazy<VisitorDetailsDao> = lazy {
    VisitorDetailsDaoImpl(this)
  }

  private val _visitorHistoryViewsDao: Lazy<VisitorHistoryViewsDao> = lazy {
    VisitorHistoryViewsDaoImpl(this)
  }

  private val _integrationsDao: Lazy<IntegrationsDao> = lazy {
    IntegrationsDao_Impl(this)
  }

  private val _resourcesDao: Lazy<ResourcesDao> = lazy {
    ResourcesDao_Impl(this)
  }

  private val _conversationsDao: Lazy<ConversationsDao> = lazy {
    ConversationsDaoImpl(this)
  }

  private val _reportsDao: Lazy<ReportsDao> = lazy {
    ReportsDaoImpl(this)
  }

  private val _tagsDao: Lazy<TagsDao> = lazy {
    TagsDaoImpl(this)
  }

  private val _liveVisitorsDao: Lazy<LiveVisitorsDao> = lazy {
    LiveVisitorsDao_Impl(this)
  }

  private val _articlesDao: Lazy<ArticlesDao> = lazy {
    ArticlesDaoImpl(this)
  }

  private val _faqsDao: Lazy<FaqsDao> = lazy {
    FaqsDaoImpl(this)
  }

  private val _widgetsDao: Lazy<WidgetsDao> = lazy {
    WidgetsDao_Impl(this)
  }

  private val _messagesDao: Lazy<MessagesDao> = lazy {
    MessagesDaoImpl(this)
  }

  private val _whatsappTemplateDao: Lazy<WhatsappTemplateDao> = lazy {
    WhatsappTemplateDaoImpl(this)
  }

  // The open delegate is a class of its own, outside RoomDatabase's subclasses.
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The delegate receives this database, which lets it reach members such as
    // initInvalidationTracker. Room asks for the delegate when opening the database and uses it to
    // create, validate and migrate the schema.
    val _openDelegate: RoomOpenDelegate = SiqDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty, so no table is mapped to a shadow table and no view is tied to
    // underlying tables. Only the names listed below are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers of these eighteen tables are notified after writes to them. A table left out of
    // this list cannot be observed through the tracker.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "vh_visitors","vh_visitor_details","vh_views","conversations","widgets","conversations_visitor_info","canned_replies","integrations","live_visitors","articles","faqs","messages","conversation_thread","whatsapp_template","tags","reports","operator_report_items","live_insights_items")
  }

  public override fun clearAllTables() {
    // The leading true is Room's has-foreign-keys flag, so foreign key checks are handled while
    // the rows are deleted. The tables are emptied, not dropped, and the list keeps the tracker's
    // order.
    performClear(true, "vh_visitors", "vh_visitor_details", "vh_views", "conversations", "widgets",
        "conversations_visitor_info", "canned_replies", "integrations", "live_visitors", "articles",
        "faqs", "messages", "conversation_thread", "whatsapp_template", "tags", "reports",
        "operator_report_items", "live_insights_items")
  }

  /**
   * LinkedHashMap keeps insertion order, so the DAOs appear in their declaration order. Each entry
   * names the converter classes that the DAO's implementation reports it needs (Java-style impls
   * report Class lists, mapped to KClass here); SiqDatabase declares no type converters, so the
   * impls that report none are given an empty list.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(VisitorListDao::class, emptyList())
    // VisitorDetailsDaoImpl, TagsDaoImpl, MessagesDaoImpl and WhatsappTemplateDaoImpl are put
    // without mapping, so their getRequiredConverters results must already be KClass lists for
    // these calls to type-check.
    _typeConvertersMap.put(VisitorDetailsDao::class,
        VisitorDetailsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VisitorHistoryViewsDao::class,
        emptyList())
    // The map over each java.lang.Class gives its KClass, and an empty Java list maps to an empty
    // Kotlin list.
    _typeConvertersMap.put(IntegrationsDao::class,
        IntegrationsDao_Impl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(ResourcesDao::class, ResourcesDao_Impl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(ConversationsDao::class,
        emptyList())
    _typeConvertersMap.put(ReportsDao::class, ReportsDaoImpl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(TagsDao::class, TagsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(LiveVisitorsDao::class,
        LiveVisitorsDao_Impl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(ArticlesDao::class, ArticlesDaoImpl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(FaqsDao::class, FaqsDaoImpl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(WidgetsDao::class, WidgetsDao_Impl.getRequiredConverters().map { it.kotlin })
    _typeConvertersMap.put(MessagesDao::class, MessagesDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(WhatsappTemplateDao::class,
        WhatsappTemplateDaoImpl.getRequiredConverters())
    // Room checks these classes against the converter instances given to the database builder, and
    // fails to initialise if a required converter is absent.
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // This set is empty because there are no auto-migration specs, and createAutoMigrations
    // returns no migrations either. Version steps therefore come from Migration objects such as
    // those on SiqDatabase's companion.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy value. The first call builds the implementation, and later calls
   * return that same object, so all callers of this database share one DAO instance.
   */
  public override val visitorListDoa: VisitorListDao get() = _visitorListDao.value

  public override val visitorDetailsDoa: VisitorDetailsDao get() = _visitorDetailsDao.value

  public override val visitorHistoryViewsDao: VisitorHistoryViewsDao get() = _visitorHistoryViewsDao.value

  public override val integrationsDao: IntegrationsDao get() = _integrationsDao.value

  public override val resourcesDao: ResourcesDao get() = _resourcesDao.value

  public override val conversationsDao: ConversationsDao get() = _conversationsDao.value

  public override val reportsDao: ReportsDao get() = _reportsDao.value

  public override val tagsDao: TagsDao get() = _tagsDao.value

  /**
   * Function-style accessors behave the same as the properties. The form only follows how
   * SiqDatabase declares each DAO.
   */
  public override fun liveVisitorsDao(): LiveVisitorsDao = _liveVisitorsDao.value

  public override fun articlesDao(): ArticlesDao = _articlesDao.value

  public override fun faqsDao(): FaqsDao = _faqsDao.value

  public override val widgetsDoa: WidgetsDao get() = _widgetsDao.value

  public override fun messagesDao(): MessagesDao = _messagesDao.value

  public override fun whatsappTemplateDao(): WhatsappTemplateDao = _whatsappTemplateDao.value
}
