/*
 * Binds the about-us item layout, whose root is a CardView. The constructor has mapBindings walk
 * the inflated tree into an 8-slot array using the id table below. It passes slots 1–7 to the
 * superclass as typed views and keeps slot 0 as the root card. A dirty-flag word, guarded by this
 * object's lock, records whether a bind is pending: invalidateAll sets it and requests a rebind,
 * and executeBindings only clears it.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.onesignal.R;

public class ItemAboutUsBindingImpl extends ItemAboutUsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the seven
     * entries here give the array size of 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.alletia.mobappi.R.id.playButton, 2);
        sViewsWithIds.put(com.alletia.mobappi.R.id.imagesCardView, 3);
        sViewsWithIds.put(com.alletia.ajuntamentdellanca.R.id.constraint, 4);
        sViewsWithIds.put(com.alletia.mobappi.R.id.imagesPager, 5);
        sViewsWithIds.put(com.alletia.mobappi.R.id.indicator, 6);
        sViewsWithIds.put(com.alletia.mobappi.R.id.description, 7);
    }
    private final androidx.cardview.widget.CardView rootCard;

    /**
     * Only bit 0x1 is ever set later. Starting at -1 sets every bit, so a pending bind is reported
     * even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ItemAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 4
        // goes first as the constraint layout and slot 1 goes last as the title. The 0 is the
        // local field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (com.alletia.sbaseobjects.views.SViewPager2Indicator) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's own tag, then setRootTag tags the root view with this binding.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag is never read
        // half-updated.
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
            mDirtyFlags = 0;
        }
    }
}
