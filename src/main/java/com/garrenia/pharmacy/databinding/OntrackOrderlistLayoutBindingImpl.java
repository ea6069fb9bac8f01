/*
 * Connects one inflated layout with a card root, one image view and ten text views to the
 * OntrackOrderlistLayoutBinding fields. The static table assigns eleven view ids to slots 1
 * through 11, the public constructor has ViewDataBinding.mapBindings fill a twelve-slot array, and
 * the private constructor forwards the slots to the superclass. Since nothing is bound, the dirty
 * flag only tracks a pending rebind request.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class OntrackOrderlistLayoutBindingImpl extends OntrackOrderlistLayoutBinding  {

    /**
     * Slot 0 is reserved for the root card; adding a view id here requires raising the slot count
     * of 12 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.txt_uname, 3);
        sViewsWithIds.put(R.id.txt_paytype, 4);
        sViewsWithIds.put(R.id.txt_amount, 5);
        sViewsWithIds.put(R.id.txt_contact, 6);
        sViewsWithIds.put(R.id.img_contact_call, 7);
        sViewsWithIds.put(R.id.txt_shipingaddress, 8);
        sViewsWithIds.put(R.id.txt_paystatus, 9);
        sViewsWithIds.put(R.id.tv_close_order, 10);
        sViewsWithIds.put(R.id.tv_view_route, 11);
    }

    /**
     * Starts as -1, all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public OntrackOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private OntrackOrderlistLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the image view from
        // slot 7 (img_contact_call) comes right after the root card and slot 3 (txt_uname) comes
        // last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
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
