/*
 * Collects the sign-up e-mail, phone and password, and formats the phone as "(ddd) ddd-dddd" while
 * it is typed. Once the values validate, it passes the three trimmed values to
 * ContactInformationCallback. initScreen attaches the phone watcher. The continue click runs
 * validate, which stores the values in fields that are then handed to the callback.
 */
package com.brirovex.johnnyrockets.fragment.signup;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.fragment.BaseFragment;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Validator;

public class ContactInformationsFragment extends BaseFragment {

    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tilMail)
    TextInputLayout tilMail;
    @BindView(R.id.tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;

    private ContactInformationCallback mCallback;
    private String mMail;
    private String mPhone;
    private String mPassword;

    @Override
    public void initScreen() {
        etPhone.addTextChangedListener(mPhoneWatcher);
    }

    @OnClick(R.id.bContinue)
    public void onViewClicked() {
        if(validate()){
            if(mCallback != null){
                mCallback.onContinueClick(mMail, mPhone, mPassword);
            }
        }
    }

    /**
     * Clears all three errors first so a message from an earlier try does not linger. It then
     * checks mail, phone shape, phone digits and password in that order, and stops at the first
     * failure, so at most one field shows an error.
     */
    private boolean validate(){

        mMail = etMail.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        tilMail.setError("");
        tilPhone.setError("");
        tilPassword.setError("");

        if(!Validator.mail(mMail)){
            tilMail.setError(getString(R.string.account_information_activity_mail_validate));
            return false;
        } else if(!mPhone.matches("\\(...\\) ...-....")){
            tilPhone.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        } else if(!Validator.phone(getClearPhone(mPhone))) {
            tilPhone.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        } else if(TextUtils.isEmpty(mPassword)) {
            tilPassword.setError(getString(R.string.login_activity_password_validate));
            return false;
        }

        return true;
    }

    // Strips the formatting characters from the phone number
    private String getClearPhone(String formattedPhone){
        // Expects the "(ddd) ddd-dddd" shape and is called only after the check of that shape. For
        // example, "(555) 123-4567" gives "5551234567".
        String[] phoneParts = formattedPhone.split("\\(");
        // For "(555) 123-4567" the first split gives "" and "555) 123-4567". Splitting the second
        // piece on ")" gives "555" and " 123-4567".
        phoneParts = phoneParts[1].split("\\)");
        String result = phoneParts[0];
        // Trimming and splitting on "-" gives "123" and "4567", which are appended after "555".
        phoneParts = phoneParts[1].trim().split("-");
        result += phoneParts[0];
        result += phoneParts[1];
        Logger.L("Clear Phone: " + result);
        return result;
    }

    public void setCallback(ContactInformationCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_informations;
    }

    // Inserts the phone formatting characters while the user types
    private TextWatcher mPhoneWatcher = new TextWatcher() {

        // Text length before the current edit, so afterTextChanged inserts characters only when
        // the text grew and never on a deletion.
        private int lengthBefore = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            lengthBefore = charSequence.length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Each check is against the length after the edit. Typing "5" gives "(5". Typing the
            // fifth character into "(555" gives "(555)1", and the space then follows to make
            // "(555) 1". Adding "4" to "(555) 123" reaches length ten and becomes "(555) 123-4".
            if (lengthBefore < editable.length()) {
                if (editable.length() == 1) {
                    editable.insert(0, "(");
                }
                if (editable.length() == 5) {
                    editable.insert(4, ")");
                }
                if (editable.length() == 6) {
                    editable.insert(5, " ");
                }
                if (editable.length() == 10) {
                    editable.insert(9, "-");
                }
            }
        }
    };

    public interface ContactInformationCallback {
        void onContinueClick(String mail, String phone, String password);
    }
}
