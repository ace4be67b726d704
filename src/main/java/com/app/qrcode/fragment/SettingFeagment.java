/*
 * Shows four switches that mirror the vibrate, beep, focus and copy preferences and write each
 * change straight back. onCreateView binds the views, installs a back action that returns to a new
 * DemoFeagment, sets the toolbar title and loads a banner ad. It then sets each switch from its
 * stored value, off by default, before attaching the change listeners. ResultFragment reads the
 * "copy" key to decide whether to copy a result to the clipboard.
 */
package com.app.qrcode.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.qrcode.R;
import com.app.qrcode.activity.HomeActivity;
import com.app.qrcode.listner.OnBackListner;
import com.app.qrcode.utility.UserPreferenceManager;
import com.app.qrcode.utility.Utilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SettingFeagment extends android.support.v4.app.Fragment {

    Unbinder unbinder;

    private AdView mAdView;
    @BindView(R.id.switch_vibrate)
    SwitchCompat switchVibrate;
    @BindView(R.id.switch_beep)
    SwitchCompat switchBeep;
    @BindView(R.id.switch_auto_focus)
    SwitchCompat switchAutoFocus;
    @BindView(R.id.switch_copy)
    SwitchCompat switchCopy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View  v = inflater.inflate(R.layout.fragment_setting, container, false);

        // Must come before the switches are read or given listeners below, since it fills the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, v);


        ((HomeActivity)getActivity()).setOnBackPressedListener(new OnBackListner() {
            @Override
            public void back() {

                Utilities.hideKeyboard(getActivity());


                // Same back behaviour as the history screen: a fresh DemoFeagment replaces this
                // one and nothing is added to the back stack.
                Fragment fragment = new DemoFeagment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

            }
        });

        ((HomeActivity)getActivity()).setToolbarText("Setting");


        // Initializes the ads SDK with the app id from resources before the banner loads; the
        // banner is destroyed in onDestroyView.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.admob_id));
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Switches are set before any listener is attached, so restoring a stored value does not
        // write it back; a key never written reads as false.
        switchVibrate.setChecked(UserPreferenceManager.preferenceGetBoolean("vibrate",false));
        switchBeep.setChecked(UserPreferenceManager.preferenceGetBoolean("beep",false));
        switchAutoFocus.setChecked(UserPreferenceManager.preferenceGetBoolean("focus",false));
        switchCopy.setChecked(UserPreferenceManager.preferenceGetBoolean("copy",false));

        // Each listener writes only its own key on every toggle, so the stored value follows the
        // switch.
        switchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPreferenceManager.preferencePutBoolean("vibrate",isChecked);
            }
        });

        switchBeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPreferenceManager.preferencePutBoolean("beep",isChecked);
            }
        });

        switchAutoFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPreferenceManager.preferencePutBoolean("focus",isChecked);
            }
        });

        switchCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPreferenceManager.preferencePutBoolean("copy",isChecked);
            }
        });


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No Realm is opened here, so only the bindings and the banner need releasing.
        unbinder.unbind();
        mAdView.destroy();
    }
}
