/*
 * Connects ten views of the warehouse stock layout to the matching fields of that fragment, and
 * clears them again. The constructor looks each view up by id under the root view, checks its type
 * and assigns it. Calling unbind nulls the same ten fields and the target reference. It must
 * follow the constructor and may be called only once.
 */
package com.galroto.Server.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CangkuFragment_ViewBinding implements Unbinder {
  private CangkuFragment target;

  @UiThread
  public CangkuFragment_ViewBinding(CangkuFragment target, View source) {
    this.target = target;

    // Throws if the id is not found under source or the view has a different class. The quoted
    // field name appears in that error.
    target.tvMyKucun = Utils.findRequiredViewAsType(source, R.id.tv_my_kucun, "field 'tvMyKucun'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.ivListnull = Utils.findRequiredViewAsType(source, R.id.iv_listnull, "field 'ivListnull'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.relListNull = Utils.findRequiredViewAsType(source, R.id.rel_list_null, "field 'relListNull'", RelativeLayout.class);
    target.checkGroupSmart = Utils.findRequiredViewAsType(source, R.id.check_group_smart, "field 'checkGroupSmart'", SmartRefreshLayout.class);
    target.editSearsh = Utils.findRequiredViewAsType(source, R.id.edit_searsh, "field 'editSearsh'", EditText.class);
    target.tvSearsh = Utils.findRequiredViewAsType(source, R.id.tv_searsh, "field 'tvSearsh'", TextView.class);
    target.tvCangkuName = Utils.findRequiredViewAsType(source, R.id.tv_cangku_name, "field 'tvCangkuName'", TextView.class);
    target.relCangku = Utils.findRequiredViewAsType(source, R.id.rel_cangku, "field 'relCangku'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CangkuFragment target = this.target;
    // A repeated unbind is rejected here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as released before the fields are reset.
    this.target = null;

    // Matches the constructor's ten assignments one for one. A view added to the constructor needs
    // a line here too.
    target.tvMyKucun = null;
    target.orderRecycle = null;
    target.ivListnull = null;
    target.tvView1 = null;
    target.relListNull = null;
    target.checkGroupSmart = null;
    target.editSearsh = null;
    target.tvSearsh = null;
    target.tvCangkuName = null;
    target.relCangku = null;
  }
}
