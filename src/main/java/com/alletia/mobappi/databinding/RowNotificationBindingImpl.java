/*
 * Concrete binding for a notification row whose root is a CardView. The constructor has the
 * library fill a six-slot array, using sViewsWithIds to place views by id. All six slots go to
 * RowNotificationBinding in a fixed order, and the root among them becomes the public card field.
 * invalidateAll sets the single dirty flag and requests a rebind, and executeBindings clears it
 * again; setVariable and onFieldChange ignore their input.
 */
package com.alletia.mobappi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * No variables: the card root and its five child views are only looked up, and nothing is bound.
 */
public class RowNotificationBindingImpl extends RowNotificationBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow id-name order. The casts in the super call must keep the same order, or the
        // views land in the wrong fields.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.disclosure, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public RowNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the CardView root (card), then date, description, disclosure, image, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, disclosure, is cast to ImageView and slot 4, image, to AdjustableImageView. If
        // the layout changes either type, these casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.alletia.sbaseobjects.views.AdjustableImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // card is the field the superclass set from slot 0. Its layout tag is cleared before
        // setRootTag stores this binding on the root.
        this.card.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 stands for the root, as the flag mapping below states.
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
        // Nothing is assigned, so the result is true for any id.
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
            // Nothing to set, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
