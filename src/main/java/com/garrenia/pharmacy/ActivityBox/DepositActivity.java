/*
 * Shows a two-tab deposit screen whose fragment container holds either the add-deposit form or the
 * date-wise search. It opens on the add tab. Each tab click restyles both tabs and puts a new
 * fragment into R.id.container, passing this activity to the fragment's constructor.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.FragmentBox.DAddDepositAmountFragment;
import com.garrenia.pharmacy.FragmentBox.DSearchDateWiseAmountFragment;
import com.garrenia.pharmacy.R;

public class DepositActivity extends BaseActivity {
    /**
     * Kept as fields so that either tab's listener can restyle both tabs.
     */
    public TextView addDepositTab, searchDateWiseTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposit);

        ImageView imgBack = findViewById(R.id.imgback_deposit);
        addDepositTab = findViewById(R.id.tv_add_deposit_amount);
        searchDateWiseTab = findViewById(R.id.tv_search_datewise_amount);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first fragment is shown without changing the tab styling, so the layout's own tab
        // styles must match the add tab being selected.
        DAddDepositAmountFragment addDepositAmountFragment = new DAddDepositAmountFragment(this);
        String backmain = DAddDepositAmountFragment.class.getName();
        AppHelper.replaceFragment(this, R.id.container, addDepositAmountFragment, null);

        addDepositTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the add tab makes the left tab green with white text and the right tab
                // white with accent-coloured text.
                addDepositTab.setBackground(getResources().getDrawable(R.drawable.leftbothgreen));
                searchDateWiseTab.setBackground(getResources().getDrawable(R.drawable.box_white_oneside_corner));
                addDepositTab.setTextColor(getResources().getColor(R.color.colorWhite));
                searchDateWiseTab.setTextColor(getResources().getColor(R.color.accept));

               // A new fragment is made on each tap, so anything entered in the previous fragment
               // is not kept.
               DAddDepositAmountFragment addDepositAmountFragment1 = new DAddDepositAmountFragment(DepositActivity.this);
                String backmain = DAddDepositAmountFragment.class.getName();
                AppHelper.replaceFragment(DepositActivity.this, R.id.container, addDepositAmountFragment1, null);

            }
        });

        searchDateWiseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the add tab's styling: the right tab turns green and the left tab turns
                // white.
                addDepositTab.setBackground(getResources().getDrawable(R.drawable.leftwhitebothside));
                searchDateWiseTab.setBackground(getResources().getDrawable(R.drawable.rightbothgreen));
                addDepositTab.setTextColor(getResources().getColor(R.color.accept));
                searchDateWiseTab.setTextColor(getResources().getColor(R.color.colorWhite));

                DSearchDateWiseAmountFragment searchDateWiseAmountFragment = new DSearchDateWiseAmountFragment(DepositActivity.this);
                String backmain = DSearchDateWiseAmountFragment.class.getName();
                AppHelper.replaceFragment(DepositActivity.this, R.id.container, searchDateWiseAmountFragment, null);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is called before finish() so the screen is not left open.
        super.onBackPressed();

        finish();

    }

    /**
     * Left empty; the tabs and back image have their own listeners.
     */
    @Override
    public void onClick(View v) {

    }
}
