/*
 * Bottom sheet that offers up to two payment options and returns the chosen one as a string.
 * Factory.newInstance stores three flags in the fragment arguments; onViewCreated reads them to
 * show or hide the two radio buttons and the warning text, then records each radio choice in
 * selectedPay and enables the confirm button. Confirming passes selectedPay to listener and
 * dismisses, and does nothing until a choice has been made.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.RadioPanelBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaySelectDialog extends BottomSheetDialogFragment {
  /**
   * Callers build instances through PaySelectDialog.Companion.newInstance so the flags travel in
   * the arguments.
   */
  public static final Factory Companion = new Factory(null);
  public RadioPanelBinding binding;
  /**
   * Receives "alipay" or "wxpay" on confirmation; may stay null, in which case confirming only
   * dismisses.
   */
  public Function1<? super String, Unit> listener;
  /**
   * Null until the first radio selection; the confirm click ignores the press while it is null.
   */
  public String selectedPay;
  public boolean showWxpay;
  public boolean showAlipay;
  public boolean showWarning;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Bundle bundle = getArguments();
    // Missing arguments, as for an instance created without newInstance, leave all three flags
    // false, so no option and no warning are shown.
    this.showWxpay = bundle != null ? bundle.getBoolean("wxpay", false) : false;
    Bundle bundle2 = getArguments();
    this.showAlipay = bundle2 != null ? bundle2.getBoolean("alipay", false) : false;
    Bundle bundle3 = getArguments();
    this.showWarning = bundle3 != null ? bundle3.getBoolean("warning", false) : false;
    RadioPanelBinding radioPanelBinding = this.binding;
    if (radioPanelBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    View view2 = radioPanelBinding.radioSecond;
    Intrinsics.checkNotNullExpressionValue(view2, "binding.wxpay");
    int i = 0;
    // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the button from the layout, not
    // just from sight.
    view2.setVisibility(this.showWxpay ? 0 : 8);
    RadioPanelBinding radioPanelBinding2 = this.binding;
    if (radioPanelBinding2 != null) {
      View view3 = radioPanelBinding2.radioFirst;
      Intrinsics.checkNotNullExpressionValue(view3, "binding.alipay");
      view3.setVisibility(this.showAlipay ? 0 : 8);
      RadioPanelBinding radioPanelBinding3 = this.binding;
      if (radioPanelBinding3 != null) {
        View view4 = radioPanelBinding3.titleText;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.warning");
        // i starts at 0 (VISIBLE) and becomes 8 (GONE) only when the warning flag is false.
        if (!this.showWarning) {
          i = 8;
        }
        view4.setVisibility(i);
        RadioPanelBinding radioPanelBinding4 = this.binding;
        if (radioPanelBinding4 != null) {
          radioPanelBinding4.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
              String pay;
              // Maps the checked id to the string the listener receives: R.id.alipay gives
              // "alipay", R.id.wxpay gives "wxpay", and any other id throws IllegalStateException.
              if (i != R.id.alipay) {
                if (i != R.id.wxpay) {
                  throw new IllegalStateException("Illegal state");
                }
                pay = "wxpay";
              } else {
                pay = "alipay";
              }
              PaySelectDialog.this.selectedPay = pay;
              RadioPanelBinding radioPanelBinding = PaySelectDialog.this.binding;
              if (radioPanelBinding != null) {
                Button button = radioPanelBinding.confirmButton;
                Intrinsics.checkNotNullExpressionValue(button, "binding.btnBuy");
                // Enabled once a choice exists and never disabled again here, since tapping a
                // checked radio button does not uncheck it.
                button.setEnabled(true);
                return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          });
          RadioPanelBinding radioPanelBinding5 = this.binding;
          if (radioPanelBinding5 != null) {
            radioPanelBinding5.confirmButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View view) {
                String str = PaySelectDialog.this.selectedPay;
                // Guards against a press before any selection, which would otherwise pass null to
                // the listener.
                if (str != null) {
                  Function1 listener = PaySelectDialog.this.listener;
                  if (listener != null) {
                    Unit result = (Unit) listener.invoke(str);
                  }
                  // Dismisses after the listener returns, so a listener that needs the dialog
                  // still attached can use it.
                  PaySelectDialog.this.dismiss();
                }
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

  public final void setListener(Function1<? super String, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Uses the fragment's own inflater and attachToParent false; the binding is stored before
    // onViewCreated needs it.
    RadioPanelBinding binding2 = (RadioPanelBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_select_pay, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding2, "DialogSelectPayBinding.i…flater, container, false)");
    this.binding = binding2;
    if (binding2 != null) {
      View view = binding2.getRoot();
      Intrinsics.checkNotNullExpressionValue(view, "binding.root");
      return view;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public static final class Factory {
    public Factory(DefaultConstructorMarker marker) {
    }

    /**
     * Keys must match the ones read in onViewCreated. Passing false for both wxpay and alipay gives a dialog
     * with no selectable option.
     */
    public final PaySelectDialog newInstance(boolean wxpay, boolean alipay, boolean warning) {
      PaySelectDialog paySelectDialog = new PaySelectDialog();
      Bundle bundle = new Bundle();
      bundle.putBoolean("wxpay", wxpay);
      bundle.putBoolean("alipay", alipay);
      bundle.putBoolean("warning", warning);
      // The framework keeps arguments when it re-creates the fragment, so the flags survive where
      // constructor values would not.
      paySelectDialog.setArguments(bundle);
      return paySelectDialog;
    }
  }
}
