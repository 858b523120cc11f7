/*
 * Passes the register mutation's result to the activity's UI thread: b posts an ErrorRunnable and
 * f posts a ResponseRunnable. Both read the activity and the entered e-mail back from this
 * callback.
 */
package com.dorromex.dorromex.activity;

import d.a.a.i.k_2;
import d.a.a.k.b_2;

import graphql.RegisterMutation;

public final class RegistrationCallback extends d.a.a.a.a_2<RegisterMutation.Data> {
   final RegisterActivity activity;
   final String email;

   @Override
   public void b(b_2 error) {
      this.activity.runOnUiThread(new ErrorRunnable(this, error));
   }

   @Override
   public void f(k_2<RegisterMutation.Data> response) {
      this.activity.runOnUiThread(new ResponseRunnable(this, response));
   }

   RegistrationCallback(RegisterActivity activity, String email) {
      this.activity = activity;
      this.email = email;
   }
}
