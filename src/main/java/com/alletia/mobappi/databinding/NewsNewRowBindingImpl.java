/*
 * Binds the news list row, whose root is a ConstraintLayout and whose card is a child rather than
 * the root. mapBindings fills an 8-slot array: the root goes in slot 0, and seven named views go
 * in slots 1–7 per the table below. The constructor passes the views to the superclass in its
 * parameter order and keeps the root separately. A one-bit dirty flag under this object's lock is
 * the only binding state.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.onesignal.R;

public class NewsNewRowBindingImpl extends NewsNewRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists seven child slots, 1 to 7. With slot 0 for the root, that gives the size 8 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.alletia.mobappi.R.id.description, 2);
        sViewsWithIds.put(com.alletia.ajuntamentdellanca.R.id.date, 3);
        sViewsWithIds.put(com.alletia.ajuntamentdellanca.R.id.card, 4);
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 5);
        sViewsWithIds.put(com.alletia.mobappi.R.id.separator, 6);
        sViewsWithIds.put(com.alletia.mobappi.R.id.disclosure, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public NewsNewRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewsNewRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in superclass order. For example, card comes from slot 4, disclosure from
        // slot 7 and title from slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit under the shared lock, then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value counts as pending; only executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, this only marks the binding as current.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
