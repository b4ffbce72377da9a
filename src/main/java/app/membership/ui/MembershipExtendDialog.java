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

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExpandableListBinding;

import com.mingchuangyi.sujibao.R;

import h0.w.c.k;

import o.s.g0_2;

/**
 * Lists membership products to extend with. The extend button is enabled only while an item is
 * selected, and ExtendListener is notified on confirm.
 */
public final class MembershipExtendDialog extends e0.h.a.e.h.e {
  /**
   * Created lazily with NONE mode, so it is not synchronised. Access it only from the main thread.
   */
  public final h0.c_2 viewModelLazy = e0.l.c.f.a.K1(h0.d.NONE, new ViewModelInitializer(this, null, null));
  public ExtendListener listener;
  public ExpandableListBinding binding;

  public interface ExtendListener {
    void onExtend();
  }

  public final MembershipViewModel getViewModel() {
    return (MembershipViewModel) this.viewModelLazy.getValue();
  }

  @Override
  public void I0(View view, Bundle bundle) {
    k.e(view, "view");
    // Observers use d0(), the view lifecycle owner, so updates stop when the dialog's view is
    // destroyed rather than the fragment itself.
    MembershipAdapter membershipAdapter = new MembershipAdapter(getViewModel(), d0());
    ExpandableListBinding expandableListBinding = this.binding;
    if (expandableListBinding != null) {
      RecyclerView recyclerView = expandableListBinding.recycler;
      k.d(recyclerView, "binding.recycler");
      recyclerView.setAdapter(membershipAdapter);
      getViewModel().membership.f(d0(), new g0_2() {
        @Override
        public void d(Object obj) {
          UserMembership userMembership = (UserMembership) obj;
          String str;
          ExpandableListBinding expandableListBinding = MembershipExtendDialog.this.binding;
          if (expandableListBinding != null) {
              TextView textView = expandableListBinding.titleText;
              k.d(textView, "binding.title");
              // With a null membership the title is cleared instead of keeping stale text.
              if (userMembership != null) {
                  Context context = MembershipExtendDialog.this.Q0();
                  k.d(context, "requireContext()");
                  str = userMembership.getTitle(context);
              } else {
                  str = null;
              }
              textView.setText(str);
              return;
          }
          k.l("binding");
          throw null;
        }
      });
      // Only Product entries reach the adapter. Any other item kinds in the list are dropped by
      // FilteredListObserver.
      getViewModel().items.f(d0(), new FilteredListObserver<>(membershipAdapter));
      getViewModel().selectedItem.f(d0(), new g0_2() {
        @Override
        public void d(Object obj) {
          InAppItem inAppItem = (InAppItem) obj;
          ExpandableListBinding expandableListBinding = MembershipExtendDialog.this.binding;
          if (expandableListBinding != null) {
              Button button = expandableListBinding.confirmButton;
              k.d(button, "binding.btnExtend");
              // Tracks selectedItem, so clearing the selection disables extend again.
              button.setEnabled(inAppItem != null);
              return;
          }
          k.l("binding");
          throw null;
        }
      });
      ExpandableListBinding expandableListBinding2 = this.binding;
      if (expandableListBinding2 != null) {
        expandableListBinding2.confirmButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // The listener is optional. Without one, confirm only dismisses the dialog.
            ExtendListener extendListener = MembershipExtendDialog.this.listener;
            if (extendListener != null) {
              extendListener.onExtend();
            }
            MembershipExtendDialog.this.j1();
          }
        });
      } else {
        k.l("binding");
        throw null;
      }
    } else {
      k.l("binding");
      throw null;
    }
  }

  @Override
  public View r0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    k.e(layoutInflater, "inflater");
    ExpandableListBinding expandableListBinding = (ExpandableListBinding) ViewDataBinding.y(O(), R.layout.dialog_extend_membership, viewGroup, false, null);
    k.d(expandableListBinding, "DialogExtendMembershipBi…flater, container, false)");
    this.binding = expandableListBinding;
    if (expandableListBinding != null) {
      View view = expandableListBinding.l;
      k.d(view, "binding.root");
      return view;
    }
    k.l("binding");
    throw null;
  }
}
