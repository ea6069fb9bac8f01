/*
 * Declares the bindings for the customer's order card: one CardView and eleven TextViews, five of
 * them named as buttons. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding first, then copies each view argument into the public final field of
 * the same name, so row code reaches every view directly.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one order row on the customer's order list.
 * Every field is final and set once in the constructor.
 */
public abstract class OrderlistLayoutBinding extends ViewDataBinding {

    public final CardView rootCard;

    /**
     * Declared as a TextView, not a Button; the same holds for the pay, track, bill and
     * prescription fields.
     */
    public final TextView cancelButton;

    public final TextView createdAtText;

    public final TextView deliveryTimeText;

    public final TextView payButton;

    public final TextView displayOrderIdText;

    public final TextView payStatusText;

    public final TextView trackButton;

    public final TextView billButton;

    public final TextView prescriptionButton;

    public final TextView paymentTypeText;

    public final TextView addressText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected OrderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootCard
        , TextView cancelButton
        , TextView createdAtText
        , TextView deliveryTimeText
        , TextView payButton
        , TextView displayOrderIdText
        , TextView payStatusText
        , TextView trackButton
        , TextView billButton
        , TextView prescriptionButton
        , TextView paymentTypeText
        , TextView addressText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // All eleven TextView parameters share one type, so the compiler cannot catch two of them
        // passed in the wrong order; the field names are the only guide.
        this.rootCard = rootCard;
        this.cancelButton = cancelButton;
        this.createdAtText = createdAtText;
        this.deliveryTimeText = deliveryTimeText;
        this.payButton = payButton;
        this.displayOrderIdText = displayOrderIdText;
        this.payStatusText = payStatusText;
        this.trackButton = trackButton;
        this.billButton = billButton;
        this.prescriptionButton = prescriptionButton;
        this.paymentTypeText = paymentTypeText;
        this.addressText = addressText;
    }

}
