/*
 * Gives callers final references to an address card's views: the card itself, the delete and
 * radio-button images, and the address text. The constructor stores the deleteAddress and
 * tvAddressUser arguments under the names deleteImage and addressText.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AllAddressUserLayoutBinding extends ViewDataBinding {
    public final CardView cardView;

    public final ImageView deleteImage;

    public final ImageView radioButton;

    public final TextView addressText;

    public AllAddressUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView deleteAddress, LinearLayout addressLayout, ImageView radioButton,
        TextView tvAddressUser) {
        // The parent constructor runs first, and the fields are set after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.deleteImage = deleteAddress;
        this.radioButton = radioButton;
        this.addressText = tvAddressUser;
    }
}
