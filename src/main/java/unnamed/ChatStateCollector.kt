package unnamed

import androidx.work.impl.model.WorkSpec
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel

/**
 * Several flows share this collector. `kind` picks the branch of emit, and each branch casts
 * scope, target and the emitted value to the types it expects, so a wrong kind fails with a
 * ClassCastException.
 */
class ChatStateCollector : v46<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val scope: Any?
    @JvmField
    val target: Any?

    constructor(target: Any?, scope: qv3, kind: Int) {
        this.kind = kind
        this.target = target
        this.scope = scope
    }

    constructor(kind: Int, scope: Any?, target: Any?) {
        this.kind = kind
        this.scope = scope
        this.target = target
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val interaction = value as wr7
                val holder = target as j2d
                if (interaction is e0c) {
                    val node = holder as xt
                    // The container is made on first use and cached in node.h, so later
                    // interactions reuse it.
                    val container = node.h ?: z2d.a(node.g).also { node.h = it }
                    val ripple = container.a(node)
                    ripple.b(interaction, node.c, node.k, node.l, (node.e.value as ym2).a, (node.f.value as a2d).d, node.m)
                    node.i.value = ripple
                } else if (interaction is f0c) {
                    // f0c and d0c both end the current ripple, and nothing happens if none was
                    // started.
                    val ripple = (holder as xt).i.value as h2d?
                    ripple?.d()
                } else if (interaction is d0c) {
                    val ripple = (holder as xt).i.value as h2d?
                    ripple?.d()
                } else {
                    val coroutineScope = scope as qv3
                    holder.b.b(interaction, coroutineScope)
                }
            }
            0 -> {
                val list = value as List<*>
                val viewModel = target as ChatViewModel
                // The task is only launched here, not awaited, so the state flow gets the list
                // before the task has run.
                kmi.F(scope as qv3, null, null, ChatMessagesTask(list, viewModel, null), 3)
                (viewModel.messagesMutableStateFlow as tje).k(list)
                // This is set once, on the first list after the initial transcript call; after
                // that the second condition is false.
                if (viewModel.isInitialTranscriptCallCompleted() && !viewModel.isMessagesReceivedAfterFirstApi()) {
                    viewModel.setMessagesReceivedAfterFirstApi(true)
                }
            }
            3 -> {
                val offset = (value as l2b).a
                val anim = target as cx
                // a packed offset whose halves are both NaN is unspecified
                if ((((anim.d() as l2b).a and 0x7fffffff7fffffffL) != 9205357640488583168L) &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    java.lang.Float.intBitsToFloat(((anim.d() as l2b).a and 0xffffffffL).toInt()) !=
                    java.lang.Float.intBitsToFloat((0xffffffffL and offset).toInt())
                ) {
                    // Animates only when both offsets are specified and their low-half floats
                    // differ; otherwise the new offset is set at once.
                    kmi.F(scope as qv3, null, null, esd(anim, offset, null), 3)
                } else {
                    anim.f(l2b(offset))
                }
            }
            4 -> {
                val list = value as List<*>
                val viewModel = scope as VisitorHistoryViewModel
                // Nothing is shown until the last sync reports synced.
                if (viewModel.getLastSync().isSynced) {
                    val query = target as String
                    if (list.isNotEmpty()) {
                        viewModel.getViewState().l(VisitorListState.LOAD_COMPLETED)
                    } else if (!ope.b0(query) && list.isEmpty()) {
                        viewModel.getViewState().l(VisitorListState.SEARCH_EMPTY)
                    } else if (list.isEmpty() && !TextChecks.hasText(viewModel.getSelectedViewId())) {
                        viewModel.getViewState().l(VisitorListState.LOADING)
                    } else if (list.isEmpty() && viewModel.getLastSync() == SyncState.COMPLETED) {
                        viewModel.getViewState().l(VisitorListState.EMPTY)
                    }
                    // An empty list is still published unless the state is LOAD_COMPLETED.
                    if (list.isEmpty() && viewModel.getViewState().d() != VisitorListState.LOAD_COMPLETED || list.isNotEmpty()) {
                        val visitorsLiveData = viewModel.mutableVisitorsList
                        val shown: List<*>
                        if (!ope.b0(query)) {
                            val filtered = ArrayList<Any?>()
                            for (item in list) {
                                val visitor = item as Visitor
                                // Null name or organization is skipped before ope.Q, so either
                                // field alone can match.
                                if (visitor.getName() != null && ope.Q(visitor.getName(), query, true) ||
                                    visitor.getOrganization() != null &&
                                    ope.Q(visitor.getOrganization(), query, true)
                                ) {
                                    filtered.add(item)
                                }
                            }
                            shown = filtered
                        } else {
                            shown = list
                        }
                        visitorsLiveData.l(shown)
                        // The count is of the unfiltered list, so 10 visitors with 3 matches show
                        // 3 but count 10.
                        viewModel.visitorCount = list.size
                    }
                }
            }
            2 -> {
                val interaction = value as wr7
                val node = target as r2d
                if (interaction is g0c) {
                    if (node.w) {
                        node.B0(interaction)
                    } else {
                        node.x.g(interaction)
                    }
                } else {
                    val coroutineScope = scope as qv3
                    var layer = node.t
                    // The layer is built once, after egi.D(node), and kept in node.t.
                    if (layer == null) {
                        layer = xje(node.p, node.s as Function0<Boolean>)
                        egi.D(node)
                        node.t = layer
                    }
                    layer.b(interaction, coroutineScope)
                }
            }
            else -> {
                // Every kind not listed above lands here, including any kind the second
                // constructor is given.
                val state = value as l83
                (scope as n4b).c(target as WorkSpec, state)
            }
        }
    }
}
