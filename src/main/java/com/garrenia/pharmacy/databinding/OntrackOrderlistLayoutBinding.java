/*
 * Declares the bindings for a delivery-side order card: one CardView, one ImageView and ten
 * TextViews. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each view argument in its public final field, so row code reads and
 * sets views through these fields instead of looking them up by id.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one on-track order row on the delivery side.
 * Every field is final and set once in the constructor.
 */
public abstract class OntrackOrderlistLayoutBinding extends ViewDataBinding {

    public final CardView rootCard;

    /**
     * The only ImageView here; every other field after rootCard is a TextView.
     */
    public final ImageView callButton;

    public final TextView closeOrderButton;

    public final TextView dateText;

    public final TextView orderIdText;

    public final TextView mapButton;

    public final TextView amountText;

    public final TextView mobileText;

    public final TextView payStatusText;

    public final TextView paymentTypeText;

    public final TextView addressText;

    public final TextView userNameText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected OntrackOrderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootCard
        , ImageView callButton
        , TextView closeOrderButton
        , TextView dateText
        , TextView orderIdText
        , TextView mapButton
        , TextView amountText
        , TextView mobileText
        , TextView payStatusText
        , TextView paymentTypeText
        , TextView addressText
        , TextView userNameText
        ) {
        // Java requires the superclass constructor to run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name; since ten of them share the type
        // TextView, swapped arguments still compile and land in the wrong fields.
        this.rootCard = rootCard;
        this.callButton = callButton;
        this.closeOrderButton = closeOrderButton;
        this.dateText = dateText;
        this.orderIdText = orderIdText;
        this.mapButton = mapButton;
        this.amountText = amountText;
        this.mobileText = mobileText;
        this.payStatusText = payStatusText;
        this.paymentTypeText = paymentTypeText;
        this.addressText = addressText;
        this.userNameText = userNameText;
    }

}
