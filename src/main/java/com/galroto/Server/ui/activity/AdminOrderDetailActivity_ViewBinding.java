/*
 * Connects the admin order detail screen's fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each view by resource ID, checks its type and stores it
 * directly in the activity's package-visible field, so those fields are usable only between
 * construction and unbind. It registers no click listeners, so unbind only clears references.
 * Construction must come after the layout is in place, and unbind may run once.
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

/**
 * Lives in the activity's package because it writes the activity's non-private fields directly.
 */
public class AdminOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private AdminOrderDetailActivity target;

  /**
   * Searches the whole window's view tree, so the layout must already be set as content; if it is
   * called earlier, the first required lookup fails and throws.
   */
  public AdminOrderDetailActivity_ViewBinding(AdminOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an ID is missing from source, or a view's class is not the field's type, ButterKnife throws
   * an IllegalStateException whose message includes the quoted field description, so the first
   * failing line names the broken field. Lookups run in order, and a throw leaves earlier fields
   * assigned and later ones untouched.
   */
  public AdminOrderDetailActivity_ViewBinding(AdminOrderDetailActivity target, View source) {
    this.target = target;

    // Title bar views and the first two action buttons; a third button is bound further down under
    // btn_three.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    // Order summary block: type icon, status, address, and the door-time label and value pair.
    target.ivDetailsType = Utils.findRequiredViewAsType(source, R.id.iv_details_type, "field 'ivDetailsType'", ImageView.class);
    target.tvDetailsStates = Utils.findRequiredViewAsType(source, R.id.tv_details_states, "field 'tvDetailsStates'", TextView.class);
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'tvDetailsAddress'", TextView.class);
    target.tvDoortimeView = Utils.findRequiredViewAsType(source, R.id.tv_doortime_view, "field 'tvDoortimeView'", TextView.class);
    target.tvDoortime = Utils.findRequiredViewAsType(source, R.id.tv_doortime, "field 'tvDoortime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvRemarke = Utils.findRequiredViewAsType(source, R.id.tv_remarke, "field 'tvRemarke'", TextView.class);
    // First of two RecyclerViews. This one uses recy_ivlist and the one below uses recy_list, so
    // each list must keep its own ID in the layout.
    target.recyIvlist = Utils.findRequiredViewAsType(source, R.id.recy_ivlist, "field 'recyIvlist'", RecyclerView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    target.relBtnPhone = Utils.findRequiredViewAsType(source, R.id.rel_btn_phone, "field 'relBtnPhone'", RelativeLayout.class);
    // Field and ID names differ here: relBtnStaffPhone binds staff_btn_phone, so renaming either
    // side means editing this line.
    target.relBtnStaffPhone = Utils.findRequiredViewAsType(source, R.id.staff_btn_phone, "field 'relBtnStaffPhone'", RelativeLayout.class);
    target.tvDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tvDetailsPrice'", TextView.class);
    target.tvDetailsOrderid = Utils.findRequiredViewAsType(source, R.id.tv_details_orderid, "field 'tvDetailsOrderid'", TextView.class);
    // The copy and phone entries are RelativeLayouts, not buttons; for the type check to pass,
    // each such layout element must stay a RelativeLayout or a subclass.
    target.relBtnCopy = Utils.findRequiredViewAsType(source, R.id.rel_btn_copy, "field 'relBtnCopy'", RelativeLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAdmindTime = Utils.findRequiredViewAsType(source, R.id.tv_admind_time, "field 'tvAdmindTime'", TextView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'tvAcceptTime'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvStarttimeTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime_time, "field 'tvStarttimeTime'", TextView.class);
    target.tvEndtimeTime = Utils.findRequiredViewAsType(source, R.id.tv_endtime_time, "field 'tvEndtimeTime'", TextView.class);
    // Bound as a SmartRefreshLayout from the scwang refresh library, so the layout element must be
    // that class or a subclass.
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    // Three amount TextViews, each paired with a RelativeLayout row: tvRengongPrice with
    // relRengongPrice, tvQitaPrice with relOtherPrice and tvHePrice with relHejiPrice. tvYuguPrice
    // and the mLLMoney container follow.
    target.tvRengongPrice = Utils.findRequiredViewAsType(source, R.id.tv_rengong_price, "field 'tvRengongPrice'", TextView.class);
    target.tvQitaPrice = Utils.findRequiredViewAsType(source, R.id.tv_qita_price, "field 'tvQitaPrice'", TextView.class);
    target.tvHePrice = Utils.findRequiredViewAsType(source, R.id.tv_he_price, "field 'tvHePrice'", TextView.class);
    target.relRengongPrice = Utils.findRequiredViewAsType(source, R.id.rel_rengong_price, "field 'relRengongPrice'", RelativeLayout.class);
    target.relOtherPrice = Utils.findRequiredViewAsType(source, R.id.rel_other_price, "field 'relOtherPrice'", RelativeLayout.class);
    target.relHejiPrice = Utils.findRequiredViewAsType(source, R.id.rel_heji_price, "field 'relHejiPrice'", RelativeLayout.class);
    target.tvYuguPrice = Utils.findRequiredViewAsType(source, R.id.tv_yugu_price, "field 'tvYuguPrice'", TextView.class);
    target.mLLMoney = Utils.findRequiredViewAsType(source, R.id.mLLMoney, "field 'mLLMoney'", LinearLayout.class);
    // From here, several fields keep the underscore spelling of their IDs. The quoted descriptions
    // repeat those exact names, and these are what the error messages print.
    target.mLLAdminAcceptance = Utils.findRequiredViewAsType(source, R.id.mLLAdminAcceptance, "field 'mLLAdminAcceptance'", LinearLayout.class);
    target.tv_details_acceptanceplace = Utils.findRequiredViewAsType(source, R.id.tv_details_acceptanceplace, "field 'tv_details_acceptanceplace'", TextView.class);
    target.tv_details_acceptanceuser = Utils.findRequiredViewAsType(source, R.id.tv_details_acceptanceuser, "field 'tv_details_acceptanceuser'", TextView.class);
    target.tv_acceptance_ontime = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_ontime, "field 'tv_acceptance_ontime'", TextView.class);
    // mImgHead binds img_head and mTvStaffname binds tv_staffname; each lookup goes by the R.id on
    // its line, never by the field name.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mTvStaffname = Utils.findRequiredViewAsType(source, R.id.tv_staffname, "field 'mTvStaffname'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.tv_acceptance_source = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_source, "field 'tv_acceptance_source'", TextView.class);
    target.tv_acceptance_orderid = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_orderid, "field 'tv_acceptance_orderid'", TextView.class);
    // A second copy row, separate from relBtnCopy above, and likewise bound as a RelativeLayout.
    target.acceptance_btn_copy = Utils.findRequiredViewAsType(source, R.id.acceptance_btn_copy, "field 'acceptance_btn_copy'", RelativeLayout.class);
    target.tv_acceptance_type = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_type, "field 'tv_acceptance_type'", TextView.class);
    target.tv_acceptance_num = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_num, "field 'tv_acceptance_num'", TextView.class);
    target.tv_acceptance_name = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_name, "field 'tv_acceptance_name'", TextView.class);
    target.tv_acceptance_time = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_time, "field 'tv_acceptance_time'", TextView.class);
    // Staff block container and its quit time, followed by the task type, repair content and table
    // number texts.
    target.mLLStaff = Utils.findRequiredViewAsType(source, R.id.mLLStaff, "field 'mLLStaff'", LinearLayout.class);
    target.tv_quit_time = Utils.findRequiredViewAsType(source, R.id.tv_quit_time, "field 'tv_quit_time'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.mTvTaskType, "field 'mTvTaskType'", TextView.class);
    target.mTvRepairContent = Utils.findRequiredViewAsType(source, R.id.mTvRepairContent, "field 'mTvRepairContent'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    // btn_three is typed as a Button, unlike the RelativeLayout action rows, so the layout must
    // declare a Button or a subclass for this ID.
    target.btn_three = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btn_three'", Button.class);
    target.tv_doortime_time = Utils.findRequiredViewAsType(source, R.id.tv_doortime_time, "field 'tv_doortime_time'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mLLTask = Utils.findRequiredViewAsType(source, R.id.mLLTask, "field 'mLLTask'", LinearLayout.class);
    // mTvServerPrice pairs with its wrapper mLLServerPrice; the mLLOrderInfo container and the
    // mTvRemark and mPriceTitle texts follow.
    target.mTvServerPrice = Utils.findRequiredViewAsType(source, R.id.mTvServerPrice, "field 'mTvServerPrice'", TextView.class);
    target.mLLServerPrice = Utils.findRequiredViewAsType(source, R.id.mLLServerPrice, "field 'mLLServerPrice'", LinearLayout.class);
    target.mLLOrderInfo = Utils.findRequiredViewAsType(source, R.id.mLLOrderInfo, "field 'mLLOrderInfo'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.mTvRemark, "field 'mTvRemark'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.mPriceTitle, "field 'mPriceTitle'", TextView.class);
    // Audit details: status, name, time and feedback texts inside the llAuditInfo container.
    // btnUpdateStock, despite its name, is bound as a RelativeLayout.
    target.tvAuditStates = Utils.findRequiredViewAsType(source, R.id.tv_audit_states, "field 'tvAuditStates'", TextView.class);
    target.tvAuditName = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'tvAuditName'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    target.tvAuditFeedback = Utils.findRequiredViewAsType(source, R.id.tv_audit_feedback, "field 'tvAuditFeedback'", TextView.class);
    target.btnUpdateStock = Utils.findRequiredViewAsType(source, R.id.btn_update_stock, "field 'btnUpdateStock'", RelativeLayout.class);
    target.llAuditInfo = Utils.findRequiredViewAsType(source, R.id.ll_audit_info, "field 'llAuditInfo'", LinearLayout.class);
  }

  /**
   * After this returns, every field this class assigned on the activity is null, and the binding
   * cannot be reused.
   */
  @Override
  public void unbind() {
    // Reads target into a local so the null check and all the clearing below work on one
    // reference.
    AdminOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind throws at the check above
    // instead of repeating the work.
    this.target = null;

    // Nulls each field in the same order it was bound, so the activity stops holding the views;
    // code that reads these fields after unbind gets null.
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
    target.relBtnStaffPhone = null;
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
    target.tv_acceptance_ontime = null;
    target.mImgHead = null;
    target.mTvStaffname = null;
    target.mTvAddress = null;
    target.tv_acceptance_source = null;
    target.tv_acceptance_orderid = null;
    target.acceptance_btn_copy = null;
    target.tv_acceptance_type = null;
    target.tv_acceptance_num = null;
    target.tv_acceptance_name = null;
    target.tv_acceptance_time = null;
    target.mLLStaff = null;
    target.tv_quit_time = null;
    target.mTvTaskType = null;
    target.mTvRepairContent = null;
    target.tv_table_num = null;
    target.btn_three = null;
    target.tv_doortime_time = null;
    target.mTvContent = null;
    target.mLLTask = null;
    target.mTvServerPrice = null;
    target.mLLServerPrice = null;
    target.mLLOrderInfo = null;
    target.mTvRemark = null;
    target.mPriceTitle = null;
    target.tvAuditStates = null;
    target.tvAuditName = null;
    target.tvAuditTime = null;
    target.tvAuditFeedback = null;
    target.btnUpdateStock = null;
    target.llAuditInfo = null;
  }
}
