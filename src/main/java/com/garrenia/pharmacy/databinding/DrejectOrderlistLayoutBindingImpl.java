/*
 * Connects one inflated layout to the DrejectOrderlistLayoutBinding fields.
 * ViewDataBinding.mapBindings fills a five-slot array from the root using the id table, and the
 * private constructor passes those slots to the superclass. No variables or observable fields are
 * bound, so dirtyFlags only records whether a rebind was requested.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class DrejectOrderlistLayoutBindingImpl extends DrejectOrderlistLayoutBinding  {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is the root card, which is
     * why mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.txt_shipingaddress, 3);
        sViewsWithIds.put(R.id.txt_reason, 4);
    }

    public long dirtyFlags = -1L;

    public DrejectOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DrejectOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: bindings[2] (tv_date) becomes dateText and
        // bindings[1] (tv_orderid) becomes orderIdText.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root tag is cleared before setRootTag registers this binding on the root view.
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }


}
