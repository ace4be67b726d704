/*
 * Runs the camera preview while the fragment is resumed and turns a decoded QR code into a
 * ResultFragment that replaces this one. onCreateView binds the views, installs a back handler
 * that finishes the activity, sets the toolbar title and sets up the reader from the "focus"
 * preference. onResume and onPause start and stop the camera. On a read, decoding is switched off,
 * the points are drawn, and the "vibrate" and "beep" preferences decide the feedback; the code
 * then goes to ResultFragment as an argument. The flash icon toggles the torch from a field kept
 * on this instance.
 */
package com.app.qrcode.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.qrcode.R;
import com.app.qrcode.activity.HomeActivity;
import com.app.qrcode.customview.PointsOverlayView;
import com.app.qrcode.listner.OnBackListner;
import com.app.qrcode.utility.UserPreferenceManager;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * Scanner screen: the camera preview decodes QR codes, and a read code opens ResultFragment.
 */
public class DemoFeagment extends android.support.v4.app.Fragment implements QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are used only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * Starts false in each new fragment, so the first tap always turns the torch on.
     */
    private boolean isFlashOn;
    @BindView(R.id.qrdecoderview)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.points_overlay_view)
    PointsOverlayView pointsOverlayView;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.img_flash)
    ImageView imgFlash;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View  v = inflater.inflate(R.layout.fragment_demo, container, false);

        unbinder = ButterKnife.bind(this, v);

        // Back on the scanner leaves the app.
        ((HomeActivity)getActivity()).setOnBackPressedListener(new OnBackListner() {
            @Override
            public void back() {
                getActivity().finish();
            }
        });

        ((HomeActivity)getActivity()).setToolbarText("Scanner");

        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();
        // With "focus" on the camera focuses again every two seconds, else only once.
        qrCodeReaderView.setAutofocusInterval(UserPreferenceManager.preferenceGetBoolean("focus",false) ? 2000L : Long.MAX_VALUE);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        qrCodeReaderView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        qrCodeReaderView.stopCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super lets go of the destroyed view, so the fragment does not keep it.
        unbinder.unbind();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Frames that arrive while the result opens are not decoded again.
        qrCodeReaderView.setQRDecodingEnabled(false);
        pointsOverlayView.setPoints(points);

        if (UserPreferenceManager.preferenceGetBoolean("vibrate",false))
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        if (UserPreferenceManager.preferenceGetBoolean("beep",false))
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150);

        Fragment fragment = new ResultFragment();

        Bundle bundle = new Bundle();
        bundle.putString("code",text);
        // "yes" makes ResultFragment save the code to history.
        bundle.putString("isAdd","yes");

        fragment.setArguments(bundle);

        // The second pair of animations would play on a pop, but this replace is not added to the
        // back stack, so back on the result screen goes through the listener that the result
        // screen sets.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.frame_container, fragment).commit();
    }

    @OnClick(R.id.img_flash)
    public void onViewClicked(View view) {
        // The field, not the camera, holds the torch state, so the icon and the torch stay in step
        // only while every change goes through this method.
        isFlashOn = !isFlashOn;
        qrCodeReaderView.setTorchEnabled(isFlashOn);
        imgFlash.setImageResource(isFlashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
    }
}
