package co.norrilin.android.ui;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity binds no views itself; the bindings of its screens extend this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
