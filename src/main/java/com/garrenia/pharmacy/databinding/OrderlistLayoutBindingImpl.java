/*
 * Connects one inflated layout, a card root and eleven text views, to the OrderlistLayoutBinding
 * fields. The id table places eleven child views in slots 1 through 11,
 * ViewDataBinding.mapBindings fills a twelve-slot array from the root, and the private constructor
 * casts each slot and forwards it to the superclass. Nothing is bound, so executeBindings only
 * clears the dirty flag set by invalidateAll.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class OrderlistLayoutBindingImpl extends OrderlistLayoutBinding  {

    /**
     * Slot 0 holds the root card, so the highest id slot, 11, must stay below the count of 12
     * given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_viewpre, 3);
        sViewsWithIds.put(R.id.tv_make_payment, 4);
        sViewsWithIds.put(R.id.tv_track_order, 5);
        sViewsWithIds.put(R.id.txt_paytype, 6);
        sViewsWithIds.put(R.id.txt_shipingaddress, 7);
        sViewsWithIds.put(R.id.tv_deliverttime, 8);
        sViewsWithIds.put(R.id.tv_paymentstatus, 9);
        sViewsWithIds.put(R.id.tv_viewbill, 10);
        sViewsWithIds.put(R.id.tv_cancelorder, 11);
    }

    public long dirtyFlags = -1L;

    public OrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private OrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 11 (tv_cancelorder) is passed right after
        // the root card and slot 7 (txt_shipingaddress) is passed last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootCard.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and calls requestRebind, so hasPendingBindings returns true
        // until executeBindings runs.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing, since the layout binds no
        // variables.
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
