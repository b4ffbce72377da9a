/*
 * Abstract binding for a sign-in screen. It takes ten views and keeps seven: the root layout,
 * email and name texts, the login button, a round profile image, a more button and a login-type
 * text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SignInBinding extends ViewDataBinding {

	public SignInBinding(Object obj, View root, int localFieldCount,
			ConstraintLayout constraintLayout,
			ConstraintLayout constraintLayout2,
			TextView email,
			Button login,
			CircleImageView loginType,
			ImageView logo,
			ImageButton more,
			TextView name,
			TextView signInOther,
			View view3) {
		super(obj, root, localFieldCount);

		// constraintLayout2, logo and view3 are accepted but not stored.
		this.rootLayout = constraintLayout;
		this.emailText = email;
		this.loginButton = login;
		// The loginType view is stored as profileImage, and signInOther is stored as
		// loginTypeText.
		this.profileImage = loginType;
		this.moreButton = more;
		this.nameText = name;
		this.loginTypeText = signInOther;
	}

	public final ConstraintLayout rootLayout;
	public final TextView emailText;
	public final Button loginButton;
	public final CircleImageView profileImage;
	public final ImageButton moreButton;
	public final TextView nameText;
	public final TextView loginTypeText;
}
