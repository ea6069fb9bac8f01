package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one completed-order row on the customer side.
 * Every field is final and set once in the constructor.
 */
public abstract class ComporderlistLayoutBinding extends ViewDataBinding {

    public final CardView cardView;

    public final TextView dateText;

    public final TextView reorderView;

    public final TextView orderIdText;

    /**
     * Present here but not in the canceled row, which has reasonText instead.
     */
    public final TextView billView;

    public final TextView prescriptionView;

    public final TextView paymentTypeText;

    public final TextView addressText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected ComporderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView dateText
        , TextView reorderView
        , TextView orderIdText
        , TextView billView
        , TextView prescriptionView
        , TextView paymentTypeText
        , TextView addressText
        ) {
        // The parameter order differs from the canceled row: reorderView comes before orderIdText
        // here. Code shared by the two bindings must not pass views by position.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dateText = dateText;
        this.reorderView = reorderView;
        this.orderIdText = orderIdText;
        this.billView = billView;
        this.prescriptionView = prescriptionView;
        this.paymentTypeText = paymentTypeText;
        this.addressText = addressText;
    }

}
