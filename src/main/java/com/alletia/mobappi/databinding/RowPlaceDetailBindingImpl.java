/*
 * Fills RowPlaceDetailBinding's view fields from the inflated layout and keeps a single dirty bit
 * for the root. A static table maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor casts each slot into the field it belongs to. The layout binds no
 * variables or observables, so setVariable, onFieldChange and executeBindings only answer or clear
 * the bit, and a rebind changes no view.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * No variables; slot 0 is the root.
 */
public class RowPlaceDetailBindingImpl extends RowPlaceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eight views take slots 1 to 8 by id, and slot 0 belongs to the root. That is why
        // mapBindings is given an array size of 9 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.city, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.mail, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.web, 7);
        sViewsWithIds.put(R.id.location, 8);
    }

    public RowPlaceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and stores each view whose id appears in
        // sViewsWithIds at that slot. The private constructor then reads the resulting Object
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowPlaceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the super constructor, not slot order: address
        // is slot 3, city slot 2 and distance slot 4. A new view therefore needs both a table
        // entry and a cast in the matching argument position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            );
        // setRootTag links the root view to this binding so that a later bind on the same root
        // finds it. invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0, the root, is the only flag, so 0x1 marks the whole binding dirty before
            // requestRebind queues the pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts with all bits set, so work stays
            // pending until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is answered true, and the passed value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no expression reads a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
