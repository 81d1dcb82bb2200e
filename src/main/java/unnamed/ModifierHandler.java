package unnamed;

public abstract class ModifierHandler {
    public ItemPayload[] handlers;
    public final BinderContext parent;

    public ModifierHandler(BinderContext binderContext) {
        this.parent = binderContext;
    }

    public final void dispatch() {
        ItemPayload[] itemPayloadArr = this.handlers;
        if (itemPayloadArr != null) {
            ItemPayload first = itemPayloadArr[0];
            ItemPayload second = itemPayloadArr[1];
            BinderContext context = this.parent;
            // Missing entries fall back to the parent's payloads.
            if (second == null) {
                second = context.source.getPayload(2);
            }
            if (first == null) {
                first = context.source.getPayload(1);
            }
            onBegin(ItemPayload.combine(first, second));
            ItemPayload[] itemPayloadArr2 = this.handlers;
            ItemPayload itemPayload = itemPayloadArr2[SerialUtils.typeToIndex(16)];
            if (itemPayload != null) {
                onTop(itemPayload);
            }
            ItemPayload itemPayload2 = this.handlers[SerialUtils.typeToIndex(32)];
            if (itemPayload2 != null) {
                onBottom(itemPayload2);
            }
            ItemPayload itemPayload3 = this.handlers[SerialUtils.typeToIndex(64)];
            if (itemPayload3 != null) {
                onEnd(itemPayload3);
            }
        }
    }

    public abstract BinderContext getCursor();

    public abstract void onBegin(ItemPayload itemPayload);

    public void onBottom(ItemPayload itemPayload) {
    }

    public void onEnd(ItemPayload itemPayload) {
    }

    public abstract void onStart(ItemPayload itemPayload);

    public void onTop(ItemPayload itemPayload) {
    }

    // Stores the payload for every type bit set in the mask.
    public void register(int i, ItemPayload itemPayload) {
        if (this.handlers == null) {
            this.handlers = new ItemPayload[10];
        }
        for (int bit = 1; bit <= 512; bit <<= 1) {
            if ((i & bit) != 0) {
                this.handlers[SerialUtils.typeToIndex(bit)] = itemPayload;
            }
        }
    }

    public ModifierHandler() {
        this(new BinderContext((BinderContext) null));
    }
}
