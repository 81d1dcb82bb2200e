/*
 * Contract for a bitmap cache keyed by ParcelableKey, with trimming, clearing, lookup and sized
 * inserts.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCache

{

	void trimToSize(int size);

	void clear();
	
	boolean contains(ParcelableKey key);

	void put(ParcelableKey key, Bitmap bitmap, Map<String, String> map, int size);

	BitmapCacheValue get(ParcelableKey key);
}
