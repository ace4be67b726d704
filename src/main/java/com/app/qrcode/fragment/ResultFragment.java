/*
 * Shows one scanned or recalled code and offers mail, SMS, share and web actions on it.
 * onCreateView reads the code and an "isAdd" flag from the fragment arguments. When the "copy"
 * preference is on it copies the code to the clipboard, then it labels the code as a link or text
 * and may store it as a new history row in Realm. Each action tap in onViewClicked also creates an
 * interstitial ad, which its load callback shows. The Realm instance and banner opened in
 * onCreateView are released in onDestroyView.
 */
package com.app.qrcode.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.qrcode.R;
import com.app.qrcode.activity.HomeActivity;
import com.app.qrcode.listner.OnBackListner;
import com.app.qrcode.model.HistoryModel;
import com.app.qrcode.utility.UserPreferenceManager;
import com.app.qrcode.utility.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ResultFragment extends android.support.v4.app.Fragment {

    /**
     * Starts as an empty string so that a missing argument bundle leaves empty values;
     * Bundle.getString returns null for an absent key, which is why sCode is checked for null at
     * each use.
     */
    String sCode = "";
    String isAdd = "";
    private AdView mAdView;
    Unbinder unbinder;
    private Realm realm;
    @BindView(R.id.card_web_search)
    CardView cardWebSearch;
    @BindView(R.id.card_share)
    CardView cardShare;
    @BindView(R.id.card_send_mail)
    CardView cardSendMail;
    @BindView(R.id.card_send_sms)
    CardView cardSendSms;
    @BindView(R.id.txt_result)
    TextView txtResult;
    @BindView(R.id.txt_result_type)
    TextView txtResultType;

    /**
     * Replaced by a fresh instance on every action tap and whenever a show attempt finds the
     * current one not loaded.
     */
    private InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View  v = inflater.inflate(R.layout.fragment_result, container, false);

        unbinder = ButterKnife.bind(this, v);

        // The default configuration means this writes to the same Realm that the history screen
        // reads.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().build();
        realm = Realm.getInstance(realmConfiguration);

        ((HomeActivity)getActivity()).setToolbarText("Result");

        ((HomeActivity)getActivity()).setOnBackPressedListener(new OnBackListner() {
            @Override
            public void back() {
                Utilities.hideKeyboard(getActivity());


                FragmentManager fm = getActivity().getSupportFragmentManager();
                // popBackStack only queues a pop, so the count stays fixed while this loop runs
                // and one pop is queued per entry: two entries queue two pops.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }

                Fragment fragment = new DemoFeagment();
                // Replaces, once the queued pops have run, so that no screen stays under the scanner
                // and takes its taps.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

            }
        });

        // Initializes the ads SDK with the app id from resources before the banner loads; the
        // banner is destroyed in onDestroyView.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.admob_id));
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        if(getArguments() != null){
            sCode = getArguments().getString("code");
            isAdd = getArguments().getString("isAdd");
        }

        if (sCode != null && !TextUtils.isEmpty(sCode)) {
            // The "copy" key is written by the settings switch and reads as off when never set.
            if (UserPreferenceManager.preferenceGetBoolean("copy",false)) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The code serves as both the clip's label and its text.
                ClipData clip = ClipData.newPlainText(sCode, sCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
            txtResult.setText(sCode);

            // Only "yes" saves, and a view restored with the activity saves nothing again. History
            // entries reopen with "no", so reopening adds no duplicate.
            if(isAdd.equals("yes") && savedInstanceState == null)
                addToRealm(sCode);

            if (sCode.startsWith("http"))
                txtResultType.setText("Link");
            else
                txtResultType.setText("Text");

        }




        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mAdView.destroy();
        realm.close();
    }

    @OnClick({R.id.card_send_mail, R.id.card_send_sms, R.id.card_share, R.id.card_web_search})
    public void onViewClicked(View view) {

        // A new interstitial is created and loaded on every tap, even when the code is empty; its
        // listener shows it once it loads.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // With a null or empty code no intent is started and only the toast below appears.
        if (sCode != null && !TextUtils.isEmpty(sCode)) {
            switch (view.getId()) {
                case R.id.card_send_mail:
                    // Compose a message
                    String[] TO = {""};
                    String[] CC = {""};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_CC, CC);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Scanner App");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, sCode + "\n\n--Share via Scanner App");

                    // Limits resolution to one fixed package, so only that app can receive the
                    // intent.
                    emailIntent.setPackage("com.google.android.gm");

                    try {
                        // the user can choose the email client
                        getActivity().startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.card_send_sms:
                    // An sms: URI with no number, with the body prefilled from the sms_body extra;
                    // if no app can handle it, a toast reports this.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    intent.putExtra("sms_body", sCode);
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "There is no SMS app installed.", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.card_share:
                    // Plain-text share that any app accepting text/plain can receive.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sCode);
                    sendIntent.setType("text/plain");
                    getActivity().startActivity(sendIntent);
                    break;
                case R.id.card_web_search:

                    if(sCode.startsWith("http://") || sCode.startsWith("https://")){
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(sCode));
                        getActivity().startActivity(i);
                    }else{
                        try {

                            // Form encoding turns spaces into "+" and reserved characters into
                            // %XX, so "a b&c" becomes "a+b%26c"; UTF-8 is always supported, but
                            // the checked exception must still be caught.
                            String escapedQuery = URLEncoder.encode(sCode, "UTF-8");
                            Uri uri = Uri.parse("http://www.google.com/#q=" + escapedQuery);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent1);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }



                    break;
            }
        } else {
            Toast.makeText(getActivity(), "QrCode is empty please scan again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores one history row holding the code and the current date as text; it does no duplicate
     * check, so the isAdd flag decides whether a row is written.
     */
    private void addToRealm(String code){

        Date c = Calendar.getInstance().getTime();

        // createObject and the setters must run inside this write transaction, because Realm
        // rejects writes to managed objects outside one.
        realm.beginTransaction();
        HistoryModel historyModel = realm.createObject(HistoryModel.class);
        historyModel.setCode(code);
        // The date is stored as a string of the form day-abbreviated month-four-digit year,
        // formatted in the default locale.
        historyModel.setDate(new SimpleDateFormat("dd-MMM-yyyy").format(c));
        realm.commitTransaction();
    }

    /**
     * Binds an interstitial to the activity with the ad unit id from resources; nothing is
     * requested until loadInterstitial runs on it.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.intersitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing as soon as the load finishes makes the ad appear right after the action
                // tap that requested it.
                showInterstitial();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is not retried: the next action tap loads a new interstitial.
            }
            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise create and load a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mInterstitialAd = newInterstitialAd();
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Loads into whichever instance mInterstitialAd holds at call time, so callers assign the
        // new instance before calling this.
        mInterstitialAd.loadAd(adRequest);
    }
}
