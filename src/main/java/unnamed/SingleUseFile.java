package unnamed;

import java.io.File;

public final class SingleUseFile extends StorageRoot {
    /**
     * Once true, getRoot returns null for the rest of this object's life; nothing here resets it.
     */
    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }

    // Hands out the root only on the first call.
    @Override
    public final File getRoot() {
        if(this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.root;
    }
}
