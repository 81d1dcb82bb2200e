/*
 * Remembers coroutine-driven effects in a composition, keyed on caller-supplied values. Each
 * launched or produced helper asks the composer whether any key changed, then reads the remembered
 * slot. It stores a fresh effect object when a key changed or the slot is still empty; otherwise
 * the earlier object is kept. scheduleUpdate queues a block as a side-effect operation in the
 * composer's change list. rememberEffectScope builds a coroutine scope from the composer's effect
 * context.
 */
package unnamed;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class EffectHelpers {
    public static final DisposableEffectScope defaultInstance = new DisposableEffectScope();

    public static final void launchedEffect2(Object key1, Object key2, Function1 function1, Composer composer) {
        // The bitwise | evaluates both changed calls even when the first is true, so the composer
        // checks every key on each pass; || would skip key2 once key1 changed.
        boolean changed = (((ComposerImpl) composer).changed(key1)) | (((ComposerImpl) composer).changed(key2));
        Object value = ((ComposerImpl) composer).rememberedValue();

        // A new effect replaces the stored one when a key changed or nothing has been remembered
        // yet. On first composition, for example, the slot is empty, so the effect is created even
        // though no key changed.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new LaunchedEffectImpl(function1);
            ((ComposerImpl) composer).updateRememberedValue(value);
        }

        LaunchedEffectImpl lifecycleEffect = (LaunchedEffectImpl) value;
    }

    public static final void launchedEffect1(Object key1, Function1 function1, Composer composer) {
        boolean changed = (((ComposerImpl) composer).changed(key1));
        Object value = ((ComposerImpl) composer).rememberedValue();

        if (changed || value == Composer.Companion.getEmpty()) {
            value = new LaunchedEffectImpl(function1);
            ((ComposerImpl) composer).updateRememberedValue(value);
        }

        LaunchedEffectImpl lifecycleEffect = (LaunchedEffectImpl) value;
    }

    public static final void launchedEffectKeys(Object[] keys, Function1 function1, Composer composer) {
        Object[] copiedKeys = Arrays.copyOf(keys, keys.length);
        boolean changed = false;

        // Every key goes through changed in array order, and |= keeps calling it after one key has
        // already reported a change.
        for (Object key : copiedKeys) {
            changed |= (((ComposerImpl) composer).changed(key));
        }

        Object value = ((ComposerImpl) composer).rememberedValue();

        // When no key changed and a value is already remembered, the earlier effect is kept and
        // nothing is written.
        if (!changed && value != Composer.Companion.getEmpty()) {
            return;
        }

        ((ComposerImpl) composer).updateRememberedValue(new LaunchedEffectImpl(function1));
    }

    public static final void produceEffect1(Composer composer, Object key1, Function2 produceState) {
        // The effect context is read from the composer's parent context before the key checks, but
        // it is used only when a new produced state is created.
        CoroutineContext ctx = ((ComposerImpl) composer).parentContext.getEffectCoroutineContext();
        boolean changed = (((ComposerImpl) composer).changed(key1));
        Object value = ((ComposerImpl) composer).rememberedValue();

        if(changed || value == Composer.Companion.getEmpty()) {
            value = new ProducedStateImpl(ctx, produceState);
            ((ComposerImpl) composer).updateRememberedValue(value);
        }

        ProducedStateImpl producedState = (ProducedStateImpl) value;
    }

    public static final void produceEffect3(Object key1, Object key2, Object key3, Function2 produceState, Composer composer) {
        CoroutineContext ctx = ((ComposerImpl) composer).parentContext.getEffectCoroutineContext();
        // All three keys are combined with |, so changed runs for each of them.
        boolean changed = (((ComposerImpl) composer).changed(key1)) | (((ComposerImpl) composer).changed(key2)) | (((ComposerImpl) composer).changed(key3));
        Object value = ((ComposerImpl) composer).rememberedValue();

        if(changed || value == Composer.Companion.getEmpty()) {
            value = new ProducedStateImpl(ctx, produceState);
            ((ComposerImpl) composer).updateRememberedValue(value);
        }

        ProducedStateImpl producedState = (ProducedStateImpl) value;
    }

    public static final void produceEffect2(Object key1, Object key2, Function2 produceState, Composer composer) {
        CoroutineContext ctx = ((ComposerImpl) composer).parentContext.getEffectCoroutineContext();
        boolean changed = (((ComposerImpl) composer).changed(key1)) | (((ComposerImpl) composer).changed(key2));
        Object value = ((ComposerImpl) composer).rememberedValue();

        if(changed || value == Composer.Companion.getEmpty()) {
            value = new ProducedStateImpl(ctx, produceState);
            ((ComposerImpl) composer).updateRememberedValue(value);
        }

        ProducedStateImpl producedState = (ProducedStateImpl) value;
    }

    public static final void scheduleUpdate(Function0 block, Composer composer) {
        // Writes into the composer's pending change list rather than running the block now. The
        // SIDE_EFFECT operation must be pushed first so that the block lands in that operation's
        // stack slot 0.
        SlotWriter slotWriter = ((ComposerImpl) composer).changeListWriter.changeList.operations;
        slotWriter.push(EffectOperations.SIDE_EFFECT);
        ComposeUtils2.setStackSlot(slotWriter, 0, block);
    }

    public static final CoroutineScope rememberEffectScope(EmptyCoroutineContext ctx, Composer composer) {
        // A context that carries a job is not thrown back to the caller. Instead, the returned
        // scope wraps a job that is already completed with an IllegalArgumentException.
        if(ctx.get(Job_Key.KEY) != null) {
            Job job = AnimatableKt.newJob();
            Throwable throwable = new IllegalArgumentException("CoroutineContext supplied to rememberCoroutineScope may not include a parent job");
            ExceptionalCompletion completion = new ExceptionalCompletion(throwable, false);
            job.completeWith(completion);
            return CoroutineScopeUtils.createCoroutineScope(job);
        }
        // Otherwise the scope combines the composer's effect context with the supplied context.
        CoroutineContext context = ((ComposerImpl) composer).parentContext.getEffectCoroutineContext();
        return new RememberedScope(context, ctx);
    }
}
