/*
 * Turns a layout resource id, plus the tag on the inflated root view, into the matching binding
 * object, and maps tags and variable ids back to names. getDataBinder first converts the resource
 * id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the tag string before
 * constructing a binding. getLayoutId and convertBrIdToString are plain lookups in the two nested
 * tables.
 */
package com.zoho.salesiq.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.salesiq.R;

import java.util.HashMap;

/**
 * The app module's data-binding mapper, as the data-binding compiler writes it: layout id to binding class, checked
 * against the root's "layout/&lt;name&gt;_0" tag. Only layouts with a BindingImpl class are mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unmapped layout.
   */
  private static final int LAYOUT_CHATINFOVIEWHOLDER = 1;

  private static final int LAYOUT_FRAGMENTVISITORHISTORYV2 = 2;

  private static final int LAYOUT_FRAGMENTVISITORINFO = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_info_viewholder, LAYOUT_CHATINFOVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitorhistory_v2, LAYOUT_FRAGMENTVISITORHISTORYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitorinfo, LAYOUT_FRAGMENTVISITORINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_visitorinfo yields 3, while any unmapped layout id yields 0,
    // fails the positive test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_CHATINFOVIEWHOLDER: {
          // The tag must equal this string exactly; a root tagged for another layout or variant
          // throws IllegalArgumentException naming the received tag.
          if ("layout/chat_info_viewholder_0".equals(tag)) {
            return new ChatInfoViewholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_info_viewholder is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVISITORHISTORYV2: {
          if ("layout/fragment_visitorhistory_v2_0".equals(tag)) {
            return new FragmentVisitorhistoryV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitorhistory_v2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVISITORINFO: {
          if ("layout/fragment_visitorinfo_0".equals(tag)) {
            return new FragmentVisitorinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitorinfo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array returns null before any lookup, and only the first
    // view's tag is read.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag strings checked in getDataBinder; for example,
    // "layout/fragment_visitorinfo_0" gives R.layout.fragment_visitorinfo.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in the table, such as 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Held in a nested class, so the table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // FragmentVisitorhistoryV2BindingImpl.setVariable takes the view model as variable 1
      sKeys.put(1, "VisitorHistoryViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/chat_info_viewholder_0", R.layout.chat_info_viewholder);
      sKeys.put("layout/fragment_visitorhistory_v2_0", R.layout.fragment_visitorhistory_v2);
      sKeys.put("layout/fragment_visitorinfo_0", R.layout.fragment_visitorinfo);
    }
  }
}
