/*
 * Gives callers final references to the OTP screen's submit layout, code input and resend text.
 * The subclass supplies these views in parameter order, and the constructor stores them after the
 * parent constructor runs.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOtppageBinding extends ViewDataBinding {
    public final LinearLayout submitLayout;

    public final EditText otpEditText;

    public final TextView resendText;

    /**
     * Parameter order must match the slots that the subclass passes.
     */
    public ActivityOtppageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout submitLayout, EditText otpEditText, ImageView imgPassword, LinearLayout linearLayout,
        TextView resendText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitLayout = submitLayout;
        this.otpEditText = otpEditText;
        this.resendText = resendText;
    }
}
