/*
 * Keeps one static AlertDialog, inflated from layout_loaading_dialog1, with "later" and "rate now"
 * texts. create must run before show or dismiss, because both use the static field. "Later"
 * cancels the dialog. "Rate now" finishes the activity passed to create and then cancels the
 * dialog.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog {
    /**
     * Each create call replaces this reference, so show and dismiss act on the dialog built last.
     */
    public static AlertDialog dialog;
    public static void dismiss(){
        dialog.cancel();
    }
    public static void create(Activity context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back press and outside taps can also close this dialog, unlike the rating dialogs.
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_loaading_dialog1, null);

        TextView later =  v.findViewById(R.id.later);
        TextView rateNow = v.findViewById(R.id.ratenow);


        later.setOnClickListener(v1->{

            dialog.cancel();
        });

        rateNow.setOnClickListener(v1->{

            // The activity captured at create time is finished before the dialog is cancelled.
            context.finish();
            dialog.cancel();
            dismiss();
        });

        builder.setView(v);
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static void  show(){
        dialog.show();
    }
}
