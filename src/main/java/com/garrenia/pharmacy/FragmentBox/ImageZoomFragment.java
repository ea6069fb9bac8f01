package com.garrenia.pharmacy.FragmentBox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.b.a.c.b.r;
import c.b.a.c_2;
import c.b.a.g.a.f_2;
import c.b.a.g.b.b_2;
import c.b.a.k;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.R;

/**
 * Full-screen zoomable view of one image. It expects the arguments "img" (a source) and "header"
 * (the title).
 */
public class ImageZoomFragment extends Fragment {
    public HomePage homeActivity;

    public ImageZoomFragment(HomePage mainActivity) {
        this.homeActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Throws if the fragment was added without arguments.
        final String image = getArguments().getString("img");
        String name = getArguments().getString("header");
        HomePage.pageNameView.setText(name);
        View v = inflater.inflate(R.layout.fragment_image_zoom, container, false);
        final SubsamplingScaleImageView imageView = v.findViewById(R.id.imageView);
        k bitmapRequest = c_2.a(homeActivity).d();
        bitmapRequest.F = image;
        bitmapRequest.L = true;
        // The loaded bitmap is handed to SubsamplingScaleImageView as a whole, not tiled from
        // source.
        bitmapRequest.a(c.b.a.g.f_2.b(r.c_4)).a(new f_2<Bitmap>() {
            @Override
            public void a(Bitmap resource, b_2<? super Bitmap> transition) {
                imageView.setImage(ImageSource.bitmap(resource));
            }
        });
        return v;
    }
}
