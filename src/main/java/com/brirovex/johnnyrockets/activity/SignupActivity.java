/*
 * Runs sign-up as three fragment steps in one container: name and surname, then mail, phone and
 * password, then a city choice. Each step's callback copies its values into fields of this
 * activity, so the values outlive the fragment. The callback then creates the next fragment, wires
 * that fragment's own callback and swaps it in. When a city is picked, all six values go in one
 * intent to DoneSignupActivity.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.fragment.signup.ContactInformationsFragment;
import com.brirovex.johnnyrockets.fragment.signup.SelectCityFragment;
import com.brirovex.johnnyrockets.fragment.signup.UserInformationsFragment;
import com.brirovex.johnnyrockets.manager.api.model.City;

public class SignupActivity extends BaseActivity {

    private UserInformationsFragment frUserInformations;
    private ContactInformationsFragment frContactInformations;
    private SelectCityFragment frSelectCity;

    /**
     * These stay null until their step's continue callback fires, and only the final step reads
     * them, so all are set by the time the intent is built.
     */
    private String mName;
    private String mSurname;
    private String mMail;
    private String mPhone;
    private String mPassword;
    private City mCity;

    /**
     * Launches this screen with no extras, since every value is gathered here step by step.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public void initScreen() {
        // Only the first step is created here. Each later fragment is created inside the previous
        // step's callback, so the steps can only run in this order.
        frUserInformations = new UserInformationsFragment();
        frUserInformations.setCallback(mUserInformationCallback);
        replaceFragment(R.id.flContent, frUserInformations, false);
    }

    private UserInformationsFragment.UserInformationCallback mUserInformationCallback = new UserInformationsFragment.UserInformationCallback() {
        @Override
        public void onContinueClick(String name, String surname) {
            mName = name;
            mSurname = surname;
            frContactInformations = new ContactInformationsFragment();
            frContactInformations.setCallback(mContactInformationCallback);
            // Later steps pass true as the last argument, unlike the first step in initScreen.
            replaceFragment(R.id.flContent, frContactInformations, true);
        }
    };

    private ContactInformationsFragment.ContactInformationCallback mContactInformationCallback = new ContactInformationsFragment.ContactInformationCallback() {
        @Override
        public void onContinueClick(String mail, String phone, String password) {
            mMail = mail;
            mPhone = phone;
            mPassword = password;
            frSelectCity = new SelectCityFragment();
            frSelectCity.setCallback(mSelectCityCallback);
            replaceFragment(R.id.flContent, frSelectCity, true);
        }
    };

    private SelectCityFragment.SelectCityCallback mSelectCityCallback = new SelectCityFragment.SelectCityCallback() {
        @Override
        public void onCitySelect(City city) {
            mCity = city;
            // Picking a city ends the sequence; no further fragment is shown, and everything
            // collected so far is sent on.
            startDoneSignupActivity();
        }
    };

    /**
     * Puts every collected value into the intent under its own EXTRA_ key. This activity is not
     * finished after the launch, so it stays running beneath DoneSignupActivity.
     */
    private void startDoneSignupActivity() {
        Intent intent = new Intent(this, DoneSignupActivity.class);
        // City has to be Parcelable or Serializable for putExtra to accept it.
        intent.putExtra(DoneSignupActivity.EXTRA_CITY, mCity);
        intent.putExtra(DoneSignupActivity.EXTRA_PASSWORD, mPassword);
        intent.putExtra(DoneSignupActivity.EXTRA_PHONE, mPhone);
        intent.putExtra(DoneSignupActivity.EXTRA_MAIL, mMail);
        intent.putExtra(DoneSignupActivity.EXTRA_SURNAME, mSurname);
        intent.putExtra(DoneSignupActivity.EXTRA_NAME, mName);
        startActivity(intent);
    }
}
