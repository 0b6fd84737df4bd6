/*
 * Tells the data binding runtime which binding class to create for this library's layout, and
 * turns layout tags and variable ids into names. A layout resource id is mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The view's tag then selects the layout variant,
 * and the matching binding is built. Layout ids this mapper does not know give null.
 * collectDependencies adds the base adapters mapper so that its bindings are registered too.
 */
package co.norrilin.libraries.adapterdelegate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.libraries.adapterdelegate.databinding.DynamicEmptyStateLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this library's one binding layout, dynamic_empty_state_layout, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DYNAMICEMPTYSTATELAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.norrilin.libraries.adapterdelegate.R.layout.dynamic_empty_state_layout, LAYOUT_DYNAMICEMPTYSTATELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, which is why the local ids start at 1 and
    // only values above 0 are handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DYNAMICEMPTYSTATELAYOUT: {
          // Only the _0 variant of the layout is known here, so any other tag throws instead of
          // binding views that belong to a different layout.
          if ("layout/dynamic_empty_state_layout_0".equals(tag)) {
            return new DynamicEmptyStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_empty_state_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form recognises this layout but has no case for it: after the tag check the
    // switch is empty, so it returns null for every id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag lookup: a null or unknown tag gives 0, and the one known tag gives the
    // layout resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      // Id 0 is the wildcard "_all". Ids 1 and 2 are the dataView and listener ids that
      // setVariable in DynamicEmptyStateLayoutBindingImpl checks for.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataView");
      sKeys.put(2, "listener");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dynamic_empty_state_layout_0", co.norrilin.libraries.adapterdelegate.R.layout.dynamic_empty_state_layout);
    }
  }
}
