/*
 * Connects AuditorDetailsActivity's detail layout to its fields. The constructor finds each
 * required id under the source view and casts it to the field's declared type. Seven views get
 * debounced click listeners that all forward to onViewClicked(View): the back icon, the phone row,
 * the two copy rows and the three bottom buttons. The activity therefore tells clicks apart only
 * by the view's id. unbind clears every field and then all seven listeners, and is allowed once
 * per binding.
 */
package com.galroto.Server.ui.activity.auditor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuditorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It goes null after unbind, which is the marker the guard in unbind checks.
   */
  private AuditorDetailsActivity target;

  /**
   * Each of these seven fields holds one clickable view, so unbind can detach its listener without
   * a second lookup.
   */
  private View view7f080128;

  private View view7f080073;

  private View view7f08001d;

  private View view7f08001e;

  private View view7f08007a;

  private View view7f080084;

  private View view7f080083;

  public AuditorDetailsActivity_ViewBinding(AuditorDetailsActivity target) {
    // Looking up from the decor view means every id below must appear somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AuditorDetailsActivity_ViewBinding(final AuditorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once and then cast. The same View
    // object is stored in the field, in the matching listener-holder field and as the listener's
    // host.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Plain fields use findRequiredViewAsType, which throws naming the quoted field if the id is
    // missing or the view has another type.
    target.tvAuditStates = Utils.findRequiredViewAsType(source, R.id.tv_audit_states, "field 'tvAuditStates'", TextView.class);
    target.tvAuditName = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'tvAuditName'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    target.tvAuditFeedback = Utils.findRequiredViewAsType(source, R.id.tv_audit_feedback, "field 'tvAuditFeedback'", TextView.class);
    target.llAuditInfo = Utils.findRequiredViewAsType(source, R.id.ll_audit_info, "field 'llAuditInfo'", LinearLayout.class);
    target.tvDoortime = Utils.findRequiredViewAsType(source, R.id.tv_doortime, "field 'tvDoortime'", TextView.class);
    target.tvAddressLeft = Utils.findRequiredViewAsType(source, R.id.tv_address_left, "field 'tvAddressLeft'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBaoxiuContent = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_content, "field 'tvBaoxiuContent'", TextView.class);
    target.tvTaskChild = Utils.findRequiredViewAsType(source, R.id.tv_task_child, "field 'tvTaskChild'", TextView.class);
    target.tvBusuness = Utils.findRequiredViewAsType(source, R.id.tv_busuness, "field 'tvBusuness'", TextView.class);
    target.tvRemarke = Utils.findRequiredViewAsType(source, R.id.tv_remarke, "field 'tvRemarke'", TextView.class);
    target.ivRecycleview = Utils.findRequiredViewAsType(source, R.id.iv_recycleview, "field 'ivRecycleview'", RecyclerView.class);
    target.tvBaoxiuName = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_name, "field 'tvBaoxiuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_baoxiu_phone, "field 'btnBaoxiuPhone' and method 'onViewClicked'");
    // btnBaoxiuPhone is cast to RelativeLayout. The whole row is the click target even though the
    // field is named as a button.
    target.btnBaoxiuPhone = Utils.castView(view, R.id.btn_baoxiu_phone, "field 'btnBaoxiuPhone'", RelativeLayout.class);
    view7f080073 = view;
    // For example, tapping this row calls doClick(v) with v being the row itself, so onViewClicked
    // sees v.getId() equal to R.id.btn_baoxiu_phone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.tvRengongPrice = Utils.findRequiredViewAsType(source, R.id.tv_rengong_price, "field 'tvRengongPrice'", TextView.class);
    target.tvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_other_price, "field 'tvOtherPrice'", TextView.class);
    target.tvPriceRemarke = Utils.findRequiredViewAsType(source, R.id.tv_price_remarke, "field 'tvPriceRemarke'", TextView.class);
    target.tvHejiPrice = Utils.findRequiredViewAsType(source, R.id.tv_heji_price, "field 'tvHejiPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvReporttype = Utils.findRequiredViewAsType(source, R.id.tv_reporttype, "field 'tvReporttype'", TextView.class);
    target.tvAcceptancecodeView = Utils.findRequiredViewAsType(source, R.id.tv_acceptancecode_view, "field 'tvAcceptancecodeView'", TextView.class);
    target.tvAcceptancecode = Utils.findRequiredViewAsType(source, R.id.tv_acceptancecode, "field 'tvAcceptancecode'", TextView.class);
    // The two copy rows are bound the same way. Their different ids, acceptance_btn_copy and
    // acceptance_btn_copy1, are the only thing onViewClicked can use to choose which value to act
    // on.
    view = Utils.findRequiredView(source, R.id.acceptance_btn_copy, "field 'acceptanceBtnCopy' and method 'onViewClicked'");
    target.acceptanceBtnCopy = Utils.castView(view, R.id.acceptance_btn_copy, "field 'acceptanceBtnCopy'", RelativeLayout.class);
    view7f08001d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_reportAccountNo, "field 'tvReportAccountNo'", TextView.class);
    target.tvReportAccountName = Utils.findRequiredViewAsType(source, R.id.tv_reportAccountName, "field 'tvReportAccountName'", TextView.class);
    target.tvTableNo = Utils.findRequiredViewAsType(source, R.id.tv_tableNo, "field 'tvTableNo'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repairTime, "field 'tvRepairTime'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_deptName, "field 'tvDeptName'", TextView.class);
    target.tvAssignorName = Utils.findRequiredViewAsType(source, R.id.tv_assignorName, "field 'tvAssignorName'", TextView.class);
    target.tvAssignorTime = Utils.findRequiredViewAsType(source, R.id.tv_assignorTime, "field 'tvAssignorTime'", TextView.class);
    target.tvOrderNumView = Utils.findRequiredViewAsType(source, R.id.tv_order_num_view, "field 'tvOrderNumView'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acceptance_btn_copy1, "field 'acceptanceBtnCopy1' and method 'onViewClicked'");
    target.acceptanceBtnCopy1 = Utils.castView(view, R.id.acceptance_btn_copy1, "field 'acceptanceBtnCopy1'", RelativeLayout.class);
    view7f08001e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkGroupSmart is stored as a SmartRefreshLayout. No listener is attached to it here.
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    // Of the three bottom buttons, the one tapped is known only by its id inside the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    view7f08007a = view;
    // Debouncing blocks a second click that arrives before the posted re-enable runs, even across
    // different views. Tapping btnOne and then btnTwo in very quick succession can drop the second
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onViewClicked'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'btnThree' and method 'onViewClicked'");
    target.btnThree = Utils.castView(view, R.id.btn_three, "field 'btnThree'", Button.class);
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvRepairTimes = Utils.findRequiredViewAsType(source, R.id.tv_repair_times, "field 'tvRepairTimes'", TextView.class);
    target.tvRecverTime = Utils.findRequiredViewAsType(source, R.id.tv_recver_time, "field 'tvRecverTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvFinshTime = Utils.findRequiredViewAsType(source, R.id.tv_finsh_time, "field 'tvFinshTime'", TextView.class);
    // btnUpdateStock is stored as a RelativeLayout but gets no listener in this constructor,
    // unlike the other views bound as buttons.
    target.btnUpdateStock = Utils.findRequiredViewAsType(source, R.id.btn_update_stock, "field 'btnUpdateStock'", RelativeLayout.class);
    target.tvBusunessView = Utils.findRequiredViewAsType(source, R.id.tv_busuness_view, "field 'tvBusunessView'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditorDetailsActivity target = this.target;
    // Rejects a repeated unbind before any field is touched, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference to the activity is dropped first. Even if clearing the fields below
    // fails partway, a later unbind still hits the guard.
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be released while the activity
    // object lives on.
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvAuditStates = null;
    target.tvAuditName = null;
    target.tvAuditTime = null;
    target.tvAuditFeedback = null;
    target.llAuditInfo = null;
    target.tvDoortime = null;
    target.tvAddressLeft = null;
    target.ivLocation = null;
    target.tvAddress = null;
    target.tvBaoxiuContent = null;
    target.tvTaskChild = null;
    target.tvBusuness = null;
    target.tvRemarke = null;
    target.ivRecycleview = null;
    target.tvBaoxiuName = null;
    target.btnBaoxiuPhone = null;
    target.recyList = null;
    target.tvRengongPrice = null;
    target.tvOtherPrice = null;
    target.tvPriceRemarke = null;
    target.tvHejiPrice = null;
    target.tvOrderType = null;
    target.tvReporttype = null;
    target.tvAcceptancecodeView = null;
    target.tvAcceptancecode = null;
    target.acceptanceBtnCopy = null;
    target.tvReportAccountNo = null;
    target.tvReportAccountName = null;
    target.tvTableNo = null;
    target.tvRepairTime = null;
    target.tvDeptName = null;
    target.tvAssignorName = null;
    target.tvAssignorTime = null;
    target.tvOrderNumView = null;
    target.tvOrderNum = null;
    target.acceptanceBtnCopy1 = null;
    target.checkGroupSmart = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.llBtn = null;
    target.tvCreateTime = null;
    target.tvRepairTimes = null;
    target.tvRecverTime = null;
    target.tvArriveTime = null;
    target.tvBeginTime = null;
    target.tvFinshTime = null;
    target.btnUpdateStock = null;
    target.tvBusunessView = null;

    // Each listener is removed and its holder nulled. These seven pairs must match the seven views
    // given listeners in the constructor, or unbind would leave a listener attached or hit a null
    // field.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f08001d.setOnClickListener(null);
    view7f08001d = null;
    view7f08001e.setOnClickListener(null);
    view7f08001e = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
  }
}
