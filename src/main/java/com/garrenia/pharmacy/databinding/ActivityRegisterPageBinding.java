/*
 * Gives callers final references to the registration form: the submit layout, the five inputs for
 * confirm password, password, email, username and phone, and the login text. The subclass supplies
 * the views, and the constructor stores them after the parent constructor runs.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterPageBinding extends ViewDataBinding {
    public final LinearLayout submitLayout;

    public final EditText confirmPasswordEditText;

    public final EditText passwordEditText;

    public final EditText emailEditText;

    public final EditText usernameEditText;

    public final EditText phoneEditText;

    public final TextView loginText;

    /**
     * Five EditText parameters sit side by side, so an order mismatch with the subclass's slots
     * still compiles yet wires, for example, the password view into the confirm field.
     */
    public ActivityRegisterPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout submitLayout, EditText confirmPasswordEditText, EditText passwordEditText,
        EditText emailEditText, EditText usernameEditText, EditText phoneEditText, ImageView imgConfirmPassword,
        ImageView imgEmail, ImageView imgMob, ImageView imgPassword, ImageView imgUser, TextView loginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitLayout = submitLayout;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.passwordEditText = passwordEditText;
        this.emailEditText = emailEditText;
        this.usernameEditText = usernameEditText;
        this.phoneEditText = phoneEditText;
        this.loginText = loginText;
    }
}
