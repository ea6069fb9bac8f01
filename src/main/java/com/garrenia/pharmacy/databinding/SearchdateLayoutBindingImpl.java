/*
 * Connects one inflated layout to the SearchdateLayoutBinding text fields and keeps its root
 * LinearLayout in a field of its own. ViewDataBinding.mapBindings fills a six-slot array from the
 * root, slot 0 being the root and slots 1 to 5 the ids in the table, and the private constructor
 * forwards the text views to the superclass. Nothing is bound, so the dirty flag only records a
 * pending rebind.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class SearchdateLayoutBindingImpl extends SearchdateLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.txt_tot_orders, 2);
        sViewsWithIds.put(R.id.txt_grandamt_cod, 3);
        sViewsWithIds.put(R.id.txt_prsn, 4);
        sViewsWithIds.put(R.id.txt_mob, 5);
    }

    public long dirtyFlags = -1L;

    /**
     * Set from slot 0, the layout root; the superclass constructor takes no argument for it.
     */
    public final LinearLayout rootLayout;

    public SearchdateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SearchdateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (txt_grandamt_cod) becomes grandAmountCodText and slot 2 (txt_tot_orders) becomes
        // totalOrdersText, so argument order does not follow slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }


}
