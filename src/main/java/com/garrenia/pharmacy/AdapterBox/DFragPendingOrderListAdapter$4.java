package com.garrenia.pharmacy.AdapterBox;

import c.a.b.s;
import c.a.b.w;

import common.app.util.helper.AppHelper;

import com.garrenia.pharmacy.R;

/**
 * Error handler for the cancel request, with the same hide-then-toast order.
 */
public class DFragPendingOrderListAdapter$4 implements s.a_2 {
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void a(w error) {
        this.adapter.page.hideProgressDialog();
        AppHelper.toast(this.adapter.page, R.string.servererror);
    }
}
