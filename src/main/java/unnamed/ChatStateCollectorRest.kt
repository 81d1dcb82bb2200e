/*
 * Routes each emitted value by kind to one of four branches; any other kind goes to a new
 * ChatStateCollector with the same kind, scope and target. Kinds 1 and 2 cache lazily made objects
 * in the target's fields, so state carries between emissions. Kind 0 feeds a message list to the
 * ChatViewModel, and kind 3 compares an emitted offset with the target's current one. The two
 * constructors differ only in argument order and in scope's declared type.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * The kinds of the merged collector ChatStateCollector that the start set does not collect with
 * (FlowObserverCollectLambda constructs kind 2); any other kind is ChatStateCollector's.
 * Several flows share this collector. `kind` picks the branch of emit, and each branch casts
 * scope, target and the emitted value to the types it expects, so a wrong kind fails with a
 * ClassCastException.
 */
class ChatStateCollectorRest : v46<Any?> {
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
                    // The container is made once from node.g and cached in node.h; later emissions
                    // reuse it, and each e0c value stores its newly made result in node.i.
                    val container = node.h ?: z2d.a(node.g).also { node.h = it }
                    val ripple = container.a(node)
                    ripple.b(interaction, node.c, node.k, node.l, (node.e.value as ym2).a, (node.f.value as a2d).d, node.m)
                    node.i.value = ripple
                } else if (interaction is f0c) {
                    // f0c and d0c values both call d() on the value node.i holds, and do nothing
                    // when it is null.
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
                // The list goes to ChatMessagesTask through kmi.F and is also written straight to
                // the messages state flow.
                kmi.F(scope as qv3, null, null, ChatMessagesTask(list, viewModel, null), 3)
                (viewModel.messagesMutableStateFlow as tje).k(list)
                // The flag flips to true at most once, and only after the first transcript call
                // has completed.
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
                    // Reached only when neither offset is unspecified and their low 32-bit float
                    // halves differ.
                    kmi.F(scope as qv3, null, null, esd(anim, offset, null), 3)
                } else {
                    anim.f(l2b(offset))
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
                    // The layer is built on the first value that is not g0c, with egi.D(node)
                    // called once at that moment, and is reused afterwards.
                    if (layer == null) {
                        layer = xje(node.p, node.s as Function0<Boolean>)
                        egi.D(node)
                        node.t = layer
                    }
                    layer.b(interaction, coroutineScope)
                }
            }
            else -> ChatStateCollector(kind, scope, target).emit(value)
        }
    }
}
