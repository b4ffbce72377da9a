/*
 * Bottom sheet that lists purchasable membership items from a shared MembershipViewModel and lets
 * the user confirm one. onCreateView inflates and stores the binding, and onViewCreated, which
 * runs after it, wires the adapter and three LiveData observers: membership drives the title,
 * items fills the list through FilteredListObserver, and selectedItem enables the confirm button.
 * Confirming calls the optional ExtendListener and then dismisses the sheet.
 */
package app.membership.ui;

import ai.telvabex.vito.data.model.InAppItem;
import ai.telvabex.vito.data.model.UserMembership;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExpandableListBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class MembershipExtendDialog extends BottomSheetDialogFragment {
  /**
   * Resolved on the first getViewModel() call; NONE skips locking, so it must only be touched from
   * one thread, here the main thread that runs the fragment callbacks.
   */
  public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null));
  /**
   * Set by the caller before confirmation; left null, confirming only dismisses.
   */
  public ExtendListener listener;
  /**
   * Assigned in onCreateView; every later read throws UninitializedPropertyAccessException if it
   * is still null.
   */
  public ExpandableListBinding binding;

  public interface ExtendListener {
    void onExtend();
  }

  /**
   * Each call returns the same instance held by viewModelLazy, created through
   * ViewModelInitializer on first access.
   */
  public final MembershipViewModel getViewModel() {
    return (MembershipViewModel) this.viewModelLazy.getValue();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Observers use getViewLifecycleOwner(), the view lifecycle owner, so updates stop when the
    // dialog's view is destroyed rather than the fragment itself.
    MembershipAdapter membershipAdapter = new MembershipAdapter(getViewModel(), getViewLifecycleOwner());
    ExpandableListBinding expandableListBinding = this.binding;
    if (expandableListBinding != null) {
      RecyclerView recyclerView = expandableListBinding.recycler;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
      recyclerView.setAdapter(membershipAdapter);
      // LiveData delivers the current value at once if one is set, so the title is filled without
      // waiting for a change.
      getViewModel().membership.observe(getViewLifecycleOwner(), new Observer() {
        @Override
        public void onChanged(Object obj) {
          UserMembership userMembership = (UserMembership) obj;
          String str;
          ExpandableListBinding expandableListBinding = MembershipExtendDialog.this.binding;
          if (expandableListBinding != null) {
              TextView textView = expandableListBinding.titleText;
              Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
              // A null membership clears the title text instead of leaving a stale one.
              if (userMembership != null) {
                  Context context = MembershipExtendDialog.this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  str = userMembership.getTitle(context);
              } else {
                  str = null;
              }
              textView.setText(str);
              return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      });
      getViewModel().items.observe(getViewLifecycleOwner(), new FilteredListObserver<>(membershipAdapter));
      getViewModel().selectedItem.observe(getViewLifecycleOwner(), new Observer() {
        @Override
        public void onChanged(Object obj) {
          InAppItem inAppItem = (InAppItem) obj;
          ExpandableListBinding expandableListBinding = MembershipExtendDialog.this.binding;
          if (expandableListBinding != null) {
              Button button = expandableListBinding.confirmButton;
              Intrinsics.checkNotNullExpressionValue(button, "binding.btnExtend");
              // The button is enabled exactly while an item is selected, and a null selection
              // disables it again.
              button.setEnabled(inAppItem != null);
              return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      });
      ExpandableListBinding expandableListBinding2 = this.binding;
      if (expandableListBinding2 != null) {
        expandableListBinding2.confirmButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // The listener runs before dismiss(), so it is called while the dialog is still
            // attached.
            ExtendListener extendListener = MembershipExtendDialog.this.listener;
            if (extendListener != null) {
              extendListener.onExtend();
            }
            MembershipExtendDialog.this.dismiss();
          }
        });
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Inflates with attachToParent false; the fragment framework adds the returned root itself.
    ExpandableListBinding expandableListBinding = (ExpandableListBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_extend_membership, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(expandableListBinding, "DialogExtendMembershipBi…flater, container, false)");
    this.binding = expandableListBinding;
    if (expandableListBinding != null) {
      View view = expandableListBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(view, "binding.root");
      return view;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
