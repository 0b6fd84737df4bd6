/*
 * Declares the home-dropdown binding. It exposes the name view, click area and logo view as public
 * fields, holds the MainViewModel read by its subclass, and offers inflate and bind factories that
 * both use the default binding component.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.font.HappyDemiTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.main.MainViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binding for the <code>home_dropdown</code> layout.
 */
public abstract class HomeDropdownBinding extends ViewDataBinding {
  public final HappyDemiTextView nameView;
  public final View clickArea;
  public final AppCompatImageView logoView;
  protected HomeDropdownBinding(Object bindingComponent, View rootView, int localFieldCount,
      HappyDemiTextView nameView, View clickArea, AppCompatImageView logoView, LinearLayout
      contentView, HappyTextView descView, HappyDemiTextView nameText) {
    super(bindingComponent, rootView, localFieldCount);
    this.nameView = nameView;
    this.clickArea = clickArea;
    this.logoView = logoView;
  }

  /**
   * The implementation stores the model in the field below and requests a rebind.
   */
  public abstract void setViewModel(MainViewModel viewModel);

  // Properties
  protected MainViewModel viewModel;

  /**
   * Inflates home_dropdown into root through the app's mapper (as MainActivity's toolbar does).
   */
  public static HomeDropdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomeDropdownBinding>inflateInternal(inflater, R.layout.home_dropdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a home_dropdown layout. The generic result is cast to this type.
   */
  public static HomeDropdownBinding bind(View view) {
    return (HomeDropdownBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_dropdown);
  }
}
