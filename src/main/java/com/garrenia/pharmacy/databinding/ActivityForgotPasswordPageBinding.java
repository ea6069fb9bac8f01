/*
 * Gives callers final references to the forgot-password form's submit layout and phone input. The
 * subclass supplies the views in parameter order, and the constructor stores them after the parent
 * constructor runs.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgotPasswordPageBinding extends ViewDataBinding {
    public final LinearLayout submitLayout;

    public final EditText phoneEditText;

    public ActivityForgotPasswordPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout submitLayout, EditText phoneEditText, ImageView imgUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitLayout = submitLayout;
        this.phoneEditText = phoneEditText;
    }
}
