/*
 * Binds the news grid row, whose root is the ConstraintLayout exposed as constraint, so no
 * separate root field is kept. mapBindings fills a 7-slot array from the table below, and the
 * constructor casts each slot to the type the superclass expects. A one-bit dirty flag under this
 * object's lock tracks whether a bind is pending. executeBindings only clears it.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alletia.ajuntamentdellanca.R;

public class NewsGridRowBindingImpl extends NewsGridRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 1 to 6 for the named children. Slot 0 holds the root, which gives the size 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(com.alletia.mobappi.R.id.nestedConstraint, 2);
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 3);
        sViewsWithIds.put(com.alletia.mobappi.R.id.imageShadow, 4);
        sViewsWithIds.put(com.onesignal.R.id.title, 5);
        sViewsWithIds.put(R.id.date, 6);
    }

    private long mDirtyFlags = -1L;
    public NewsGridRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsGridRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the constraint field. The others follow the table: for
        // example, nestedConstraint comes from slot 2 and date from slot 6.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag through the constraint field, which is the root, and then tags the
        // root with this binding.
        this.constraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit under the shared lock before scheduling a rebind.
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
        // Reports every variable as handled but stores none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Has no expressions, so binding only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
