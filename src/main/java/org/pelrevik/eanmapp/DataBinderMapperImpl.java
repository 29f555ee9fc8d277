/*
 * Turns a layout resource ID and the root view's tag into the matching ViewDataBinding object, and
 * converts binding tags and numeric binding IDs back into layout IDs and names. A static
 * SparseIntArray first maps each R.layout ID to a local constant from 1 to 9. getDataBinder
 * switches on that constant and compares the view tag, a string of the form "folder/name_0",
 * against each folder variant of that layout. getLayoutId runs the reverse path through a
 * tag-to-ID HashMap, and convertBrIdToString reads a small ID-to-name table. All three tables are
 * filled once, when their class is initialised, and are only read after that.
 */
package org.pelrevik.eanmapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityPoshanBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityPoshanBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityPoshanBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityPoshanBindingV21Impl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBindingV21Impl;
import org.pelrevik.eanmapp.databinding.HeaderBindingSw600dpImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingSw720dpImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingTvdpiImpl;
import org.pelrevik.eanmapp.databinding.HeaderBindingV21Impl;
import org.pelrevik.eanmapp.databinding.LinkHealthidDialogBindingImpl;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key. The
   * "localizedLayoutId > 0" checks use 0 to mean "not one of these layouts", so no layout may be
   * given 0.
   */
  private static final int LAYOUT_ACTIVITYCREATEHEALTHID = 1;

  private static final int LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC = 2;

  private static final int LAYOUT_ACTIVITYLINKHEALTHID = 3;

  private static final int LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID = 4;

  private static final int LAYOUT_ACTIVITYPOSHAN = 5;

  private static final int LAYOUT_ACTIVITYVIEWHEALTHID = 6;

  private static final int LAYOUT_HEADER = 7;

  private static final int LAYOUT_LINKHEALTHIDDIALOG = 8;

  private static final int LAYOUT_UNLINKHEALTHIDDIALOG = 9;

  /**
   * Keyed by R.layout ID, valued by the constants above. The capacity of 9 matches the nine put
   * calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Runs once, at class initialisation, so the table is complete before either getDataBinder
    // overload can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_health_id, LAYOUT_ACTIVITYCREATEHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_link_health_id_for_ec, LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_health_id, LAYOUT_ACTIVITYLINKHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_new_benificiary_from_health_id, LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poshan, LAYOUT_ACTIVITYPOSHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_health_id, LAYOUT_ACTIVITYVIEWHEALTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header, LAYOUT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_healthid_dialog, LAYOUT_LINKHEALTHIDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlink_healthid_dialog, LAYOUT_UNLINKHEALTHIDDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table gives 0, skips the whole block and returns null at the end
    // of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The binding variant is chosen by the root view's tag, not by the layout ID, because one
      // layout ID covers several resource folders.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be resolved to a variant, so this fails
        // hard instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 9 has a case, and each case either returns or throws. Falling out
      // of this switch therefore cannot happen for values held in the lookup table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEHEALTHID: {
          // The tags are exact, distinct strings, so the order of these checks does not change the
          // result. For example, tag "layout-sw600dp/activity_create_health_id_0" fails this test
          // and matches the next one. Calling equals on the literal also gives false, not an
          // exception, for a non-String tag.
          if ("layout-v21/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingV21Impl(component, view);
          }
          if ("layout-sw600dp/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_create_health_id_0".equals(tag)) {
            return new ActivityCreateHealthIdBindingTvdpiImpl(component, view);
          }
          // A tag from a folder with no binding class, such as a plain
          // "layout/activity_create_health_id_0", ends here with the tag in the message.
          throw new IllegalArgumentException("The tag for activity_create_health_id is invalid. Received: " + tag);
        }
        // Same four folder variants as the case above, checked in a different order, which has no
        // effect on the outcome.
        case  LAYOUT_ACTIVITYCREATELINKHEALTHIDFOREC: {
          if ("layout-tvdpi/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(component, view);
          }
          if ("layout-sw600dp/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(component, view);
          }
          if ("layout-v21/activity_create_link_health_id_for_ec_0".equals(tag)) {
            return new ActivityCreateLinkHealthIdForEcBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_link_health_id_for_ec is invalid. Received: " + tag);
        }
        // Four variants are checked here. Only sw600dp, sw720dp, tvdpi and v21 tags are accepted.
        case  LAYOUT_ACTIVITYLINKHEALTHID: {
          if ("layout-sw600dp/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-sw720dp/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-v21/activity_link_health_id_0".equals(tag)) {
            return new ActivityLinkHealthIdBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_health_id is invalid. Received: " + tag);
        }
        // Four variants are checked here as well. A tag must match one of the literals character
        // for character, including the "_0" suffix.
        case  LAYOUT_ACTIVITYLINKNEWBENIFICIARYFROMHEALTHID: {
          if ("layout-sw600dp/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-v21/activity_link_new_benificiary_from_health_id_0".equals(tag)) {
            return new ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_new_benificiary_from_health_id is invalid. Received: " + tag);
        }
        // Four variants are checked for activity_poshan.
        case  LAYOUT_ACTIVITYPOSHAN: {
          if ("layout-tvdpi/activity_poshan_0".equals(tag)) {
            return new ActivityPoshanBindingTvdpiImpl(component, view);
          }
          if ("layout-v21/activity_poshan_0".equals(tag)) {
            return new ActivityPoshanBindingV21Impl(component, view);
          }
          if ("layout-sw720dp/activity_poshan_0".equals(tag)) {
            return new ActivityPoshanBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_poshan_0".equals(tag)) {
            return new ActivityPoshanBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poshan is invalid. Received: " + tag);
        }
        // Four variants are checked for activity_view_health_id.
        case  LAYOUT_ACTIVITYVIEWHEALTHID: {
          if ("layout-v21/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingV21Impl(component, view);
          }
          if ("layout-tvdpi/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingTvdpiImpl(component, view);
          }
          if ("layout-sw720dp/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_view_health_id_0".equals(tag)) {
            return new ActivityViewHealthIdBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_health_id is invalid. Received: " + tag);
        }
        // The header layout has the same four qualified folders and no unqualified
        // "layout/header_0" variant.
        case  LAYOUT_HEADER: {
          if ("layout-sw720dp/header_0".equals(tag)) {
            return new HeaderBindingSw720dpImpl(component, view);
          }
          if ("layout-tvdpi/header_0".equals(tag)) {
            return new HeaderBindingTvdpiImpl(component, view);
          }
          if ("layout-v21/header_0".equals(tag)) {
            return new HeaderBindingV21Impl(component, view);
          }
          if ("layout-sw600dp/header_0".equals(tag)) {
            return new HeaderBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
        }
        // The two dialog layouts have a single binding class each, reached only through the
        // unqualified "layout/" folder tag.
        case  LAYOUT_LINKHEALTHIDDIALOG: {
          if ("layout/link_healthid_dialog_0".equals(tag)) {
            return new LinkHealthidDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_healthid_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UNLINKHEALTHIDDIALOG: {
          if ("layout/unlink_healthid_dialog_0".equals(tag)) {
            return new UnlinkHealthidDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unlink_healthid_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in the lookup table, because every known layout
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-view variant. For a known layout it checks that the first view's tag is present and
   * throws if not, then returns null in every case. No layout here is resolved to a binding
   * through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index or
    // null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as the single-view overload applies here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the "no layout" value, and skips the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Exact string match against the keys built in InnerLayoutIdLookup. For example,
    // "layout/header_0" is not a key because header is only registered under qualified folders, so
    // it yields 0. The first call here also triggers InnerLayoutIdLookup's static initialiser.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check is needed because unboxing a missing (null) Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only 0 and 1 give names, and a localId of
    // 2 returns null. The first call initialises InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single entry. Each call builds a new list and a new mapper instance, so
    // nothing is shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency listed is the androidx base adapters mapper, named by its full path
    // because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a separate nested class so the tag map is built on the first getLayoutId call and not
   * when the outer class loads, as Java initialises a nested class only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 30 entries, and the initial capacity of 30 rounds up to 32 buckets. With the
     * default 0.75 load factor the threshold is 24, so filling the map resizes it once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // The keys must stay identical to the tag literals tested in getDataBinder, or a tag this
      // map accepts would be rejected there, or the reverse. Several tags map to the same layout
      // ID, one per folder variant.
      sKeys.put("layout-v21/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-sw600dp/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-sw720dp/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-tvdpi/activity_create_health_id_0", org.pelrevik.eanmapp.R.layout.activity_create_health_id);
      sKeys.put("layout-tvdpi/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw600dp/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw720dp/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-v21/activity_create_link_health_id_for_ec_0", org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
      sKeys.put("layout-sw600dp/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-tvdpi/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-sw720dp/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-v21/activity_link_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_health_id);
      sKeys.put("layout-sw600dp/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-sw720dp/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-tvdpi/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-v21/activity_link_new_benificiary_from_health_id_0", org.pelrevik.eanmapp.R.layout.activity_link_new_benificiary_from_health_id);
      sKeys.put("layout-tvdpi/activity_poshan_0", org.pelrevik.eanmapp.R.layout.activity_poshan);
      sKeys.put("layout-v21/activity_poshan_0", org.pelrevik.eanmapp.R.layout.activity_poshan);
      sKeys.put("layout-sw720dp/activity_poshan_0", org.pelrevik.eanmapp.R.layout.activity_poshan);
      sKeys.put("layout-sw600dp/activity_poshan_0", org.pelrevik.eanmapp.R.layout.activity_poshan);
      sKeys.put("layout-v21/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-tvdpi/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-sw720dp/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-sw600dp/activity_view_health_id_0", org.pelrevik.eanmapp.R.layout.activity_view_health_id);
      sKeys.put("layout-sw720dp/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-tvdpi/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-v21/header_0", org.pelrevik.eanmapp.R.layout.header);
      sKeys.put("layout-sw600dp/header_0", org.pelrevik.eanmapp.R.layout.header);
      // Only the unqualified folder tags are registered for the two dialogs, matching the single
      // check in each of their switch cases.
      sKeys.put("layout/link_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.link_healthid_dialog);
      sKeys.put("layout/unlink_healthid_dialog_0", org.pelrevik.eanmapp.R.layout.unlink_healthid_dialog);
    }
  }

  /**
   * Maps numeric binding IDs to their names, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // ID 0 is "_all" and ID 1 is "presenter". Any other ID has no name here.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }
}
