/*
 * Connects one inflated layout, a card root and seven text views, to the
 * PendingOrderlistLayoutBinding fields. ViewDataBinding.mapBindings fills an eight-slot array from
 * the root using the id table, and the private constructor forwards each slot to the superclass in
 * its parameter order. As nothing is bound, the dirty flag only records whether a rebind was
 * requested.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class PendingOrderlistLayoutBindingImpl extends PendingOrderlistLayoutBinding  {

    /**
     * Seven child ids take slots 1 to 7; slot 0 is the root card, giving the count of 8 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.txt_paytype, 3);
        sViewsWithIds.put(R.id.txt_shipingaddress, 4);
        sViewsWithIds.put(R.id.txt_paystatus, 5);
        sViewsWithIds.put(R.id.tv_accept_order, 6);
        sViewsWithIds.put(R.id.tv_reject_order, 7);
    }

    public long dirtyFlags = -1L;

    public PendingOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PendingOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (tv_accept_order) is passed right after the root card and slot 4
        // (txt_shipingaddress) last, so argument positions do not match slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Nothing is bound in this layout, so executing bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
                long flags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it.
            if (dirtyFlags != 0) {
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


    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


}
