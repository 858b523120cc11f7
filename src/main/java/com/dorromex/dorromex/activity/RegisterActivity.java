/*
 * Runs the sign-up screen, which registers either with e-mail and password or through Facebook
 * login. E-mail sign-up validates the form and builds a RegisterMutation from the credentials plus
 * the profile in the first stored UserV2. It sends the mutation with a RegistrationCallback, and a
 * returned token goes to saveSession, which installs a new client, refreshes the session and
 * uploads the stored Friend records before finishing. Facebook results reach the callback manager
 * through onActivityResult. The Realm opened in onCreate serves every query and is closed in
 * onDestroy.
 */
package com.dorromex.dorromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import base.app.core.model.Friend;
import base.app.core.model.UserV2;
import base.app.core.ui.KeyboardHelper;
import base.app.core.util.ClientHolder;
import base.app.core.util.FacebookLoginHelper;
import base.app.core.util.NotificationCenter;
import base.app.core.util.PreferenceKey;
import base.app.core.util.PreferencesStore;
import base.app.core.util.SessionHelper;

import com.facebook.CallbackManager;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.application.ClientFactory;

import d.a.a.i.k_2;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import g.a.a.e_2;

import graphql.RegisterMutation;
import graphql.SyncFriendsMutation;
import graphql.type.BirthDateInput;
import graphql.type.FriendInput;
import graphql.type.RegisterInput;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RegisterActivity extends AppCompatActivity {

    /**
     * Maps view ids to the views returned by findCachedView; created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Set by setupFacebookCallback during onCreate; onActivityResult dereferences it, so it must
     * exist before any result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Opened in onCreate and closed in onDestroy; registerUser and syncFriends query it, so they
     * may only run between those two calls.
     */
    private Realm realm;
    /**
     * Receives the read permissions in onCreate; startFacebookLogin calls performClick on it.
     */
    private com.facebook.login.o.a loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Realm realmSingleton = Realm.getDefaultInstance();
        this.realm = realmSingleton;
        this.loginManager = new com.facebook.login.o.a(this);

        com.facebook.login.o.a loginManager = this.loginManager;

        // The login asks for the basic profile, the e-mail address and the friends list.
        List<String> permissions = Arrays.asList("public_profile", "email", "user_friends");
        loginManager.setReadPermissions(permissions);

        // Must run before any login completes, because it creates the callback manager that
        // onActivityResult forwards to.
        setupFacebookCallback();

        ((Button) this.findCachedView(R.id.register_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onRegisterButtonClicked(RegisterActivity.this);
            }
        });
        ((ImageButton) this.findCachedView(R.id.facebook_login_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onFacebookButtonClicked(RegisterActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The Realm is closed before super.onDestroy; nothing may query this.realm after this
        // point.
        Realm realm = this.realm;
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManager callbackManager = this.callbackManager;

        // Every activity result is forwarded so the Facebook SDK can finish a pending login and
        // invoke the callback registered in setupFacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the callback manager and registers, through FacebookLoginHelper, a callback whose
     * single String argument decides between showing an error and finishing.
     */
    private final void setupFacebookCallback() {

        CallbackManager manager = CallbackManager.Factory.create();
        this.callbackManager = manager;
        FacebookLoginHelper.Companion factory = FacebookLoginHelper.Companion;
        CallbackManager callbackManager = this.callbackManager;

        // A non-null value is shown to the user; null means the login succeeded
        final class TokenCallback implements Function1<String, Unit> {
            @Override
            public Unit invoke(final String token) {
                // All view work and finish are posted to the UI thread instead of running in the
                // caller's thread.
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((SmoothProgressBar) RegisterActivity.this.findCachedView(R.id.loading_indicator)).c();
                        String s = token;
                        if (s != null) {
                            e_2.b(RegisterActivity.this, s, 1).show();

                        } else {
                            // On success didLoginOnFacebookNotification is posted before the
                            // screen closes.
                            NotificationCenter notification = NotificationCenter.getInstance();
                            notification.post("didLoginOnFacebookNotification");
                            RegisterActivity.this.finish();
                        }
                    }
                });
                return Unit.INSTANCE;
            }
        }

        TokenCallback callback = new TokenCallback();
        factory.registerCallback(this, callbackManager, callback);
    }

    /**
     * Uploads every Friend stored in Realm as one SyncFriendsMutation and finishes the activity
     * when the call reports a response; with no stored friends it finishes at once. Each friend
     * needs all five birth fields, id, name, latitude and longitude, otherwise a
     * NullPointerException stops the loop before anything is sent. Gender, time zone and birth
     * place are passed without a null check.
     */
    private final void syncFriends() {
        Realm realmSingleton = this.realm;

        RealmResults<Friend> realmFriends = realmSingleton.where(Friend.class).findAll();

        if (realmFriends.size() == 0) finish();
        else {
            // Sized to the number of stored friends, since exactly one FriendInput is added per
            // friend.
            ArrayList<FriendInput> destination = new ArrayList<FriendInput>(realmFriends.size());

            for (Friend realmFriend : realmFriends) {
                // The five separate fields are combined into one BirthDateInput; for example year
                // 1990, month 4, day 12, hour 15 and minute 30 become a single birth date value.
                BirthDateInput.Builder pictureBuilder = BirthDateInput.builder();
                Integer year = realmFriend.getBirthYear();
                if (year == null) {
                    throw new NullPointerException();
                }

                pictureBuilder.year(year.intValue());
                Integer month = realmFriend.getBirthMonth();
                if (month == null) {
                    throw new NullPointerException();
                }

                pictureBuilder.month(month.intValue());
                Integer day = realmFriend.getBirthDay();
                if (day == null) {
                    throw new NullPointerException();
                }

                pictureBuilder.day(day.intValue());
                Integer hour = realmFriend.getBirthHour();
                if (hour == null) {
                    throw new NullPointerException();
                }

                pictureBuilder.hour(hour.intValue());
                Integer minute = realmFriend.getBirthMinute();
                if (minute == null) {
                    throw new NullPointerException();
                }

                pictureBuilder.minute(minute.intValue());
                BirthDateInput picture = pictureBuilder.build();
                FriendInput.Builder friendBuilder = FriendInput.builder();
                String id = realmFriend.getId();
                if (id == null) {
                    throw new NullPointerException();
                }

                friendBuilder.id(id);
                String name = realmFriend.getName();
                if (name == null) {
                    throw new NullPointerException();
                }

                friendBuilder.name(name);
                friendBuilder.birthDate(picture);
                Double latitude = realmFriend.getLatitude();
                if (latitude == null) {
                    throw new NullPointerException();
                }

                friendBuilder.latitude(latitude.doubleValue());
                Double longitude = realmFriend.getLongitude();
                if (longitude == null) {
                    throw new NullPointerException();
                }

                friendBuilder.longitude(longitude.doubleValue());
                friendBuilder.gender(realmFriend.getGender());
                friendBuilder.timeZone(realmFriend.getTimeZone());
                friendBuilder.birthPlace(realmFriend.getBirthPlace());
                FriendInput friendInput = friendBuilder.build();
                destination.add(friendInput);
            }

            // When no client is set, or d returns no call, no request is sent and the activity
            // stays open.
            d.a.a.b_2 client = ClientHolder.getClient();
            if (client != null) {
                d.a.a.a call = client.d(new SyncFriendsMutation(destination));
                if (call != null) {
                    call.a(new d.a.a.a.a_2<SyncFriendsMutation.Data>() {
                        @Override
                        public void f(k_2<SyncFriendsMutation.Data> response) {
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The screen closes on any response, without looking at its
                                    // contents.
                                    RegisterActivity.this.finish();
                                }
                            });
                        }

                        @Override
                        public void b(final d.a.a.k.b_2 e) {
                            // On failure the screen stays open; the stack trace is printed and any
                            // message is shown.
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    e.printStackTrace();
                                    if (e.getMessage() != null) {
                                        e_2.b(RegisterActivity.this, e.getMessage(), 0).show();
                                    }

                                }
                            });
                        }
                    }

                    );
                }
            }
        }
    }

    /**
     * Persists the e-mail and token, then replaces the shared client with one built for the token
     * before setting up and refreshing the session. The client must be replaced before syncFriends
     * runs, because syncFriends sends its mutation through ClientHolder.getClient.
     */
    private final void saveSession(String email, String token) {
        (new PreferencesStore(this)).set(PreferenceKey.EMAIL, email);
        (new PreferencesStore(this)).set(PreferenceKey.TOKEN, token);
        ClientHolder.setClient(new ClientFactory().create(token));
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        sessionHelper.setUp(this);
        sessionHelper.refresh(this);
        this.syncFriends();
    }

    private final void startFacebookLogin() {
        // The indicator is made visible and b() is called on it; the token callback in
        // setupFacebookCallback calls c() on it again.
        ProgressBar loadingIndicator = (SmoothProgressBar) this.findCachedView(R.id.loading_indicator);
        loadingIndicator.setVisibility(View.VISIBLE);
        ((SmoothProgressBar) this.findCachedView(R.id.loading_indicator)).b();
        com.facebook.login.o.a loginButton = this.loginManager;

        loginButton.performClick();
    }

    private final void registerUser() {
        // validateInputs has already shown the reason, so the method just returns without sending
        // anything.
        if (!this.validateInputs()) {
            return;

        }

        AutoCompleteTextView emailView = (AutoCompleteTextView) this.findCachedView(R.id.email_login_editText);
        final String email = emailView.getText().toString();
        EditText passwordView = (EditText) this.findCachedView(R.id.password1_login_editText);
        String password = passwordView.getText().toString();
        Button registerButton = (Button) this.findCachedView(R.id.register_button);
        // Disabled to stop repeated submissions; ErrorRunnable or ResponseRunnable enables it
        // again once the request ends.
        registerButton.setEnabled(false);
        ProgressBar loadingIndicator = (SmoothProgressBar) this.findCachedView(R.id.loading_indicator);
        loadingIndicator.setVisibility(View.VISIBLE);
        ((SmoothProgressBar) this.findCachedView(R.id.loading_indicator)).b();
        KeyboardHelper.hide(this);
        Realm realm = this.realm;
        // The profile fields come from the first UserV2 in Realm; a missing user, username,
        // latitude or longitude throws NullPointerException before any request is made.
        UserV2 user = realm.where(UserV2.class).findFirst();
        if (user == null) {
            throw new NullPointerException();
        }

        RegisterInput.Builder inputBuilder = RegisterInput.builder();
        inputBuilder.email(email);
        inputBuilder.password(password);
        String username = user.getUsername();
        if (username == null) {
            throw new NullPointerException();
        }

        inputBuilder.username(username);
        inputBuilder.gender(user.getGender().getRawValue());
        Double latitude = user.getLatitude();
        if (latitude == null) {
            throw new NullPointerException();
        }

        inputBuilder.latitude(latitude);
        Double longitude = user.getLongitude();
        if (longitude == null) {
            throw new NullPointerException();
        }

        inputBuilder.longitude(longitude);
        inputBuilder.birthDate(user.getBirthDate());
        inputBuilder.birthTime(user.getBirthTime());
        RegisterInput input = inputBuilder.build();
        RegisterMutation wrapper = new RegisterMutation(input);
        // The callback keeps the e-mail so a successful response can store it together with the
        // returned token.
        RegistrationCallback registrationCallback = new RegistrationCallback(this, email);
        d.a.a.b_2 client = ClientHolder.getClient();
        if (client != null) {
            d.a.a.a call = client.d(wrapper);
            if (call != null) {
                call.a(registrationCallback);
            }
        }
    }

    /**
     * Runs three checks in order: the e-mail's format and length, whether the passwords match, and
     * the password length. The first failing check picks the message that is shown, and true means
     * all three passed. For example, a valid e-mail with "abcd" typed twice passes the first two
     * checks but fails on length 4 < 5, giving password_too_short.
     */
    private final boolean validateInputs() {
        AutoCompleteTextView email = (AutoCompleteTextView) this.findCachedView(R.id.email_login_editText);
        EditText password1 = (EditText) this.findCachedView(R.id.password1_login_editText);
        EditText password2 = (EditText) this.findCachedView(R.id.password2_login_editText);
        Pattern validMail = Patterns.EMAIL_ADDRESS;
        int errorMessage;
        // The e-mail must match Android's EMAIL_ADDRESS pattern and be at most 50 characters; a
        // 51-character address fails with email_not_valid.
        if (validMail.matcher(email.getText()).matches() && email.getText().length() <= 50) {
            if (password1.getText().toString().equals(password2.getText().toString())) {
                // Counts the characters of the first password only; the check above already made
                // both passwords equal.
                if (password1.length() >= 5) {
                    return true;
                }
                errorMessage = R.string.password_too_short;
            } else {
                errorMessage = R.string.password_do_not_match;
            }
        } else {
            errorMessage = R.string.email_not_valid;
        }

        e_2.b(this, getString(errorMessage), 0).show();
        return false;

    }

    /**
     * The static entry points let the click listeners and ResponseRunnable reach the private
     * methods.
     */
    public static final void onFacebookButtonClicked(RegisterActivity activity) {
        activity.startFacebookLogin();
    }

    public static final void onRegisterButtonClicked(RegisterActivity activity) {
        activity.registerUser();
    }

    /**
     * ResponseRunnable calls this with the entered e-mail and the token from the register
     * response.
     */
    public static final void onFacebookTokenReceived(RegisterActivity activity, String email, String token) {
        activity.saveSession(email, token);
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // Integer ids are the keys. A null from findViewById is stored as well, but get then
        // returns null again, so the lookup repeats on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
