package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one completed-order row on the delivery side.
 * Every field is final and set once in the constructor.
 */
public abstract class DcompOrderlistLayoutBinding extends ViewDataBinding {

    public final CardView cardView;

    public final TextView dateText;

    public final TextView orderIdText;

    public final TextView payStatusText;

    public final TextView paymentTypeText;

    public final TextView addressText;

    /**
     * The delivery side adds user name and pay status views, which the customer-side completed row
     * lacks.
     */
    public final TextView userNameText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected DcompOrderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView dateText
        , TextView orderIdText
        , TextView payStatusText
        , TextView paymentTypeText
        , TextView addressText
        , TextView userNameText
        ) {
        // Seven TextViews share one type, so a swapped argument compiles and puts text in the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dateText = dateText;
        this.orderIdText = orderIdText;
        this.payStatusText = payStatusText;
        this.paymentTypeText = paymentTypeText;
        this.addressText = addressText;
        this.userNameText = userNameText;
    }

}
