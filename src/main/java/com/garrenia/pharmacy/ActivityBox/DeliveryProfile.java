/*
 * Shows the signed-in delivery user's picture, name, mobile, email and address, all read from
 * sessionManager. It also offers edit, back and logout buttons. onResume reads the same values
 * again, so anything written to the session while the edit screen was open shows on return.
 * Because onResume also runs after onCreate, the first open sets every value twice.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityDeliveryProfileBinding;

public class DeliveryProfile extends BaseActivity {

    public ActivityDeliveryProfileBinding binding;
    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_profile);

        Glide.with(this)
                .load(sessionManager.getStringPreference("picpath") + "/" + sessionManager.getStringPreference("profile"))
                .placeholder(R.drawable.userinformimg)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.profileImageView);
        binding.usernameText.setText(sessionManager.getStringPreference("name"));
        binding.phoneText.setText(sessionManager.getStringPreference("mobile"));
        binding.emailText.setText(sessionManager.getStringPreference("email"));

        binding.addressText.setText(sessionManager.getStringPreference("address"));

        binding.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the edit screen without finishing this one, so the user comes back here
                // and onResume refreshes the values.
                Intent intent = new Intent(DeliveryProfile.this, DeliveryEditProfile.class);
                startActivity(intent);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        binding.logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                sessionManager.clearSession();
                // Logout clears the session and finishes the delivery home screen through its
                // static instance, so that field must be set before this runs. It then opens the
                // splash page and finishes this screen.
                DeliveryBoyActivity.instance.finish();
                Intent intent = new Intent(DeliveryProfile.this, SplashPage.class);
                startActivity(intent);
                finish();


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onCreate, no placeholder is set here, so the current image stays in view until
        // the new one loads.
        Glide.with(this)
                .load(sessionManager.getStringPreference("picpath") + "/" + sessionManager.getStringPreference("profile"))
                .apply(RequestOptions.circleCropTransform())
                .into(binding.profileImageView);
        binding.usernameText.setText(sessionManager.getStringPreference("name"));
        binding.phoneText.setText(sessionManager.getStringPreference("mobile"));
        binding.emailText.setText(sessionManager.getStringPreference("email"));

        binding.addressText.setText(sessionManager.getStringPreference("address"));

    }
}
