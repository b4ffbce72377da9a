/*
 * Handles a click on the action button of a PopupDialog: it opens the popup's action link, if
 * there is one, then records the popup as blocked, logs the click and closes the dialog.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleKt;

import app.auth.TrackerHolder;
import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ActionListener implements View.OnClickListener {

    public final Button button;
    public final PopupDialog dialog;

    @Override
    public final void onClick(View v) {
        PopupDialog popupDialog = this.dialog;
        String uri = popupDialog.popup.actionUrl;
        if (uri != null) {
            try {
                Uri parse = Uri.parse(uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                // Opening the link is best effort: a malformed link, or no app able to view it, is
                // only logged, and the steps below still run.
                popupDialog.startActivity(intent);
            } catch (Throwable th) {
                AppLogger.INSTANCE.logError("PopupDialog", th);
            }
        }
        SecureLocalUserPrefs instance = SecureLocalUserPrefs.INSTANCE;
        // Adds the id to the blocked set held by SecureLocalUserPrefs; a set ignores an id already
        // present, so repeated clicks leave it unchanged.
        instance.setPopupBlocked(SetsKt.plus(instance.getPopupBlocked(), this.dialog.popup.id));
        TrackerHolder.getTracker().logEvent("action_btn",
                BundleKt.bundleOf(new Pair<String, Object>("ID", this.dialog.popup.id)));
        this.dialog.dismiss();
    }

    public ActionListener(Button button, PopupDialog dialog) {
        super();
        this.button = button;
        this.dialog = dialog;
    }
}
