/*
 * Builds the profile view each time onCreateView runs, reading name, mobile, email, address and
 * picture from the shared session preferences. The two click rows push the edit and password
 * fragments onto the back stack through AppHelper.replaceFragment. Nothing is cached in fields
 * except the host, so a return to this fragment redraws it with whatever the session then holds.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.R;

import app.shared.ui.helper.AppHelper;

/**
 * Read-only profile screen filled from the session, with the ways on to EditProfileFragment and
 * ChangePWDFragment. Both go back here when done, and the view is then made again from the
 * session.
 */
public class ProfileFragment extends Fragment {
    /**
     * Replaced in onCreateView, so its value from the constructor matters only until the view is
     * built.
     */
    public HomePage homeActivity;

    public ProfileFragment(HomePage mainActivity) {
        homeActivity = mainActivity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is always taken from the attached activity, so a fragment made with the
        // no-argument constructor works the same.
        homeActivity = (HomePage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        HomePage.pageNameView.setText("Profile");
        ImageView profileImage = rootView.findViewById(R.id.img_profile);
        TextView nameText = rootView.findViewById(R.id.txt_profile_name);
        TextView mobileText = rootView.findViewById(R.id.txt_profile_mobile);
        TextView emailText = rootView.findViewById(R.id.txt_profile_email);
        TextView addressText = rootView.findViewById(R.id.txt_profile_address);
        LinearLayout editLayout = rootView.findViewById(R.id.ll_edit_profile);
        LinearLayout changePwdLayout = rootView.findViewById(R.id.ll_change_pwd);

        // The picture address is picpath, a slash, then profile: picpath "p" and profile "a.jpg"
        // give "p/a.jpg". The placeholder is shown until the image loads, and the result is
        // cropped to a circle.
        Glide.with(homeActivity).load(HomePage.sessionManager.getStringPreference("picpath") + "/" + HomePage.sessionManager.getStringPreference("profile"))
                .placeholder(R.drawable.userinformimg).apply(RequestOptions.circleCropTransform()).into(profileImage);
        nameText.setText(HomePage.sessionManager.getStringPreference("name"));
        mobileText.setText(HomePage.sessionManager.getStringPreference("mobile"));
        emailText.setText(HomePage.sessionManager.getStringPreference("email"));
        addressText.setText(HomePage.sessionManager.getStringPreference("address"));

        editLayout.setOnClickListener(view -> {
            EditProfileFragment editProfileFragment = new EditProfileFragment(homeActivity);
            // A null tag still goes on the back stack, so back returns to this fragment and its
            // view is built again.
            AppHelper.replaceFragment(homeActivity, R.id.container, editProfileFragment, null);
        });

        changePwdLayout.setOnClickListener(view -> {
            ChangePWDFragment changePWDFragment = new ChangePWDFragment(homeActivity);
            AppHelper.replaceFragment(homeActivity, R.id.container, changePWDFragment, null);
        });
        return rootView;
    }
}
