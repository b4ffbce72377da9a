/*
 * Dialog reporting that a purchase failed with a refund, naming the item via itemDesc. The
 * description is filled in onActivityCreated, after onCreateView has stored the binding, and the
 * close control dismisses and then runs onClose. Both values live only in fields, so the
 * no-argument constructor supplies placeholders and onCreate dismisses any instance the system
 * re-creates.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.ui.binding.TextQuadBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RefundFailedDialog extends DialogFragment {
  /**
   * Inserted into the formatted description and then passed to both text-styling helpers.
   */
  public final String itemDesc;
  /**
   * Runs after dismiss() on each close click; with the no-argument constructor it does nothing.
   */
  public final Function0<Unit> onClose;
  public TextQuadBinding binding;

  @Override
  public void onActivityCreated(Bundle bundle) {
    // Calls the superclass method, which marks the lifecycle call as done.
    super.onActivityCreated(bundle);
    // itemDesc fills the format argument of the string resource, so the text shown is the resource
    // text with the item description in place.
    String description = getString(R.string.coin_shop_confirm_failed_with_refund_desc1, this.itemDesc);
    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.coin_…h_refund_desc1, itemDesc)");
    TextQuadBinding textQuadBinding = this.binding;
    if (textQuadBinding != null) {
      TextView textView = textQuadBinding.secondText;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.description1");
      textView.setText(description);
      TextQuadBinding textQuadBinding2 = this.binding;
      if (textQuadBinding2 != null) {
        TextView textView2 = textQuadBinding2.secondText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.description1");
        // Both styling helpers receive itemDesc, the same substring that the format step placed
        // into the text, after setText has run.
        AppExtensionsKt.boldText(textView2, this.itemDesc);
        TextQuadBinding textQuadBinding3 = this.binding;
        if (textQuadBinding3 != null) {
          TextView textView3 = textQuadBinding3.secondText;
          Intrinsics.checkNotNullExpressionValue(textView3, "binding.description1");
          String str = this.itemDesc;
          Context context = requireContext();
          // Context.getColor(int) needs API level 23 or higher.
          AppExtensionsKt.colorText(textView3, str, context.getColor(R.color.colorPrimary));
          TextQuadBinding textQuadBinding4 = this.binding;
          if (textQuadBinding4 != null) {
            // firstText acts as the close control; dismissing first means onClose runs once the
            // dialog is already on its way out.
            textQuadBinding4.firstText.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View view) {
                RefundFailedDialog.this.dismiss();
                RefundFailedDialog.this.onClose.invoke();
              }
            });
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  /**
   * Both arguments must be non-null; each null check throws before any field is set.
   */
  public RefundFailedDialog(String itemDesc, Function0<Unit> onClose) {
    Intrinsics.checkNotNullParameter(itemDesc, "itemDesc");
    Intrinsics.checkNotNullParameter(onClose, "onClose");
    this.itemDesc = itemDesc;
    this.onClose = onClose;
  }

  /** The system re-creates the dialog with this constructor; see onCreate. */
  public RefundFailedDialog() {
    this("", () -> Unit.INSTANCE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Re-created by the system (rotation, a restored process), the dialog has lost what it
    // was given, and closes
    if (savedInstanceState != null) dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Inflated with attachToParent true, unlike the other dialogs here, which pass false.
    TextQuadBinding textQuadBinding = (TextQuadBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_trans_pack_failed_with_refund, viewGroup, true);
    Intrinsics.checkNotNullExpressionValue(textQuadBinding, "DialogTransPackFailedWit…nflater, container, true)");
    this.binding = textQuadBinding;
    // getDialog() is null when the fragment is not shown as a dialog, and getWindow() may be null,
    // so both are checked before setting the rounded background.
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawableResource(R.drawable.bg_rectangle_round_6dp);
      }
    }
    TextQuadBinding textQuadBinding2 = this.binding;
    if (textQuadBinding2 != null) {
      View view = textQuadBinding2.getRoot();
      Intrinsics.checkNotNullExpressionValue(view, "binding.root");
      return view;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
