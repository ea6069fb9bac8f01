package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one pending-order row on the delivery side.
 * Every field is final and set once in the constructor.
 */
public abstract class PendingOrderlistLayoutBinding extends ViewDataBinding {

    public final CardView rootCard;

    /**
     * The accept and reject actions are TextViews that sit apart in the field order. A swap
     * between them at the call site would still compile.
     */
    public final TextView acceptButton;

    public final TextView createdAtText;

    public final TextView displayOrderIdText;

    public final TextView rejectButton;

    public final TextView payStatusText;

    public final TextView paymentTypeText;

    public final TextView addressText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected PendingOrderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootCard
        , TextView acceptButton
        , TextView createdAtText
        , TextView displayOrderIdText
        , TextView rejectButton
        , TextView payStatusText
        , TextView paymentTypeText
        , TextView addressText
        ) {
        // This row names its fields rootCard and displayOrderIdText, like the customer order list.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.acceptButton = acceptButton;
        this.createdAtText = createdAtText;
        this.displayOrderIdText = displayOrderIdText;
        this.rejectButton = rejectButton;
        this.payStatusText = payStatusText;
        this.paymentTypeText = paymentTypeText;
        this.addressText = addressText;
    }

}
