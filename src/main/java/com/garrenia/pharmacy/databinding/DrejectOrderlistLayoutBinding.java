/*
 * Holds final references to a card view and four text views from one inflated layout, set once in
 * the constructor; a concrete subclass finds the views and passes them in, while ViewDataBinding
 * keeps the root and field count.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DrejectOrderlistLayoutBinding extends ViewDataBinding {

    public final CardView rootCard;

    public final TextView dateText;

    public final TextView orderIdText;

    public final TextView reasonText;

    public final TextView shippingAddressText;

    /**
     * Each argument goes by position to the field of the same name, so a subclass that passes them
     * in the wrong order swaps views without any error.
     */
    public DrejectOrderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootCard
        , TextView dateText
        , TextView orderIdText
        , TextView reasonText
        , TextView shippingAddressText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.dateText = dateText;
        this.orderIdText = orderIdText;
        this.reasonText = reasonText;
        this.shippingAddressText = shippingAddressText;
    }

}
