/*
 * Collects the sign-up first name and surname from the continue click. When both pass
 * Validator.name, it sends the trimmed values to UserInformationCallback.
 */
package com.brirovex.johnnyrockets.fragment.signup;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.fragment.BaseFragment;
import com.brirovex.johnnyrockets.util.Validator;

public class UserInformationsFragment extends BaseFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.tilName)
    TextInputLayout tilName;
    @BindView(R.id.tilSurname)
    TextInputLayout tilSurname;
    private UserInformationCallback mCallback;
    private String mName;
    private String mSurname;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_informations;
    }

    @Override
    public void initScreen() { }

    @OnClick(R.id.bContinue)
    public void onViewClicked() {
        if(validate()){
            // Without a callback a valid form still sets mName and mSurname, but nothing is sent.
            if(mCallback != null){
                mCallback.onContinueClick(mName, mSurname);
            }
        }
    }

    /**
     * Both errors are cleared first so an old message does not stay. The name is checked before
     * the surname and the first failure returns, so only one field shows an error at a time.
     */
    private boolean validate(){
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();

        tilName.setError("");
        tilSurname.setError("");

        if(!Validator.name(mName)){
            tilName.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }else if(!Validator.name(mSurname)){
            tilSurname.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }

        return true;
    }

    public void setCallback(UserInformationCallback callback) {
        this.mCallback = callback;
    }

    public interface UserInformationCallback {
        void onContinueClick(String name, String surname);
    }
}
