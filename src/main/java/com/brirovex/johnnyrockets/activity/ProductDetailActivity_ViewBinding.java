/*
 * Looks up twelve views of the product detail screen inside a root view and stores them in the
 * activity's package-visible fields, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it runs. Each lookup uses ButterKnife's required-view helper, so an id that
 * is missing, or a view of another class, stops binding with an exception whose message names the
 * field from the description string.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Delegates with the decor view, which holds the inflated layout once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tbFavorite = Utils.findRequiredViewAsType(source, R.id.tbFavorite, "field 'tbFavorite'", ToggleButton.class);
    target.bAddBasket = Utils.findRequiredViewAsType(source, R.id.bAddBasket, "field 'bAddBasket'", Button.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tvProductDescription, "field 'tvProductDescription'", TextView.class);
    target.ibDecrease = Utils.findRequiredViewAsType(source, R.id.ibDecrease, "field 'ibDecrease'", ImageButton.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.ibIncrease = Utils.findRequiredViewAsType(source, R.id.ibIncrease, "field 'ibIncrease'", ImageButton.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // unbind works only once. The target is read and then cleared before any field is touched, so
    // a second call finds null here and throws instead of reaching into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its view tree, so the views can
    // be released after the screen goes away. The activity must not use these fields after unbind.
    target.toolbar = null;
    target.ibBack = null;
    target.rvProducts = null;
    target.tbFavorite = null;
    target.bAddBasket = null;
    target.ivProduct = null;
    target.tvProduct = null;
    target.tvProductDescription = null;
    target.ibDecrease = null;
    target.tvCount = null;
    target.ibIncrease = null;
    target.tvPrice = null;
  }
}
