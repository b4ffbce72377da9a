/*
 * Exposes ProfileActivity2 unchanged under this package's class name.
 */
package ai.telvabex.vito.ui.profile;

import app.ui.profile.ProfileActivity2;

public final class ProfileActivity extends ProfileActivity2 {}
