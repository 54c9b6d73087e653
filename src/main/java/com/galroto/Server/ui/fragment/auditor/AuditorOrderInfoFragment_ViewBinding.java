/*
 * Connects AuditorOrderInfoFragment's list and refresh layout to their views by id, and clears
 * both fields in unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.galroto.Server.ui.fragment.auditor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuditorOrderInfoFragment_ViewBinding implements Unbinder {
  private AuditorOrderInfoFragment target;

  public AuditorOrderInfoFragment_ViewBinding(AuditorOrderInfoFragment target, View source) {
    this.target = target;

    // Each view must exist under source with the expected type, or the lookup fails with an error
    // that names the field.
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuditorOrderInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycle = null;
    target.checkGroupSmart = null;
  }
}
