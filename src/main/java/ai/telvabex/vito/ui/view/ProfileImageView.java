/*
 * Draws a circular partner avatar with overlays: a photo or colored placeholder circle, an
 * optional outline ring, a loading-dots badge, a centered initial and a centered icon. The
 * constructor reads sizes, flags, a placeholder resource and a background color from XML
 * attributes; onFinishInflate then builds and stacks the child views. The binding methods may run
 * only after that, since they throw when a child view is unset. bindPartner chooses between photo,
 * initial and icon from the partner's photo and name, and the nested Helper picks a stable
 * placeholder color from the partner id.
 */
package ai.telvabex.vito.ui.view;

import ai.telvabex.vito.data.model.Partner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.ResourceIds;
import app.visible.model.VisiblePartner;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mingchuangyi.sujibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

public final class ProfileImageView extends FrameLayout {
    /**
     * Placeholder colors are chosen by an index modulo 3, so this list must keep at least three
     * entries.
     */
    public static final List<Integer> placeholderColors = CollectionsKt.listOf(Integer.valueOf(R.color.profile_blue), Integer.valueOf(R.color.profile_orange), Integer.valueOf(R.color.profile_yellow));
    public static final Helper Companion = new Helper(null);
    public final int innerSize;
    public final int outerSize;
    public final boolean showOutline;
    public final boolean showLoading;
    /**
     * Not final because onFinishInflate, bindPartner and setPlaceHolder all rewrite it through
     * setDimmed.
     */
    public boolean dimmed;
    public final Integer placeholderRes;
    public final Integer backgroundColor;
    /**
     * Read as pixels from a dimension resource during field initialization, after the superclass
     * constructor has run.
     */
    public final int textSize = getResources().getDimensionPixelSize(R.dimen._16dp);
    public CircleImageView circleImageView;
    public ImageView imageView;
    public TextView textView;
    public ImageView threeDotsImageView;

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attribute indices used are 0 inner size, 2 dimmed, 3 background color, 4 placeholder
        // resource, 5 outer size, 6 outline and 7 loading; inner and outer sizes fall back to the
        // _20dp and _48dp dimension resources.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.colorAttrs);
        this.dimmed = a.getBoolean(2, false);
        this.showLoading = a.getBoolean(7, false);
        this.showOutline = a.getBoolean(6, false);
        this.innerSize = a.getDimensionPixelSize(0, a.getResources().getDimensionPixelSize(R.dimen._20dp));

        // A missing resource id comes back as -1 and is stored as null, which makes
        // createPlaceholderDrawable and onFinishInflate fall back to the ic_profile drawable.
        Integer value = a.getResourceId(4, -1);
        Integer result;
        if (value == -1) {
            result = null;
        } else {
            result = value;
        }
        this.placeholderRes = result;

        // The color uses the same -1 check, and a null backgroundColor lets placeholders take
        // their color from the list instead.
        value = a.getColor(3, -1);
        if (value == -1) {
            result = null;
        } else {
            result = value;
        }

        this.backgroundColor = result;
        this.outerSize = a.getDimensionPixelSize(5, a.getResources().getDimensionPixelSize(R.dimen._48dp));

    }

    public final void setCircleImageView(CircleImageView circleImageView) {
        Intrinsics.checkNotNullParameter(circleImageView, "<set-?>");
        this.circleImageView = circleImageView;
    }

    /**
     * Throws until onFinishInflate or setCircleImageView has assigned the view.
     */
    public final CircleImageView getCircleImageView() {
        CircleImageView circleImageView = this.circleImageView;
        if (circleImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
            throw null;
        }
        return circleImageView;
    }

    public final void setImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageView = imageView;
    }

    public final ImageView getImageView() {
        ImageView imageView = this.imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        return imageView;
    }

    /**
     * Requires onFinishInflate to have created the circle, text and icon views, otherwise it
     * throws. When dimmed, the circle and initial drop to 0.3 alpha while the icon drops only to
     * 0.8; when not dimmed, all three are 1.
     */
    private final void setDimmed(boolean mode) {
        float alpha;
        this.dimmed = mode;
        CircleImageView circleImageView = this.circleImageView;
        if (circleImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
            throw null;
        }
        boolean b = this.dimmed;
        float fullAlpha = 1.0F;
        float dimmedAlpha = 0.3F;
        if (b) {
            alpha = 0.3F;
        } else {
            alpha = 1.0F;
        }
        circleImageView.setAlpha(alpha);
        TextView textView = this.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        if (!this.dimmed) {
            alpha = 1.0F;
        } else {
            alpha = dimmedAlpha;
        }
        textView.setAlpha(alpha);
        ImageView textImageView = this.imageView;
        if (textImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        if (!this.dimmed) {
            alpha = fullAlpha;
        } else {
            alpha = 0.8F;
        }
        textImageView.setAlpha(alpha);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are added in the order circle, outline, loading dots, initial text, icon, and
        // FrameLayout draws later children over earlier ones, so the initial and icon sit on top
        // of the circle.
        CircleImageView circleImageView = new CircleImageView(getContext());
        int size = this.outerSize;
        circleImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size, 17));
        circleImageView.setBorderColor((int)4293454056L);
        circleImageView.setBorderWidth(UtilsKt.dpToPx(0.5F));
        int col = backgroundColor!=null ? backgroundColor : -1;
        circleImageView.setCircleBackgroundColor(col);
        // Before any binding, the circle shows a placeholder built from the first list color.
        circleImageView.setImageDrawable(createPlaceholderDrawable(((Number) placeholderColors.get(0)).intValue()));
        this.addView(circleImageView);
        this.circleImageView = circleImageView;
        ImageView outlineView = new ImageView(this.getContext());
        outlineView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        outlineView.setImageResource(R.drawable.oval_yellow_line);
        // The outline and dots views start from the showOutline and showLoading attributes, passed
        // to ViewUtils.setVisible.
        ViewUtils.setVisible(outlineView, this.showOutline, false);
        this.addView(outlineView);
        ImageView threeDotsImageView = new ImageView(this.getContext());
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(UtilsKt.dpToPx(27.0F), -2);
        dotsParams.gravity = 8388693;
        dotsParams.setMargins(0, 0, 0, UtilsKt.dpToPx(2.5F));
        threeDotsImageView.setLayoutParams(dotsParams);
        int vPaddingDp = UtilsKt.dpToPx(7.0F);
        int hPaddingDp = UtilsKt.dpToPx(7.0F);
        threeDotsImageView.setPadding(hPaddingDp, vPaddingDp, hPaddingDp, vPaddingDp);
        threeDotsImageView.setAdjustViewBounds(true);
        threeDotsImageView.setForegroundGravity(16);
        threeDotsImageView.setBackgroundResource(R.drawable.bg_white_bordered_blue);
        // Glide loads the animated loading drawable into the dots view once here; bindPartner and
        // setPlaceHolder only change its visibility later.
        Glide.with(threeDotsImageView.getContext()).load(R.drawable.loading_bubble_animated).into(threeDotsImageView);
        ViewUtils.setVisible(threeDotsImageView, this.showLoading, false);
        this.addView(threeDotsImageView);
        this.threeDotsImageView = threeDotsImageView;
        TextView textView = new TextView(this.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        textView.setLayoutParams(params);
        textView.setTextSize(0, (float)this.textSize);
        textView.setTextColor(-1);
        this.addView(textView);
        this.textView = textView;
        ImageView partnerImageView = new ImageView(this.getContext());
        int imageSize = this.innerSize;
        params = new FrameLayout.LayoutParams(imageSize, imageSize);
        params.gravity = 17;
        partnerImageView.setLayoutParams(params);
        // With a custom placeholder resource the icon view stays empty, because the placeholder
        // drawable inside the circle already carries that image.
        if (this.placeholderRes == null) {
            partnerImageView.setImageResource(R.drawable.ic_profile);
        }

        this.addView(partnerImageView);
        this.imageView = partnerImageView;
        // Applied last, since setDimmed needs every child view to exist.
        this.setDimmed(this.dimmed);
    }

    // Bits of "defaults" select the default value for the matching argument.
    public static void bindPartnerTo(ProfileImageView view, Partner partner, boolean isMosaic, Bitmap bitmap, boolean setToBitmap, boolean showDots, boolean isDimmed, int defaults) {
        // Bit 1 is never read; bits 2, 4, 8, 16 and 32 replace isMosaic, bitmap, setToBitmap,
        // showDots and isDimmed with false, null, false, true and false. For example, defaults 60
        // keeps the caller's isMosaic but binds with no bitmap, dots shown and not dimmed.
        view.bindPartner(partner, (defaults & 2) != 0 ? false : isMosaic, (defaults & 4) != 0 ? (Bitmap)null : bitmap, (defaults & 8) != 0 ? false : setToBitmap, (defaults & 16) != 0 ? true : showDots, (defaults & 32) != 0 ? false : isDimmed);
    }

    public static void bindItemTo(ProfileImageView view, VisiblePartner partner, boolean isMosaic, Bitmap bitmap, boolean setToBitmap, boolean showDots, boolean isDimmed, int defaults) {
        // Same default bits as bindPartnerTo, but unwraps the partner from a VisiblePartner
        // through bindItem.
        view.bindItem(partner, (defaults & 2) != 0 ? false : isMosaic, (defaults & 4) != 0 ? (Bitmap)null : bitmap, (defaults & 8) != 0 ? false : setToBitmap, (defaults & 16) != 0 ? true : showDots, (defaults & 32) != 0 ? false : isDimmed);
    }

    public final void bindItem(VisiblePartner partner, boolean isMosaic, Bitmap bitmap, boolean setToBitmap, boolean showDots, boolean isDimmed) {
        Intrinsics.checkNotNullParameter(partner, "partner");
        this.bindPartner(partner.partner, isMosaic, bitmap, setToBitmap, showDots, isDimmed);
    }

    public final void bindPartner(Partner partner, boolean isMosaic, Bitmap bitmap, boolean setToBitmap, boolean showDots, boolean isDimmed) {
        Intrinsics.checkNotNullParameter(partner, "partner");
        // Dimming is applied first, whichever content branch runs below.
        this.setDimmed(isDimmed);
        CharSequence imageUrl = partner.photo;
        boolean isEmpty;
        // A null or empty photo takes the placeholder path; any non-empty photo string goes to the
        // bitmap or Glide path.
        if (imageUrl != null && imageUrl.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        int value;
        if (isEmpty) {
            CircleImageView pv = this.circleImageView;
            if (pv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
                throw null;
            }

            // The circle gets a color resource picked from the partner id, so the same partner
            // always shows the same color.
            pv.setImageResource(Companion.pickPlaceholderColor(partner));
            CharSequence name = partner.name;
            if (name != null && name.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // Without a name, the icon shows the person drawable (its mosaic variant when
            // isMosaic) and the initial is cleared; with a name, the icon is made transparent and
            // the name's first character is shown instead.
            if (isEmpty) {
                ImageView partnerImageView = this.imageView;
                if (partnerImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                value = R.drawable.ic_profile;
                if (isMosaic) {
                    value = R.drawable.ic_profile_person_mosaic;
                }
                partnerImageView.setImageResource(value);
                TextView nameView = this.textView;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }

                nameView.setText("");
            } else {
                ImageView partnerImageView = this.imageView;
                if (partnerImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
                partnerImageView.setImageResource(android.R.color.transparent);
                TextView nameView = this.textView;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }

                CharSequence partnerName = partner.name;
                if (partnerName.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                nameView.setText(String.valueOf(partnerName.charAt(0)));
                TextView nameView2;
                if (isMosaic) {
                    nameView2 = this.textView;
                    if (nameView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textView");
                        throw null;
                    }

                    TextView blurTarget = nameView2;
                    TextPaint blurPaint = blurTarget.getPaint();
                    Intrinsics.checkNotNullExpressionValue(blurPaint, "paint");
                    // Blur radius is a third of the current text size in pixels, so 48px text
                    // blurs with radius 16; the else branch clears the filter because the same
                    // TextView and paint are reused across binds.
                    blurPaint.setMaskFilter(new BlurMaskFilter(blurTarget.getTextSize() / 3, BlurMaskFilter.Blur.NORMAL));
                } else {
                    nameView2 = this.textView;
                    if (nameView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textView");
                        throw null;
                    }

                    TextView clearTarget = nameView2;
                    TextPaint clearPaint = clearTarget.getPaint();
                    Intrinsics.checkNotNullExpressionValue(clearPaint, "paint");
                    clearPaint.setMaskFilter(null);
                }
            }
        } else {
            // A supplied bitmap is used only when setToBitmap is also true; otherwise Glide loads
            // the photo over a placeholder colored by the same id-based pick.
            if (setToBitmap && bitmap != null) {
                CircleImageView bitmapTarget = this.circleImageView;
                if (bitmapTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
                    throw null;
                }

                bitmapTarget.setImageBitmap(bitmap);
            } else {
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this.getContext()).load(partner.photo).placeholder(this.createPlaceholderDrawable(Companion.pickPlaceholderColor(partner)));
                CircleImageView loadTarget = this.circleImageView;
                if (loadTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
                    throw null;
                }

                Intrinsics.checkNotNullExpressionValue(requestBuilder.into(loadTarget), "Glide.with(context)\n    …   .into(circleImageView)");
            }

            TextView nameView = this.textView;
            if (nameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }

            // With a photo shown, the initial and icon are cleared so they do not cover it.
            nameView.setText("");
            ImageView partnerImageView = this.imageView;
            if (partnerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }

            partnerImageView.setImageResource(android.R.color.transparent);
        }

        ImageView dotsView;
        // show is called only when the dots view's current visibility is 8, and hide only when it
        // is 0; any other visibility is left as it is.
        if (showDots) {
            dotsView = this.threeDotsImageView;
            if (dotsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("threeDotsImageView");
                throw null;
            }

            if (dotsView.getVisibility() != 8) {
                value = 0;
            } else {
                value = 1;
            }

            if (value != 0) {
                dotsView = this.threeDotsImageView;
                if (dotsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("threeDotsImageView");
                    throw null;
                }

                ViewUtils.show(dotsView, false);
            }
        } else {
            dotsView = this.threeDotsImageView;
            if (dotsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("threeDotsImageView");
                throw null;
            }

            if (dotsView.getVisibility() != 0) {
                value = 0;
            } else {
                value = 1;
            }

            if (value != 0) {
                dotsView = this.threeDotsImageView;
                if (dotsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("threeDotsImageView");
                    throw null;
                }

                ViewUtils.hide(dotsView, false);
            }
        }

    }

    /**
     * Shows a neutral placeholder for a list position: color index is index modulo 3 (index 4
     * gives the second color), with the default icon, no dots, no initial and always dimmed. index
     * must not be negative, since the remainder would then be negative.
     */
    public final void setPlaceHolder(int index) {
        CircleImageView circleView = this.circleImageView;
        if (circleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
            throw null;
        }
        circleView.setImageResource(((Number)placeholderColors.get(index % 3)).intValue());
        ImageView iconView = this.imageView;
        if (iconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        iconView.setImageResource(R.drawable.ic_profile);
        ImageView dotsView = this.threeDotsImageView;
        if (dotsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("threeDotsImageView");
            throw null;
        }

        ViewUtils.hide(dotsView, false);
        TextView nameView = this.textView;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }

        nameView.setText("");
        this.setDimmed(true);
    }

    /**
     * Builds a two-layer drawable: a color fill inset by half the gap between outer and inner
     * sizes, under the placeholder image. The color comes from backgroundColor when set, else from
     * the given resource. With outer 48dp and inner 20dp the inset is 14dp per side, leaving a
     * 20dp colored center.
     */
    public final Drawable createPlaceholderDrawable(int color) {
        Drawable colorDrawable = new ColorDrawable(this.backgroundColor!=null ? this.backgroundColor : this.getResources().getColor(color));
        int placeholderMargin = (this.outerSize - this.innerSize) / 2;
        Drawable backgroundDrawable = new InsetDrawable(colorDrawable, placeholderMargin);
        Drawable placeholderDrawable = this.getResources().getDrawable(placeholderRes!=null ? placeholderRes : R.drawable.ic_profile);
        return (Drawable)(new LayerDrawable(new Drawable[]{backgroundDrawable, placeholderDrawable}));
    }

    public static final class Helper {
        public Helper(DefaultConstructorMarker marker) {
        }

        /**
         * Long.hashCode folds the id's high and low 32 bits with XOR, and the absolute value
         * modulo 3 picks the color; for id 7 the hash is 7, and 7 % 3 is 1, giving the second list
         * entry.
         */
        public final int pickPlaceholderColor(Partner partner) {
            Intrinsics.checkNotNullParameter(partner, "partner");
            List colors = ProfileImageView.placeholderColors;
            return((Number)colors.get(Math.abs(Long.valueOf(partner.id).hashCode()) % 3)).intValue();
        }
    }
}
