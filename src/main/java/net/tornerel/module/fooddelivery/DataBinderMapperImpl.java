/*
 * Handles the data binding library's lookups for this module, mapping tags to layout ids, binding
 * ids to names and layout ids to bindings. The tables hold nothing but id 0 as "_all". getLayoutId
 * therefore returns 0 and both getDataBinder versions return null, and the mappers from
 * collectDependencies supply the actual bindings.
 */
package net.tornerel.module.fooddelivery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mappers.DependencyMappers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Entries would make getDataBinder demand a tag on the view. Missing keys read as 0, so with
   * none it asks nothing.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 only sizes the backing array. DependencyMappers.addTo decides what the
    // list holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    DependencyMappers.addTo(result);
    return result;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

    private LayoutIdLookup() {}
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // Guards the unboxing: a tag with no entry gives null from the map and 0 from this line.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // With one entry, id 0 returns "_all" and every other id returns null.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }

    private BrIdLookup() {}
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if(tagRequiredId > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this mapper supplies no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if(tagRequiredId > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
