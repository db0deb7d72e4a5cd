package com.smart.sam.controlremote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dialogs of the settings screen; button index 1 hands on the value, index 2 is the cancel
 * button.
 */
public class DialogUtility {

	public interface IDialogButtonClickListener {
		void onButtonClick(int buttonIndex, String value);
	}

	/**
	 * Shows a dialog with an edit field holding value; the typed text goes to the listener.
	 */
	public static void showIPDialog(Context context, String message,
			String title, String positive, String negative, String value,
			final IDialogButtonClickListener listener) {
		final EditText editText = new EditText(context);
		editText.setText(value);
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setView(editText)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onButtonClick(1, editText.getText().toString());
					}
				})
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onButtonClick(2, editText.getText().toString());
					}
				}).show();
	}

	/**
	 * Shows a single-choice list of items; a tap on one closes the dialog and hands on its text.
	 */
	public static void showConnectionModeDialog(Context context, String title,
			String negative, final String[] items, int checkedIndex,
			final IDialogButtonClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title)
				.setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onButtonClick(1, items[which]);
					}
				})
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onButtonClick(2, null);
					}
				}).show();
	}
}
