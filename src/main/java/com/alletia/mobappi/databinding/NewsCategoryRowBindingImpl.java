/*
 * Binds the news category row, whose root is a CardView. mapBindings fills a 7-slot array: the
 * root goes in slot 0, and six named views go in slots 1–6 per the table below. The constructor
 * passes those views to the superclass in its parameter order. Setting or clearing a one-bit dirty
 * flag under this object's lock is the only binding work.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alletia.ajuntamentdellanca.R;

public class NewsCategoryRowBindingImpl extends NewsCategoryRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists six slot indices, 1 to 6. With slot 0 for the root, that gives the size 7 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint, 1);
        sViewsWithIds.put(com.alletia.mobappi.R.id.constraintBg, 2);
        sViewsWithIds.put(com.onesignal.R.id.title, 3);
        sViewsWithIds.put(com.alletia.mobappi.R.id.description, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 6);
    }
    private final androidx.cardview.widget.CardView rootCard;

    private long mDirtyFlags = -1L;
    public NewsCategoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsCategoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in superclass order. For example, card comes from slot 5 and title from
        // slot 3, matching the table.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag before setRootTag tags the root with this binding.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so any non-zero value means a bind is still pending.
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
        // Reports every variable as handled but keeps none of them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
