/*
 * Builds the registration binding. mapBindings fills a 13-slot array with the root and twelve id'd
 * views, the private constructor casts each slot for the parent and tags the root, and
 * mDirtyFlags, guarded by the instance lock, records whether executeBindings is still due.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityRegisterPageBindingImpl extends ActivityRegisterPageBinding  {

    /**
     * Slots are not in parameter order: R.id.edt_cpwd is slot 10 but is the second view passed, as
     * confirmPasswordEditText, while R.id.edt_pwd is slot 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_user, 1);
        sViewsWithIds.put(R.id.edt_username, 2);
        sViewsWithIds.put(R.id.img_mob, 3);
        sViewsWithIds.put(R.id.edt_userno, 4);
        sViewsWithIds.put(R.id.img_email, 5);
        sViewsWithIds.put(R.id.edt_useremail, 6);
        sViewsWithIds.put(R.id.img_pwd, 7);
        sViewsWithIds.put(R.id.edt_pwd, 8);
        sViewsWithIds.put(R.id.img_cpwd, 9);
        sViewsWithIds.put(R.id.edt_cpwd, 10);
        sViewsWithIds.put(R.id.btnSubmit, 11);
        sViewsWithIds.put(R.id.txt_login, 12);
    }
    public final LinearLayout mboundView0;

    public ActivityRegisterPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12, plus one for the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityRegisterPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Username is slot 2 and phone is slot 4, and the parent takes email, username and phone
        // as slots 6, 2 and 4; a wrong cast here throws at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // The root must be a LinearLayout; this cast fails otherwise.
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
        // Always false because no observable fields are registered, matching the local field count
        // of 0.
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
