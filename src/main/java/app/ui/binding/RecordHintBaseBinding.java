/*
 * Abstract data-binding base for a hint layout that keeps a description text view, a LinearLayout
 * container and a text view named underlineText as public fields for the subclass that binds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordHintBaseBinding
    extends ViewDataBinding
{

  public final TextView descriptionText;
  public final LinearLayout container;
  public final TextView underlineText;

  public RecordHintBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionText, LinearLayout container, TextView howToTurnOnRecord2, TextView underlineText)
  {
    super(bindingComponent, root, localFieldCount);

    this.descriptionText = descriptionText;
    this.container = container;
    this.underlineText = underlineText;
  }
}
