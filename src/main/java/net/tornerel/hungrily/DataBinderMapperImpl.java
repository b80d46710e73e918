package net.tornerel.hungrily;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the data binding mapper for this module. It registers no layouts of its own and
 * instead lists the mappers of the base adapters library and of the api, engine and feature
 * modules, so the framework can also ask those mappers. Because layoutIds and LayoutTags are
 * empty, both getDataBinder methods return null and getLayoutId returns 0 for every tag. BrIdNames
 * maps only BR id 0, to "_all".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // This module declares no bound layouts of its own.
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  /**
   * Builds a new list on each call. It holds 30 mappers, which matches the initial capacity of 30,
   * and they appear in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> list = new ArrayList<>(30);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new net.tornerel.hungrily.api.DataBinderMapperImpl());
    list.add(new net.tornerel.hungrily.engine.DataBinderMapperImpl());
    list.add(new net.tornerel.hungrily.feature.address.DataBinderMapperImpl());
    list.add(new net.tornerel.hungrily.feature.shared.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.addtocart.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.authentication.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.businessdetails.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.cart.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.changemobilenumber.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.changepassword.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.checkout2.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.editpersonaldetails.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.faq.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.forgotpassword.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.help.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.maintenance.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.notifications.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.profile.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.searchaccount.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.searchproduct.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.services.home.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.splash.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.transactionhistory.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.webviewloader.DataBinderMapperImpl());
    list.add(new net.tornerel.module.feature.welcome.selectlocation.DataBinderMapperImpl());
    list.add(new net.tornerel.module.fooddelivery.DataBinderMapperImpl());
    list.add(new net.tornerel.module.report.DataBinderMapperImpl());
    list.add(new net.tornerel.module.reservations.DataBinderMapperImpl());
    list.add(new net.tornerel.module.themeprovider.DataBinderMapperImpl());
    return list;
  }

  /**
   * Looks the id up in BrIdNames: 0 gives "_all", and any other id is absent, so it returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.names.get(id);
  }

  /**
   * layoutIds is empty, so get returns its default of 0 for any id. For example, layoutId 5 gives
   * get(5) = 0, which is not greater than 0, so the method never throws and always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * A null tag returns 0 straight away. Any other tag is looked up in the empty LayoutTags map,
   * finds nothing, and also returns defaultId, which is 0.
   */
  @Override
  public int getLayoutId(String tag) {
    int defaultId = 0;
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutTags.layoutIdsByTag.get(tag);
    return layoutId != null ? layoutId.intValue() : defaultId;
  }

  /**
   * Checks the tag of the first view only, and only after a null check and a length check, so a
   * null or empty array cannot cause an index error. With layoutIds empty, this method also
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * A static holder for the map from tags to layout ids; the private constructor prevents
   * instances.
   */
  public static class LayoutTags {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(0);

    private LayoutTags() {}
  }

  public static class BrIdNames {
    /**
     * Created with a capacity of 1 and filled once in the static block below with its only entry.
     */
    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
      names.put(0, "_all");
    }

    private BrIdNames() {}
  }
}
