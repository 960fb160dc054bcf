/*
 * Connects the reader-update screen's views to an UpdateReaderViewModel, keeping button texts,
 * colors and visibilities and the reader details in step with the view model's LiveData values.
 * Each observed LiveData owns one slot and one bit in mDirtyFlags. onFieldChange sets that bit
 * when its LiveData changes, setViewModel sets 0x200 and invalidateAll sets 0x400. A rebind then
 * runs executeBindings, which takes a snapshot of the flags and clears them, recomputes only the
 * values whose mask shares a bit with the snapshot, re-registers the LiveData it read, and finally
 * writes those values to the views. Every flag read and write happens under the instance lock, so
 * observer changes that arrive while a pass runs are kept for the next pass.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrolor.scanner.eventmanager.R;

/**
 * Data-bound form of FragmentUpdateReaderBinding: the superclass holds the view fields and the
 * view model, and this class holds the dirty-flag and rebind logic.
 */
public class FragmentUpdateReaderBindingImpl extends FragmentUpdateReaderBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but that no expression binds. Each id maps to its index in the
        // bindings array, here 8, 9 and 10, after the root and the seven bound views at indexes 0
        // to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.backdrop, 9);
        sViewsWithIds.put(R.id.reader_version, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills an 11-element array: index 0 is the root
     * ConstraintLayout, 1 to 7 are the views bound to expressions, and 8 to 10 are the id-only
     * views from sViewsWithIds.
     */
    public FragmentUpdateReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed-field slots, which matches localFieldId 0 to 8 in
        // onFieldChange. The casts fix which bindings index feeds each superclass view field.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags used to locate the bound views; the id-only views at indexes 8 to 10 are
        // not touched.
        this.cancelButton.setTag(null);
        this.checkForUpdateButton.setTag(null);
        this.checkForUpdateDescription.setTag(null);
        this.currentVersion.setTag(null);
        this.doneButton.setTag(null);
        this.installDisclaimer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readerDescription.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even before a view model
        // arrives.
        invalidateAll();
    }

    /**
     * 0x400 is part of every mask tested in executeBindings, because each mask is 0x600 plus one
     * field bit, so one rebind recomputes and writes every value. It replaces the pending bits
     * rather than ORing them, since they are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the all-ones starting value of
     * the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is routed to setViewModel, and the cast throws ClassCastException for any
     * other type. Every other id returns false so the caller can tell the variable was not
     * consumed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.belrolor.scanner.eventmanager.ui.stripe_view_model.UpdateReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x200 is also in every mask, so a new view model recomputes all values and re-registers each
     * slot against the new instance's LiveData. With null, those registrations are dropped and the
     * values fall back to null or false.
     */
    public void setViewModel(@Nullable com.belrolor.scanner.eventmanager.ui.stripe_view_model.UpdateReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps an observer slot, as registered by updateLiveDataRegistration in executeBindings, to
     * its handler. An unknown slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckForUpdateButtonText((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDoneButtonVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckForUpdateButtonColor((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckForUpdateDescriptionVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCheckForUpdateDescriptionText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGetDoneButtonVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHasFinishedFetchingUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelHasStartedInstallingUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCheckForUpdateButtonVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit (slot n sets 1 << n, e.g. slot 4 sets 0x10) and returns
     * true so a rebind is scheduled. A fieldId other than 0 is ignored.
     */
    private boolean onChangeViewModelCheckForUpdateButtonText(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCheckForUpdateButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneButtonVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelDoneButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckForUpdateButtonColor(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCheckForUpdateButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckForUpdateDescriptionVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCheckForUpdateDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckForUpdateDescriptionText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCheckForUpdateDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 watches the done-button LiveData, as slot 1 does, but its bit 0x20 drives the cancel
     * button's text color rather than the done button's visibility.
     */
    private boolean onChangeViewModelGetDoneButtonVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelGetDoneButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered only after the install has started; see the 0x400000 branch in
     * executeBindings.
     */
    private boolean onChangeViewModelHasFinishedFetchingUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasFinishedFetchingUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasStartedInstallingUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasStartedInstallingUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckForUpdateButtonVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCheckForUpdateButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every value first and writes the views only at the end. Each write is guarded by
     * the same mask as its value, so a view is touched only when one of its inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer viewModelCheckForUpdateButtonTextValue = null;
        java.lang.String viewModelCheckForUpdateButtonTextGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelCheckForUpdateButtonText = null;
        int viewModelDoneButtonVisibilityViewVisibleViewGone = 0;
        java.lang.String readerDescriptionText = null;
        int viewModelCheckForUpdateButtonColorGetValueGetRootGetContextInt0 = 0;
        java.lang.Boolean viewModelDoneButtonVisibilityGetValue = null;
        java.lang.Boolean viewModelGetDoneButtonVisibilityGetValue = null;
        // The view model is read once, so every block in this pass uses the same instance even if
        // setViewModel runs at the same time.
        com.belrolor.scanner.eventmanager.ui.stripe_view_model.UpdateReaderViewModel viewModel = mViewModel;
        int viewModelCheckForUpdateDescriptionVisibilityViewVisibleViewInvisible = 0;
        java.lang.Boolean viewModelCheckForUpdateDescriptionVisibilityGetValue = null;
        java.lang.String viewModelCheckForUpdateDescriptionTextGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelCheckForUpdateButtonColor = null;
        java.lang.Integer viewModelCheckForUpdateButtonColorGetValue = null;
        java.lang.String currentVersionReaderGetSoftwareVersion = null;
        com.stripe.stripeterminal.external.models.Reader ViewModelReader = null;
        java.lang.String readerCharSequence = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCheckForUpdateDescriptionText = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelGetDoneButtonVisibility = null;
        java.lang.Boolean viewModelHasFinishedFetchingUpdateGetValue = null;
        java.lang.Boolean viewModelHasStartedInstallingUpdateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasFinishedFetchingUpdate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasStartedInstallingUpdate = null;
        java.lang.String deviceDeviceTypeReaderType = null;
        int cancelButtonTextColor = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelDoneButtonVisibility = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCheckForUpdateDescriptionVisibility = null;
        int viewModelCheckForUpdateButtonVisibilityViewVisibleViewInvisible = 0;
        java.lang.Boolean viewModelCheckForUpdateButtonVisibilityGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCheckForUpdateButtonVisibility = null;
        com.stripe.stripeterminal.external.models.DeviceType device = null;
        boolean installDisclaimerVisible = false;
        int installDisclaimerVisibility = 0;

        // Taking and clearing the flags under the lock means a LiveData change that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7ff covers the eleven input bits from 0x1 to 0x400; the higher bits are only set on
        // this local copy below, to record branch results.
        if ((dirtyFlags & 0x7ffL) != 0) {



            // Reader-derived texts use only the view-model bits because getReader() is not
            // observed: a change to the reader alone is not shown until setViewModel or
            // invalidateAll runs again.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReader()
                        ViewModelReader = viewModel.getReader();
                    }


                    // With no view model or reader, the serial, type and version stay null and the
                    // description is formatted from null arguments.
                    if (ViewModelReader != null) {
                        // read reader.getSerialNumber()
                        readerCharSequence = ViewModelReader.getSerialNumber();
                        // read reader.getDeviceType()
                        device = ViewModelReader.getDeviceType();
                        // read reader.getSoftwareVersion()
                        currentVersionReaderGetSoftwareVersion = ViewModelReader.getSoftwareVersion();
                    }


                    if (device != null) {
                        // read device.name()
                        deviceDeviceTypeReaderType = device.name();
                    }


                    // read getRoot().getContext().getString(R.string.reader_description, deviceDeviceTypeReaderType, readerCharSequence)
                    readerDescriptionText = getRoot().getContext().getString(R.string.reader_description, deviceDeviceTypeReaderType, readerCharSequence);
            }

            // Example: a change to the button-text LiveData sets 0x1. 0x1 & 0x601 is nonzero here
            // while every other mask misses it, so only the button text is recomputed and written.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCheckForUpdateButtonText()
                        viewModelCheckForUpdateButtonText = viewModel.getCheckForUpdateButtonText();
                    }
                    // Re-registering on each pass points slot 0 at whatever LiveData the current
                    // view model returns; passing null when there is no view model drops the old
                    // observation.
                    updateLiveDataRegistration(0, viewModelCheckForUpdateButtonText);


                    // The LiveData holds a string resource id that is resolved against the root's
                    // context; safeUnbox turns a null value into 0.
                    if (viewModelCheckForUpdateButtonText != null) {
                        // read viewModel.getCheckForUpdateButtonText().getValue()
                        viewModelCheckForUpdateButtonTextValue = viewModelCheckForUpdateButtonText.getValue();
                    }


                    // read getRoot().getContext().getString(viewModel.getCheckForUpdateButtonText().getValue())
                    viewModelCheckForUpdateButtonTextGetValue = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateButtonTextValue));
            }

            // A false or null value gives the done button GONE, so it leaves the layout. The
            // description and the check button below become INVISIBLE instead and keep their
            // space.
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDoneButtonVisibility()
                        viewModelDoneButtonVisibility = viewModel.getDoneButtonVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelDoneButtonVisibility);


                    if (viewModelDoneButtonVisibility != null) {
                        // read viewModel.getDoneButtonVisibility().getValue()
                        viewModelDoneButtonVisibilityGetValue = viewModelDoneButtonVisibility.getValue();
                    }


                    // read viewModel.getDoneButtonVisibility().getValue() ? View.VISIBLE : View.GONE
                    viewModelDoneButtonVisibilityViewVisibleViewGone = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneButtonVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Records which way the visibility went in a high bit of the local flags; these
                // bits never reach mDirtyFlags.
                if((dirtyFlags & 0x602L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneButtonVisibilityGetValue)) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }

            // This LiveData holds a color resource id, resolved with ContextCompat.getColor
            // against the root's context.
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCheckForUpdateButtonColor()
                        viewModelCheckForUpdateButtonColor = viewModel.getCheckForUpdateButtonColor();
                    }
                    updateLiveDataRegistration(2, viewModelCheckForUpdateButtonColor);


                    if (viewModelCheckForUpdateButtonColor != null) {
                        // read viewModel.getCheckForUpdateButtonColor().getValue()
                        viewModelCheckForUpdateButtonColorGetValue = viewModelCheckForUpdateButtonColor.getValue();
                    }


                    // read ContextCompat.getColor(getRoot().getContext(), viewModel.getCheckForUpdateButtonColor().getValue())
                    viewModelCheckForUpdateButtonColorGetValueGetRootGetContextInt0 = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateButtonColorGetValue));
            }

            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCheckForUpdateDescriptionVisibility()
                        viewModelCheckForUpdateDescriptionVisibility = viewModel.getCheckForUpdateDescriptionVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelCheckForUpdateDescriptionVisibility);


                    if (viewModelCheckForUpdateDescriptionVisibility != null) {
                        // read viewModel.getCheckForUpdateDescriptionVisibility().getValue()
                        viewModelCheckForUpdateDescriptionVisibilityGetValue = viewModelCheckForUpdateDescriptionVisibility.getValue();
                    }


                    // read viewModel.getCheckForUpdateDescriptionVisibility().getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelCheckForUpdateDescriptionVisibilityViewVisibleViewInvisible = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateDescriptionVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x608L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateDescriptionVisibilityGetValue)) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            // The description text is passed straight through with no resource lookup; a null
            // LiveData or value leaves the text null.
            if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCheckForUpdateDescriptionText()
                        viewModelCheckForUpdateDescriptionText = viewModel.getCheckForUpdateDescriptionText();
                    }
                    updateLiveDataRegistration(4, viewModelCheckForUpdateDescriptionText);


                    if (viewModelCheckForUpdateDescriptionText != null) {
                        // read viewModel.getCheckForUpdateDescriptionText().getValue()
                        viewModelCheckForUpdateDescriptionTextGetValue = viewModelCheckForUpdateDescriptionText.getValue();
                    }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDoneButtonVisibility()
                        viewModelGetDoneButtonVisibility = viewModel.getDoneButtonVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelGetDoneButtonVisibility);


                    if (viewModelGetDoneButtonVisibility != null) {
                        // read viewModel.getDoneButtonVisibility().getValue()
                        viewModelGetDoneButtonVisibilityGetValue = viewModelGetDoneButtonVisibility.getValue();
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetDoneButtonVisibilityGetValue)) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }

            // 0x6c0 is 0x400 and 0x200 plus the started-installing bit 0x80 and the
            // finished-fetching bit 0x40, so a change to either LiveData re-runs this block and
            // the disclaimer block.
            if ((dirtyFlags & 0x6c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getHasStartedInstallingUpdate()
                        viewModelHasStartedInstallingUpdate = viewModel.getHasStartedInstallingUpdate();
                    }
                    updateLiveDataRegistration(7, viewModelHasStartedInstallingUpdate);


                    if (viewModelHasStartedInstallingUpdate != null) {
                        // read viewModel.getHasStartedInstallingUpdate().getValue()
                        viewModelHasStartedInstallingUpdateGetValue = viewModelHasStartedInstallingUpdate.getValue();
                    }
                // Only a true started-installing value sets 0x400000, which gates reading and
                // registering the fetch-state LiveData in slot 6 below.
                if((dirtyFlags & 0x6c0L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasStartedInstallingUpdateGetValue)) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCheckForUpdateButtonVisibility()
                        viewModelCheckForUpdateButtonVisibility = viewModel.getCheckForUpdateButtonVisibility();
                    }
                    updateLiveDataRegistration(8, viewModelCheckForUpdateButtonVisibility);


                    if (viewModelCheckForUpdateButtonVisibility != null) {
                        // read viewModel.getCheckForUpdateButtonVisibility().getValue()
                        viewModelCheckForUpdateButtonVisibilityGetValue = viewModelCheckForUpdateButtonVisibility.getValue();
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateButtonVisibilityGetValue)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.getCheckForUpdateButtonVisibility().getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelCheckForUpdateButtonVisibilityViewVisibleViewInvisible = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckForUpdateButtonVisibilityGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // the fetch state only matters once installing has started
        if ((dirtyFlags & 0x400000L) != 0) {

                // When installing has not started, this block is skipped: slot 6 keeps whatever
                // registration it had and the fetch value stays null for this pass.
                if (viewModel != null) {
                    // read viewModel.getHasFinishedFetchingUpdate()
                    viewModelHasFinishedFetchingUpdate = viewModel.getHasFinishedFetchingUpdate();
                }
                updateLiveDataRegistration(6, viewModelHasFinishedFetchingUpdate);


                if (viewModelHasFinishedFetchingUpdate != null) {
                    // read viewModel.getHasFinishedFetchingUpdate().getValue()
                    viewModelHasFinishedFetchingUpdateGetValue = viewModelHasFinishedFetchingUpdate.getValue();
                }
        }

        // Cancel button text color: true gives colorPrimaryDark, while false or null gives
        // colorAccent.
        if ((dirtyFlags & 0x620L) != 0) {

                // read ContextCompat.getColor(getRoot().getContext(), viewModel.getDoneButtonVisibility().getValue() ? @color/colorPrimaryDark : @color/colorAccent)
                cancelButtonTextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetDoneButtonVisibilityGetValue) ? R.color.colorPrimaryDark : R.color.colorAccent);
        }

        if ((dirtyFlags & 0x6c0L) != 0) {

                // Example: started true and finished true give installDisclaimerVisible true and
                // VISIBLE. Started true with finished false or null, or started false whatever the
                // fetch state, gives INVISIBLE.
                if (androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasStartedInstallingUpdateGetValue)) {
                        installDisclaimerVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFinishedFetchingUpdateGetValue);
                } else {
                        installDisclaimerVisible = false;
                }
            if((dirtyFlags & 0x6c0L) != 0) {
                if(installDisclaimerVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read (hasStartedInstallingUpdate && hasFinishedFetchingUpdate) ? View.VISIBLE : View.INVISIBLE
                installDisclaimerVisibility = (installDisclaimerVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // View writes begin here, after every value is computed; an unrelated change leaves each
        // view untouched.
        if ((dirtyFlags & 0x620L) != 0) {

            this.cancelButton.setTextColor(cancelButtonTextColor);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkForUpdateButton, viewModelCheckForUpdateButtonTextGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.checkForUpdateButton.setTextColor(viewModelCheckForUpdateButtonColorGetValueGetRootGetContextInt0);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.checkForUpdateButton.setVisibility(viewModelCheckForUpdateButtonVisibilityViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkForUpdateDescription, viewModelCheckForUpdateDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.checkForUpdateDescription.setVisibility(viewModelCheckForUpdateDescriptionVisibilityViewVisibleViewInvisible);
        }
        // The version and description texts are rewritten only on a view-model change or a full
        // invalidation, since the reader itself is not observed.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, currentVersionReaderGetSoftwareVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerDescription, readerDescriptionText);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.doneButton.setVisibility(viewModelDoneButtonVisibilityViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x6c0L) != 0) {

            this.installDisclaimer.setVisibility(installDisclaimerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
