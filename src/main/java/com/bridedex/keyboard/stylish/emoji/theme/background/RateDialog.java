/*
 * Builds a rating prompt from layout_loaading_dialog into a shared static AlertDialog. The two
 * builder methods differ only in what "rate now" does: showRateDialog opens the store and leaves
 * the prompt up, while showRateDialogDismissing also dismisses it. Neither builder displays
 * anything, so show must be called afterwards. openPlayStore records the "israted" flag and then
 * opens this package's store page.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class RateDialog {
    /**
     * Shared by both builders; whichever ran last owns it, and show or dismiss before any build
     * reaches a null field.
     */
    public static AlertDialog dialog;
    public static void dismiss(){
        dialog.cancel();
    }
    public static void showRateDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back press and outside taps do nothing; only the buttons wired below
        // close it.
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_loaading_dialog, null);
        TextView rateNow = v.findViewById(R.id.ratenow);
        TextView later = v.findViewById(R.id.later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("TAG", "onClick: " );

                // The prompt stays open after the store is launched, so returning to the app shows
                // it again.
                openPlayStore(context);

            }
        });
        builder.setView(v);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void showRateDialogDismissing(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_loaading_dialog, null);
        TextView rateNow = v.findViewById(R.id.ratenow);
        TextView later = v.findViewById(R.id.later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("TAG", "onClick: " );
                openPlayStore(context);
                // Dismisses only after the store intent has been started.
                dismiss();

            }
        });
        builder.setView(v);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    public static  void  show(){
     dialog.show();
    }

    public static void openPlayStore(Context context) {
        // The flag is saved before startActivity, so it is set even if launching the store fails.
        PreferenceHelper.Companion.saveBoolean(context,"israted",true);
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The store URL is the details page plus this app's package name as the id query
            // value.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
