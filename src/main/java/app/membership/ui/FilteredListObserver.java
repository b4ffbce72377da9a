/*
 * Observes a list-valued LiveData and hands a MembershipAdapter a fresh list holding only the
 * MembershipViewModel.Item.InApp entries, in their original order, on each change.
 */
package app.membership.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

public final class FilteredListObserver<T> implements Observer {
  public final MembershipAdapter $adapter;

  public FilteredListObserver(MembershipAdapter membershipAdapter) {
    this.$adapter = membershipAdapter;
  }

  // Submits only the product entries of the list to the adapter.
  @Override
  public void onChanged(Object obj) {
    List list = (List) obj;
    ListAdapter listAdapter = this.$adapter;
    // A null list throws here instead of clearing the adapter; an empty one submits an empty list.
    Intrinsics.checkNotNullExpressionValue(list, "it");
    ArrayList arrayList = new ArrayList<>();
    for (Object item : list) {
      if (item instanceof MembershipViewModel.Item.InApp) {
        arrayList.add(item);
      }
    }
    listAdapter.submitList(arrayList);
  }
}
