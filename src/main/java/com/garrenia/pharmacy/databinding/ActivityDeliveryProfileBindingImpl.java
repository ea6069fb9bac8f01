/*
 * Creates the profile-screen binding by collecting its views with mapBindings, casting each array
 * slot to the widget type the parent constructor expects, and attaching itself to the root.
 * Rebinding is tracked by mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.garrenia.pharmacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.garrenia.pharmacy.R;

public class ActivityDeliveryProfileBindingImpl extends ActivityDeliveryProfileBinding  {

    /**
     * Thirteen ids map to slots 1 to 13; for example, R.id.ll_logout lands in slot 13 and becomes
     * logoutLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll1, 1);
        sViewsWithIds.put(R.id.imgback_profile, 2);
        sViewsWithIds.put(R.id.duser_img, 3);
        sViewsWithIds.put(R.id.img_duser, 4);
        sViewsWithIds.put(R.id.tv_pro_dusername, 5);
        sViewsWithIds.put(R.id.img_mob, 6);
        sViewsWithIds.put(R.id.tv_pro_duserno, 7);
        sViewsWithIds.put(R.id.img_email, 8);
        sViewsWithIds.put(R.id.tv_pro_duseremail, 9);
        sViewsWithIds.put(R.id.img_address, 10);
        sViewsWithIds.put(R.id.tv_pro_duseraddress, 11);
        sViewsWithIds.put(R.id.ll_DEditPro, 12);
        sViewsWithIds.put(R.id.ll_logout, 13);
    }
    public final LinearLayout mboundView0;

    public ActivityDeliveryProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 14 covers slots 0 through 13, with slot 0 for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityDeliveryProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, duser_img, becomes profileImageView and slot 2, imgback_profile, becomes
        // backButton; a local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before this constructor body, so during construction the
                // all-ones initial value is replaced here by 0x1.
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
        // With no observed fields, nothing can report a change, so this always declines a rebind.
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
