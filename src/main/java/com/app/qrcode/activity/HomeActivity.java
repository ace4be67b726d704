/*
 * Hosts every screen in frame_container and forwards the back key to a handler that can be swapped
 * out. onCreate sets up the settings store and Realm first, because the fragments read both. It
 * then either shows the scanner or asks for the camera, and shows the scanner from
 * onRequestPermissionsResult once the camera is granted. The menu and the scanner switch screens
 * with plain replaces that never touch the back stack, so the OnBackListner set last is the only
 * thing that decides where back goes.
 */
package com.app.qrcode.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.app.qrcode.R;
import com.app.qrcode.constants.AppConstants;
import com.app.qrcode.fragment.DemoFeagment;
import com.app.qrcode.fragment.HistoryFeagment;
import com.app.qrcode.fragment.SettingFeagment;
import com.app.qrcode.listner.OnBackListner;
import com.app.qrcode.utility.UserPreferenceManager;

import io.realm.Realm;

/**
 * The launcher: a toolbar above frame_container, where the scanner, history, settings and result
 * fragments are shown. The shown fragment sets the toolbar text and what back does.
 */
public class HomeActivity extends AppCompatActivity {

    // Until a fragment sets its own, back leaves the app.
    private OnBackListner onBackListner = new OnBackListner() {
        @Override
        public void back() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Both run on every create, so they are ready before any fragment's view is built,
        // including fragments restored after a recreate.
        UserPreferenceManager.init(this);
        Realm.init(this);

        setSupportActionBar(findViewById(R.id.toolbar));

        // The scanner opens the camera as soon as it is shown, so it waits for the permission. A
        // screen restored with the activity stays.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (getSupportFragmentManager().findFragmentById(R.id.frame_container) == null)
                showFragment(new DemoFeagment());
        } else
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, AppConstants.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since CAMERA is the only permission asked for; on denial
        // the container stays empty, and the menu can still open history or settings.
        if (requestCode == AppConstants.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showFragment(new DemoFeagment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than history opens settings, so a new menu entry needs its own branch
        // here.
        showFragment(item.getItemId() == R.id.action_history ? new HistoryFeagment() : new SettingFeagment());
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never pops or finishes on its own; leaving the app depends
        // on a listener that calls finish.
        onBackListner.back();
    }

    public void setOnBackPressedListener(OnBackListner onBackListner) {
        this.onBackListner = onBackListner;
    }

    public void setToolbarText(String text) {
        // The activity's title, as the toolbar shows it, is not set back to the label on start.
        setTitle(text);
    }

    private void showFragment(Fragment fragment) {
        // The transaction is not added to the back stack, so the old screen is dropped. The commit
        // is asynchronous, so the new fragment is in the container only after the main looper
        // runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
