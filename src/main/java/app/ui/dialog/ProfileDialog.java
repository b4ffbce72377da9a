/*
 * Shows a partner's profile in a dialog: image, name, local-format number and memos. The close,
 * block and call buttons each get a ProfileClickListener with codes 0, 1 and 2. A tap on the
 * number also reports "call". Reports go through ProfileActionListener with the partner and an
 * action string. Partner and listener come only from the constructor. onCreate therefore dismisses
 * any instance restored from saved state. onCreateView stores the binding and sets a rounded
 * background before onViewCreated fills the views.
 */
package app.ui.dialog;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.ui.binding.AbstractContactDialogBinding;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.text.StringsKt;

/**
 * 파트너의 프로필을 보여주는 다이얼로그이다.
 */

public final class ProfileDialog extends DialogFragment {
    public final Partner partner;
    /**
     * May be null; every use checks it first.
     */
    public final ProfileActionListener listener;
    public AbstractContactDialogBinding binding;

    public ProfileDialog(Partner partner,
                         ProfileActionListener profileActionListener) {
        this.partner = partner;
        this.listener = profileActionListener;
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public ProfileDialog() {
        // Both partner and listener are null on this path.
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Passes the host activity to the binding; getActivity() can be null once detached.
        binding.setLifecycleOwner(getActivity());
        ProfileImageView.bindPartnerTo(binding.profileImage, partner, false, null, false, false, false, 46);
        // The call button is enabled only when the number is neither null nor blank, for example
        // not "   ".
        binding.btnCall.setEnabled(!(partner.number == null || StringsKt.isBlank(partner.number)));
        TextView profileNameView = binding.profileName;
        // The name row is hidden when the name is null or blank.
        ViewUtils.setVisibleOrGone(profileNameView, !(partner.name == null || StringsKt.isBlank(partner.name)), false);

        TextView profileNameText = binding.profileName;
        String name = partner.name;
        // The fallback text only replaces a null name; a blank name is set as-is on the hidden
        // view.
        profileNameText.setText(name == null ? getString(R.string.BlankPartner) : name);

        TextView profileNumberView = binding.profileNumber;
        String number = partner.number;
        // A null number or a null conversion result both fall back to the BlankNumber string.
        String localNumber = number == null ? null : AppExtensionsKt.toLocalNumber(number);
        if (localNumber == null) {
            localNumber = getString(R.string.BlankNumber);
        }
        profileNumberView.setText(localNumber);

        MemoView.populate(binding.memos, partner.memos, false, false, null, false, false, false, 126);

        ImageButton imageButton = binding.btnClose;
        // Each button's listener carries its action code and a reference to this dialog.
        UtilsKt.setOnClick(imageButton, true, new ProfileClickListener(0, this));

        Button button = binding.btnBlock;
        UtilsKt.setOnClick(button, true, new ProfileClickListener(1, this));

        Button button2 = binding.btnCall;
        UtilsKt.setOnClick(button2, true, new ProfileClickListener(2, this));

        // Tapping the number reports "call" just like the call button, but it is not tied to the
        // button's enabled state, so it fires even when the number is blank.
        binding.profileNumber.setOnClickListener((v) -> {
            ProfileActionListener actionListener = listener;
            if (actionListener != null) {
                actionListener.onAction(partner, "call");
            }

            dismiss();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_profile, container, true);
        binding = (AbstractContactDialogBinding)dataBinding;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A rounded background drawable replaces the default window background.
                window.setBackgroundDrawableResource(R.drawable.bg_rectangle_round_6dp);
            }
        }

        return binding.getRoot();
    }

    /**
     * Receives the shown partner and the action string, "block" or "call", set by this dialog's
     * handlers.
     */
    public interface ProfileActionListener {
        void onAction(Partner partner, String action);
    }
}
