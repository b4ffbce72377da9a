/*
 * Abstract binding base for a dialog with a title, a message, a spam checkbox with its description
 * and two text buttons, each stored as a final field so dialog code can read them without lookups.
 * SpamDialogImpl fills it by matching each id-mapped slot to the parameter of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final CheckBox checkSpam;
    public final TextView messageText;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView spamDescText;
    public final TextView titleText;

    public DialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkSpam, TextView messageText, TextView negativeButton, TextView positiveButton
        , TextView spamDescText, TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkSpam = checkSpam;
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.spamDescText = spamDescText;
        this.titleText = titleText;
    }

}
