/*
 * Updates the normal toolbar whenever the partner changes. The title shows the partner's display
 * name, and the call button is enabled and tinted color_333 only when the partner has a number;
 * otherwise it is disabled and tinted font_disable. The whole toolbar is then refreshed through
 * updateToolbar.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.visible.model.VisiblePartner;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleObserver<T> implements Observer {
    public final PartnerActivity activity;

    public TitleObserver(PartnerActivity partnerActivity) {
        this.activity = partnerActivity;
    }

    @Override
    public void onChanged(Object obj) {
        VisiblePartner visiblePartner2 = (VisiblePartner) obj;
        TextView title = this.activity.getBinding().detailBinding.dateText;
        Intrinsics.checkNotNullExpressionValue(title, "binding.toolbarNormal.title");
        title.setText(visiblePartner2.getPartnerDisplayName());
        ImageButton imageButton = this.activity.getBinding().detailBinding.rightButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.toolbarNormal.callBtn");
        imageButton.setEnabled(visiblePartner2.hasPartnerNumber());
        ImageButton imageButton2 = this.activity.getBinding().detailBinding.rightButton;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.toolbarNormal.callBtn");
        // setTint acts on the button's current drawable, so any drawable set on the button later
        // would need tinting again.
        imageButton2.getDrawable().setTint(this.activity.getResources().getColor(visiblePartner2.hasPartnerNumber() ? R.color.color_333 : R.color.font_disable, null));
        this.activity.updateToolbar(visiblePartner2);
    }
}
