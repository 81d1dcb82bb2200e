/*
 * Full-screen lock that blocks the app until the user types the stored PIN or password, or passes
 * a biometric prompt when that option is on. The auth_type preference picks which input field
 * onCreate shows. Pressing Enter or Done on that field runs checkPin or checkPassword, which
 * compare the entry with AppLockUtil and count failures in the shared passlock preferences. A
 * correct entry marks the app released, clears the failure count and finishes the activity, while
 * the sixth failure opens a logout dialog that cannot be cancelled. onResume starts the biometric
 * prompt on a single-thread executor and registers a lockout receiver, which onPause unregisters.
 */
package com.zoho.salesiq.passlock.ui;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.zoho.salesiq.BaseActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AuthCallback;
import androidx.activity.OnBackPressedCallback;
import unnamed.AppUtils;
import unnamed.CommonUtils2;
import com.zoho.salesiq.util.FontsUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.SessionManager;

public class PassLockActivity extends BaseActivity implements TextWatcher {
    /**
     * Running count of failed entries. It is loaded from failure_attempts_count in onCreate,
     * capped at 6 by the check methods, and onResume starts logout once it has reached 6.
     */
    int attemptsCount;
    /**
     * A value of 1 selects PIN entry and any other stored value selects password entry. It is
     * reread from preferences in onCreate and in afterTextChanged.
     */
    int auth_type;
    private static final String ACTION_LOCKOUT_RESET = "com.android.server.fingerprint.ACTION_LOCKOUT_RESET";
    private TextView titleView, infoView;
    private EditText inputViewPIN, inputViewPass;
    /**
     * Runs the BiometricPrompt callbacks off the main thread, which is why onAuthenticationError
     * moves its UI work through runOnUiThread. It is shut down in onDestroy.
     */
    Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Store for auth_type, failure_attempts_count, isappreleased and fingerprinton, read and
     * written by every check path below.
     */
    SharedPreferences passLockPreferences = SalesIQApplication.getPasslockPreferences();

    /**
     * Registered in onResume and unregistered in onPause through LocalBroadcastManager, so it only
     * listens while the activity is in the foreground.
     */
    public BroadcastReceiver actionLockoutResetReceiver = new InstrumentedBroadcastReceiver() {
        @Override
        public void onEvent(Context context, Intent intent) {
            // The lockout reset broadcast is received but not acted on.
            ACTION_LOCKOUT_RESET.equals(intent.getAction());
        }
    } ;

    @Override
    public void networkChange(boolean isIstantConnected) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every edit of the active field. It restores the normal prompt title and hides the
     * info line, so the text from a failed attempt disappears as soon as the user types again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if ((auth_type = passLockPreferences.getInt("auth_type", 1)) == 1) {
            CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_pin);
        } else {
            CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_password);
        }
        infoView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passlock);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Back sends the whole task to the background instead of finishing this activity, so Back
        // does not dismiss the lock screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                moveTaskToBack(true);
            }
        });
        // Restores the persisted failure count so the limit carries across re-creations of this
        // screen. A count of 6 here makes onResume start logout.
        attemptsCount = passLockPreferences.getInt("failure_attempts_count", 0);

        // Binds the version-update banner views. The ignore and remind-me-later buttons and the
        // group get backgrounds built from the theme's primary-dark and tertiary text colours.
        ignoreLayout = findViewById(R.id.ignore);
        ignoreLayout.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(ignoreLayout.getContext(),R.attr.colorPrimaryDark), 4f, 1, AppUtils.resolveThemeColor(ignoreLayout.getContext(),android.R.attr.textColorTertiary)));
        remindMeLaterLayout = findViewById(R.id.remidme_later);
        remindMeLaterLayout.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(remindMeLaterLayout.getContext(),R.attr.colorPrimaryDark), 4f, 1, AppUtils.resolveThemeColor(remindMeLaterLayout.getContext(),android.R.attr.textColorTertiary)));
        updateNowLayout = findViewById(R.id.update_now);
        versionControlParent = findViewById(R.id.version_control_parent);
        versionControlGroup = findViewById(R.id.version_control_group);
        versionControlGroup.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(versionControlParent.getContext(),R.attr.colorPrimaryDark), 0f, 0, Color.TRANSPARENT));
        versionControlHeading = findViewById(R.id.version_control_heading);
        versionControlDescription = findViewById(R.id.version_control_description);
        ignoreText = findViewById(R.id.ignore_text);
        updateNowText = findViewById(R.id.update_now_text);
        remindMeLaterButtonText = findViewById(R.id.remindmelaterbuttontext);

        inputViewPIN = findViewById(R.id.setpinedit);
        inputViewPass = findViewById(R.id.setpassedit);
        titleView = findViewById(R.id.enterpin);
        infoView = findViewById(R.id.incorrectpin);
        // Only the field for the current auth type is shown and wired up, and the other is set to
        // GONE. onAuthenticationError later checks this visibility to decide which field gets the
        // keyboard back.
        if ((auth_type = passLockPreferences.getInt("auth_type", 1)) == 1) {
            CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_pin);
            inputViewPIN.setVisibility(View.VISIBLE);
            inputViewPass.setVisibility(View.GONE);
            showKeyBoard(inputViewPIN);
            inputViewPIN.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts either a hardware Enter key-down or the IME Done action. Returning
                    // true consumes every editor action on this field, including ones that trigger
                    // no check.
                    if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() ==
                            KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        checkPin(v.getText().toString());
                    }
                    return true;
                }
            });
            inputViewPIN.addTextChangedListener(this);
        } else {
            CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_password);
            inputViewPIN.setVisibility(View.GONE);
            inputViewPass.setVisibility(View.VISIBLE);
            showKeyBoard(inputViewPass);
            inputViewPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() ==
                            KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        String userPass = v.getText().toString();
                        checkPassword(userPass);
                    }
                    return true;
                }
            });
            inputViewPass.addTextChangedListener(this);
        }
    }

    /**
     * Focuses the field at once but asks for the soft keyboard only after 500 ms, giving the
     * window time to settle focus before the request.
     */
    private void showKeyBoard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    /**
     * Checks a password entry. A mismatch, or a stored failure count already at 6, counts as a
     * failure: the device vibrates for 150 ms, and the count is incremented, capped and persisted
     * before the UI reacts. Example: with a stored count of 2, a wrong entry makes 3, so the field
     * is cleared and the attempts-left hint is shown. At 5, a wrong entry makes 6 and opens the
     * logout dialog. At 6, Math.min(7, 6) keeps 6, so every later entry, even a correct one,
     * reopens that dialog.
     */
    private void checkPassword(String userpin) {
        if (!userpin.equals(AppLockUtil.getPassword()) || passLockPreferences.getInt("failure_attempts_count", 0) == 6) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(150);
            // Pre-increment and then cap, so the value written back never exceeds 6.
            attemptsCount = Math.min(++attemptsCount, 6);
            passLockPreferences.edit().putInt("failure_attempts_count", attemptsCount).apply();
            if (attemptsCount == 3) {
                inputViewPass.setText("");
                infoView.setVisibility(View.VISIBLE);
                CommonUtils2.setTextFromResource(infoView, R.string.passlock_attempts_left);
                CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_password_wrong);
            } else if (attemptsCount == 6) {
                // The dialog is not cancelable, so its logout button is the only way to close it.
                dialog.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.passlock_attempts_max_reached))
                        .setCancelable(false)
                        .setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.invalid_attempts_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                doLogOut(passLockPreferences);
                            }
                        });
                AlertDialog alert = dialog.create();
                alert.show();
            } else {
                inputViewPass.setText("");
                CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_password_wrong);
            }
        } else {
            // On success, the released flag and the reset count go in a single edit. The keyboard
            // is then hidden and the lock screen closed.
            SharedPreferences.Editor edit = passLockPreferences.edit();
            edit.putBoolean("isappreleased", true);
            edit.putInt("failure_attempts_count", 0);
            edit.apply();
            AppUtils.hideKeyboard(inputViewPass);
            finish();
        }
    }

    /**
     * Same flow and count rules as checkPassword, applied to the PIN field with the PIN-specific
     * wrong-entry strings.
     */
    private void checkPin(String userpin) {
        if (!userpin.equals(AppLockUtil.getPin()) || passLockPreferences.getInt("failure_attempts_count", 0) == 6) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(150);
            attemptsCount = Math.min(++attemptsCount, 6);
            passLockPreferences.edit().putInt("failure_attempts_count", attemptsCount).apply();
            if (attemptsCount == 3) {
                inputViewPIN.setText("");
                infoView.setVisibility(View.VISIBLE);
                CommonUtils2.setTextFromResource(infoView, R.string.passlock_attempts_left);
                CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_pin_wrong);
            } else if (attemptsCount == 6) {
                dialog.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.passlock_attempts_max_reached))
                        .setCancelable(false)
                        .setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.invalid_attempts_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                doLogOut(passLockPreferences);
                            }
                        });
                AlertDialog alert = dialog.create();
                alert.show();
            } else {
                inputViewPIN.setText("");
                CommonUtils2.setTextFromResource(titleView, R.string.passlock_enter_pin_wrong);
            }
        } else {
            SharedPreferences.Editor edit = passLockPreferences.edit();
            edit.putBoolean("isappreleased", true);
            edit.putInt("failure_attempts_count", 0);
            edit.apply();
            AppUtils.hideKeyboard(inputViewPIN);
            finish();
        }
    }

    /**
     * Tries logout only while the network is up. Only the success callback of
     * unregisterPushWithCallback resets the failure count, so when offline or on failure the count
     * stays at 6 and the next onResume calls this again.
     */
    private void doLogOut(final SharedPreferences passLockPreferences) {
        if (AppUtils.isNetworkConnected()) {
            SessionManager.INSTANCE.unregisterPushWithCallback(new AuthCallback() {
                @Override
                public void onSuccess() {
                    passLockPreferences.edit().putInt("failure_attempts_count", 0).apply();
                    AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.log_out_success));
                }

                @Override
                public void onFailure() {
                    AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.something_went_wrong));
                }
            }, false);
        } else {
            AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Pairs with the registration at the end of onResume.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionLockoutResetReceiver);
        super.onPause();
    }

    /**
     * Stops the biometric executor's thread once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        ((ExecutorService) executor).shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A persisted count of 6 means the failure limit was reached earlier, so logout is retried
        // every time the screen comes back.
        if (attemptsCount == 6) {
            doLogOut(passLockPreferences);
        }
        // With biometrics on, the prompt is shown over the typed-entry screen on each resume. Its
        // callbacks run on the single-thread executor.
        if (passLockPreferences.getBoolean("fingerprinton", false) == true) {
            BiometricPrompt mBiometricPrompt = new BiometricPrompt((FragmentActivity) PassLockActivity.this, executor,
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode,
                                                          @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // Cancel, the negative button and both lockout errors fall back to
                            // typed entry. On a light theme the white, light status bar is
                            // restored, then the keyboard is shown for whichever field is visible.
                            // Other error codes leave the screen unchanged.
                            if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AppUtils.isDarkTheme()) {
                                            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
                                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                        }
                                        if (inputViewPass.getVisibility() == View.VISIBLE) {
                                            showKeyBoard(inputViewPass);
                                        } else {
                                            showKeyBoard(inputViewPIN);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                        }

                        @Override
                        public void onAuthenticationSucceeded(
                                @NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            // Biometric success marks the app released and finishes, but unlike a
                            // correct typed entry it leaves failure_attempts_count as it was.
                            SharedPreferences.Editor edit = passLockPreferences.edit();
                            edit.putBoolean("isappreleased", true);
                            edit.apply();
                            finish();
                        }
                    });

            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(SalesIQApplication.getAppContext().getString(R.string.biometricprompt_title))
                    .setDescription(SalesIQApplication.getAppContext().getString(R.string.biometricprompt_description))
                    .setNegativeButtonText(SalesIQApplication.getAppContext().getString(R.string.biometricprompt_dismiss))
                    .build();
            mBiometricPrompt.authenticate(promptInfo);
            // On a light theme, the status bar is darkened and the layout extended under it while
            // the prompt is up. onAuthenticationError reverses this for the fallback error codes.
            if (!AppUtils.isDarkTheme()) {
                getWindow().setStatusBarColor(Color.parseColor("#41404F"));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(actionLockoutResetReceiver, new IntentFilter(ACTION_LOCKOUT_RESET));
        // Shows the keyboard for the active field again 200 ms into each resume, not only when the
        // activity is first created.
        if (auth_type == 1) {
            inputViewPIN.postDelayed(new Runnable() {
                @Override
                public void run() {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputViewPIN, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);


        } else {
            inputViewPass.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputViewPass, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    @Override
    public void showUpdateAlert(int type) {
        // Maps the update type to its screen: 1 is forced, 2 is optional and 3 is a reminder. Any
        // other value shows nothing.
        if (type == 1) {
            showForceUpdateUi();
        } else if (type == 2) {
            showOptionalUpdateUi();
        } else if (type == 3) {
            showRemindingUpdateUi();
        }
    }

    @Override
    public void onUpdateUiHide() {
    }

}
