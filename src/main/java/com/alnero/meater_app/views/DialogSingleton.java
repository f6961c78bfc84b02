/*
 * Tracks the most recently shown custom dialog in static state, together with the local class name
 * of the activity that showed it. Each show first closes the previous dialog, then builds a
 * non-cancelable dialog with a single positive button. close dismisses only when called from an
 * activity with the same class name, and skips the dismiss if the dialog's own activity is
 * finishing.
 */
package com.alnero.meater_app.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.meaterLink.MLdebug;

public class DialogSingleton {

    private static MeaterCustomDialog mcd;
    private static String hostingActivityName = "";

    public static void show(Activity activity, int msgTitle, int msg, int btnMSG, DialogClick onClickAction) {
        // The resource-id overloads resolve their strings from the activity and forward to the
        // String version.
        show(activity, activity.getString(msgTitle), activity.getString(msg), activity.getString(btnMSG), onClickAction);
    }

    public static void show(Activity activity, String title, String msg, int btnMSG, DialogClick onClickAction) {
        show(activity, title, msg, activity.getString(btnMSG), onClickAction);
    }

    public static void show(Activity activity, String title, String msg, final String btnMSG, DialogClick onClickAction) {
        // Closing first means a dialog from the same activity class is dismissed before the
        // reference is replaced.
        close(activity);
        hostingActivityName = activity.getLocalClassName();
        MLdebug.d("DialogSingleton show new dialog:", title, "Message =", msg);
        mcd = new MeaterCustomDialog(activity, title, msg);
        mcd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mcd.setPositiveButtonText(btnMSG);
        mcd.setCancelable(false);
        mcd.show();
        // The dialog is captured so the button can tell whether it is still the current one. If it
        // is, close also clears the static reference; if a newer dialog replaced it, only this
        // dialog is dismissed.
        final MeaterCustomDialog dialog = mcd;
        TextView btnYes = (TextView) mcd.findViewById(R.id.btn_yes);
        if (btnYes != null) {
            btnYes.setOnClickListener(view -> {
                if (dialog == mcd) {
                    close(activity);
                } else {
                    dialog.dismiss();
                }
                // The callback is skipped once the activity is finishing.
                if (onClickAction != null && !activity.isFinishing()) {
                    onClickAction.onYesButton();
                }
            });
        }
    }

    public static void close(Activity activity) {
        MLdebug.d("DialogSingleton close");
        if (activity == null) {
            return;
        }

        // Activity names are compared ignoring case; a call from another activity leaves the
        // stored dialog untouched.
        if ((hostingActivityName.equalsIgnoreCase(activity.getLocalClassName())) && (mcd != null)) {
            if (mcd.isShowing()) {

                // The dialog's context is unwrapped to its base to check whether the owning
                // activity is finishing. Dismiss errors are only logged, and the reference is
                // cleared either way.
                Context context = ((ContextWrapper) mcd.getContext()).getBaseContext();

                MLdebug.d("DialogSingleton do close if !activity && !finishing");
                if (!((context instanceof Activity) && ((Activity) context).isFinishing())) {
                    try {
                        MLdebug.d("DialogSingleton dismiss");
                        mcd.dismiss();

                    } catch (Exception ex) {
                        MLdebug.e("DialogSingleton dismiss error", ex.getMessage());
                    }
                }
            }
            mcd = null;
        }
    }

    public interface DialogClick {
        void onYesButton();

        void onNoButton();
    }

}
