/*
 * Creates the OTP screen binding by gathering five id'd views and the root with mapBindings,
 * casting each slot for the parent constructor, and attaching itself to the root. The dirty flag,
 * read and written under the instance lock, tells the library whether a rebind is pending.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityOtppageBindingImpl extends ActivityOtppageBinding  {

    /**
     * R.id.btnSubmitOTP maps to slot 4 (submitLayout), R.id.edt_otp to slot 3 (otpEditText) and
     * R.id.txt_resendotp to slot 5 (resendText).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_num, 1);
        sViewsWithIds.put(R.id.img_pwd, 2);
        sViewsWithIds.put(R.id.edt_otp, 3);
        sViewsWithIds.put(R.id.btnSubmitOTP, 4);
        sViewsWithIds.put(R.id.txt_resendotp, 5);
    }
    public final LinearLayout mboundView0;

    public ActivityOtppageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 6 covers the five mapped slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityOtppageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings recognise the root as slot 0.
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
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound in this layout, so only the flags are reset.
            long dirtyFlags = mDirtyFlags;
            // Resetting to zero makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
