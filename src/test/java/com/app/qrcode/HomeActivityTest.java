/*
 * Drives HomeActivity through Robolectric from launch, and every step ends by running the main
 * looper, so that commits, clicks and posted work finish before the asserts. setUp grants the
 * camera, adds a back camera, makes AsyncTasks run inline and brings the activity up. The helpers
 * send menu items, clicks and back, open the reader's surface and feed it made-up NV21 frames.
 * controller.recreate checks what survives a new activity, and history reads the saved
 * HistoryModel objects through Realm. Each test follows one user path: start, scan, settings,
 * flash, history, result actions and back.
 */
package com.app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.qrcode.activity.HomeActivity;
import com.app.qrcode.fragment.DemoFeagment;
import com.app.qrcode.fragment.HistoryFeagment;
import com.app.qrcode.fragment.ResultFragment;
import com.app.qrcode.fragment.SettingFeagment;
import com.app.qrcode.model.HistoryModel;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * Runs the app as a user does: HomeActivity on a device with a back camera and the camera permission.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant onCreate would ask for the camera instead of showing the scanner, and
        // most tests expect DemoFeagment right away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The reader's setBackCamera and the Camera.open(0) calls below need a camera with id 0 to
        // exist.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // With this, the reader's decode work runs inside onPreviewFrame, and only its posted
        // result is left on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup brings the activity to resumed and visible, so the first test can check the shown
        // fragment without idling.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        // Runs every main-looper task that is due now, including fragment commits and
        // ButterKnife's debounce reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<HistoryModel> history() {
        return Realm.getInstance(new RealmConfiguration.Builder().build()).where(HistoryModel.class).findAll();
    }

    private void menu(int id) {
        // This reaches onOptionsItemSelected; the idle then runs the replace that it committed.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** ButterKnife's click listeners stay off until the looper runs after a click. */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private void back() {
        // onBackPressed is called directly, so the OnBackListner set last alone decides the
        // outcome.
        activity.onBackPressed();
        idle();
    }

    /** The surface of the reader comes up as on a device; the fake one has no Surface of its own. */
    private QRCodeReaderView openCamera() {
        QRCodeReaderView reader = activity.findViewById(R.id.qrdecoderview);
        // surfaceCreated opens the camera, and surfaceChanged starts the preview with a proxy
        // holder whose only real answer is getSurface; every other method of the holder returns
        // null.
        reader.surfaceCreated(reader.getHolder());
        Surface surface = new Surface(new SurfaceTexture(false));
        reader.surfaceChanged((SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null), 0, 0, 0);
        return reader;
    }

    /** Sends the camera's frames, as NV21, of a QR code holding text; a second frame comes while the first opens its result. */
    private void scan(String text) throws Exception {
        QRCodeReaderView reader = openCamera();
        // The frame has to match the preview size that the camera reports, because the reader
        // decodes using those dimensions.
        Camera.Size size = Camera.open(0).getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame is a full-size luminance plane followed by an interleaved chroma plane of
        // half the size. For 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so only the luminance plane carries the code.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < size.height && matrix.get(x, y) ? 0 : 255);
        // The first frame's result is posted; runOneTask delivers it, so onQRCodeRead turns
        // decoding off before the second frame arrives. The saved count of 1 shows that the second
        // frame was not read.
        reader.onPreviewFrame(frame, null);
        shadowOf(Looper.getMainLooper()).runOneTask();
        reader.onPreviewFrame(frame, null);
        idle();
    }

    private void showResult(Bundle arguments) {
        // Opens a result without scanning. A null bundle reaches the empty-code case that is
        // checked in the actions test.
        Fragment fragment = new ResultFragment();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        idle();
    }

    private Bundle code(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        // "no" keeps ResultFragment from saving, so these results leave history empty.
        bundle.putString("isAdd", "no");
        return bundle;
    }

    /** Also the README's start command: it writes what the first screen shows to target/home.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheScanner() throws Exception {
        assertTrue(shown() instanceof DemoFeagment);
        assertEquals("Scanner", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode is needed for drawing to produce real pixels. The target directory
        // must already exist, or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void scanShowsTheCodeAndSavesItOnce() throws Exception {
        scan("http://example.com/a");
        assertTrue(shown() instanceof ResultFragment);
        assertEquals("http://example.com/a", text(R.id.txt_result));
        assertEquals("Link", text(R.id.txt_result_type));
        // recreate builds a new activity, so the field is fetched again. The restored result must
        // keep its text, and it must not save the code a second time.
        controller.recreate();
        activity = controller.get();
        assertEquals("http://example.com/a", text(R.id.txt_result));
        assertEquals(1, history().size());
        // With vibrate and beep never set, both default to false, so nothing vibrates or beeps.
        assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    @Test
    public void settingsAreKeptAndReadByTheScannerAndResult() throws Exception {
        menu(R.id.action_setting);
        // Turns on vibrate, beep and copy, and leaves auto focus off.
        for (int id : new int[]{R.id.switch_vibrate, R.id.switch_beep, R.id.switch_copy}) click(activity.findViewById(id));
        // Leaving and reopening settings builds a new screen, so the checked switch can only come
        // from the stored preference.
        back();
        menu(R.id.action_setting);
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_beep)).isChecked());
        // The switches must survive a new activity, whose onCreate calls
        // UserPreferenceManager.init again.
        controller.recreate();
        activity = controller.get();
        menu(R.id.action_setting);
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_vibrate)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.switch_auto_focus)).isChecked());
        back();
        // With the three switches on, a scan vibrates for 200 ms, plays one tone and puts the code
        // on the clipboard.
        scan("hello");
        assertEquals("Text", text(R.id.txt_result_type));
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void flashTurnsTheTorchOnAndOff() {
        // The camera must be open before the torch can be set, so the reader's surface is brought
        // up first.
        openCamera();
        ImageView flash = activity.findViewById(R.id.img_flash);
        click(flash);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, Camera.open(0).getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(flash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open(0).getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyListsScansAndReopensThemWithoutSaving() throws Exception {
        menu(R.id.action_history);
        // With nothing saved, the empty message is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_history_found).getVisibility());
        back();
        scan("http://example.com/b");
        // Back from each result returns to a new scanner, and the next scan needs one.
        back();
        scan("some text");
        back();
        scan("https://example.com/e");
        back();
        controller.recreate();
        activity = controller.get();
        menu(R.id.action_history);
        assertEquals("History", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // Rows follow the order the codes were saved in, so child 1 is "some text" and children 0
        // and 2 are the links.
        View row = list.getChildAt(1);
        assertEquals("some text", ((TextView) row.findViewById(R.id.txt_raw_code)).getText().toString());
        assertEquals(R.drawable.ic_text, shadowOf(((ImageView) row.findViewById(R.id.img_raw_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_link, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.img_raw_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_link, shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.img_raw_type)).getDrawable()).getCreatedFromResId());
        click(row.findViewById(R.id.lay_history));
        assertEquals("some text", text(R.id.txt_result));
        // Reopening a code from history must not save it again, so the count stays at 3.
        assertEquals(3, history().size());
        back();
        // Only the scanner is left in the manager and nothing is on the back stack, because every
        // switch is a replace.
        assertEquals(Arrays.asList(shown()), activity.getSupportFragmentManager().getFragments());
        assertTrue(shown() instanceof DemoFeagment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void resultActionsStartTheirIntents() {
        showResult(code("http://example.com/c"));
        for (int id : new int[]{R.id.card_send_mail, R.id.card_send_sms, R.id.card_share, R.id.card_web_search}) click(activity.findViewById(id));
        // Started activities come back last first: web, share, SMS, mail.
        assertEquals("http://example.com/c", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("http://example.com/c", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://example.com/c", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail card wraps its intent in another intent under EXTRA_INTENT and adds a signature
        // after a blank line.
        assertEquals("http://example.com/c\n\n--Share via Scanner App", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(history().isEmpty());
        showResult(code("two words"));
        click(activity.findViewById(R.id.card_web_search));
        // Text that is not a link becomes a search query, with spaces turned into "+": "two words"
        // gives "two+words".
        assertEquals("http://www.google.com/#q=two+words", shadowOf(activity).getNextStartedActivity().getDataString());
        showResult(code("https://example.com/d"));
        click(activity.findViewById(R.id.card_web_search));
        // A code that starts with https is opened as it is.
        assertEquals("https://example.com/d", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here on, startActivity throws when no activity resolves the intent, which is what
        // leads the SMS card to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.card_send_sms));
        assertEquals("There is no SMS app installed.", ShadowToast.getTextOfLatestToast());
        // The interstitials of the screens already left fail to load; nothing asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showResult(null);
        click(activity.findViewById(R.id.card_share));
        assertEquals("QrCode is empty please scan again", ShadowToast.getTextOfLatestToast());
        // The banner in the result layout is still an AdView.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void backLeadsToTheScannerAndThenOut() {
        menu(R.id.action_setting);
        assertTrue(shown() instanceof SettingFeagment);
        back();
        assertTrue(shown() instanceof DemoFeagment);
        menu(R.id.action_history);
        assertTrue(shown() instanceof HistoryFeagment);
        back();
        assertTrue(shown() instanceof DemoFeagment);
        // Only the scanner's back finishes the activity; settings and history both lead back to
        // the scanner.
        back();
        assertTrue(activity.isFinishing());
    }
}
