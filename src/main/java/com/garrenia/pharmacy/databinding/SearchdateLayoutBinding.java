/*
 * Holds final references to five text views of one inflated layout, set once in the constructor by
 * a subclass that finds them; no root view field is declared here.
 */
package com.garrenia.pharmacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchdateLayoutBinding extends ViewDataBinding {

    public final TextView dateText;

    public final TextView grandAmountCodText;

    public final TextView mobileText;

    public final TextView personText;

    public final TextView totalOrdersText;

    /**
     * Each argument is stored in the field of the same name, so argument order decides which view
     * each field holds.
     */
    public SearchdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dateText
        , TextView grandAmountCodText
        , TextView mobileText
        , TextView personText
        , TextView totalOrdersText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.grandAmountCodText = grandAmountCodText;
        this.mobileText = mobileText;
        this.personText = personText;
        this.totalOrdersText = totalOrdersText;
    }

}
