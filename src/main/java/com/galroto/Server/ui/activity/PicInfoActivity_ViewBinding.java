/*
 * Binds PicInfoActivity's seven annotated view fields by resource id and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup is required, so the layout must contain every id with a matching view type.
 */
package com.galroto.Server.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galroto.Server.R;

public class PicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PicInfoActivity target;

    public PicInfoActivity_ViewBinding(PicInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicInfoActivity_ViewBinding(PicInfoActivity target, View source) {
        this.target = target;

        target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.mTvComit = Utils.findRequiredViewAsType(source, R.id.mTvComit, "field 'mTvComit'", TextView.class);
        target.mLLBefor = Utils.findRequiredViewAsType(source, R.id.mLLBefor, "field 'mLLBefor'", LinearLayout.class);
        target.mLLIng = Utils.findRequiredViewAsType(source, R.id.mLLIng, "field 'mLLIng'", LinearLayout.class);
        target.mLLAfter = Utils.findRequiredViewAsType(source, R.id.mLLAfter, "field 'mLLAfter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PicInfoActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.mTvComit = null;
        target.mLLBefor = null;
        target.mLLIng = null;
        target.mLLAfter = null;
    }
}
