/*
 * Creates the binding for another order-list card, with six id'd text views. mapBindings gathers
 * them and the root, the private constructor passes them to the parent constructor in a fixed
 * order and tags the root, and the dirty flag tracks pending rebinds under the instance lock.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class DcompOrderlistLayoutBindingImpl extends DcompOrderlistLayoutBinding  {

    /**
     * Six ids fill slots 1 to 6, ending with R.id.txt_paystatus at slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.txt_uname, 3);
        sViewsWithIds.put(R.id.txt_paytype, 4);
        sViewsWithIds.put(R.id.txt_shipingaddress, 5);
        sViewsWithIds.put(R.id.txt_paystatus, 6);
    }

    public DcompOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is slot 0 for the root plus six mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DcompOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the card at slot 0, the text views go in slot order 2, 1, 6, 4, 5, 3; the parent's
        // parameter order fixes this sequence.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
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
            // Returns true from construction, when the flag is 0x1, until executeBindings sets it
            // to 0.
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
