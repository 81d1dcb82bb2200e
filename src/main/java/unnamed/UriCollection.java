/*
 * An immutable collection that keeps five item lists and derives uris from them. uris holds each
 * distinct Uri once, in first-seen order: primary items, then secondary, tertiary, quaternary and
 * quinary. Lists are stored as unmodifiable views, and EMPTY is a shared instance with every list
 * empty. copyWithValues builds a filtered copy, keeping only the items whose positions are
 * selected by ChatParcel entries.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UriCollection extends b47 {
	public static final UriCollection EMPTY;
	/**
	 * Keeps each item of list whose index has at least one parcel in list2 with the given kind.
	 * Output follows list order, and duplicate parcels add nothing. For example, with list [a, b,
	 * c] and parcels (0,2), (0,0) and (1,1), kind 0 yields [a, c].
	 */
	public static ArrayList selectMatching(int i, List list, List list2) {
		ArrayList arrayList = new ArrayList(list2.size());
		for (int i2 = 0; i2 < list.size(); i2++) {
			Object item = list.get(i2);
			int i3 = 0;
			while (true) {
				if (i3 < list2.size()) {
					ChatParcel chatParcel = (ChatParcel) list2.get(i3);
					if (chatParcel.kind == i && chatParcel.index == i2) {
						arrayList.add(item);
						break;
					}
					i3++;
				} else break;
			}
		}
		return arrayList;
	}
	static {
		List list = Collections.EMPTY_LIST;
		// Empty name, a null options item and false for the flag.
		EMPTY = new UriCollection("", list, list, list, list, list, list, null, list, false, Collections.EMPTY_MAP, list);
	}
	public final List extras;
	public final List primaryItems;
	public final List quaternaryItems;
	public final List quinaryItems;
	public final List secondaryItems;
	public final List tags;
	public final List tertiaryItems;
	public final List uris;
	public final Map properties;
	public final ParcelableItem options;
	public UriCollection(String str, List list, List list2, List list3, List list4, List list5, List list6, ParcelableItem parcelableItem, List list7, boolean z, Map map, List list8) {
		super(str, list, z);
		ArrayList arrayList = new ArrayList();
		for(int i = 0; i < list2.size(); i++) {
			// Primary entries are PrimaryItem; the other four lists hold SharedFileInfo.
			Uri uri = ((PrimaryItem) list2.get(i)).uri;
			// contains uses equals with a linear scan, so building uris is quadratic in the number
			// of items.
			if (!arrayList.contains(uri)) arrayList.add(uri);
		}
		addUris(arrayList, list3);
		addUris(arrayList, list4);
		addUris(arrayList, list5);
		addUris(arrayList, list6);
		// unmodifiableList wraps without copying, so later changes to the passed lists stay
		// visible through these fields.
		this.uris = Collections.unmodifiableList(arrayList);
		this.primaryItems = Collections.unmodifiableList(list2);
		this.secondaryItems = Collections.unmodifiableList(list3);
		this.tertiaryItems = Collections.unmodifiableList(list4);
		this.quaternaryItems = Collections.unmodifiableList(list5);
		this.quinaryItems = Collections.unmodifiableList(list6);
		this.options = parcelableItem;
		// extras may be null. properties and tags must not be, since unmodifiableMap and
		// unmodifiableList throw on null.
		this.extras = list7 != null ? Collections.unmodifiableList(list7) : null;
		this.properties = Collections.unmodifiableMap(map);
		this.tags = Collections.unmodifiableList(list8);
	}
	/**
	 * Appends each SharedFileInfo's Uri that is not already present, keeping first-seen order.
	 */
	public static void addUris(ArrayList arrayList, List list) {
		for(int i = 0; i < list.size(); i++) {
			Uri uri = ((SharedFileInfo) list.get(i)).uri;
			if (!arrayList.contains(uri)) arrayList.add(uri);
		}
	}
	@Override
	public final Object copyWithValues(List list) {
		List list2 = Collections.EMPTY_LIST;
		ArrayList selectMatching = selectMatching(0, this.primaryItems, list);
		ArrayList selectMatching2 = selectMatching(1, this.tertiaryItems, list);
		ArrayList selectMatching3 = selectMatching(2, this.quaternaryItems, list);
		Map map = this.properties;
		// Parcel kinds 0, 1 and 2 filter the primary, tertiary and quaternary lists. Secondary and
		// quinary become empty, so the copy's uris come only from the kept items.
		return new UriCollection(this.name, this.baseList, selectMatching, list2, selectMatching2, selectMatching3, list2, this.options, this.extras, this.enabled, map, this.tags);
	}
}
