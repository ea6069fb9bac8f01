/*
 * Gives callers typed, final references to the edit-profile form's views: the address, email,
 * username and phone inputs, the submit layout and the user image. The subclass finds these views
 * and passes them to the constructor, which stores them once the parent constructor has returned.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeliveryEditProfileBinding extends ViewDataBinding {
    public final EditText addressEditText;

    public final EditText emailEditText;

    public final EditText usernameEditText;

    public final EditText phoneEditText;

    public final LinearLayout submitLayout;

    public final ImageView userImageView;

    /**
     * Arguments arrive in the order the subclass reads its bindings array, so swapping two
     * EditText parameters would still compile but wire the wrong inputs.
     */
    public ActivityDeliveryEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText addressEditText, EditText emailEditText, EditText usernameEditText, EditText phoneEditText,
        ImageView imgAddress, ImageView imgEmail, ImageView imgMob, ImageView imgUser, ImageView imgBackEditprofile,
        RelativeLayout relativeLayout, LinearLayout submitLayout, ImageView userImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEditText = addressEditText;
        this.emailEditText = emailEditText;
        this.usernameEditText = usernameEditText;
        this.phoneEditText = phoneEditText;
        this.submitLayout = submitLayout;
        this.userImageView = userImageView;
    }
}
