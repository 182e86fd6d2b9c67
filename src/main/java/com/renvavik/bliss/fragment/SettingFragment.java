/*
 * Fragment that inflates the settings layout into a SheetBinding, wires three click listeners and
 * shows the app's version name. createBinding checks eleven children in order and throws with the
 * resource name of the first one missing. Five children and the root go into the binding.
 * onViewCreated reads the binding back, attaches SettingClickListener instances and fills the text
 * view from the package's version name when one can be read.
 */
package com.renvavik.bliss.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.SettingClickListener;
import app.ui.BaseBindingFragment;

import com.melody.player.offline.R;

import coroutines2.StringDecoder;

import views.ViewFinder;

import logging.EventLogger;

import app.ui.binding.SheetBinding;

import androidx.viewbinding.ViewBinding;

import java.util.Arrays;

public final class SettingFragment extends BaseBindingFragment<SheetBinding> {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        EventLogger.checkNotNullParameter(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The layout is inflated without attaching it to viewGroup, which only supplies layout
        // parameters.
        View inflate = layoutInflater.inflate(R.layout.frg_setting_layout, viewGroup, false);
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int missingId = R.id.language_image;
        // The image views, title_text and version_text are presence checks only. Their absence
        // throws, but they are not stored.
        if (ViewFinder.findChildView(R.id.language_image, inflate) != null) {
            missingId = R.id.language_view;
            View languageView = ViewFinder.findChildView(R.id.language_view, inflate);
            if (languageView != null) {
                missingId = R.id.privacy_image;
                if (ViewFinder.findChildView(R.id.privacy_image, inflate) != null) {
                    missingId = R.id.privacy_view;
                    View privacyView = ViewFinder.findChildView(R.id.privacy_view, inflate);
                    if (privacyView != null) {
                        missingId = R.id.rate_us_image;
                        if (ViewFinder.findChildView(R.id.rate_us_image, inflate) != null) {
                            missingId = R.id.rate_us_view;
                            View rateUsView = ViewFinder.findChildView(R.id.rate_us_view, inflate);
                            if (rateUsView != null) {
                                missingId = R.id.title_text;
                                if (ViewFinder.findChildView(R.id.title_text, inflate) != null) {
                                    missingId = R.id.version_code_text;
                                    // The cast comes before the null test, so a non-TextView with
                                    // this id throws ClassCastException rather than the
                                    // missing-view error.
                                    TextView versionCodeText = (TextView) ViewFinder.findChildView(R.id.version_code_text, inflate);
                                    if (versionCodeText != null) {
                                        missingId = R.id.version_image;
                                        if (ViewFinder.findChildView(R.id.version_image, inflate) != null) {
                                            missingId = R.id.version_text;
                                            if (ViewFinder.findChildView(R.id.version_text, inflate) != null) {
                                                missingId = R.id.version_view;
                                                View versionView = ViewFinder.findChildView(R.id.version_view, inflate);
                                                if (versionView != null) {
                                                    // The top element of the layout must be a
                                                    // ConstraintLayout for this cast to succeed.
                                                    SheetBinding binding = new SheetBinding((ConstraintLayout) inflate,
                                                            languageView, privacyView, rateUsView, versionCodeText,
                                                            versionView);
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
        // missingId was set just before the lookup that failed. For example, a layout lacking only
        // version_view reports version_view, because every earlier check passed.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        EventLogger.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, bundle);
        SheetBinding binding = (SheetBinding) getBinding();
        // Indices 0, 1 and 2 go to firstView, thirdView and secondView in that order, so index 1
        // is on thirdView, not secondView.
        SettingClickListener settingClickListener = new SettingClickListener(this, 0);
        binding.firstView.setOnClickListener(settingClickListener);
        SettingClickListener settingClickListener2 = new SettingClickListener(this, 1);
        binding.thirdView.setOnClickListener(settingClickListener2);
        SettingClickListener settingClickListener3 = new SettingClickListener(this, 2);
        binding.secondView.setOnClickListener(settingClickListener3);
        try {
            // Any exception, including a package name that cannot be found, is caught and treated
            // as having no version.
            str = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 1).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        // versionName can itself be null when none is declared. In either case the text view keeps
        // whatever the layout gave it.
        if (str != null) {
            String string = getString(R.string.version_code);
            EventLogger.checkNotNullExpression(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Arrays.copyOf only makes a one-element copy of the argument array. String.format
            // uses the default locale; with a format of "v%s" and version "2.3", the text would
            // become "v2.3".
            String format = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
            EventLogger.checkNotNullExpression(format, StringDecoder.decode(new byte[]{}, new byte[]{}));
            binding.textView.setText(format);
        }
    }
}
