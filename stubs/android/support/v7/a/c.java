// Stand-in for the support library's AlertDialog (obfuscated name c) and its Builder (c.a),
// handing each call on to the framework's android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {

  public static class a {
    private final AlertDialog.Builder builder;

    public a(Context context) {
      builder = new AlertDialog.Builder(context);
    }

    public a a(int titleRes) {
      builder.setTitle(titleRes);
      return this;
    }

    public a b(int messageRes) {
      builder.setMessage(messageRes);
      return this;
    }

    public a a(CharSequence text, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(text, listener);
      return this;
    }

    public a a(int textRes, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(textRes, listener);
      return this;
    }

    public a b(int textRes, DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(textRes, listener);
      return this;
    }

    public a a(boolean cancelable) {
      builder.setCancelable(cancelable);
      return this;
    }

    public a d(int itemsRes, DialogInterface.OnClickListener listener) {
      builder.setItems(itemsRes, listener);
      return this;
    }

    public AlertDialog c() {
      return builder.show();
    }
  }
}
