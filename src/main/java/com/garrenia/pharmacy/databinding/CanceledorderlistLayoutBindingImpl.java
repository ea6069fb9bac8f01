/*
 * Creates the binding for a canceled-order card. mapBindings collects the root and seven id'd text
 * views in one pass, and the private constructor hands them to the parent constructor in a fixed
 * order before tagging the root. A dirty flag, read and written under the instance lock, records
 * whether executeBindings still has to run.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class CanceledorderlistLayoutBindingImpl extends CanceledorderlistLayoutBinding  {

    /**
     * Each id maps to a slot, from R.id.tv_orderid at 1 to R.id.tv_reorder at 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.txt_reason, 3);
        sViewsWithIds.put(R.id.txt_paytype, 4);
        sViewsWithIds.put(R.id.txt_shipingaddress, 5);
        sViewsWithIds.put(R.id.tv_viewpre, 6);
        sViewsWithIds.put(R.id.tv_reorder, 7);
    }

    public CanceledorderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is the seven mapped slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CanceledorderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a CardView and the rest TextViews. They are passed in slot order 2, 1, 7,
        // 6, 4, 3, 5, which must match the parent's parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // Starts with bit 0 set, so the first rebind request happens at construction.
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
