/*
 * Creates the address-card binding: mapBindings gathers the card root and four id'd views, the
 * private constructor passes them to the parent, and the dirty flag tracks pending rebinds under
 * the instance lock.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class AllAddressUserLayoutBindingImpl extends AllAddressUserLayoutBinding  {

    /**
     * Slot 0 is not listed here because it is the card root; R.id.delete_address maps to slot 4
     * and R.id.radiobtn_address to slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radiobtn_address, 1);
        sViewsWithIds.put(R.id.ll_addresstext, 2);
        sViewsWithIds.put(R.id.tv_address_user, 3);
        sViewsWithIds.put(R.id.delete_address, 4);
    }

    public AllAddressUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 holds the root plus slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AllAddressUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the screen layouts, slot 0 goes straight to the parent as cardView, so there is
        // no separate root field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag, which mapBindings read to place the card at slot 0.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound in this layout, so only the flags are reset.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
