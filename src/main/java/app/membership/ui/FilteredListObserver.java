package app.membership.ui;

import h0.w.c.k;

import java.util.ArrayList;
import java.util.List;

import o.s.g0_2;
import o.w.b.s;

public final class FilteredListObserver<T> implements g0_2 {
  public final MembershipAdapter $adapter;

  public FilteredListObserver(MembershipAdapter membershipAdapter) {
    this.$adapter = membershipAdapter;
  }

  // Submits only the product entries of the list to the adapter.
  @Override
  public void d(Object obj) {
    List list = (List) obj;
    s listAdapter = this.$adapter;
    k.d(list, "it");
    ArrayList arrayList = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof MembershipViewModel.Item.Product) {
        arrayList.add(item);
      }
    }
    listAdapter.q(arrayList);
  }
}
