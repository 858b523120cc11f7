/*
 * Runs on the UI thread after the register request fails. It re-enables the register button that
 * registerUser disabled, calls c() on the loading indicator and prints the error's stack trace.
 * Only when the error carries a message is that message passed to e_2.b and shown.
 */
package com.dorromex.dorromex.activity;

import android.widget.Button;

import com.dorromex.dorromex.R;

import d.a.a.k.b_2;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import g.a.a.e_2;

final class ErrorRunnable implements Runnable {
   final RegistrationCallback registrationCallback;
   final b_2 error;

   ErrorRunnable(RegistrationCallback registrationCallback, b_2 error) {
      this.registrationCallback = registrationCallback;
      this.error = error;
   }

   @Override
   public final void run() {
      Button registerButton = (Button) this.registrationCallback.activity.findCachedView(R.id.register_button);
      registerButton.setEnabled(true);
      ((SmoothProgressBar) this.registrationCallback.activity.findCachedView(R.id.loading_indicator)).c();
      this.error.printStackTrace();
      if (this.error.getMessage() != null) {
         e_2.b(this.registrationCallback.activity, this.error.getMessage(), 0).show();
      }

   }
}
