/*
 * Gives callers typed, final references to the profile screen's views: the profile image, the back
 * button, the edit and logout layouts, and the four text views for address, email, username and
 * phone. The subclass finds the views, and the constructor stores them after the parent
 * constructor runs.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeliveryProfileBinding extends ViewDataBinding {
    public final ImageView profileImageView;

    public final ImageView backButton;

    public final LinearLayout editLayout;

    public final LinearLayout logoutLayout;

    public final TextView addressText;

    public final TextView emailText;

    public final TextView usernameText;

    public final TextView phoneText;

    /**
     * Parameter order is tied to the order in which the subclass passes slots of its bindings
     * array. The four TextView parameters share a type, so a mix-up compiles but shows text in the
     * wrong view.
     */
    public ActivityDeliveryProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView profileImageView, ImageView imgAddress, ImageView imgDuser, ImageView imgEmail, ImageView imgMob,
        ImageView backButton, RelativeLayout relativeLayout, LinearLayout editLayout, LinearLayout logoutLayout,
        TextView addressText, TextView emailText, TextView usernameText, TextView phoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImageView = profileImageView;
        this.backButton = backButton;
        this.editLayout = editLayout;
        this.logoutLayout = logoutLayout;
        this.addressText = addressText;
        this.emailText = emailText;
        this.usernameText = usernameText;
        this.phoneText = phoneText;
    }
}
