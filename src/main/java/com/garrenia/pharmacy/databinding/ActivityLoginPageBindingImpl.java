/*
 * Builds the login binding. mapBindings gathers the eight id'd views and the root into one array,
 * the private constructor casts each slot for the parent and tags the root, and mDirtyFlags tracks
 * whether executeBindings still has to run.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityLoginPageBindingImpl extends ActivityLoginPageBinding  {

    /**
     * Slots follow the ids: R.id.edt_lpwd is slot 5 and R.id.edt_userno is slot 3, which the
     * constructor passes as passwordEditText and phoneEditText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_num, 1);
        sViewsWithIds.put(R.id.img_usr, 2);
        sViewsWithIds.put(R.id.edt_userno, 3);
        sViewsWithIds.put(R.id.img_pwd, 4);
        sViewsWithIds.put(R.id.edt_lpwd, 5);
        sViewsWithIds.put(R.id.txt_forgotpwd, 6);
        sViewsWithIds.put(R.id.txt_reg, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    public final LinearLayout mboundView0;

    public ActivityLoginPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 9 covers slot 0 for the root plus slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityLoginPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7, txt_forgotpwd and txt_reg, become forgotPasswordText and registerText;
        // swapping them would still compile.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables or observed fields to
                // track separately.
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
        // Nothing is stored; every call returns true, whatever the id or value.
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
