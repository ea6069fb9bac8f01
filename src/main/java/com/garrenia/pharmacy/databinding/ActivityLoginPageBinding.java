/*
 * Gives callers final references to the login form's submit layout, its password and phone inputs,
 * and its forgot-password and register texts, all stored after the parent constructor runs.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginPageBinding extends ViewDataBinding {
    public final LinearLayout submitLayout;

    public final EditText passwordEditText;

    public final EditText phoneEditText;

    public final TextView forgotPasswordText;

    public final TextView registerText;

    /**
     * The two EditText parameters and the two TextView parameters each share a type, so their
     * order must match what the subclass passes, or the wrong views are wired without any compile
     * error.
     */
    public ActivityLoginPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout submitLayout, EditText passwordEditText, EditText phoneEditText, ImageView imgPassword,
        ImageView imgUser, LinearLayout linearLayout, TextView forgotPasswordText, TextView registerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitLayout = submitLayout;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.forgotPasswordText = forgotPasswordText;
        this.registerText = registerText;
    }
}
