/*
 * Abstract binding base for a profile record layout showing name, phone, date, amount and category
 * texts, a memo view and a profile image. The constructor initialises ViewDataBinding with the
 * component, root and local field count, then keeps the seven views as final fields for subclasses
 * and callers.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileMemoBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final MemoView memoView;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView categoryText;
  @NonNull
  public final ProfileImageView profileImage;

  public ProfileMemoBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView phoneText, TextView dateText,
      FrameLayout memoPanel, MemoView memoView,
      TextView amountText, TextView categoryText,
      ProfileImageView profileImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.dateText = dateText;
    this.memoView = memoView;
    this.amountText = amountText;
    this.categoryText = categoryText;
    this.profileImage = profileImage;
  }
}
