package unnamed;

public interface MessageHandler extends MessageCallback {
}
