/*
 * Wires a DemoFeagment's views from its inflated layout and clears them again. The constructor
 * finds each required view by id, casts it to the field's type and assigns it to the target. It
 * also sends clicks on the flash image to the target's onViewClicked. unbind works once; after it,
 * the target's view fields are null and a second call throws.
 */
package com.app.qrcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.qrcode.R;
import com.app.qrcode.customview.PointsOverlayView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class DemoFeagment_ViewBinding implements Unbinder {
  private DemoFeagment target;

  /**
   * Kept so unbind can still detach the click listener after the target's flash field has been
   * nulled.
   */
  private View imgFlashView;

  @UiThread
  public DemoFeagment_ViewBinding(final DemoFeagment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    target.pointsOverlayView = Utils.findRequiredViewAsType(source, R.id.points_overlay_view, "field 'pointsOverlayView'", PointsOverlayView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    imgFlashView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoFeagment target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeReaderView = null;
    target.pointsOverlayView = null;
    target.mainLayout = null;
    target.imgFlash = null;

    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
  }
}
