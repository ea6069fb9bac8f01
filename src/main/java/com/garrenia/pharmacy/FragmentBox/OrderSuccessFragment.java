package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.R;

/**
 * Shown after a payment was posted: the server's "message" argument.
 */
public class OrderSuccessFragment extends Fragment {
    public HomePage homePage;
    public TextView messageText;

    /**
     * Replaced again in onCreateView, which takes the host from the attached activity.
     */
    public OrderSuccessFragment(HomePage homePage) {
        this.homePage = homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public OrderSuccessFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The attached activity must be a HomePage, or the cast throws.
        homePage = (HomePage) getActivity();
        View rootView = layoutInflater.inflate(R.layout.fragment_order_success, viewGroup, false);
        HomePage.pageNameView.setText("Order Success");
        messageText = rootView.findViewById(R.id.txt_success_message);
        // Arguments must be set before the fragment is shown. A missing "message" key shows empty
        // text.
        messageText.setText(getArguments().getString("message"));
        return rootView;
    }
}
