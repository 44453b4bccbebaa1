package vn.garlenia.famousfoto.libs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialogs and store links shared by the screens.
 */
public class Libs {

	public static void showAlert(Context context, String message) {
		showAlertWithPositiveButton(context, message, null);
	}

	/**
	 * An alert with one OK button that runs onOk.
	 */
	public static void showAlertWithPositiveButton(Context context, String message, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
	}

	/**
	 * A question with Yes and No buttons, each running its own listener.
	 */
	public static void showConfirmAlert(Context context, String message, DialogInterface.OnClickListener onYes,
			DialogInterface.OnClickListener onNo) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.yes, onYes)
				.setNegativeButton(android.R.string.no, onNo).show();
	}

	/**
	 * Opens the store page of the app with that package name.
	 */
	public static void openStore(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
