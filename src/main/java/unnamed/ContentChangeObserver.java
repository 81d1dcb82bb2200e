package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;

public final class ContentChangeObserver extends ContentObserver {

    public final BufferedChannel callback;
    public ContentChangeObserver(BufferedChannel ch, Handler handler) {
        super(handler);
        this.callback = ch;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        callback.trySend(Unit.INSTANCE);
    }
}
