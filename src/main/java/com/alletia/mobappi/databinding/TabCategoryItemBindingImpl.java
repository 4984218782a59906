/*
 * Builds TabCategoryItemBinding where the root itself is the categoryName TextView. Without an id
 * table, mapBindings fills only slot 0, and one dirty bit covers the whole binding.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TabCategoryItemBindingImpl extends TabCategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because the only view bound is the root, which mapBindings places in
     * slot 0 anyway.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * -1L sets every bit, so a pass counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public TabCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so categoryName and getRoot() are the same TextView. The cast
        // needs the layout's root to be a TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.categoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so the pass just resets the flags.
            mDirtyFlags = 0;
        }
    }
}
