/*
 * Concrete top bar binding that copies MainViewModel state into the views and keeps them current.
 * setVm and the LiveData observers registered in executeBindings each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then swaps the flags to zero under the lock, re-reads only the
 * values whose bits are set, and pushes them into the views through text, style, visibility and
 * image adapters. Bit 0x80 stands for everything, so invalidateAll and the constructor force a
 * full first pass.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class LayoutTopBarBindingImpl extends LayoutTopBarBinding {

  /**
   * Null tables tell mapBindings that the layout has no included layouts and no extra id-only
   * views to collect.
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
   * LinearLayout taken from index 3 of the bindings array; it has no public field and within this
   * class is driven only by the measuring-mode visibility.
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
        // 0x80 is the catch-all bit: every mask tested in executeBindings includes it, so the next
        // pass re-reads and re-applies all values.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  public LayoutTopBarBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the 6 tagged views into an array, and the private constructor unpacks
    // indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from field order: lengthText is index 5, segmentText 4, topClose 1 and
    // topText 2, and these casts must match the indices mapBindings assigned.
    super(bindingComponent, root, 6
      , (com.google.android.material.appbar.AppBarLayout) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageButton) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clearing the tags drops the markers mapBindings used to find these views; setRootTag then
    // records this binding on the root view.
    this.appBar.setTag(null);
    this.lengthText.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.segmentText.setTag(null);
    this.topClose.setTag(null);
    this.topText.setTag(null);
    setRootTag(root);
    // Forces the first full pass; the field's initial -1 is replaced here by 0x80 before any pass
    // runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the vm variable, so the caller learns that the variable
    // does not belong to this layout.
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
    // Observes the new model under local field 2, replacing whatever that slot observed before, so
    // its property changes arrive in onFieldChange case 2.
    updateRegistration(2, Vm);
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x4 is part of every per-value mask, so a new model refreshes all views; for example,
      // 0x4 & 0x86 is non-zero, so lengthText is re-read.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and each
    // case casts to the type stored in that slot. An unknown slot reports no change.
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
   * Field id 0 marks the model as a whole through 0x4, while field id 9 sets only 0x40, so the
   * next pass re-reads topCloseIcon and resets only the close button image.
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
    // Copying and clearing the flags under the lock means changes that arrive during this pass set
    // bits for the next pass instead of being lost.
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

    // 0xff covers all eight bits; when none is set, nothing is read here and every apply test
    // below also fails.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0x85 is 0x80, 0x4 and 0x1 combined. A toolbarText emission sets only 0x1, which passes
        // this test but fails 0x86, so only topText gets new text.
        if ((dirtyFlags & 0x85L) != 0) {
            // read vm.toolbarText
            vmToolbarText = (vm != null) ? vm.getToolbarText() : null;
            // Re-registering on each read moves the observer to whatever LiveData the current vm
            // returns; with a null vm, slot 0 observes nothing.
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
        // topCloseIcon is a plain getter rather than LiveData, so it is refreshed only through bit
        // 0x40, 0x4 or 0x80; a null vm yields icon 0.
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
            // A null vm, state or geojsonState leaves the mode null, and slot 4 is then registered
            // with null.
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
            // With a null mode both equality tests are false, so measuring is false and
            // notMeasuring is true. With AreaMeasure the two values are true and false.
            vmStateGeojsonStateModeNotMeasuring = vmStateGeojsonStateModeLineMeasureJavaLangObjectNull2 & vmStateGeojsonStateModeAreaMeasureJavaLangObjectNull2;
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // read vm.toolbarStyle
            vmToolbarStyle = (vm != null) ? vm.getToolbarStyle() : null;
            // safeUnbox turns a missing Integer into 0, so the style adapters receive an int even
            // before toolbarStyle holds a value.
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
    // Each apply block tests the same mask as its read block, so a view is written only in a pass
    // that freshly read its value.
    if ((dirtyFlags & 0x86L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lengthText, vmLengthTextGetValue);
    }
    if ((dirtyFlags & 0x8cL) != 0) {

        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.lengthText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.segmentText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
        com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.topText, androidxDatabindingViewDataBindingSafeUnboxVmToolbarStyle);
    }
    if ((dirtyFlags & 0x94L) != 0) {

        // The LinearLayout and the title and close pair receive opposite booleans for every mode,
        // including null.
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
