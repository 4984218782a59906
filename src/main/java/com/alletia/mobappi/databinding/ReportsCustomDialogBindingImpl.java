/*
 * Concrete binding for the report dialog layout. mapBindings collects the views once into a
 * five-slot array, and the private constructor hands them to the parent by slot. Slot 0 is the
 * root RelativeLayout, and slots 1 to 4 follow the id table in the static block. A single dirty
 * bit is set at construction and cleared when executeBindings runs, so hasPendingBindings is true
 * after invalidateAll until then.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.onesignal.R;

public class ReportsCustomDialogBindingImpl extends ReportsCustomDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-to-slot table: title 1, image 2, action 3, message 4; the constructor's casts must
        // use the same slots.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 2);
        sViewsWithIds.put(com.alletia.mobappi.R.id.action, 3);
        sViewsWithIds.put(com.airbnb.lottie.R.id.message, 4);
    }

    public ReportsCustomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportsCustomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: action comes from slot 3,
        // image from 2, the root container from 0, message from 4 and title from 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alletia.sbaseobjects.views.STextView) bindings[4]
            , (com.alletia.sbaseobjects.views.STextView) bindings[1]
            );
        // layoutDialog is the root, so its layout tag is cleared here before setRootTag attaches
        // this binding.
        this.layoutDialog.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with the root bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no expressions update the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
