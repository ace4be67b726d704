/*
 * Binds the four settings switches of a SettingFeagment from its layout and nulls them on unbind.
 * Each lookup throws if its id is missing or the view is not a SwitchCompat. A second unbind
 * throws because the first call clears the target reference.
 */
package com.app.qrcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.qrcode.R;

public class SettingFeagment_ViewBinding implements Unbinder {
  private SettingFeagment target;

  @UiThread
  public SettingFeagment_ViewBinding(SettingFeagment target, View source) {
    this.target = target;

    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switchVibrate'", SwitchCompat.class);
    target.switchBeep = Utils.findRequiredViewAsType(source, R.id.switch_beep, "field 'switchBeep'", SwitchCompat.class);
    target.switchAutoFocus = Utils.findRequiredViewAsType(source, R.id.switch_auto_focus, "field 'switchAutoFocus'", SwitchCompat.class);
    target.switchCopy = Utils.findRequiredViewAsType(source, R.id.switch_copy, "field 'switchCopy'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFeagment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a layout that is being torn
    // down.
    target.switchVibrate = null;
    target.switchBeep = null;
    target.switchAutoFocus = null;
    target.switchCopy = null;
  }
}
