/*
 * Collects the forgot-password layout's three id'd views plus its root with mapBindings, passes
 * them to the parent by slot, and registers itself on the root. mDirtyFlags, guarded by the
 * instance lock, records whether a rebind is pending.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityForgotPasswordPageBindingImpl extends ActivityForgotPasswordPageBinding  {

    /**
     * R.id.btnSubmit maps to slot 3, which the constructor passes as submitLayout; R.id.edt_userno
     * maps to slot 2, the phone input.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_usr, 1);
        sViewsWithIds.put(R.id.edt_userno, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
    }
    public final LinearLayout mboundView0;

    public ActivityForgotPasswordPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 is slots 1 to 3 plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityForgotPasswordPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root must be a LinearLayout, or this cast fails and construction aborts.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Returns true from construction until the first executeBindings resets the flags to
            // zero.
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
