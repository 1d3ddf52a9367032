/*
 * Turns a data-binding layout resource id, plus the tag on the inflated root view, into the
 * matching generated binding object for fourteen layouts. layoutIds maps a resource id to a local
 * index from 1 to 14, and getDataBinder switches on that index, checks the tag and constructs the
 * binding. InnerLayoutIdLookup does the reverse lookup from tag to resource id, and InnerBrLookup
 * maps a variable index to its name. collectDependencies adds the base adapters mapper so the
 * framework can also consult it for layouts not listed here.
 */
package com.bytedance.bdtracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unknown key, so index 0 is never assigned and means "not a
   * layout of this mapper".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    layoutIds.put(R.layout.fragment_au_order, 1);
    layoutIds.put(R.layout.fragment_audit_mine, 2);
    layoutIds.put(R.layout.fragment_audit_money, 3);
    layoutIds.put(R.layout.fragment_audit_order_detail, 4);
    layoutIds.put(R.layout.fragment_audit_publish_order, 5);
    layoutIds.put(R.layout.fragment_audit_pwd_set, 6);
    layoutIds.put(R.layout.fragment_good_task, 7);
    layoutIds.put(R.layout.item_audit_game, 8);
    layoutIds.put(R.layout.item_audit_task, 9);
    layoutIds.put(R.layout.item_custom_filter, 10);
    layoutIds.put(R.layout.item_game_name, 11);
    layoutIds.put(R.layout.item_order_type_or_sort, 12);
    layoutIds.put(R.layout.item_question, 13);
    layoutIds.put(R.layout.item_sub_game_name, 14);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from item_question gives 13, while a resource id from another
    // module gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is the only way to tell which variant of a layout was inflated, so an
      // untagged view cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its layout and throws for any other tag rather than
      // returning null. Binding class names do not always follow layout names (case 6 builds
      // OrderDetailBinding), so rely on this switch.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_au_order_0".equals(tag)) {
            return new AuditOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_au_order is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_audit_mine_0".equals(tag)) {
            return new FragmentAuditMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_mine is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_audit_money_0".equals(tag)) {
            return new FragmentAuditMoneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_money is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_audit_order_detail_0".equals(tag)) {
            return new FragmentAuditOrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_order_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_audit_publish_order_0".equals(tag)) {
            return new OrderPublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_publish_order is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_audit_pwd_set_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audit_pwd_set is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_good_task_0".equals(tag)) {
            return new FragmentGoodTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_good_task is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_audit_game_0".equals(tag)) {
            return new ItemAuditGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audit_game is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_audit_task_0".equals(tag)) {
            return new AuditTaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audit_task is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_custom_filter_0".equals(tag)) {
            return new FilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_filter is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_game_name_0".equals(tag)) {
            return new LeftFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_name is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_order_type_or_sort_0".equals(tag)) {
            return new OrderOrSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_type_or_sort is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_sub_game_name_0".equals(tag)) {
            return new RightFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_game_name is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view binding, so after the tag check every path returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "not found" value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_question_0" gives R.layout.item_question; the null check keeps an
    // unknown tag from failing when the Integer is unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 18.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index 8 is "homeAction", the id that FragmentGoodTaskBinding.setVariable and
   * notifyPropertyChanged use.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "auditGame");
      sKeys.put(2, "auditItem");
      sKeys.put(3, "auditSubItem");
      sKeys.put(4, "checkmoney");
      sKeys.put(5, "customItem");
      sKeys.put(6, "detail");
      sKeys.put(7, "detailAction");
      sKeys.put(8, "homeAction");
      sKeys.put(9, "homeTask");
      sKeys.put(10, "inputModel");
      sKeys.put(11, "inputUserInfo");
      sKeys.put(12, "moneyMineText");
      sKeys.put(13, "moneyModel");
      sKeys.put(14, "order");
      sKeys.put(15, "orderOrSort");
      sKeys.put(16, "publishAction");
      sKeys.put(17, "pwdSetAction");
      sKeys.put(18, "userInfo");
    }
  }

  /**
   * These keys must equal the tag strings checked in getDataBinder exactly. Adding a layout means
   * updating layoutIds, the switch and this map together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/fragment_au_order_0", R.layout.fragment_au_order);
      sKeys.put("layout/fragment_audit_mine_0", R.layout.fragment_audit_mine);
      sKeys.put("layout/fragment_audit_money_0", R.layout.fragment_audit_money);
      sKeys.put("layout/fragment_audit_order_detail_0", R.layout.fragment_audit_order_detail);
      sKeys.put("layout/fragment_audit_publish_order_0", R.layout.fragment_audit_publish_order);
      sKeys.put("layout/fragment_audit_pwd_set_0", R.layout.fragment_audit_pwd_set);
      sKeys.put("layout/fragment_good_task_0", R.layout.fragment_good_task);
      sKeys.put("layout/item_audit_game_0", R.layout.item_audit_game);
      sKeys.put("layout/item_audit_task_0", R.layout.item_audit_task);
      sKeys.put("layout/item_custom_filter_0", R.layout.item_custom_filter);
      sKeys.put("layout/item_game_name_0", R.layout.item_game_name);
      sKeys.put("layout/item_order_type_or_sort_0", R.layout.item_order_type_or_sort);
      sKeys.put("layout/item_question_0", R.layout.item_question);
      sKeys.put("layout/item_sub_game_name_0", R.layout.item_sub_game_name);
    }
  }
}
