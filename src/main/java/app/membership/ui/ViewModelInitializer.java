package app.membership.ui;

import h0.w.c.l;
import h0.w.c.z_2;

import o.q.c.m;

/**
 * Lazy factory resolving MembershipViewModel for the given owner. The qualifier and parameters are
 * ignored.
 */
public final class ViewModelInitializer extends l implements h0.w.b.a {
  public final m $this_viewModel;

  @Override
  public Object e() {
    return e0.l.c.f.a.p1(this.$this_viewModel, null, z_2.a(MembershipViewModel.class), null);
  }

  public ViewModelInitializer(m owner, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
    // Arity 0: called with no arguments by the lazy holder.
    super(0);
    this.$this_viewModel = owner;
  }
}
