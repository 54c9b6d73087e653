/*
 * Binds SendCodeActivity's phone field, login button, agreement checkbox and agreement text, and
 * routes login-button clicks to onViewClicked. unbind reverses both the field assignments and the
 * click listener.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  /**
   * Keeps the login button itself, so unbind can detach its listener after the activity's btnLogin
   * field has been nulled.
   */
  private View view7f080077;

  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // Looked up as a plain View first because it serves both the field and the click handler;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f080077 = view;
    // The debouncing listener lets only one of several near-simultaneous clicks reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ckAgreed = Utils.findRequiredViewAsType(source, R.id.ck_agreed, "field 'ckAgreed'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    SendCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.btnLogin = null;
    target.ckAgreed = null;
    target.tvXieyi = null;

    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
