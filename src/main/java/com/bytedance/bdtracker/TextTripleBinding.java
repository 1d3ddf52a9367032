package com.bytedance.bdtracker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Auto generated databinding class.
 */
public abstract class TextTripleBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Initializes this object.
   *
   * @param bindingComponent A custom binding component. May be {@code null}.
   * @param root member variable to consume and hold a reference to the root view.
   * @param localFieldCount member variable to size the array of bindings.
   * @param firstText view binding field.
   * @param secondText view binding field.
   * @param thirdText view binding field.
   */
  public TextTripleBinding(Object bindingComponent, View root, int localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
