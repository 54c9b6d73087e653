/*
 * Binds ServerOrderDetailsActivity's title bar, buttons, detail texts, two lists, refresh layout,
 * amount rows and LinearLayout sections to views in its layout, and clears them all in unbind. No
 * click listeners are attached here, so the activity wires any interaction itself and unbind has
 * only fields to null. The constructor must finish before the activity touches any of these
 * fields, and unbind must not be called twice.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServerOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to tell whether the bindings are
   * still live.
   */
  private ServerOrderDetailsActivity target;

  public ServerOrderDetailsActivity_ViewBinding(ServerOrderDetailsActivity target) {
    // The single-argument form roots every lookup at the window's decor view, so it finds views
    // anywhere in the window, not only in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServerOrderDetailsActivity_ViewBinding(ServerOrderDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if an id is absent from the layout or the view
    // is not of the stated class, and the quoted text names the field in that error. Fields
    // assigned before the failing line keep their views. For example, a layout lacking btn_two
    // leaves the three title views and btnOne set and everything from btnTwo onward unassigned.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    // The title-bar ids iv_title_back, tv_title and tv_title_right are the same ones
    // SelectStaffActivity's binding uses, so both layouts must define them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // btnOne and btnTwo must be Button instances; a plain View carrying these ids fails the type
    // check.
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.ivDetailsType = Utils.findRequiredViewAsType(source, R.id.iv_details_type, "field 'ivDetailsType'", ImageView.class);
    target.tvDetailsStates = Utils.findRequiredViewAsType(source, R.id.tv_details_states, "field 'tvDetailsStates'", TextView.class);
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'tvDetailsAddress'", TextView.class);
    target.tvDoortimeView = Utils.findRequiredViewAsType(source, R.id.tv_doortime_view, "field 'tvDoortimeView'", TextView.class);
    target.tvDoortime = Utils.findRequiredViewAsType(source, R.id.tv_doortime, "field 'tvDoortime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvRemarke = Utils.findRequiredViewAsType(source, R.id.tv_remarke, "field 'tvRemarke'", TextView.class);
    // recyIvlist and the later recyList are distinct RecyclerViews, and checkGroupSmart is a
    // SmartRefreshLayout. The activity sets up each list and the refresh behaviour itself.
    target.recyIvlist = Utils.findRequiredViewAsType(source, R.id.recy_ivlist, "field 'recyIvlist'", RecyclerView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    // relBtnPhone and relBtnCopy are bound as RelativeLayout containers rather than buttons; only
    // their class is checked here.
    target.relBtnPhone = Utils.findRequiredViewAsType(source, R.id.rel_btn_phone, "field 'relBtnPhone'", RelativeLayout.class);
    target.tvDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tvDetailsPrice'", TextView.class);
    target.tvDetailsOrderid = Utils.findRequiredViewAsType(source, R.id.tv_details_orderid, "field 'tvDetailsOrderid'", TextView.class);
    target.relBtnCopy = Utils.findRequiredViewAsType(source, R.id.rel_btn_copy, "field 'relBtnCopy'", RelativeLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAdmindTime = Utils.findRequiredViewAsType(source, R.id.tv_admind_time, "field 'tvAdmindTime'", TextView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'tvAcceptTime'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvStarttimeTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime_time, "field 'tvStarttimeTime'", TextView.class);
    target.tvEndtimeTime = Utils.findRequiredViewAsType(source, R.id.tv_endtime_time, "field 'tvEndtimeTime'", TextView.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.tvRengongPrice = Utils.findRequiredViewAsType(source, R.id.tv_rengong_price, "field 'tvRengongPrice'", TextView.class);
    target.tvQitaPrice = Utils.findRequiredViewAsType(source, R.id.tv_qita_price, "field 'tvQitaPrice'", TextView.class);
    target.tvHePrice = Utils.findRequiredViewAsType(source, R.id.tv_he_price, "field 'tvHePrice'", TextView.class);
    // These three RelativeLayout rows are bound in addition to the TextViews above, so the
    // activity holds both the containers and their texts.
    target.relRengongPrice = Utils.findRequiredViewAsType(source, R.id.rel_rengong_price, "field 'relRengongPrice'", RelativeLayout.class);
    target.relOtherPrice = Utils.findRequiredViewAsType(source, R.id.rel_other_price, "field 'relOtherPrice'", RelativeLayout.class);
    target.relHejiPrice = Utils.findRequiredViewAsType(source, R.id.rel_heji_price, "field 'relHejiPrice'", RelativeLayout.class);
    target.tvYuguPrice = Utils.findRequiredViewAsType(source, R.id.tv_yugu_price, "field 'tvYuguPrice'", TextView.class);
    // mLLMoney, mLLAdminAcceptance and mLLAdminOrder are LinearLayout sections, and each is
    // followed by the TextViews bound next to it.
    target.mLLMoney = Utils.findRequiredViewAsType(source, R.id.mLLMoney, "field 'mLLMoney'", LinearLayout.class);
    target.mLLAdminAcceptance = Utils.findRequiredViewAsType(source, R.id.mLLAdminAcceptance, "field 'mLLAdminAcceptance'", LinearLayout.class);
    target.tv_details_acceptanceplace = Utils.findRequiredViewAsType(source, R.id.tv_details_acceptanceplace, "field 'tv_details_acceptanceplace'", TextView.class);
    target.tv_details_acceptanceuser = Utils.findRequiredViewAsType(source, R.id.tv_details_acceptanceuser, "field 'tv_details_acceptanceuser'", TextView.class);
    target.tv_acceptance_time = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_time, "field 'tv_acceptance_time'", TextView.class);
    target.mLLAdminOrder = Utils.findRequiredViewAsType(source, R.id.mLLAdminOrder, "field 'mLLAdminOrder'", LinearLayout.class);
    target.tv_details_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_details_ordernum, "field 'tv_details_ordernum'", TextView.class);
    target.tv_details_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_details_ordertime, "field 'tv_details_ordertime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity after this binding has let go of it.
    ServerOrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops this binding's view references from the activity; any later access
    // by the activity will see null.
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.ivDetailsType = null;
    target.tvDetailsStates = null;
    target.tvDetailsAddress = null;
    target.tvDoortimeView = null;
    target.tvDoortime = null;
    target.tvLocation = null;
    target.tvServerName = null;
    target.tvRemarke = null;
    target.recyIvlist = null;
    target.tvLianxiren = null;
    target.relBtnPhone = null;
    target.tvDetailsPrice = null;
    target.tvDetailsOrderid = null;
    target.relBtnCopy = null;
    target.tvCreateTime = null;
    target.tvAdmindTime = null;
    target.tvDetailsName = null;
    target.tvAcceptTime = null;
    target.llBtn = null;
    target.tvStarttimeTime = null;
    target.tvEndtimeTime = null;
    target.checkGroupSmart = null;
    target.recyList = null;
    target.tvRengongPrice = null;
    target.tvQitaPrice = null;
    target.tvHePrice = null;
    target.relRengongPrice = null;
    target.relOtherPrice = null;
    target.relHejiPrice = null;
    target.tvYuguPrice = null;
    target.mLLMoney = null;
    target.mLLAdminAcceptance = null;
    target.tv_details_acceptanceplace = null;
    target.tv_details_acceptanceuser = null;
    target.tv_acceptance_time = null;
    target.mLLAdminOrder = null;
    target.tv_details_ordernum = null;
    target.tv_details_ordertime = null;
  }
}
