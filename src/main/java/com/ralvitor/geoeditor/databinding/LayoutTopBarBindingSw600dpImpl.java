/*
 * Second concrete top bar binding whose code matches LayoutTopBarBindingImpl line for line, so a
 * change to one must be mirrored in the other. Model changes and LiveData emissions set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the affected view-model values, and applies them to the views through the text,
 * style, visibility and image adapters. Bit 0x80 forces every value, and the constructor sets it
 * for the first pass.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class LayoutTopBarBindingSw600dpImpl extends LayoutTopBarBinding {

  /**
   * Null tables tell mapBindings there are no included layouts and no id-only views to gather.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Index 3 of the bindings array; it is private and is used here only as the target of the
   * measuring visibility.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView3;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings contains 0x80, so this single bit makes the next pass
        // rebuild all views.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  public LayoutTopBarBindingSw600dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 passed to mapBindings is the number of tagged views, matching indices 0 to 5 read by
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutTopBarBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices are not in field order: 5 is lengthText, 4 segmentText, 1 topClose, 2 topText, 0
    // appBar; these casts must match the indices mapBindings assigned.
    super(bindingComponent, root, 6
      , (com.google.android.material.appbar.AppBarLayout) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageButton) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // The tags mapBindings used to locate views are cleared, and setRootTag stores this binding on
    // the root.
    this.appBar.setTag(null);
    this.lengthText.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.segmentText.setTag(null);
    this.topClose.setTag(null);
    this.topText.setTag(null);
    setRootTag(root);
    // Replaces the field's initial -1 with 0x80 and schedules the first full pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the vm variable returns false to signal that this layout has no such
    // variable.
    boolean variableSet = true;
    // 12: the "vm" variable id
    if (12 == variableId) {
      setVm((com.ralvitor.geoeditor.ui.main.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.MainViewModel Vm) {
    // Slot 2 now observes the new model and no longer the old one, so its callbacks come through
    // onFieldChange case 2.
    updateRegistration(2, Vm);
    this.mVm = Vm;
    synchronized(this) {
      // Setting 0x4 re-reads every value, since 0x4 appears in every mask from 0x85 to 0xc4.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches a slot number used in a registration call and casts to that slot's type;
    // other slots return false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeVmToolbarText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmLengthText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeVm((com.ralvitor.geoeditor.ui.main.MainViewModel) object, fieldId);
      case 3 :
        return onChangeVmToolbarStyle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeVmStateGeojsonStateMode((androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode>) object, fieldId);
      case 5 :
        return onChangeVmSegmentText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmToolbarText(androidx.lifecycle.LiveData<java.lang.String> VmToolbarText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmLengthText(androidx.lifecycle.MutableLiveData<java.lang.String> VmLengthText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field id 0 marks all dependents of the model through 0x4; field id 9 marks only 0x40, which
   * passes only the 0xc4 tests and so updates the close icon alone.
   */
  private boolean onChangeVm(com.ralvitor.geoeditor.ui.main.MainViewModel Vm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmToolbarStyle(androidx.lifecycle.LiveData<java.lang.Integer> VmToolbarStyle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmStateGeojsonStateMode(androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode> VmStateGeojsonStateMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmSegmentText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSegmentText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags inside the lock lets a change made during this pass set bits
    // for the following pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull = false;
    boolean vmStateGeojsonStateModeLineMeasureJavaLangObjectNull = false;
    boolean vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull2 = false;
    boolean vmStateGeojsonStateModeLineMeasureJavaLangObjectNull2 = false;
    boolean vmStateGeojsonStateModeMeasuring = false;
    boolean vmStateGeojsonStateModeNotMeasuring = false;
    androidx.lifecycle.LiveData<java.lang.String> vmToolbarText = null;
    androidx.lifecycle.LiveData<java.lang.Integer> vmToolbarStyle = null;
    com.ralvitor.geoeditor.state.AppState vmState = null;
    int androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmSegmentText = null;
    java.lang.String vmToolbarTextGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmLengthText = null;
    com.ralvitor.geoeditor.ui.main.MainViewModel vm = mVm;
    androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode> vmStateGeojsonStateMode = null;
    int vmTopCloseIcon = 0;
    java.lang.String segmentTextLiveDataGetValue = null;
    java.lang.String vmLengthTextGetValue = null;
    com.ralvitor.geoeditor.state.GeojsonState.Mode vmStateGeojsonStateModeGetValue = null;
    com.ralvitor.geoeditor.state.GeojsonState vmStateGeojsonState = null;

    // When no bit is set, no getter runs and each apply block below is skipped as well.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0x85 combines 0x80, 0x4 and 0x1. A lengthText emission sets 0x2, which fails this test,
        // so toolbarText is not re-read in that pass.
        if ((dirtyFlags & 0x85L) != 0) {
            // read vm.toolbarText
            vmToolbarText = (vm != null) ? vm.getToolbarText() : null;
            // Each read re-targets slot 0 at the LiveData the current vm returns, or at nothing
            // when that LiveData is null.
            updateLiveDataRegistration(0, vmToolbarText);
            // read vm.toolbarText.getValue()
            vmToolbarTextGetValue = (vmToolbarText != null) ? vmToolbarText.getValue() : null;
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // read vm.lengthText
            vmLengthText = (vm != null) ? vm.getLengthText() : null;
            updateLiveDataRegistration(1, vmLengthText);
            // read vm.lengthText.getValue()
            vmLengthTextGetValue = (vmLengthText != null) ? vmLengthText.getValue() : null;
        }
        // topCloseIcon is read directly, not observed, so only bits 0x40, 0x4 and 0x80 refresh it;
        // with no vm it is 0.
        if ((dirtyFlags & 0xc4L) != 0) {
            // read vm.topCloseIcon
            vmTopCloseIcon = (vm != null) ? vm.getTopCloseIcon() : 0;
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // read vm.state
            vmState = (vm != null) ? vm.getState() : null;
            // read vm.state.geojsonState
            vmStateGeojsonState = (vmState != null) ? vmState.getGeojsonState() : null;
            // read vm.state.geojsonState.mode
            vmStateGeojsonStateMode = (vmStateGeojsonState != null) ? vmStateGeojsonState.getMode() : null;
            // If any link from vm to mode is null, mode stays null and slot 4 observes nothing.
            updateLiveDataRegistration(4, vmStateGeojsonStateMode);
            // read vm.state.geojsonState.mode.getValue()
            vmStateGeojsonStateModeGetValue = (vmStateGeojsonStateMode != null) ? vmStateGeojsonStateMode.getValue() : null;


            // read vm.state.geojsonState.mode.AreaMeasure == vm.state.geojsonState.mode.getValue()
            vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull = (vmStateGeojsonStateModeGetValue) == (com.ralvitor.geoeditor.state.GeojsonState.Mode.AreaMeasure);
            // read vm.state.geojsonState.mode.LineMeasure == vm.state.geojsonState.mode.getValue()
            vmStateGeojsonStateModeLineMeasureJavaLangObjectNull = (vmStateGeojsonStateModeGetValue) == (com.ralvitor.geoeditor.state.GeojsonState.Mode.LineMeasure);
            // read !(vm.state.geojsonState.mode.AreaMeasure == vm.state.geojsonState.mode.getValue())
            vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull2 = !vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull;
            // read !(vm.state.geojsonState.mode.LineMeasure == vm.state.geojsonState.mode.getValue())
            vmStateGeojsonStateModeLineMeasureJavaLangObjectNull2 = !vmStateGeojsonStateModeLineMeasureJavaLangObjectNull;
            // measuring: area or line measure mode is active
            vmStateGeojsonStateModeMeasuring = vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull | vmStateGeojsonStateModeLineMeasureJavaLangObjectNull;
            // LineMeasure gives measuring true and notMeasuring false; a null mode or any other
            // mode gives false and true.
            vmStateGeojsonStateModeNotMeasuring = vmStateGeojsonStateModeLineMeasureJavaLangObjectNull2 & vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull2;
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // read vm.toolbarStyle
            vmToolbarStyle = (vm != null) ? vm.getToolbarStyle() : null;
            // A null toolbarStyle or null value unboxes to 0 through safeUnbox before reaching the
            // style adapters.
            updateLiveDataRegistration(3, vmToolbarStyle);
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.toolbarStyle.getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle = androidx.databinding.ViewDataBinding.safeUnbox((vmToolbarStyle != null) ? vmToolbarStyle.getValue() : null);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // read vm.segmentText
            vmSegmentText = (vm != null) ? vm.getSegmentText() : null;
            updateLiveDataRegistration(5, vmSegmentText);
            // read vm.segmentText.getValue()
            segmentTextLiveDataGetValue = (vmSegmentText != null) ? vmSegmentText.getValue() : null;
        }
    }
    // Apply blocks reuse the read masks, so only freshly read values are written to views.
    if ((dirtyFlags & 0x86L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthText, vmLengthTextGetValue);
    }
    if ((dirtyFlags & 0x8cL) != 0) {

        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.lengthText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.segmentText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.topText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
    }
    if ((dirtyFlags & 0x94L) != 0) {

        // The LinearLayout receives the opposite boolean to the title and close pair in every
        // mode, including null.
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.mboundView3, vmStateGeojsonStateModeMeasuring);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.topClose, vmStateGeojsonStateModeNotMeasuring);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.topText, vmStateGeojsonStateModeNotMeasuring);
    }
    if ((dirtyFlags & 0xa4L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.segmentText, segmentTextLiveDataGetValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageResource(this.topClose, vmTopCloseIcon);
    }
    if ((dirtyFlags & 0x85L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topText, vmToolbarTextGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): vm.toolbarText
      flag 1 (0x2L): vm.lengthText
      flag 2 (0x4L): vm
      flag 3 (0x8L): vm.toolbarStyle
      flag 4 (0x10L): vm.state.geojsonState.mode
      flag 5 (0x20L): vm.segmentText
      flag 6 (0x40L): vm.topCloseIcon
      flag 7 (0x80L): null
    flag mapping end*/
}
