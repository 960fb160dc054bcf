/*
 * Keeps the discovery screen's views in step with five LiveData values of a DiscoveryViewModel:
 * isConnecting, isStripeConfigured, isUpdating, simulated and update progress. A change to one of
 * them, or a new view model, sets a bit in mDirtyFlags through onFieldChange or setViewModel and
 * requests a rebind. executeBindings then takes and clears the bits under a lock, recomputes only
 * the expressions whose inputs changed, and writes visibilities, switch state and progress text to
 * the views. The simulated switch works both ways: the model's value checks it, and a listener
 * installed on the first pass writes user toggles back into the same LiveData.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.belrolor.scanner.eventmanager.R;

public class FragmentDiscoveryBindingImpl extends FragmentDiscoveryBinding  {

    /**
     * No included layouts are indexed here; the included current-reader view is found by ID as
     * slot 7 instead and bound separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that have no binding expression to fixed slots 7 to 16 of the
        // bindings array. Slots 0 to 6 belong to the root and the views with expressions, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.current_reader, 7);
        sViewsWithIds.put(R.id.type_spinner, 8);
        sViewsWithIds.put(R.id.select_reader_label, 9);
        sViewsWithIds.put(R.id.top_location_divider, 10);
        sViewsWithIds.put(R.id.current_location, 11);
        sViewsWithIds.put(R.id.bottom_location_divider, 12);
        sViewsWithIds.put(R.id.fake_simulator_views_group, 13);
        sViewsWithIds.put(R.id.location_caption, 14);
        sViewsWithIds.put(R.id.nearby_readers_label, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs when the switch's checked state changes and copies that state into the view model, the
     * reverse of the checked binding in executeBindings.
     */
    private InverseBindingListener simulatedSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSimulated()
            //         is viewModel.getSimulated().setValue(simulatedSwitch.isChecked())
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSimulated = null;
            boolean isChecked = simulatedSwitch.isChecked();
            // mViewModel is read at the moment of the change, so the listener follows whichever
            // model is current without being reinstalled.
            com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSimulated() != null
            boolean viewModelSimulatedJavaLangObjectNull = false;

            // If there is no view model or its simulated LiveData is null, the toggle is dropped
            // and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getSimulated()
                viewModelSimulated = viewModel.getSimulated();

                viewModelSimulatedJavaLangObjectNull = (viewModelSimulated) != (null);
                if (viewModelSimulatedJavaLangObjectNull) {
                    // Setting the value notifies the observer registered in slot 3, which marks
                    // bit 0x8 and leads to a rebind that sets the switch to the state it already
                    // has.
                    viewModelSimulated.setValue(((boolean) (isChecked)));
                }
            }
        }
    };
    // Bits 0x1-0x10: the observed LiveData fields, 0x20: viewModel, 0x40: initial binding;
    // higher bits track which branch of each conditional expression is taken.
    private long mDirtyFlags = -1L;
    public FragmentDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover indices 0 to 16: the tagged views plus the ID-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of LiveData slots, matching cases 0 to 4 of onFieldChange. The array
        // indices below pair each slot with its constructor parameter, and currentReader is bound
        // only when slot 7 was found, with null passed otherwise.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (bindings[7] != null) ? com.belrolor.scanner.eventmanager.databinding.LayoutCurrentTerminalBinding.bind((android.view.View) bindings[7]) : null
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and on the six views with expressions once they have
        // been mapped.
        this.mboundView0.setTag(null);
        this.nearbyReadersLayout.setTag(null);
        this.readerDescription.setTag(null);
        this.readerRecyclerView.setTag(null);
        this.simulatedSwitch.setTag(null);
        this.updateDescription.setTag(null);
        this.updateProgress.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass with every expression dirty, which also registers the LiveData
        // observers and the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings,
                // so this bit alone forces all expressions to be recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is handled, the same ID setViewModel announces through
        // notifyPropertyChanged. Any other ID returns false so the caller knows nothing was set.
        if (1 == variableId) {
            setViewModel((com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is included in every mask in executeBindings, so a new model re-evaluates
            // all expressions and moves each LiveData registration to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 <<
        // n: slot 0 gives 0x1, slot 3 gives 0x8 and slot 4 gives 0x10. An unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsStripeConfigured((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUpdating((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSimulated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUpdateProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnecting, int fieldId) {
        // A fieldId of 0 means the LiveData value as a whole changed; returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStripeConfigured(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsStripeConfigured, int fieldId) {
        // Bit 0x2 appears only in mask 0x67, so it affects just the nearby-readers visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUpdating(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUpdating, int fieldId) {
        // Bit 0x4 feeds the update views through mask 0x64, and feeds the reader list and
        // nearby-readers visibilities through masks 0x65 and 0x67.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSimulated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSimulated, int fieldId) {
        // Bit 0x8 is tested only for the switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUpdateProgress, int fieldId) {
        // Bit 0x10 drives only the progress text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnecting = null;
        java.lang.Boolean viewModelIsConnectingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsUpdating = null;
        java.lang.Boolean viewModelIsUpdatingGetValue3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsUpdating1 = null;
        java.lang.Boolean viewModelIsUpdatingGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStripeConfigured = null;
        java.lang.Boolean viewModelIsStripeConfiguredGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSimulated = null;
        java.lang.Boolean viewModelSimulatedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpdateProgress = null;
        java.lang.Integer viewModelUpdateProgressGetValue = null;
        java.lang.String stringFormatViewUpdateProgressResourcesGetStringRUpdateProgressViewModelUpdateProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStripeConfiguredGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSimulatedGetValue = false;
        boolean viewModelIsConnectingOrViewModelIsUpdating = false;
        boolean notViewModelIsStripeConfigured = false;
        boolean hideNearbyReaders = false;
        int readerDescriptionVisibility = 0;
        int viewUpdateProgressVISIBLEViewUpdateProgressGONE = 0;
        int readerRecyclerViewVisibility = 0;
        int nearbyReadersLayoutVisibility = 0;
        // Read once into a local so the whole pass works from one model, even if setViewModel runs
        // meanwhile.
        com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel viewModel = mViewModel;

        // 0x7f covers the five LiveData bits, the model bit and the initial-pass bit; the higher
        // branch bits are only added below, within this call.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x67 is the union of the inputs of every expression that uses isConnecting: its own
            // bit, isStripeConfigured, isUpdating, the model and the initial pass.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnecting()
                        viewModelIsConnecting = viewModel.isConnecting();
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when there is
                    // none, so later changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsConnecting);


                    if (viewModelIsConnecting != null) {
                        // read viewModel.isConnecting().getValue()
                        viewModelIsConnectingGetValue = viewModelIsConnecting.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnecting().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnectingGetValue);
                // safeUnbox turns a missing model, LiveData or value into false. Bit 0x1000
                // records that the or-expression short-circuits to true, and 0x800 records that
                // isUpdating must still be read for it.
                if((dirtyFlags & 0x67L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Records which branch the readerDescription visibility takes, under the same
                // input mask as that view.
                if ((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnecting().getValue()) ? View.VISIBLE : View.GONE
                    readerDescriptionVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue) ? (0) : (8));
            }
            // Only the two update views depend on this read, hence the narrower mask.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUpdating()
                        viewModelIsUpdating = viewModel.isUpdating();
                    }
                    // Slot 2 is also used in the short-circuit branch below, so isUpdating has one
                    // observer whichever path runs.
                    updateLiveDataRegistration(2, viewModelIsUpdating);


                    if (viewModelIsUpdating != null) {
                        // read viewModel.isUpdating().getValue()
                        viewModelIsUpdatingGetValue3 = viewModelIsUpdating.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUpdating().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUpdatingGetValue3);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUpdating().getValue()) ? View.VISIBLE : View.GONE
                    viewUpdateProgressVISIBLEViewUpdateProgressGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue) ? (0) : (8));
            }
            // The switch's checked state depends only on simulated; a null value unboxes to false
            // and leaves the switch unchecked.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSimulated()
                        viewModelSimulated = viewModel.getSimulated();
                    }
                    updateLiveDataRegistration(3, viewModelSimulated);


                    if (viewModelSimulated != null) {
                        // read viewModel.getSimulated().getValue()
                        viewModelSimulatedGetValue = viewModelSimulated.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSimulated().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSimulatedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSimulatedGetValue);
            }
            // The progress text is rebuilt from the update_progress string resource, with the
            // current value as its single format argument.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUpdateProgress()
                        viewModelUpdateProgress = viewModel.getUpdateProgress();
                    }
                    updateLiveDataRegistration(4, viewModelUpdateProgress);


                    if (viewModelUpdateProgress != null) {
                        // read viewModel.getUpdateProgress().getValue()
                        viewModelUpdateProgressGetValue = viewModelUpdateProgress.getValue();
                    }


                    // read java.lang.String.format(view.updateProgress.getResources().getString(R.string.update_progress), viewModel.getUpdateProgress().getValue())
                    stringFormatViewUpdateProgressResourcesGetStringRUpdateProgressViewModelUpdateProgressGetValue = java.lang.String.format(updateProgress.getResources().getString(R.string.update_progress), new Object[] {viewModelUpdateProgressGetValue});
            }
        }
        // isUpdating is only needed here when not connecting
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUpdating()
                    viewModelIsUpdating1 = viewModel.isUpdating();
                }
                updateLiveDataRegistration(2, viewModelIsUpdating1);


                if (viewModelIsUpdating1 != null) {
                    // read viewModel.isUpdating().getValue()
                    viewModelIsUpdatingGetValue1 = viewModelIsUpdating1.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUpdating().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUpdatingGetValue1);
            // Branch bits 0x400 and 0x200 mirror the ones set when the update views read
            // isUpdating.
            if((dirtyFlags & 0x64L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Example: with isConnecting false and isUpdating true, bit 0x800 is set, the value read
        // above is true, and the reader list gets 8 (GONE). When isConnecting is true, the second
        // value is never read and stays false, which does not change the result.
        if ((dirtyFlags & 0x67L) != 0) {

                // read viewModel.isConnecting().getValue() || viewModel.isUpdating().getValue()
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectingGetValue) {
                    viewModelIsConnectingOrViewModelIsUpdating = true;
                }
                else {
                    viewModelIsConnectingOrViewModelIsUpdating = androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpdatingGetValue1;
                }
            // Bit 0x2000, the false branch, is what makes the isStripeConfigured block below run.
            if((dirtyFlags & 0x67L) != 0) {
                if(viewModelIsConnectingOrViewModelIsUpdating) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Records the branch for the reader list's visibility under its own input mask 0x65.
            if ((dirtyFlags & 0x65L) != 0) {
                if(viewModelIsConnectingOrViewModelIsUpdating) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read viewModel.isConnecting().getValue() || viewModel.isUpdating().getValue() ? View.GONE : View.VISIBLE
                readerRecyclerViewVisibility = ((viewModelIsConnectingOrViewModelIsUpdating) ? (8) : (0));
        }
        // isStripeConfigured is read and observed only when neither connecting nor updating is
        // true, since it is the last operand of the three-way or.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isStripeConfigured()
                    viewModelIsStripeConfigured = viewModel.isStripeConfigured();
                }
                updateLiveDataRegistration(1, viewModelIsStripeConfigured);


                if (viewModelIsStripeConfigured != null) {
                    // read viewModel.isStripeConfigured().getValue()
                    viewModelIsStripeConfiguredGetValue = viewModelIsStripeConfigured.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStripeConfigured().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsStripeConfiguredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStripeConfiguredGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStripeConfigured().getValue())
                notViewModelIsStripeConfigured = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsStripeConfiguredGetValue;
        }
        // Example: connecting false, updating false and isStripeConfigured false give
        // notViewModelIsStripeConfigured true, so hideNearbyReaders is true and the layout gets 8
        // (GONE). Had it been configured, the layout would get 0 (VISIBLE).
        if ((dirtyFlags & 0x67L) != 0) {

                if(viewModelIsConnectingOrViewModelIsUpdating) {
                    hideNearbyReaders = true;
                }
                else {
                    hideNearbyReaders = notViewModelIsStripeConfigured;
                }
            // Bits 0x100 and 0x80 record which branch the nearby-readers visibility took.
            if((dirtyFlags & 0x67L) != 0) {
                if(hideNearbyReaders) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (isConnecting || isUpdating || !isStripeConfigured) ? View.GONE : View.VISIBLE
                nearbyReadersLayoutVisibility = ((hideNearbyReaders) ? (8) : (0));
        }

        // Each view is written only when a bit in its expression's input mask is set, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags & 0x67L) != 0) {
            this.nearbyReadersLayout.setVisibility(nearbyReadersLayoutVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.readerDescription.setVisibility(readerDescriptionVisibility);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.readerRecyclerView.setVisibility(readerRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // CompoundButtonBindingAdapter.setChecked leaves the switch alone when it already has
            // the requested state, which keeps the write-back from the inverse listener from
            // turning into a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.simulatedSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelSimulatedGetValue);
        }
        // Only the initial pass installs the listener, since it reads mViewModel when it fires and
        // needs no reinstalling for a new model.
        if ((dirtyFlags & 0x40L) != 0) {
            // No plain OnCheckedChangeListener is given, so a toggle calls only the inverse
            // listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.simulatedSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, simulatedSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Both update views share one computed visibility, so they appear and disappear
            // together.
            this.updateDescription.setVisibility(viewUpdateProgressVISIBLEViewUpdateProgressGONE);
            this.updateProgress.setVisibility(viewUpdateProgressVISIBLEViewUpdateProgressGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Written only when the progress value, the model or the initial pass is dirty (mask
            // 0x70).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateProgress, stringFormatViewUpdateProgressResourcesGetStringRUpdateProgressViewModelUpdateProgressGetValue);
        }
    }
}
