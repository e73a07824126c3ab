/*
 * Maps Android layout resource ids and view tags to the concrete ViewDataBinding classes for the
 * app's data-bound layouts. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense
 * internal number from 1 to 69. getDataBinder then uses that number to pick one of two switch
 * methods, and the matching case compares the root view's tag string to choose the binding class,
 * including the sw600dp alternates for three layouts. getLayoutId runs the other way, from a tag
 * string to a layout id, and convertBrIdToString turns a numeric variable id into its name. All
 * tables are static and filled once in static initialisers, so instances hold no state.
 */
package com.ralvitor.geoeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.databinding.ActivityDatabaseBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityFeatureTableBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityImportPerformBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityLoginBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityLoginScreenBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityMainBindingImpl;
import com.ralvitor.geoeditor.databinding.ActivityMainBindingSw600dpImpl;
import com.ralvitor.geoeditor.databinding.ActivitySignupBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogAddDataBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogAddMapsBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogAddWmsBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogBookmarkBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogDataLocalFileBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogDeleteBookmarkBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogFeatureTableBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogIdToolBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogImportBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogMapCustomBasemapBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogMapLocalFileBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogMapServiceBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogNewBookmarkBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogNewDataFileBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogNewPropertyBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogRenameBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogRequirePlanBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogRestoredPurchasesBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogSignupReminderBindingImpl;
import com.ralvitor.geoeditor.databinding.DialogTextFieldBindingImpl;
import com.ralvitor.geoeditor.databinding.FragmentFeatureInfoBindingImpl;
import com.ralvitor.geoeditor.databinding.FragmentFeaturePhotoBindingImpl;
import com.ralvitor.geoeditor.databinding.FragmentFeaturePropertiesBindingImpl;
import com.ralvitor.geoeditor.databinding.FragmentIqfFeaturePropertiesBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemBottomTabBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemDialogRowBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemFeaturePhotoBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemFeaturePropertyAddBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemFeaturePropertyBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemFileRowBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemHeaderBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemIdToolBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemIdtoolPhotoBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemInfoRowBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemMapSelectorBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemOpacitySliderBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemSearchItemBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemSettingsControlsBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemSettingsDoublerowBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemSettingsHeaderBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemSettingsRowBindingImpl;
import com.ralvitor.geoeditor.databinding.ItemStyleSimpleSelectorBindingImpl;
import com.ralvitor.geoeditor.databinding.LayoutSaveBarBindingImpl;
import com.ralvitor.geoeditor.databinding.LayoutTopBarBindingImpl;
import com.ralvitor.geoeditor.databinding.LayoutTopBarBindingSw600dpImpl;
import com.ralvitor.geoeditor.databinding.NoopBindingImpl;
import com.ralvitor.geoeditor.databinding.PageDataCatalogBindingImpl;
import com.ralvitor.geoeditor.databinding.PageDataFilesBindingImpl;
import com.ralvitor.geoeditor.databinding.PageMapsCatalogBindingImpl;
import com.ralvitor.geoeditor.databinding.PageMapsFilesBindingImpl;
import com.ralvitor.geoeditor.databinding.SheetDataBindingImpl;
import com.ralvitor.geoeditor.databinding.SheetMapBindingImpl;
import com.ralvitor.geoeditor.databinding.SheetSettingsBindingImpl;
import com.ralvitor.geoeditor.databinding.SheetTopBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewBottomEditBarBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewBottomEditBarBindingSw600dpImpl;
import com.ralvitor.geoeditor.databinding.ViewDataSelectionBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewFloatingSearchBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewMapIconBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewMapSelectionBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewOpacityControlBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewPointEditBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewSearchBindingImpl;
import com.ralvitor.geoeditor.databinding.ViewStylePickersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract for this module. Each lookup either yields a binding
 * object or a name, or returns null or 0 when the layout id, tag or variable id is not one this
 * mapper knows. A tag that is present but does not match its layout instead raises an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps to 69. Zero is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above 0
   * as an unknown layout. Each id also decides which switch method handles it: ids 1 to 50 go to
   * internalGetViewDataBinding0 and ids 51 to 69 go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYDATABASE = 1;

  private static final int LAYOUT_ACTIVITYFEATURETABLE = 2;

  private static final int LAYOUT_ACTIVITYIMPORTPERFORM = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINSCREEN = 5;

  /**
   * One internal id covers both the default and the sw600dp form of this layout. The case for it
   * tells the two apart only by the tag string, not by a separate id.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSIGNUP = 7;

  private static final int LAYOUT_DIALOGADDDATA = 8;

  private static final int LAYOUT_DIALOGADDMAPS = 9;

  private static final int LAYOUT_DIALOGADDWMS = 10;

  private static final int LAYOUT_DIALOGBOOKMARK = 11;

  private static final int LAYOUT_DIALOGDATALOCALFILE = 12;

  private static final int LAYOUT_DIALOGDELETEBOOKMARK = 13;

  private static final int LAYOUT_DIALOGFEATURETABLE = 14;

  private static final int LAYOUT_DIALOGIDTOOL = 15;

  private static final int LAYOUT_DIALOGIMPORT = 16;

  private static final int LAYOUT_DIALOGMAPCUSTOMBASEMAP = 17;

  private static final int LAYOUT_DIALOGMAPLOCALFILE = 18;

  private static final int LAYOUT_DIALOGMAPSERVICE = 19;

  private static final int LAYOUT_DIALOGNEWBOOKMARK = 20;

  private static final int LAYOUT_DIALOGNEWDATAFILE = 21;

  private static final int LAYOUT_DIALOGNEWPROPERTY = 22;

  private static final int LAYOUT_DIALOGRENAME = 23;

  private static final int LAYOUT_DIALOGREQUIREPLAN = 24;

  private static final int LAYOUT_DIALOGRESTOREDPURCHASES = 25;

  private static final int LAYOUT_DIALOGSIGNUPREMINDER = 26;

  private static final int LAYOUT_DIALOGTEXTFIELD = 27;

  private static final int LAYOUT_FRAGMENTFEATUREINFO = 28;

  private static final int LAYOUT_FRAGMENTFEATUREPHOTO = 29;

  private static final int LAYOUT_FRAGMENTFEATUREPROPERTIES = 30;

  private static final int LAYOUT_FRAGMENTIQFFEATUREPROPERTIES = 31;

  private static final int LAYOUT_ITEMBOTTOMTAB = 32;

  private static final int LAYOUT_ITEMDIALOGROW = 33;

  private static final int LAYOUT_ITEMFEATUREPHOTO = 34;

  private static final int LAYOUT_ITEMFEATUREPROPERTY = 35;

  private static final int LAYOUT_ITEMFEATUREPROPERTYADD = 36;

  private static final int LAYOUT_ITEMFILEROW = 37;

  private static final int LAYOUT_ITEMHEADER = 38;

  private static final int LAYOUT_ITEMIDTOOL = 39;

  private static final int LAYOUT_ITEMIDTOOLPHOTO = 40;

  private static final int LAYOUT_ITEMINFOROW = 41;

  private static final int LAYOUT_ITEMMAPSELECTOR = 42;

  private static final int LAYOUT_ITEMOPACITYSLIDER = 43;

  private static final int LAYOUT_ITEMSEARCHITEM = 44;

  private static final int LAYOUT_ITEMSETTINGSCONTROLS = 45;

  private static final int LAYOUT_ITEMSETTINGSDOUBLEROW = 46;

  private static final int LAYOUT_ITEMSETTINGSHEADER = 47;

  private static final int LAYOUT_ITEMSETTINGSROW = 48;

  private static final int LAYOUT_ITEMSTYLESIMPLESELECTOR = 49;

  /**
   * Last id handled by the first switch method: (50 - 1) / 50 = 0, so moving this value past 50
   * would send it to the second method, which has no case for it.
   */
  private static final int LAYOUT_LAYOUTSAVEBAR = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so getDataBinder routes it to
   * internalGetViewDataBinding1. This layout also has an sw600dp variant that shares this id.
   */
  private static final int LAYOUT_LAYOUTTOPBAR = 51;

  /**
   * Sits in the second block, so its case lives in internalGetViewDataBinding1 even though it is
   * declared among the earlier constants.
   */
  private static final int LAYOUT_NOOP = 52;

  private static final int LAYOUT_PAGEDATACATALOG = 53;

  private static final int LAYOUT_PAGEDATAFILES = 54;

  private static final int LAYOUT_PAGEMAPSCATALOG = 55;

  private static final int LAYOUT_PAGEMAPSFILES = 56;

  private static final int LAYOUT_SHEETDATA = 57;

  private static final int LAYOUT_SHEETMAP = 58;

  private static final int LAYOUT_SHEETSETTINGS = 59;

  private static final int LAYOUT_SHEETTOP = 60;

  /**
   * Shares one id between its default and sw600dp tags, in the same way as the main activity and
   * top bar layouts.
   */
  private static final int LAYOUT_VIEWBOTTOMEDITBAR = 61;

  private static final int LAYOUT_VIEWDATASELECTION = 62;

  private static final int LAYOUT_VIEWFLOATINGSEARCH = 63;

  private static final int LAYOUT_VIEWMAPICON = 64;

  private static final int LAYOUT_VIEWMAPSELECTION = 65;

  private static final int LAYOUT_VIEWOPACITYCONTROL = 66;

  private static final int LAYOUT_VIEWPOINTEDIT = 67;

  private static final int LAYOUT_VIEWSEARCH = 68;

  /**
   * Highest internal id. A further layout would take 70, and (70 - 1) / 50 = 1 would still route
   * it to the second method. Ids stay in that method up to 100; an id of 101 gives 2, for which
   * getDataBinder has no branch and returns null.
   */
  private static final int LAYOUT_VIEWSTYLEPICKERS = 69;

  /**
   * Keys are R.layout resource ids, which are large and sparse, so a SparseIntArray is used
   * instead of a plain array indexed by id. The initial capacity of 69 matches the number of
   * entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Filled once when the class is initialised. A layout id absent from this table makes both
    // getDataBinder overloads return null for it even if a switch case exists. Putting the same
    // resource id twice would keep only the later internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_database, LAYOUT_ACTIVITYDATABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_table, LAYOUT_ACTIVITYFEATURETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_perform, LAYOUT_ACTIVITYIMPORTPERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_screen, LAYOUT_ACTIVITYLOGINSCREEN);
    // Only the resource id is registered here. Which of the two binding classes for this layout is
    // built is left to the tag check inside the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_data, LAYOUT_DIALOGADDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_maps, LAYOUT_DIALOGADDMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_wms, LAYOUT_DIALOGADDWMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark, LAYOUT_DIALOGBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_local_file, LAYOUT_DIALOGDATALOCALFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_bookmark, LAYOUT_DIALOGDELETEBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feature_table, LAYOUT_DIALOGFEATURETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_id_tool, LAYOUT_DIALOGIDTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_import, LAYOUT_DIALOGIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_map_custom_basemap, LAYOUT_DIALOGMAPCUSTOMBASEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_map_local_file, LAYOUT_DIALOGMAPLOCALFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_map_service, LAYOUT_DIALOGMAPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_bookmark, LAYOUT_DIALOGNEWBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_data_file, LAYOUT_DIALOGNEWDATAFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_property, LAYOUT_DIALOGNEWPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_plan, LAYOUT_DIALOGREQUIREPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_restored_purchases, LAYOUT_DIALOGRESTOREDPURCHASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signup_reminder, LAYOUT_DIALOGSIGNUPREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_field, LAYOUT_DIALOGTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_info, LAYOUT_FRAGMENTFEATUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_photo, LAYOUT_FRAGMENTFEATUREPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_properties, LAYOUT_FRAGMENTFEATUREPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iqf_feature_properties, LAYOUT_FRAGMENTIQFFEATUREPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_tab, LAYOUT_ITEMBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_row, LAYOUT_ITEMDIALOGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_photo, LAYOUT_ITEMFEATUREPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_property, LAYOUT_ITEMFEATUREPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_property_add, LAYOUT_ITEMFEATUREPROPERTYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_row, LAYOUT_ITEMFILEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_id_tool, LAYOUT_ITEMIDTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idtool_photo, LAYOUT_ITEMIDTOOLPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_row, LAYOUT_ITEMINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_selector, LAYOUT_ITEMMAPSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_opacity_slider, LAYOUT_ITEMOPACITYSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_item, LAYOUT_ITEMSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_controls, LAYOUT_ITEMSETTINGSCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_doublerow, LAYOUT_ITEMSETTINGSDOUBLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_header, LAYOUT_ITEMSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_row, LAYOUT_ITEMSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_style_simple_selector, LAYOUT_ITEMSTYLESIMPLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_save_bar, LAYOUT_LAYOUTSAVEBAR);
    // The sw600dp form of the top bar needs no separate entry, because both variants share this
    // single resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_bar, LAYOUT_LAYOUTTOPBAR);
    // Maps to 52, which falls in the second block; the matching case is in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.noop, LAYOUT_NOOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_data_catalog, LAYOUT_PAGEDATACATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_data_files, LAYOUT_PAGEDATAFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_maps_catalog, LAYOUT_PAGEMAPSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_maps_files, LAYOUT_PAGEMAPSFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_data, LAYOUT_SHEETDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_map, LAYOUT_SHEETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_settings, LAYOUT_SHEETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_top, LAYOUT_SHEETTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_edit_bar, LAYOUT_VIEWBOTTOMEDITBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_data_selection, LAYOUT_VIEWDATASELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_floating_search, LAYOUT_VIEWFLOATINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_icon, LAYOUT_VIEWMAPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_selection, LAYOUT_VIEWMAPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_opacity_control, LAYOUT_VIEWOPACITYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_point_edit, LAYOUT_VIEWPOINTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
    // Last entry; it and the 68 above it give the 69 keys the table was sized for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_style_pickers, LAYOUT_VIEWSTYLEPICKERS);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller passes the root view's tag, which
   * getDataBinder has already checked is non-null. When the id matches a case but the tag equals
   * none of that case's strings, the method throws IllegalArgumentException, naming the layout and
   * the received tag. Because each literal is the receiver of equals, a tag that is not a String
   * simply fails the match instead of causing a cast error.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover every id from 1 to 50 in order. Each case returns a new binding or throws,
    // so no case falls through to the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDATABASE: {
        // Tags follow the pattern folder, slash, layout name, underscore, index. Only this exact
        // string is accepted for the database activity, so the same view tagged for another layout
        // is rejected.
        if ("layout/activity_database_0".equals(tag)) {
          return new ActivityDatabaseBindingImpl(component, view);
        }
        // Reached when the id says activity_database but the tag is anything else, for example a
        // view inflated from a different layout and passed with the wrong id.
        throw new IllegalArgumentException("The tag for activity_database is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEATURETABLE: {
        if ("layout/activity_feature_table_0".equals(tag)) {
          return new ActivityFeatureTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feature_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORTPERFORM: {
        if ("layout/activity_import_perform_0".equals(tag)) {
          return new ActivityImportPerformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_perform is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSCREEN: {
        if ("layout/activity_login_screen_0".equals(tag)) {
          return new ActivityLoginScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_screen is invalid. Received: " + tag);
      }
      // This layout has two root tags, so this case tests two strings before giving up.
      case  LAYOUT_ACTIVITYMAIN: {
        // A view inflated from the layout-sw600dp folder carries this tag and gets the Sw600dp
        // binding class. A view from the default folder fails this test and is matched by the next
        // check. The tags are distinct exact strings, so the order of the two checks does not
        // change the result.
        if ("layout-sw600dp/activity_main_0".equals(tag)) {
          return new ActivityMainBindingSw600dpImpl(component, view);
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        // Thrown only after both the sw600dp and the default tag have failed to match.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new ActivitySignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      // Start of the dialog layouts, ids 8 to 27. Each uses the same one-tag pattern as the
      // activities above.
      case  LAYOUT_DIALOGADDDATA: {
        if ("layout/dialog_add_data_0".equals(tag)) {
          return new DialogAddDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_data is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDMAPS: {
        if ("layout/dialog_add_maps_0".equals(tag)) {
          return new DialogAddMapsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDWMS: {
        if ("layout/dialog_add_wms_0".equals(tag)) {
          return new DialogAddWmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_wms is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOOKMARK: {
        if ("layout/dialog_bookmark_0".equals(tag)) {
          return new DialogBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATALOCALFILE: {
        if ("layout/dialog_data_local_file_0".equals(tag)) {
          return new DialogDataLocalFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_data_local_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEBOOKMARK: {
        if ("layout/dialog_delete_bookmark_0".equals(tag)) {
          return new DialogDeleteBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEATURETABLE: {
        if ("layout/dialog_feature_table_0".equals(tag)) {
          return new DialogFeatureTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feature_table is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIDTOOL: {
        if ("layout/dialog_id_tool_0".equals(tag)) {
          return new DialogIdToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_id_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPORT: {
        if ("layout/dialog_import_0".equals(tag)) {
          return new DialogImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_import is invalid. Received: " + tag);
      }
      // Ids 17 to 19 form a run of map dialogs. Each accepts only its own default-folder tag,
      // because none of them has an sw600dp entry.
      case  LAYOUT_DIALOGMAPCUSTOMBASEMAP: {
        if ("layout/dialog_map_custom_basemap_0".equals(tag)) {
          return new DialogMapCustomBasemapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_custom_basemap is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAPLOCALFILE: {
        if ("layout/dialog_map_local_file_0".equals(tag)) {
          return new DialogMapLocalFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_local_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAPSERVICE: {
        if ("layout/dialog_map_service_0".equals(tag)) {
          return new DialogMapServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_service is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWBOOKMARK: {
        if ("layout/dialog_new_bookmark_0".equals(tag)) {
          return new DialogNewBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWDATAFILE: {
        if ("layout/dialog_new_data_file_0".equals(tag)) {
          return new DialogNewDataFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_data_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWPROPERTY: {
        if ("layout/dialog_new_property_0".equals(tag)) {
          return new DialogNewPropertyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_property is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENAME: {
        if ("layout/dialog_rename_0".equals(tag)) {
          return new DialogRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREPLAN: {
        if ("layout/dialog_require_plan_0".equals(tag)) {
          return new DialogRequirePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESTOREDPURCHASES: {
        if ("layout/dialog_restored_purchases_0".equals(tag)) {
          return new DialogRestoredPurchasesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_restored_purchases is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNUPREMINDER: {
        if ("layout/dialog_signup_reminder_0".equals(tag)) {
          return new DialogSignupReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_signup_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTFIELD: {
        if ("layout/dialog_text_field_0".equals(tag)) {
          return new DialogTextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_field is invalid. Received: " + tag);
      }
      // Fragment layouts take ids 28 to 31. Their bindings are built the same way as activity
      // bindings, from the component and the root view.
      case  LAYOUT_FRAGMENTFEATUREINFO: {
        if ("layout/fragment_feature_info_0".equals(tag)) {
          return new FragmentFeatureInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEATUREPHOTO: {
        if ("layout/fragment_feature_photo_0".equals(tag)) {
          return new FragmentFeaturePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEATUREPROPERTIES: {
        if ("layout/fragment_feature_properties_0".equals(tag)) {
          return new FragmentFeaturePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_properties is invalid. Received: " + tag);
      }
      // The tag literal keeps the layout's name exactly as written, including the iqf part. A
      // renamed layout file would need this string and the one in InnerLayoutIdLookup changed
      // together.
      case  LAYOUT_FRAGMENTIQFFEATUREPROPERTIES: {
        if ("layout/fragment_iqf_feature_properties_0".equals(tag)) {
          return new FragmentIqfFeaturePropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iqf_feature_properties is invalid. Received: " + tag);
      }
      // Item layouts run from 32 to 49, all with single default-folder tags.
      case  LAYOUT_ITEMBOTTOMTAB: {
        if ("layout/item_bottom_tab_0".equals(tag)) {
          return new ItemBottomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGROW: {
        if ("layout/item_dialog_row_0".equals(tag)) {
          return new ItemDialogRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREPHOTO: {
        if ("layout/item_feature_photo_0".equals(tag)) {
          return new ItemFeaturePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREPROPERTY: {
        if ("layout/item_feature_property_0".equals(tag)) {
          return new ItemFeaturePropertyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_property is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREPROPERTYADD: {
        if ("layout/item_feature_property_add_0".equals(tag)) {
          return new ItemFeaturePropertyAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_property_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEROW: {
        if ("layout/item_file_row_0".equals(tag)) {
          return new ItemFileRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDTOOL: {
        if ("layout/item_id_tool_0".equals(tag)) {
          return new ItemIdToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_id_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDTOOLPHOTO: {
        if ("layout/item_idtool_photo_0".equals(tag)) {
          return new ItemIdtoolPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idtool_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFOROW: {
        if ("layout/item_info_row_0".equals(tag)) {
          return new ItemInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAPSELECTOR: {
        if ("layout/item_map_selector_0".equals(tag)) {
          return new ItemMapSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPACITYSLIDER: {
        if ("layout/item_opacity_slider_0".equals(tag)) {
          return new ItemOpacitySliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_opacity_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHITEM: {
        if ("layout/item_search_item_0".equals(tag)) {
          return new ItemSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSCONTROLS: {
        if ("layout/item_settings_controls_0".equals(tag)) {
          return new ItemSettingsControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSDOUBLEROW: {
        if ("layout/item_settings_doublerow_0".equals(tag)) {
          return new ItemSettingsDoublerowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_doublerow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSHEADER: {
        if ("layout/item_settings_header_0".equals(tag)) {
          return new ItemSettingsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSROW: {
        if ("layout/item_settings_row_0".equals(tag)) {
          return new ItemSettingsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTYLESIMPLESELECTOR: {
        if ("layout/item_style_simple_selector_0".equals(tag)) {
          return new ItemStyleSimpleSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_style_simple_selector is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this method. Any id above 50 that reaches this switch matches
      // nothing and falls to the null below.
      case  LAYOUT_LAYOUTSAVEBAR: {
        if ("layout/layout_save_bar_0".equals(tag)) {
          return new LayoutSaveBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_save_bar is invalid. Received: " + tag);
      }
    }
    // Returned for an internal id that has no case in this switch. A tag mismatch never reaches
    // this line, because it throws inside its case.
    return null;
  }

  /**
   * Second half of the dispatch, for internal ids 51 to 69. It has the same contract as
   * internalGetViewDataBinding0: a binding on a tag match, IllegalArgumentException on a mismatch
   * within a known id, and null for ids without a case.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases run from LAYOUT_LAYOUTTOPBAR (51) through LAYOUT_VIEWSTYLEPICKERS (69) with no
    // gaps.
    switch(internalId) {
      case  LAYOUT_LAYOUTTOPBAR: {
        // Here the default tag is tested before the sw600dp one, the reverse of the main activity
        // case. Since both comparisons are exact string matches, either order picks the same class
        // for a given tag.
        if ("layout/layout_top_bar_0".equals(tag)) {
          return new LayoutTopBarBindingImpl(component, view);
        }
        // The sw600dp top bar gets its own binding class, LayoutTopBarBindingSw600dpImpl, although
        // it shares the internal id 51 with the default layout.
        if ("layout-sw600dp/layout_top_bar_0".equals(tag)) {
          return new LayoutTopBarBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_bar is invalid. Received: " + tag);
      }
      // The noop layout still needs a tag and a binding class like every other entry. A view
      // without the expected tag fails here as for any other layout.
      case  LAYOUT_NOOP: {
        if ("layout/noop_0".equals(tag)) {
          return new NoopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for noop is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEDATACATALOG: {
        if ("layout/page_data_catalog_0".equals(tag)) {
          return new PageDataCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_data_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEDATAFILES: {
        if ("layout/page_data_files_0".equals(tag)) {
          return new PageDataFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_data_files is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEMAPSCATALOG: {
        if ("layout/page_maps_catalog_0".equals(tag)) {
          return new PageMapsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_maps_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEMAPSFILES: {
        if ("layout/page_maps_files_0".equals(tag)) {
          return new PageMapsFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_maps_files is invalid. Received: " + tag);
      }
      // Sheet layouts take ids 57 to 60, each with one accepted tag.
      case  LAYOUT_SHEETDATA: {
        if ("layout/sheet_data_0".equals(tag)) {
          return new SheetDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETMAP: {
        if ("layout/sheet_map_0".equals(tag)) {
          return new SheetMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_map is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETSETTINGS: {
        if ("layout/sheet_settings_0".equals(tag)) {
          return new SheetSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETTOP: {
        if ("layout/sheet_top_0".equals(tag)) {
          return new SheetTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_top is invalid. Received: " + tag);
      }
      // Third layout with two root tags. As with activity_main, the sw600dp tag is tried first and
      // the default tag second.
      case  LAYOUT_VIEWBOTTOMEDITBAR: {
        if ("layout-sw600dp/view_bottom_edit_bar_0".equals(tag)) {
          return new ViewBottomEditBarBindingSw600dpImpl(component, view);
        }
        if ("layout/view_bottom_edit_bar_0".equals(tag)) {
          return new ViewBottomEditBarBindingImpl(component, view);
        }
        // Thrown when neither bottom edit bar tag matches. The message shows the received tag so a
        // mismatched view can be traced.
        throw new IllegalArgumentException("The tag for view_bottom_edit_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATASELECTION: {
        if ("layout/view_data_selection_0".equals(tag)) {
          return new ViewDataSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_data_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATINGSEARCH: {
        if ("layout/view_floating_search_0".equals(tag)) {
          return new ViewFloatingSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_floating_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAPICON: {
        if ("layout/view_map_icon_0".equals(tag)) {
          return new ViewMapIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_map_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAPSELECTION: {
        if ("layout/view_map_selection_0".equals(tag)) {
          return new ViewMapSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_map_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPACITYCONTROL: {
        if ("layout/view_opacity_control_0".equals(tag)) {
          return new ViewOpacityControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_opacity_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOINTEDIT: {
        if ("layout/view_point_edit_0".equals(tag)) {
          return new ViewPointEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_point_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      // Id 69 is the last case. Adding a layout means a new constant, a new lookup entry, a new
      // case here and a new tag entry in InnerLayoutIdLookup, all kept in step.
      case  LAYOUT_VIEWSTYLEPICKERS: {
        if ("layout/view_style_pickers_0".equals(tag)) {
          return new ViewStylePickersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_style_pickers is invalid. Received: " + tag);
      }
    }
    // Returned for ids this switch does not list. Through getDataBinder only 51 to 69 are passed
    // in, and each of those has a case above.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. The resource id goes to an internal id, the
   * view's tag is fetched and checked, and the internal id then chooses between the two switch
   * methods. An unknown layout gives null instead of an exception, so a resource id from another
   * module does not fail here. A known layout with a bad tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id not put in the static block, and 0 is never
    // used as an internal id, so the test below separates known from unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read once and passed down, so both switch methods compare against the same
      // object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws a RuntimeException here, before any
      // switch is reached. The tag is the only thing that tells the layout variants apart.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split across the two lookup methods in blocks of 50.
      int ret = (localizedLayoutId - 1) / 50;
      // Worked routing: internal id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so both
      // use the first method. Id 51 gives 50 / 50 = 1 and id 69 gives 68 / 50 = 1, so both use the
      // second.
      if (ret == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // With ids capped at 69 the quotient is only 0 or 1, so one of these two branches always
      // runs for a known layout.
      if (ret == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. For those the method
    // returns null without looking at the view.
    return null;
  }

  /**
   * Overload that receives several root views. For a known layout it only checks that the first
   * view has a tag, and it throws when that tag is null. In every other case it returns null and
   * builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown layouts and known layouts with a tagged first view end here with null.
    return null;
  }

  /**
   * Inverse of the tag check: it turns a root tag string into its R.layout resource id, or 0 when
   * the tag is unknown. Both tags of a two-variant layout give the same id; for example, the
   * sw600dp and default activity_main tags both return R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, so it never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // Tags not in InnerLayoutIdLookup, such as those from another module's layouts, make
    // HashMap.get return null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing entry becomes 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. Ids 0 to 12 have names;
   * SparseArray.get returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two further mappers this one depends on: the data binding library's base adapters
   * mapper and the one in the cz.touchart.utils package. A new list and new mapper instances are
   * created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cz.touchart.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its static table is built only when convertBrIdToString first
   * touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for exactly the 13 names put in below, ids 0 through 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is given the name "_all", separate from the named variables that follow.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "authUtil");
      sKeys.put(3, "binds");
      sKeys.put(4, "holder");
      sKeys.put(5, "inverseColor");
      sKeys.put(6, "normalColor");
      sKeys.put(7, "owner");
      sKeys.put(8, "photoUrl");
      sKeys.put(9, "topCloseIcon");
      sKeys.put(10, "trackButtonInvert");
      // Ids are consecutive and sorted by name here. A new name in the middle would shift the ids
      // after it, so every id stored elsewhere must match this table.
      sKeys.put(11, "view");
      sKeys.put(12, "vm");
    }
  }

  /**
   * Loaded lazily like InnerBrLookup; its table exists only after getLayoutId first reads it. It
   * has 72 entries: one tag for each of the 69 layouts plus a second sw600dp tag for
   * activity_main, layout_top_bar and view_bottom_edit_bar.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 72 up to a table of 128 buckets. At the default 0.75 load
     * factor its resize threshold is 96, so the 72 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key must match, character for character, the literal tested in the corresponding
      // switch case. Otherwise getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_database_0", R.layout.activity_database);
      sKeys.put("layout/activity_feature_table_0", R.layout.activity_feature_table);
      sKeys.put("layout/activity_import_perform_0", R.layout.activity_import_perform);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_screen_0", R.layout.activity_login_screen);
      // Both activity_main tags map to one resource id, so getLayoutId cannot tell which variant a
      // view came from. Only getDataBinder's tag check tells them apart.
      sKeys.put("layout-sw600dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/dialog_add_data_0", R.layout.dialog_add_data);
      sKeys.put("layout/dialog_add_maps_0", R.layout.dialog_add_maps);
      sKeys.put("layout/dialog_add_wms_0", R.layout.dialog_add_wms);
      sKeys.put("layout/dialog_bookmark_0", R.layout.dialog_bookmark);
      sKeys.put("layout/dialog_data_local_file_0", R.layout.dialog_data_local_file);
      sKeys.put("layout/dialog_delete_bookmark_0", R.layout.dialog_delete_bookmark);
      sKeys.put("layout/dialog_feature_table_0", R.layout.dialog_feature_table);
      sKeys.put("layout/dialog_id_tool_0", R.layout.dialog_id_tool);
      sKeys.put("layout/dialog_import_0", R.layout.dialog_import);
      sKeys.put("layout/dialog_map_custom_basemap_0", R.layout.dialog_map_custom_basemap);
      sKeys.put("layout/dialog_map_local_file_0", R.layout.dialog_map_local_file);
      sKeys.put("layout/dialog_map_service_0", R.layout.dialog_map_service);
      sKeys.put("layout/dialog_new_bookmark_0", R.layout.dialog_new_bookmark);
      sKeys.put("layout/dialog_new_data_file_0", R.layout.dialog_new_data_file);
      sKeys.put("layout/dialog_new_property_0", R.layout.dialog_new_property);
      sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
      sKeys.put("layout/dialog_require_plan_0", R.layout.dialog_require_plan);
      sKeys.put("layout/dialog_restored_purchases_0", R.layout.dialog_restored_purchases);
      sKeys.put("layout/dialog_signup_reminder_0", R.layout.dialog_signup_reminder);
      sKeys.put("layout/dialog_text_field_0", R.layout.dialog_text_field);
      sKeys.put("layout/fragment_feature_info_0", R.layout.fragment_feature_info);
      sKeys.put("layout/fragment_feature_photo_0", R.layout.fragment_feature_photo);
      sKeys.put("layout/fragment_feature_properties_0", R.layout.fragment_feature_properties);
      sKeys.put("layout/fragment_iqf_feature_properties_0", R.layout.fragment_iqf_feature_properties);
      sKeys.put("layout/item_bottom_tab_0", R.layout.item_bottom_tab);
      sKeys.put("layout/item_dialog_row_0", R.layout.item_dialog_row);
      sKeys.put("layout/item_feature_photo_0", R.layout.item_feature_photo);
      sKeys.put("layout/item_feature_property_0", R.layout.item_feature_property);
      sKeys.put("layout/item_feature_property_add_0", R.layout.item_feature_property_add);
      sKeys.put("layout/item_file_row_0", R.layout.item_file_row);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_id_tool_0", R.layout.item_id_tool);
      sKeys.put("layout/item_idtool_photo_0", R.layout.item_idtool_photo);
      sKeys.put("layout/item_info_row_0", R.layout.item_info_row);
      sKeys.put("layout/item_map_selector_0", R.layout.item_map_selector);
      sKeys.put("layout/item_opacity_slider_0", R.layout.item_opacity_slider);
      sKeys.put("layout/item_search_item_0", R.layout.item_search_item);
      sKeys.put("layout/item_settings_controls_0", R.layout.item_settings_controls);
      sKeys.put("layout/item_settings_doublerow_0", R.layout.item_settings_doublerow);
      sKeys.put("layout/item_settings_header_0", R.layout.item_settings_header);
      sKeys.put("layout/item_settings_row_0", R.layout.item_settings_row);
      sKeys.put("layout/item_style_simple_selector_0", R.layout.item_style_simple_selector);
      sKeys.put("layout/layout_save_bar_0", R.layout.layout_save_bar);
      // As with activity_main, the default and sw600dp top bar tags resolve to the same
      // R.layout.layout_top_bar value.
      sKeys.put("layout/layout_top_bar_0", R.layout.layout_top_bar);
      sKeys.put("layout-sw600dp/layout_top_bar_0", R.layout.layout_top_bar);
      sKeys.put("layout/noop_0", R.layout.noop);
      sKeys.put("layout/page_data_catalog_0", R.layout.page_data_catalog);
      sKeys.put("layout/page_data_files_0", R.layout.page_data_files);
      sKeys.put("layout/page_maps_catalog_0", R.layout.page_maps_catalog);
      sKeys.put("layout/page_maps_files_0", R.layout.page_maps_files);
      sKeys.put("layout/sheet_data_0", R.layout.sheet_data);
      sKeys.put("layout/sheet_map_0", R.layout.sheet_map);
      sKeys.put("layout/sheet_settings_0", R.layout.sheet_settings);
      sKeys.put("layout/sheet_top_0", R.layout.sheet_top);
      // Third pair of variant tags; both bottom edit bar forms return
      // R.layout.view_bottom_edit_bar.
      sKeys.put("layout-sw600dp/view_bottom_edit_bar_0", R.layout.view_bottom_edit_bar);
      sKeys.put("layout/view_bottom_edit_bar_0", R.layout.view_bottom_edit_bar);
      sKeys.put("layout/view_data_selection_0", R.layout.view_data_selection);
      sKeys.put("layout/view_floating_search_0", R.layout.view_floating_search);
      sKeys.put("layout/view_map_icon_0", R.layout.view_map_icon);
      sKeys.put("layout/view_map_selection_0", R.layout.view_map_selection);
      sKeys.put("layout/view_opacity_control_0", R.layout.view_opacity_control);
      sKeys.put("layout/view_point_edit_0", R.layout.view_point_edit);
      sKeys.put("layout/view_search_0", R.layout.view_search);
      // Final entry, bringing the table to the 72 keys it was sized for.
      sKeys.put("layout/view_style_pickers_0", R.layout.view_style_pickers);
    }
  }
}
