/*
 * Receives a processing packet and, unless its request was aborted, queues it on the processor's
 * executor as a PacketProcessingTask. For an aborted packet it closes the image instead. Kind 0
 * builds the task with mode 1; any other kind builds it with mode 0 and logs when it drops an
 * image.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ResultConsumer implements ValueConsumer {
    public final int kind;
    public final SessionHolder processor;

    public ResultConsumer(SessionHolder processor, int i) {
        this.kind = i;
        this.processor = processor;
    }

    @Override
    public final void accept(Object obj) {
        try {
            int i = this.kind;
            ProcessingPacket packet = (ProcessingPacket) obj;
            switch (i) {
                case 0:
                    // An aborted request queues no task, so the packet's image is closed here.
                    if (!packet.request.callback.aborted) {
                        ((Executor) this.processor.executor).execute(new PacketProcessingTask(this.processor, packet, 1));
                        return;
                    } else {
                        packet.image.close();
                        return;
                    }
                default:
                    if (!packet.request.callback.aborted) {
                        ((Executor) this.processor.executor).execute(new PacketProcessingTask(this.processor, packet, 0));
                        return;
                    }
                    CanvasKt.log("ProcessingNode", "The postview image is closed due to request aborted");
                    packet.image.close();
                    return;
            }
        } catch (Throwable t) {
            // Checked and unchecked throwables alike pass through unchanged, without being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
