/*
 * Lists stored scan history and opens a tapped entry on the result screen. onCreateView binds the
 * views, sets the activity's back action and title, loads a banner ad, opens the default Realm and
 * copies every HistoryModel row into the list that backs the adapter. An empty list shows a "no
 * history" message in place of the RecyclerView. A tapped row passes its code to ResultFragment
 * with "isAdd" set to "no", so viewing history does not store a new row. The bindings, banner and
 * Realm are released in onDestroyView.
 */
package com.app.qrcode.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.qrcode.R;
import com.app.qrcode.activity.HomeActivity;
import com.app.qrcode.adapter.HistoryAdapter;
import com.app.qrcode.listner.OnBackListner;
import com.app.qrcode.listner.RecyclerRowItemClickListener;
import com.app.qrcode.model.HistoryModel;
import com.app.qrcode.utility.Utilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;

public class HistoryFeagment extends android.support.v4.app.Fragment implements RecyclerRowItemClickListener{

    Unbinder unbinder;

    private AdView mAdView;
    private HistoryAdapter adapter;
    private ArrayList<HistoryModel> arrHistory;
    @BindView(R.id.txt_no_history_found)
    TextView txtNoHistoryFound;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private Realm realm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View  v = inflater.inflate(R.layout.fragment_demo1, container, false);

        // Must run before the RecyclerView and the empty-message view are used below, since it
        // fills the @BindView fields.
        unbinder = ButterKnife.bind(this, v);


        ((HomeActivity)getActivity()).setOnBackPressedListener(new OnBackListner() {
            @Override
            public void back() {

                // Back from history swaps in a new DemoFeagment in place of this screen and adds
                // nothing to the back stack.
                Utilities.hideKeyboard(getActivity());

                Fragment fragment = new DemoFeagment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            }
        });

        ((HomeActivity)getActivity()).setToolbarText("History");


        // Initializes the ads SDK with the app id from resources before the banner requests its
        // ad; the banner is destroyed in onDestroyView.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.admob_id));
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Uses the same default configuration as ResultFragment, so rows saved there are read
        // here.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().build();
        realm = Realm.getInstance(realmConfiguration);

        // Taken once per view creation, so rows saved later show up only when this view is built
        // again.
        arrHistory = getFromRealm();

        // Row content changes do not resize the list, so the RecyclerView can skip relayout of
        // itself when items change.
        rvHistory.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHistory.setLayoutManager(layoutManager);

        // The adapter and its click listener are set up only when rows exist; with zero rows only
        // the message is shown.
        if(arrHistory.size() > 0){
            txtNoHistoryFound.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
            adapter = new HistoryAdapter(arrHistory,getActivity());
            rvHistory.setAdapter(adapter);
            // Registered before any row can be tapped, so the adapter's click handler has a
            // listener to call.
            adapter.setItemClickListener(this);
        }
        else{
            txtNoHistoryFound.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; closing the Realm matches the getInstance call made in
        // onCreateView.
        unbinder.unbind();
        mAdView.destroy();
        realm.close();
    }

    private ArrayList<HistoryModel> getFromRealm(){
        // Queries every HistoryModel with no filter or sort, and copies the results into an
        // ArrayList that the adapter keeps.
        RealmQuery<HistoryModel> query = realm.where(HistoryModel.class);

        // Execute the query:
        return new ArrayList<HistoryModel>(query.findAll());
    }

    @Override
    public void onHistoryClick(int pos) {
        // Skips navigation when the list is empty; pos is the position captured when the row was
        // bound.
        if(arrHistory.size() > 0){
            Fragment fragment = new ResultFragment();

            Bundle bundle = new Bundle();
            // "no" tells ResultFragment to show the code without saving it again.
            bundle.putString("code",arrHistory.get(pos).getCode());
            bundle.putString("isAdd","no");

            fragment.setArguments(bundle);

            // The four animations cover enter, exit, pop-enter and pop-exit; adding to the back
            // stack lets this transaction be popped again.
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.frame_container, fragment).addToBackStack(null).commit();
        }
    }
}
