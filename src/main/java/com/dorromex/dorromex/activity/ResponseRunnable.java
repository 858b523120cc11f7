/*
 * Handles a completed register mutation on the UI thread. It re-enables the register button, calls
 * c() on the loading indicator, and reads the token only when both the response data and its
 * register field are present. Server errors take precedence: the first error's text is shown, and
 * only a response with no errors lets a token reach saveSession through onFacebookTokenReceived.
 */
package com.dorromex.dorromex.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.dorromex.dorromex.R;

import d.a.a.i.k_2;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import g.a.a.e_2;

import graphql.RegisterMutation;

final class ResponseRunnable implements Runnable {
   final RegistrationCallback registrationCallback;
   final k_2 response;

   ResponseRunnable(RegistrationCallback registrationCallback, k_2 response) {
      this.registrationCallback = registrationCallback;
      this.response = response;
   }

   @Override
   public final void run() {
      Button registerButton = (Button) this.registrationCallback.activity.findCachedView(R.id.register_button);
      registerButton.setEnabled(true);
      ((SmoothProgressBar) this.registrationCallback.activity.findCachedView(R.id.loading_indicator)).c();
      RegisterMutation.Data data = (RegisterMutation.Data) this.response.b();
      RegisterMutation.Register register;
      String token;
      if (data != null && (register = data.register()) != null) {
         token = register.token();
      } else {
         token = null;
      }

      // Only the first error is reported, and a token in the same response is ignored.
      if (this.response.c().size() > 0) {
         d.a.a.i.a error = (d.a.a.i.a) this.response.c().get(0);
         Toast toast;
         // The server reports an already used e-mail as a validation error
         if ("Validation error".equals(error.a())) {
            Activity activity = this.registrationCallback.activity;
            toast = e_2.b(activity, activity.getString(R.string.email_already_registered), 0);
         } else {
            String message = error.a();
            // An error with no text, other than a validation error, throws here before anything is
            // shown.
            if (message == null) {
               throw new NullPointerException();
            }
            toast = e_2.b(this.registrationCallback.activity, message, 0);
         }
         toast.show();
      } else if (token != null) {
         // Stores the e-mail and token, installs a client for the token and syncs friends; see
         // saveSession.
         RegisterActivity.onFacebookTokenReceived(this.registrationCallback.activity, this.registrationCallback.email, token);
      } else {
         // With neither errors nor a token, nothing is shown and the screen stays open.
         System.out.println("Token not collected");
      }

   }
}
