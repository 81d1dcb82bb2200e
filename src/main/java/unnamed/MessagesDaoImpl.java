/*
 * Implements the message DAO over a Room database by wrapping each call's arguments in a small
 * callable object and running it through Room's DBUtil. Reads and writes differ in their flags and
 * in what comes back. Most writes report a finished result as Unit.INSTANCE, three writes return
 * the callable's result as is, and getMessages(long, String) returns a Flow instead of suspending.
 * The two-entity insertMessage is the only method run through performInTransactionSuspending.
 * Every method uses the one database given at construction.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao;
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KClass;

/**
 * Every method hands one callable to Room's DBUtil.performSuspending, or performInTransactionSuspending, together
 * with the continuation, so each call returns either COROUTINE_SUSPENDED or the finished value.
 * Reads pass (true, false) as the two flags and writes pass (false, true); keep that pairing when
 * adding methods.
 */
public final class MessagesDaoImpl implements MessagesDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Every suspending call runs against this database, and so does the Flow from
     * getMessages(long, String).
     */
    public final RoomDatabase database;

    /**
     * No method here reads this directly; the insert callables receive the DAO itself, which
     * exposes it as a public field.
     */
    public final MultiEntityInsertionAdapter cache = new MultiEntityInsertionAdapter(8);

    public MessagesDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** The compiled companion's shape, kept for the field above; its one helper is the static below. */
    public static final class Companion {
        private Companion(Object marker) {
        }
    }

    /**
     * Reports that no type converters are required; Collections.emptyList is immutable, so a
     * caller cannot add to the result.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final Object deleteMessage(final long id, final String chatId, final String messageId, Continuation continuation) {
        // When the work suspends, the marker must go back unchanged so that the coroutine can
        // resume later. Any other result means the delete has finished: the callable's value is
        // dropped and Unit.INSTANCE is returned.
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(id, chatId, messageId, 5), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteMessageByType(final long id, final String chatId, final String type, Continuation continuation) {
        // Same SqlQueryFunction shape as deleteMessage, with type in the messageId slot and 11 in
        // place of 5.
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(id, chatId, type, 11), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteMessages(final long id, final String chatId, Continuation continuation) {
        // Among the ChatDataQuery calls built as (id, chatId, n), the trailing number is the only
        // argument that differs, for example 15 here and 17 in deleteUnSendMessages.
        Object result = DBUtil.performSuspending(this.database, false, true, new ChatDataQuery(id, chatId, 15), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteUnSendMessages(final long id, final String chatId, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new ChatDataQuery(id, chatId, 17), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object getLastMessageTime(final long id, final String chatId, Continuation continuation) {
        // Reads return the library result directly with no Unit mapping, so a finished call hands
        // back the queried value itself.
        return DBUtil.performSuspending(this.database, true, false, new ChatDataQuery(id, chatId, 22), continuation);
    }

    @Override
    public final Object getLastModifiedMessageTime(final long id, final String chatId, final long time, Continuation continuation) {
        // Same VisitorQueryLambda and argument order as updateReadMessages. Only the trailing number,
        // 13 against 12, separates this read from that write.
        return DBUtil.performSuspending(this.database, true, false, new VisitorQueryLambda(id, chatId, time, 13), continuation);
    }

    @Override
    public final Object getMessage(final long id, final String chatId, final String messageId, final Long time, final String uniqueId, Continuation continuation) {
        // uniqueId comes before messageId, the reverse of this method's parameters. Both are
        // Strings, so swapping them would still compile.
        return DBUtil.performSuspending(this.database, true, false, new MessageQuery(id, chatId, uniqueId, messageId, time), continuation);
    }

    @Override
    public final Object getMessageToBeTranslated(final long id, final String chatId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new ChatDataQuery(id, chatId, 21), continuation);
    }

    @Override
    public final Object getMessageToTranslate(final long id, final String chatId, final String messageId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SqlQueryFunction(id, chatId, messageId, 8), continuation);
    }

    @Override
    public final Flow getMessages(final long id, final String chatId) {
        // Does not suspend: createFlow is given the messages table name, so Room reruns the query
        // when that table changes. The false flag runs each query outside a transaction.
        return FlowUtil.createFlow(this.database, false, new String[]{"messages"}, new ChatDataQuery(id, chatId, 23));
    }

    @Override
    public final Object getMessagesByChatId(final String chatId, final long id, Continuation continuation) {
        // The signature takes chatId first, yet the query is still built as (id, chatId, 20), like
        // the other reads.
        return DBUtil.performSuspending(this.database, true, false, new ChatDataQuery(id, chatId, 20), continuation);
    }

    @Override
    public final Object getMessagesCount(final long id, final String chatId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new ChatDataQuery(id, chatId, 16), continuation);
    }

    @Override
    public final Object getQuestion(final long id, final String chatId, final String messageId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SqlQueryFunction(id, chatId, messageId, 7), continuation);
    }

    @Override
    public final Object getVisitorInfo(final long id, final String chatId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new ChatDataQuery(id, chatId, 19), continuation);
    }

    @Override
    public final Object insertMessage(final MessageEntity messageEntity, Continuation continuation) {
        // The DAO itself and the entity go to MultiplexFunction1; apart from the payload, only 28
        // here against 26 in insertMessages differs.
        Object result = DBUtil.performSuspending(this.database, false, true, new MultiplexFunction1(28, this, messageEntity), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object insertMessages(final List list, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new MultiplexFunction1(26, this, list), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateDeletedMessage(final long id, final String chatId, final String messageId, final String message, final String status, final long time, Continuation continuation) {
        // The constructor order is time, message, status, chatId, id, messageId, not the method's
        // order. message, status, chatId and messageId are all Strings, so a swap would compile
        // and pass the wrong values.
        Object result = DBUtil.performSuspending(this.database, false, true, new ClearMessagesUpdate(time, message, status, chatId, id, messageId), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateEditedMessage(final long id, final String chatId, final String messageId, final String message, final String status, final boolean edited, final long time, Continuation continuation) {
        // The constructor order again differs from the parameters: the message fields come first,
        // and the row keys id, chatId and messageId come last.
        Object result = DBUtil.performSuspending(this.database, false, true, new MessageUpdate(message, status, edited, time, id, chatId, messageId), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateFailedReopenMessageStatus(final long id, final String chatId, final String status, Continuation continuation) {
        // This is one of three writes, with updateMessage and updateReadMessages, that return the
        // callable's result unmapped. A leading status selects the (String, long, String, int)
        // SqlQueryFunction constructor.
        return DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(status, id, chatId, 2), continuation);
    }

    @Override
    public final Object updateMessage(final long id, final String chatId, final String messageId, final String message, final String status, Continuation continuation) {
        // Shares MessageDbWorker with updateSender. Here the two leading Strings are message and
        // status, there they are sender id and name, and the last argument is 1 against 2.
        return DBUtil.performSuspending(this.database, false, true, new MessageDbWorker(message, status, id, chatId, messageId, 1), continuation);
    }

    @Override
    public final Object updateMessageAndTranslatedMessage(final long id, final String chatId, final String messageId, final String message, final String translatedMessage, final String language, Continuation continuation) {
        // The constructor takes id, translatedMessage, language, chatId, message, messageId,
        // interleaving keys and values unlike the method signature.
        Object result = DBUtil.performSuspending(this.database, false, true, new MessageTranslationUpdate(id, translatedMessage, language, chatId, message, messageId), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateMessageProgress(final long id, final String chatId, final String messageId, final Long time, final Integer progress, Continuation continuation) {
        // progress and time are boxed and passed on unchanged, so a null for either reaches the
        // callable.
        Object result = DBUtil.performSuspending(this.database, false, true, new MessageProgressUpdater(progress, id, chatId, messageId, time), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateMessageStatus(final long id, final String chatId, final Long time, final String messageId, final String status, Continuation continuation) {
        // Leading with status selects a different MessageQuery constructor from the read in
        // getMessage, which leads with id.
        Object result = DBUtil.performSuspending(this.database, false, true, new MessageQuery(status, id, chatId, messageId, time), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateReadMessages(final long id, final String chatId, final long time, Continuation continuation) {
        return DBUtil.performSuspending(this.database, false, true, new VisitorQueryLambda(id, chatId, time, 12), continuation);
    }

    @Override
    public final Object updateRecordingMessageStatus(final long id, final String chatId, final String status, Continuation continuation) {
        // Same argument shape as updateFailedReopenMessageStatus, with status first and 10 in
        // place of 2, yet this write maps its result to Unit.
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(status, id, chatId, 10), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateSender(final long id, final String chatId, final String senderId, final String senderName, final String messageId, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new MessageDbWorker(senderId, senderName, id, chatId, messageId, 2), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateSenderById(final String senderId, final String senderName, final long id, Continuation continuation) {
        // Uses the three-argument SqlQueryFunction with no trailing number, keyed by id alone with
        // no chatId.
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(senderId, senderName, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateTemporaryChatId(final long id, final String chatId, final String newChatId, Continuation continuation) {
        // The current chatId goes before id and newChatId comes third. Both are Strings, so
        // swapping them would compile but pass the two ids the other way round.
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(chatId, id, newChatId, 9), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateTranslatedMessage(final long id, final String chatId, final String messageId, final String translatedMessage, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new VisitorUpdateAction(translatedMessage, id, chatId, messageId, 3), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateTranslatedMessageAndText(final long id, final String chatId, final long time, final String message, final String translatedMessage, Continuation continuation) {
        // Keyed by time rather than by messageId, unlike updateTranslatedMessage.
        Object result = DBUtil.performSuspending(this.database, false, true, new ActionLambda(message, translatedMessage, id, chatId, time), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateUploadingMessageStatus(final long id, final String chatId, Continuation continuation) {
        // Passing chatId before id picks the (String, long, int) ChatDataQuery constructor, unlike
        // the (long, String, int) form the other ChatDataQuery calls use.
        Object result = DBUtil.performSuspending(this.database, false, true, new ChatDataQuery(chatId, id, 18), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object updateVisitorInfo(final long id, final String chatId, final String visitorInfo, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new SqlQueryFunction(visitorInfo, id, chatId, 4), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object getMessages(final long id, final String chatId, final String messageId, Continuation continuation) {
        // With a messageId this overload is a one-shot suspending read through SqlQueryFunction 6,
        // while the two-argument form returns an observing Flow.
        return DBUtil.performSuspending(this.database, true, false, new SqlQueryFunction(id, chatId, messageId, 6), continuation);
    }

    @Override
    public final Object deleteMessage(final long id, final String chatId, final int status, Continuation continuation) {
        // Overloads deleteMessage with an int status in place of a String messageId; only that
        // parameter's type decides which overload a call binds to.
        Object result = DBUtil.performSuspending(this.database, false, true, new LiveVisitorQuery(id, chatId, status), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object insertMessage(final MessageEntity messageEntity, final MessageEntity relatedMessageEntity, Continuation continuation) {
        // The whole callable runs in one database transaction, so its work on both entities
        // commits or rolls back together.
        Object result = DBUtil.performInTransactionSuspending(this.database, new InsertMessagePairTransaction(this, messageEntity, relatedMessageEntity, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
