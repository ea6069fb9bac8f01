/*
 * Shows one image with pinch zoom. It reads the image URL from argument "img" and the page title
 * from "header", then loads the image through Glide as a Bitmap with DATA disk caching. The loaded
 * bitmap is handed to a SubsamplingScaleImageView.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.RequestBuilder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.R;

public class ImageZoomFragment extends Fragment {
    public HomePage homeActivity;

    public ImageZoomFragment(HomePage mainActivity) {
        this.homeActivity = mainActivity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public ImageZoomFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        homeActivity = (HomePage) getActivity();
        // Callers must set an arguments bundle containing "img" and "header" before the view is
        // created.
        final String image = getArguments().getString("img");
        String name = getArguments().getString("header");
        HomePage.pageNameView.setText(name);
        View v = inflater.inflate(R.layout.fragment_image_zoom, container, false);
        final SubsamplingScaleImageView imageView = v.findViewById(R.id.imageView);
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(homeActivity).asBitmap();
        bitmapRequest.load(image);
        // DATA caches the original downloaded bytes rather than a transformed result, so reopening
        // the same URL reads from disk.
        bitmapRequest.apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is handed to the zoom view only once Glide has loaded it; until then
                // the view stays empty.
                imageView.setImage(ImageSource.bitmap(resource));
            }
        });
        return v;
    }
}
