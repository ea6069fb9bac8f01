package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one canceled (or rejected) order row on the customer side.
 * Every field is final and set once in the constructor.
 */
public abstract class CanceledorderlistLayoutBinding extends ViewDataBinding {

    /**
     * Only this canceled row has a reason view; the completed row has a bill view in its place.
     */
    public final CardView cardView;

    public final TextView dateText;

    public final TextView orderIdText;

    public final TextView reorderView;

    public final TextView prescriptionView;

    public final TextView paymentTypeText;

    public final TextView reasonText;

    public final TextView addressText;

    /**
     * The view arguments come in field order, not layout index order.
     */
    protected CanceledorderlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView dateText
        , TextView orderIdText
        , TextView reorderView
        , TextView prescriptionView
        , TextView paymentTypeText
        , TextView reasonText
        , TextView addressText
        ) {
        // Each parameter goes to the field of the same name. Swapping two TextView arguments at a
        // call site would still compile, and the row would show values in the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dateText = dateText;
        this.orderIdText = orderIdText;
        this.reorderView = reorderView;
        this.prescriptionView = prescriptionView;
        this.paymentTypeText = paymentTypeText;
        this.reasonText = reasonText;
        this.addressText = addressText;
    }

}
