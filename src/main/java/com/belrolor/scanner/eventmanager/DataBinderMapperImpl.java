/*
 * Turns an inflated root view into the data-binding class for the fragment_discovery or
 * fragment_update_reader layout, and converts between layout tags, resource ids and
 * binding-variable names. getDataBinder first narrows the resource id to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root's tag to name the same layout before
 * building FragmentDiscoveryBindingImpl or FragmentUpdateReaderBindingImpl. getLayoutId and
 * convertBrIdToString read two nested tables that hold the reverse mappings.
 */
package com.belrolor.scanner.eventmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belrolor.scanner.eventmanager.databinding.FragmentDiscoveryBindingImpl;
import com.belrolor.scanner.eventmanager.databinding.FragmentUpdateReaderBindingImpl;
import java.util.HashMap;

/**
 * The app's data-binding mapper, which the data-binding compiler normally generates: it builds the
 * binding of the two data-binding layouts from their inflated root, checking the root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTDISCOVERY = 1;

  private static final int LAYOUT_FRAGMENTUPDATEREADER = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_reader, LAYOUT_FRAGMENTUPDATEREADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id outside the table gives 0 here, so the method returns null instead of throwing.
    if (localizedLayoutId > 0) {
      // The root's tag must name the same layout as layoutId; for example, a view tagged
      // "layout/fragment_discovery_0" passed with R.layout.fragment_update_reader reaches the
      // second case and throws IllegalArgumentException.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTDISCOVERY: {
          if ("layout/fragment_discovery_0".equals(tag)) {
            return new FragmentDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUPDATEREADER: {
          if ("layout/fragment_update_reader_0".equals(tag)) {
            return new FragmentUpdateReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_reader is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Neither layout is a merge layout, so there is no binding for several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * These holders are initialized on first access to sKeys, so each table is built only when its
   * method is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_discovery_0", R.layout.fragment_discovery);
      sKeys.put("layout/fragment_update_reader_0", R.layout.fragment_update_reader);
    }
  }
}
