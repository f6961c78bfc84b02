/*
 * Holds the registration form's name, password and repeated password plus the email-club and terms
 * checkboxes, and publishes changes to data-binding listeners through its own
 * PropertyChangeRegistry. Each text setter recomputes that field's validity flag at once. The
 * background flags that mark bad fields change only when validationErrors or
 * validationErrorsForAddPasswordFields runs, so nothing is highlighted until a submit-style check.
 * Those checks return string resource ids for each failing rule, in display order. playAlertTone
 * is separate: it plays the user's chosen alert sound and reuses one MediaPlayer field across
 * calls.
 */
package com.alnero.meater_app.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.media.MediaPlayer;
import android.net.Uri;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;

import java.util.ArrayList;

public class RegisterAccountViewModel extends BaseObservable {

    private String name;
    private String password;
    private String rePassword;

    private boolean isValidName;
    private boolean isValidPassword;
    private boolean isValidRePassword;

    /**
     * The background flags start true so no field looks invalid before the first validation pass;
     * isPasswordMatch also starts true for the same reason.
     */
    private boolean isValidNameBackGround = true;
    private boolean isValidPasswordBackGround = true;
    private boolean isValidTermsConditionBackGround = true;
    private boolean isValidRePasswordBackGround = true;
    private boolean isPasswordMatch = true;

    /**
     * The add and remove callback overrides below route to this registry, so notifyChange on it is
     * what reaches the bound views.
     */
    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private boolean isEmailClubChecked;
    private boolean isTermConditionChecked;
    MediaPlayer mp;

    public boolean isEmailClubChecked() {
        return isEmailClubChecked;
    }

    @Bindable
    public boolean getIsValidPassword() {
        return isValidPassword;
    }

    /**
     * A password is valid from 8 characters up: 'abc12345' passes, while 'abc1234' and null fail.
     */
    public void checkValidPassword() {
        if (password != null && password.length() >= 8) {
            isValidPassword = true;
        } else {
            isValidPassword = false;
        }
    }

    @Bindable
    public boolean getIsValidRePassword() {
        return isValidRePassword;
    }

    public void checkValidRePassword() {
        if (rePassword != null && rePassword.length() >= 8) {
            isValidRePassword = true;
        } else {
            isValidRePassword = false;
        }
    }

    @Bindable
    public boolean getIsValidName() {
        return isValidName;
    }

    /**
     * A name needs at least 2 characters, so 'Al' is valid and 'A' or null is not.
     */
    public void checkValidName() {
        if (name != null && name.length() >= 2) {
            isValidName = true;
        } else {
            isValidName = false;
        }
    }


    @Bindable
    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
        // Validity is recomputed before both notifications, so listeners of isValidRePassword read
        // the new value; setPassword and setName follow the same order.
        checkValidRePassword();
        propertyChangeRegistry.notifyChange(this, BR.rePassword);
        propertyChangeRegistry.notifyChange(this, BR.isValidRePassword);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        checkValidPassword();
        propertyChangeRegistry.notifyChange(this, BR.password);
        propertyChangeRegistry.notifyChange(this, BR.isValidPassword);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        checkValidName();
        propertyChangeRegistry.notifyChange(this, BR.name);
        propertyChangeRegistry.notifyChange(this, BR.isValidName);

    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    @Bindable
    public boolean getUpdateNameBackGround() {
        return isValidNameBackGround;
    }

    public void updateNameBackGround() {
        if (isValidName) {
            isValidNameBackGround = true;
        } else {
            isValidNameBackGround = false;
        }
    }

    @Bindable
    public boolean getUpdatePasswordBackGround() {
        return isValidPasswordBackGround;
    }

    @Bindable
    public boolean getTermsConditionBackGround() {
        return isValidTermsConditionBackGround;
    }


    public void updatePasswordBackGround() {
        if (isValidPassword) {
            isValidPasswordBackGround = true;
        } else {
            isValidPasswordBackGround = false;
        }


    }

    @Bindable
    public boolean getUpdateRePasswordBackGround() {
        // The repeat field looks valid only when it has at least 8 characters and also equals the
        // password.
        return isValidRePasswordBackGround && isPasswordMatch;
    }

    public void updateRePasswordBackGround() {
        if (isValidRePassword) {
            isValidRePasswordBackGround = true;
        } else {
            isValidRePasswordBackGround = false;
        }

        // Two nulls do not count as a match, and the comparison is case-sensitive.
        if (password != null && rePassword != null && password.equals(rePassword)) {
            isPasswordMatch = true;
        } else {
            isPasswordMatch = false;

        }
    }

    /**
     * Both checkbox setters only store the flag and send no change notification.
     */
    public void setEmailClubChecked(boolean emailClubChecked) {
        this.isEmailClubChecked = emailClubChecked;
    }

    @Bindable
    public boolean getTermConditionChecked() {
        return isTermConditionChecked;
    }

    public void setTermConditionChecked(boolean termConditionChecked) {
        this.isTermConditionChecked = termConditionChecked;
    }

    /**
     * Refreshes and notifies all three field backgrounds before collecting errors, so every bad
     * field is highlighted at once. Example: name 'A', password 'abc12345', repeat 'abc12346' and
     * terms unchecked give the name error, then the mismatch error, then the terms error.
     */
    public ArrayList<Integer> validationErrors() {
        updateNameBackGround();
        propertyChangeRegistry.notifyChange(this, BR.updateNameBackGround);
        updatePasswordBackGround();
        propertyChangeRegistry.notifyChange(this, BR.updatePasswordBackGround);
        updateRePasswordBackGround();
        propertyChangeRegistry.notifyChange(this, BR.updateRePasswordBackGround);
        ArrayList<Integer> integers = new ArrayList<>();
        if (!isValidName) {
            integers.add(R.string.register_screen_alert_enter_name_text);
        }
        if (!isValidPassword) {
            integers.add(R.string.register_screen_alert_enter_valid_password);
        }
        // The mismatch message is held back while the password itself is invalid, so only the
        // length error shows first.
        if (!isPasswordMatch && isValidPassword) {
            integers.add(R.string.register_screen_alert_password_not_match);
        }
        if (!isTermConditionChecked) {
            integers.add(R.string.register_screen_alert_accept_terms_and_condition);
        }
        // The terms background is set directly from the checkbox here, since it has no separate
        // update method.
        isValidTermsConditionBackGround = isTermConditionChecked;
        propertyChangeRegistry.notifyChange(this, BR.termsConditionBackGround);

        return integers;
    }

    /**
     * The tone URI comes from the user's saved preference. A previous player is stopped and
     * released only if it is still playing.
     */
    public void playAlertTone(Context context) {
        Uri ringtoneUri = MeaterApp.getUserPref().getAlertToneType().getSoundUri(context, false);
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
        }
        // MediaPlayer.create returns null when the sound cannot be prepared, and playback is then
        // skipped.
        mp = MediaPlayer.create(context, ringtoneUri);
        if (mp != null) {
            mp.start();
        }
    }

    /**
     * Same flow as validationErrors, limited to the password pair; the name and the terms are
     * neither checked nor highlighted.
     */
    public ArrayList<Integer> validationErrorsForAddPasswordFields() {
        updatePasswordBackGround();
        propertyChangeRegistry.notifyChange(this, BR.updatePasswordBackGround);
        updateRePasswordBackGround();
        propertyChangeRegistry.notifyChange(this, BR.updateRePasswordBackGround);
        ArrayList<Integer> integers = new ArrayList<>();
        if (!isValidPassword) {
            integers.add(R.string.register_screen_alert_enter_valid_password);
        }
        if (!isPasswordMatch && isValidPassword) {
            integers.add(R.string.register_screen_alert_password_not_match);
        }
        return integers;
    }

}
