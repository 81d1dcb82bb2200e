package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool
{

	Bitmap getBitmap(int width, int height, Bitmap.Config config);

	Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

	void put(Bitmap bitmap);

	void trimToSize(int level);

	void clearMemory();
}
