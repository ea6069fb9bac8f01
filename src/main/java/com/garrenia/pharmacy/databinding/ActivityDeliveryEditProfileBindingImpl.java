/*
 * Builds the edit-profile binding. The public constructor has mapBindings collect the views in one
 * pass, the private one casts each slot and stores the root, and the dirty flag then drives
 * rebinding. invalidateAll, hasPendingBindings and executeBindings set, test and clear mDirtyFlags
 * under one lock.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityDeliveryEditProfileBindingImpl extends ActivityDeliveryEditProfileBinding  {

    /**
     * Each view id maps to its slot in the bindings array, for example R.id.ll_submitPro to 12;
     * slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll1, 1);
        sViewsWithIds.put(R.id.imgback_editprofile, 2);
        sViewsWithIds.put(R.id.user_edtimg, 3);
        sViewsWithIds.put(R.id.img_user, 4);
        sViewsWithIds.put(R.id.edtpro_username, 5);
        sViewsWithIds.put(R.id.img_mob, 6);
        sViewsWithIds.put(R.id.edtpro_userno, 7);
        sViewsWithIds.put(R.id.img_email, 8);
        sViewsWithIds.put(R.id.edtpro_useremail, 9);
        sViewsWithIds.put(R.id.img_address, 10);
        sViewsWithIds.put(R.id.edtpro_useraddress, 11);
        sViewsWithIds.put(R.id.ll_submitPro, 12);
    }
    public final LinearLayout mboundView0;

    public ActivityDeliveryEditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 13 is the highest slot, 12, plus one for the root; null means there are
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityDeliveryEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slot 11, the view with id
        // edtpro_useraddress, becomes addressEditText, and a cast to the wrong widget class throws
        // here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving that tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is requested right after construction.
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
            // Any set bit counts: 0x1 after invalidateAll gives true, and 0 after executeBindings
            // gives false.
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
