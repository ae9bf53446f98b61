// Stand-in for the SmartRate library: a rating dialog that sends high ratings to the app's store page.
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public final class SmartRate {
    private SmartRate() {
    }

    /**
     * Shows the dialog. The rate button (in color) sends a rating of at least threshold stars to
     * the store page and answers a lower one with thanksText; the later button only closes it.
     */
    public static void Rate(final Activity activity, String title, String message, String rateText,
            String laterText, final String thanksText, int color, final int threshold) {
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, 0);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        content.addView(messageView);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color));
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(rateText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (Math.round(ratingBar.getRating()) >= threshold) {
                            openStorePage(activity);
                        } else {
                            Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(laterText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }

    /** The store app's page of this app, or the web page when no store app is there. */
    private static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
