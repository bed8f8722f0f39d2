/*
 * Finds the three views shown by a CategoryListAdapter.GridViewHolder row and stores them in the
 * holder's fields, then sets all three back to null on unbind.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class CategoryListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.GridViewHolder target;

  public CategoryListAdapter$GridViewHolder_ViewBinding(CategoryListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    // The lookup runs inside the row's source view, so the id activity_main resolves to this row's
    // own RelativeLayout.
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.GridViewHolder target = this.target;
    // Setting target to null on the first call makes a second unbind throw instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textContent = null;
    target.all = null;
  }
}
