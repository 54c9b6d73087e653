/*
 * Connects AuditorOrderFragment's view fields to the views in its layout and clears them again.
 * The constructor finds each required view by id in the given root view, typed to its field's
 * class, and assigns it to the target. unbind then sets every one of those fields back to null.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galroto.Server.R;

public class AuditorOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind is detected.
   */
  private AuditorOrderFragment target;

  public AuditorOrderFragment_ViewBinding(AuditorOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the view or the view has a different
    // type. The quoted field name is used in that error message.
    target.swJiedan = Utils.findRequiredViewAsType(source, R.id.sw_jiedan, "field 'swJiedan'", Switch.class);
    target.tvMyLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_left, "field 'tvMyLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tvMyKucun = Utils.findRequiredViewAsType(source, R.id.tv_my_kucun, "field 'tvMyKucun'", TextView.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.editSearsh = Utils.findRequiredViewAsType(source, R.id.edit_searsh, "field 'editSearsh'", EditText.class);
    target.tvSearsh = Utils.findRequiredViewAsType(source, R.id.tv_searsh, "field 'tvSearsh'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLLAdmin = Utils.findRequiredViewAsType(source, R.id.mLLAdmin, "field 'mLLAdmin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditorOrderFragment target = this.target;
    // Clearing twice is refused: after the first unbind, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swJiedan = null;
    target.tvMyLeft = null;
    target.mTvTitle = null;
    target.tvMyKucun = null;
    target.mTvPartment = null;
    target.mLLchangePartment = null;
    target.editSearsh = null;
    target.tvSearsh = null;
    target.tabs = null;
    target.mViewPager = null;
    target.mLLAdmin = null;
  }
}
