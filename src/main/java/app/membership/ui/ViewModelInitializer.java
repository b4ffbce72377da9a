/*
 * Zero-argument factory that resolves MembershipViewModel through Koin's shared view-model lookup,
 * scoped to the owner fragment's activity, so fragments of one activity receive the same instance;
 * it passes no qualifier or parameters.
 */
package app.membership.ui;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
  public final Fragment $this_viewModel;

  @Override
  public Object invoke() {
    return SharedViewModelCompat.getSharedViewModel(this.$this_viewModel, MembershipViewModel.class, null, null);
  }

  public ViewModelInitializer(Fragment owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.$this_viewModel = owner;
  }
}
