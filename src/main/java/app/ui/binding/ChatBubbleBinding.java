/*
 * Abstract binding that passes its component, root, field count and three views (a
 * ShapeableImageView, an ImageView and a BubbleView) to ItemSampleDialogMeBinding, and also keeps
 * its own final reference to each of those views.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ChatBubbleBinding extends ItemSampleDialogMeBinding {
  public final ShapeableImageView avatarImage;

  public final ImageView bubble;

  public final BubbleView iconImage;

  public ChatBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, ImageView bubble, BubbleView iconImage) {
    super(_bindingComponent, _root, _localFieldCount, avatarImage, bubble, iconImage);
    this.avatarImage = avatarImage;
    this.bubble = bubble;
    this.iconImage = iconImage;
  }
}
