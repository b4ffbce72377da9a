/*
 * Abstract data-binding base for a transcript item that forwards its seven views to
 * ItemTransDialogPartnerBinding and also keeps each one in its own public final field. The fields
 * are declared after the constructor, which Java allows, and each is assigned exactly once there,
 * as final fields require.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TranscriptItemBaseBinding
    extends ItemTransDialogPartnerBinding
{
  public final View overlay;

  public TranscriptItemBaseBinding(Object bindingComponent, View root, int localFieldCount, View overlay, TextView partnerName, ImageView playing, ProfileImageView profileImg, SpeakerSwitchButton speakerSwitchButton, ConstraintLayout systemView, BubbleView transText)
  {
    // The same arguments go to the superclass in the same order, so callers of this constructor
    // must also follow that superclass's parameter order.
    super(bindingComponent, root, localFieldCount, overlay, partnerName, playing, profileImg, speakerSwitchButton, systemView, transText);

    this.overlay = overlay;
    this.partnerName = partnerName;
    this.playingIndicator = playing;
    this.profileImage = profileImg;
    this.speakerSwitch = speakerSwitchButton;
    this.systemView = systemView;
    this.transText = transText;
  }

  public final TextView partnerName;
  public final ImageView playingIndicator;
  public final ProfileImageView profileImage;
  public final SpeakerSwitchButton speakerSwitch;
  public final ConstraintLayout systemView;
  public final BubbleView transText;
}
