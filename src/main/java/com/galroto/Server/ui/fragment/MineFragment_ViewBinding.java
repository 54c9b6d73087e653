/*
 * Binds MineFragment's ten view fields to the matching views in its inflated layout, and nulls
 * them again on unbind. The constructor must run before the fragment touches any bound field.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup finds the id under source and checks its type. The quoted field name goes into the
   * error raised when a required view is absent.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivMineKefu = Utils.findRequiredViewAsType(source, R.id.iv_mine_kefu, "field 'ivMineKefu'", ImageView.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineRole = Utils.findRequiredViewAsType(source, R.id.tv_mine_role, "field 'tvMineRole'", TextView.class);
    target.mineCardIcon = Utils.findRequiredViewAsType(source, R.id.mine_card_icon, "field 'mineCardIcon'", CardView.class);
    target.tvMineSex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tvMineSex'", TextView.class);
    target.mineRecycle = Utils.findRequiredViewAsType(source, R.id.mine_recycle, "field 'mineRecycle'", RecyclerView.class);
    target.tv_mine_department = Utils.findRequiredViewAsType(source, R.id.tv_mine_department, "field 'tv_mine_department'", TextView.class);
    target.mLLchangePartment = Utils.findRequiredViewAsType(source, R.id.mLLchangePartment, "field 'mLLchangePartment'", LinearLayout.class);
    target.mTvPartment = Utils.findRequiredViewAsType(source, R.id.mTvPartment, "field 'mTvPartment'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. The fields are then
   * nulled so the fragment stops referencing its views.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineKefu = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineRole = null;
    target.mineCardIcon = null;
    target.tvMineSex = null;
    target.mineRecycle = null;
    target.tv_mine_department = null;
    target.mLLchangePartment = null;
    target.mTvPartment = null;
  }
}
