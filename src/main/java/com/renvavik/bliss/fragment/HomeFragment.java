/*
 * Fragment that inflates the home layout into an OverlayBinding and attaches seven click listeners
 * to it. createBinding looks up fourteen children in a fixed order and stops at the first one
 * missing, throwing with that child's resource name. Seven lookups are only presence checks; the
 * other seven views and the layout root go into the binding. onViewCreated then reads that binding
 * back and gives each kept view a HomeClickListener with its own index.
 */
package com.renvavik.bliss.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseBindingFragment;
import app.ui.HomeClickListener;

import com.melody.player.offline.R;

import coroutines2.StringDecoder;

import views.ViewFinder;

import logging.EventLogger;

import app.ui.binding.OverlayBinding;

import androidx.viewbinding.ViewBinding;

public final class HomeFragment extends BaseBindingFragment<OverlayBinding> {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        EventLogger.checkNotNullParameter(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because attachToRoot is false, viewGroup only supplies layout parameters, and the
        // returned root is not yet added to it.
        View inflate = layoutInflater.inflate(R.layout.frg_home_layout, viewGroup, false);
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int missingId = R.id.album_image;
        // The image views and the app name text must exist, but they are not kept. Only the album,
        // collection, play list, random, singer and single views and the scan image reach the
        // binding.
        if (ViewFinder.findChildView(R.id.album_image, inflate) != null) {
            missingId = R.id.album_view;
            View albumView = ViewFinder.findChildView(R.id.album_view, inflate);
            if (albumView != null) {
                missingId = R.id.app_name_text;
                if (ViewFinder.findChildView(R.id.app_name_text, inflate) != null) {
                    missingId = R.id.collection_image;
                    if (ViewFinder.findChildView(R.id.collection_image, inflate) != null) {
                        missingId = R.id.collection_view;
                        View collectionView = ViewFinder.findChildView(R.id.collection_view, inflate);
                        if (collectionView != null) {
                            missingId = R.id.play_list_image;
                            if (ViewFinder.findChildView(R.id.play_list_image, inflate) != null) {
                                missingId = R.id.play_list_view;
                                View playListView = ViewFinder.findChildView(R.id.play_list_view, inflate);
                                if (playListView != null) {
                                    missingId = R.id.random_image;
                                    if (ViewFinder.findChildView(R.id.random_image, inflate) != null) {
                                        missingId = R.id.random_view;
                                        View randomView = ViewFinder.findChildView(R.id.random_view, inflate);
                                        if (randomView != null) {
                                            missingId = R.id.scan_image;
                                            // The cast runs before the null check. A view with
                                            // this id that is not an ImageView therefore throws
                                            // ClassCastException instead of reaching the
                                            // missing-view message.
                                            ImageView scanImage = (ImageView) ViewFinder.findChildView(R.id.scan_image,
                                                    inflate);
                                            if (scanImage != null) {
                                                missingId = R.id.singer_image;
                                                if (ViewFinder.findChildView(R.id.singer_image, inflate) != null) {
                                                    missingId = R.id.singer_view;
                                                    View singerView = ViewFinder.findChildView(R.id.singer_view, inflate);
                                                    if (singerView != null) {
                                                        missingId = R.id.single_image;
                                                        if (ViewFinder.findChildView(R.id.single_image, inflate) != null) {
                                                            missingId = R.id.single_view;
                                                            View singleView = ViewFinder.findChildView(R.id.single_view,
                                                                    inflate);
                                                            if (singleView != null) {
                                                                // The root is cast to ConstraintLayout, so the
                                                                // layout's top element must be one. The argument
                                                                // order must match the binding's constructor.
                                                                OverlayBinding binding = new OverlayBinding(
                                                                        (ConstraintLayout) inflate, albumView,
                                                                        collectionView, playListView, randomView,
                                                                        scanImage, singerView, singleView);
                                                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                                                return binding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that lookup's
        // id. For example, if album_image and album_view are found but app_name_text is not,
        // missingId stays at app_name_text and its full resource name ends the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // A NullPointerException is used for the missing view, with the resource name appended to
        // a decoded prefix.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        EventLogger.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, bundle);
        // The cast expects the binding produced by createBinding; a binding of another type would
        // throw ClassCastException here.
        OverlayBinding binding = (OverlayBinding) getBinding();
        // Each listener is built from this fragment and an index from 0 to 6. The indices are
        // assigned in this fixed order, so moving an index to another field changes which view
        // gets it.
        binding.fourthView.setOnClickListener(new HomeClickListener(this, 0));
        binding.thirdView.setOnClickListener(new HomeClickListener(this, 1));
        binding.secondView.setOnClickListener(new HomeClickListener(this, 2));
        binding.fifthView.setOnClickListener(new HomeClickListener(this, 3));
        binding.firstView.setOnClickListener(new HomeClickListener(this, 4));
        binding.sixthView.setOnClickListener(new HomeClickListener(this, 5));
        binding.imageView.setOnClickListener(new HomeClickListener(this, 6));
    }
}
