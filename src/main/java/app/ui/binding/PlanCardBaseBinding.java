/*
 * Abstract data-binding base for a plan card; its constructor receives six views but forwards only
 * the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlanCardBaseBinding
    extends ViewDataBinding
{
  public PlanCardBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView bestValueTag, LinearLayout items, TextView secretRemainedTime, TextView subDescription, TextView subTitle, TextView title)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
