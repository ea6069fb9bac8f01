/*
 * Screen with pending, rejected and completed tabs that swaps a matching fragment into the
 * container view. onCreate inflates the layout, shows the pending fragment first, and wires each
 * tab. A tap paints the tapped tab orange with white text and the other two gray with black text,
 * then replaces the fragment. The back image closes the screen. BaseActivity.onCreate runs first,
 * so the shared services and session exist before any fragment is built. Each tap creates a new
 * fragment instance and passes this activity to it.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.FragmentBox.DCompletedFragment;
import com.garrenia.pharmacy.FragmentBox.DPendingFragment;
import com.garrenia.pharmacy.FragmentBox.DRejectedFragment;
import com.garrenia.pharmacy.R;

@SuppressWarnings("ALL")
public class DAllOrderPage extends BaseActivity {
public TextView pendingTab,rejectedTab,completedTab;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dall_order_page);
        ImageView imgBack_Allorder = findViewById(R.id.imgback_allorder);
        pendingTab = findViewById(R.id.tv_pending);
        rejectedTab = findViewById(R.id.tv_rejected);
        completedTab = findViewById(R.id.tv_completed);

        // Pending is the initial tab; its look here comes from the layout, since no click handler
        // has run yet.
        DPendingFragment fragmenthome = new DPendingFragment(this);
        AppHelper.replaceFragment(this, R.id.container, fragmenthome, null);

        pendingTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                // Every handler sets all three tabs, not just the tapped one, so the previous
                // highlight is cleared whichever tab was active.
                pendingTab.setBackground(getResources().getDrawable(R.drawable.leftbothorange));
                rejectedTab.setBackground(getResources().getDrawable(R.drawable.middlegray));
                completedTab.setBackground(getResources().getDrawable(R.drawable.rightbothgray));
                pendingTab.setTextColor(getResources().getColor(R.color.colorWhite));
                rejectedTab.setTextColor(getResources().getColor(R.color.colorBlack));
                completedTab.setTextColor(getResources().getColor(R.color.colorBlack));
                DPendingFragment fragmenthome = new DPendingFragment(DAllOrderPage.this);
                // A new fragment is built on each tap, even when the pending tab is already
                // selected.
                AppHelper.replaceFragment(DAllOrderPage.this, R.id.container, fragmenthome, null);
            }
        });

        rejectedTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                pendingTab.setBackground(getResources().getDrawable(R.drawable.leftbothgray));
                rejectedTab.setBackground(getResources().getDrawable(R.drawable.middleorange));
                completedTab.setBackground(getResources().getDrawable(R.drawable.rightbothgray));
                pendingTab.setTextColor(getResources().getColor(R.color.colorBlack));
                rejectedTab.setTextColor(getResources().getColor(R.color.colorWhite));
                completedTab.setTextColor(getResources().getColor(R.color.colorBlack));
                // Same pattern as the pending tab, with the middle tab highlighted and a new
                // rejected fragment.
                DRejectedFragment fragmenthome = new DRejectedFragment(DAllOrderPage.this);
                AppHelper.replaceFragment(DAllOrderPage.this, R.id.container, fragmenthome, null);
            }
        });

        completedTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                pendingTab.setBackground(getResources().getDrawable(R.drawable.leftbothgray));
                rejectedTab.setBackground(getResources().getDrawable(R.drawable.middlegray));
                completedTab.setBackground(getResources().getDrawable(R.drawable.rightbothorange));
                pendingTab.setTextColor(getResources().getColor(R.color.colorBlack));
                rejectedTab.setTextColor(getResources().getColor(R.color.colorBlack));
                completedTab.setTextColor(getResources().getColor(R.color.colorWhite));
                // Same pattern again, with the right tab highlighted and a new completed fragment.
                DCompletedFragment fragmenthome = new DCompletedFragment(DAllOrderPage.this);
                AppHelper.replaceFragment(DAllOrderPage.this, R.id.container, fragmenthome, null);
            }
        });


        imgBack_Allorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen directly, without going through onBackPressed.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the superclass back handling first; finish then leaves the screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
