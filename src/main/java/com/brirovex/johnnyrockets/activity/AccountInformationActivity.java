/*
 * Screen where a signed-in user edits email, name, surname, city, phone and profile photo.
 * initScreen fills the fields from the user stored in preferences and starts loading the city
 * list, which enables the city picker. Save runs validate, which copies the trimmed inputs into
 * fields, then sends them Base64-encoded. On success the stored user is updated. Picking a photo
 * goes through the ImagePicker library: onActivityResult receives the file and uploads it as a
 * multipart request. After a successful upload the stored photo URL is updated. Every request runs
 * asynchronously through the App's shared ApiEndpoint.
 */
package com.brirovex.johnnyrockets.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetCityListResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.AddProfileImageResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.ChangeAccountSettingsResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Validator;
import com.serkancay.toastfy.Toastfy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bSave)
    Button bSave;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.flAvatarButton)
    FrameLayout flAvatarButton;
    @BindView(R.id.ivCameraButton)
    ImageView ivCameraButton;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.llCityButton)
    LinearLayout llCityButton;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.bChangePassword)
    Button bChangePassword;

    /**
     * Starts the screen with no extras; everything shown comes from the stored user.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, AccountInformationActivity.class));
    }

    /**
     * Snapshot of the stored user taken in initScreen. Callbacks re-read preferences before saving
     * so they update the latest copy.
     */
    private User mUser;
    /**
     * Filled by validate and read by sendChangeAccountSettingsRequest and its success callback, so
     * validate must run first.
     */
    private String mMail;
    private String mName;
    private String mSurname;
    private String mPhoneNumber;
    /**
     * Replaced as a whole when the city list arrives; the dialog lists the names in this order.
     */
    private List<City> mCityList;
    /**
     * Starts as the stored city, so validate passes without reopening the dialog, and changes when
     * a city is picked.
     */
    private String mCityName;
    private PicassoHelper mPicasso;

    // formats input as "(XXX) XXX-XXXX" while typing
    private TextWatcher mPhoneWatcher = new TextWatcher() {
        // Length recorded before each edit, so separators are inserted only when text grew;
        // deletions pass untouched.
        int lengthBefore = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            lengthBefore = charSequence.length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each insert re-enters this watcher, so one keystroke can add two characters. Typing
            // 5512345678 gives "(5", then at "(5512" the ")" makes length 6, which adds the space:
            // "(551) 2". At length 10 "-" goes in at 9, ending as "(551) 234-5678".
            if (lengthBefore < editable.length()) {
                if (editable.length() == 1)
                    editable.insert(0, "(");
                if (editable.length() == 5)
                    editable.insert(4, ")");
                if (editable.length() == 6)
                    editable.insert(5, " ");
                if(editable.length() == 10)
                    editable.insert(9, "-");
            }
        }

    };

    @Override
    public void initScreen() {
        mPicasso = new PicassoHelper(this);
        mUser = getPreferences().getUser();


        bSave.setOnClickListener(this);
        llCityButton.setOnClickListener(this);
        ivCameraButton.setOnClickListener(this);
        flAvatarButton.setOnClickListener(this);
        bChangePassword.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        // The avatar is loaded only for a non-empty photo value; otherwise the layout's image
        // stays.
        if(!TextUtils.isEmpty(mUser.getPhoto()))
            mPicasso.load(ivAvatar, mUser.getPhoto());
        etMail.setText(mUser.getEmail());
        etName.setText(mUser.getName());
        etSurname.setText(mUser.getSurname());
        tvCityName.setText(mUser.getCity());
        mCityName = mUser.getCity();
        etPhoneNumber.setText(mUser.getMobile());
        // The watcher is attached after setText, so the stored mobile is shown as saved, without
        // inserted separators.
        etPhoneNumber.addTextChangedListener(mPhoneWatcher);

        // Disabled until sendGetCityListRequest succeeds; if that request fails the picker stays
        // disabled.
        llCityButton.setEnabled(false);

        mCityList = new ArrayList<>();

        sendGetCityListRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shouldHandle filters for the picker's own result; every other result still reaches super
        // below.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data))
        {
            Image imageFull = ImagePicker.getFirstImageOrNull(data);
            Logger.L("PATH: " + imageFull.getPath());
            String path = imageFull.getPath();
            File file = new File(path);

            // The upload has two parts: the image under form field "file" with its file name, and
            // the file name again as a plain-text body.
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());
            sendAddProfileImageRequest(body, name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendAddProfileImageRequest(MultipartBody.Part body, RequestBody name){
        // The user id is already in Base64 form from the model, while the language is encoded
        // here.
        String id = mUser.getIdInBase64();
        String lang = getPreferences().getLanguage();
        lang = Base64.encode(lang);

        getApp().getApiEndpoint().createAddProfileImageRequest(id, lang, body, name).enqueue(new Callback<AddProfileImageResponse>() {
            @Override
            public void onResponse(Call<AddProfileImageResponse> call, Response<AddProfileImageResponse> response) {
                // An unsuccessful body is ignored with no message; only a success changes the
                // avatar and the stored photo.
                if(response.body().isSuccess()){
                    Logger.L("Photo: " + response.body().getImage());
                    mPicasso.load(ivAvatar, response.body().getImage());
                    User user = getPreferences().getUser();
                    user.setPhoto(response.body().getImage());
                    getPreferences().saveUser(user);
                }
            }

            @Override
            public void onFailure(Call<AddProfileImageResponse> call, Throwable t) {
                Toastfy.m(AccountInformationActivity.this, getString(R.string.network_error));
            }
        });
    }

    /**
     * Looks up the content URI and returns the DATA column of the first row. When the resolver
     * returns no cursor, it falls back to the URI's own path.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            return cursor.getString(idx);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_information;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the clicked view with each bound field by identity.
        if (bSave == v) {
            if(validate()){
                sendChangeAccountSettingsRequest();
            }
        } else if(llCityButton == v){
            showCitySelectDialog();
        } else if(ivCameraButton == v || flAvatarButton == v){
            showImagePicker();
        } else if(ibBack == v){
            onBackPressed();
        } else if (bChangePassword == v){
            ChangePasswordActivity.start(this);
        }
    }

    private boolean validate(){
        mMail = etMail.getText().toString().trim();
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();
        mPhoneNumber = etPhoneNumber.getText().toString().trim();

        // All errors are cleared first. The checks then stop at the first failure, so at most one
        // field shows an error at a time.
        etMail.setError(null);
        etName.setError(null);
        etSurname.setError(null);
        etPhoneNumber.setError(null);
        tvCityName.setError(null);

        if (!Validator.mail(mMail)) {
            etMail.setError(getString(R.string.account_information_activity_mail_validate));
            return false;
        }

        if (!Validator.name(mName)) {
            etName.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if (!Validator.name(mSurname)) {
            etSurname.setError(getString(R.string.account_information_activity_surname_validate));
            return false;
        }

        // Checks mCityName, not the text view, so the city counts as set once the stored user has
        // one or one is picked.
        if (TextUtils.isEmpty(mCityName)) {
            tvCityName.setError(getString(R.string.account_information_activity_city_validate));
            return false;
        }

        // The shape "(XXX) XXX-XXXX" is checked before getClearPhone, which relies on it.
        if (!mPhoneNumber.matches("\\(...\\) ...-....")) {
            etPhoneNumber.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        }

        // Validator.phone sees only the digits. "(551) 234-5678" reaches it as "5512345678".
        if (!Validator.phone(getClearPhone(mPhoneNumber))) {
            etPhoneNumber.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        }
        return true;
    }

    // strips "(XXX) XXX-XXXX" down to its digits
    private String getClearPhone(String phone) {
        // Splitting on "(" gives "551) 234-5678". Splitting that on ")" gives "551" and "
        // 234-5678". The trimmed tail split on "-" gives "234" and "5678", which are joined after
        // "551".
        String middlePhone = phone.split("\\(")[1];
        String[] phones = middlePhone.split("\\)");
        String temp = phones[0];
        String[] phones2 = phones[1].trim().split("-");
        temp += phones2[0];
        phone = temp;
        phone += phones2[1];
        Logger.L("Clear Phone: " + phone);
        return phone;
    }

    private void sendGetCityListRequest(){
        // The city list request takes one argument, the Base64 form of "0".
        String param = Base64.encode("0");
        getApp().getApiEndpoint().createGetCityListRequest(param).enqueue(new Callback<GetCityListResponse>() {
            @Override
            public void onResponse(Call<GetCityListResponse> call, Response<GetCityListResponse> response) {
                // On any response the list is replaced and the picker enabled; a failure is only
                // logged.
                Logger.L("Part1: " + response.body().getPart1());
                llCityButton.setEnabled(true);
                mCityList.clear();
                mCityList.addAll(response.body().getCityList());
            }

            @Override
            public void onFailure(Call<GetCityListResponse> call, Throwable t) {
                Logger.L("Fail: " + t.getMessage());
            }
        });
    }
    private void showCitySelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.account_information_activity_city_dialog_title);

        // The adapter holds city names in mCityList order; the chosen index is read back from the
        // adapter, not from the list.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_selectable_list_item);
        for(City city : mCityList){
            arrayAdapter.add(city.getName());
        }
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvCityName.setError(null);
                String strName = arrayAdapter.getItem(which);
                mCityName = strName;
                tvCityName.setText(mCityName);
            }
        });
        builder.show();
    }

    private void sendChangeAccountSettingsRequest(){
        // Every parameter is Base64-encoded. The phone goes out in its formatted "(XXX) XXX-XXXX"
        // form, not the digits checked by validate.
        String name = Base64.encode(mName);
        String surname = Base64.encode(mSurname);
        String email = Base64.encode(mMail);
        String phone = Base64.encode(mPhoneNumber);
        String city = Base64.encode(tvCityName.getText().toString());
        // Here the raw id is encoded on the spot, unlike the photo upload, which uses
        // getIdInBase64.
        String id = Base64.encode(mUser.getId());
        String type = Base64.encode("A");
        String lang = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createChangeAccountSettingsRequest(name, surname, email, phone, city, id, type, lang).enqueue(new Callback<ChangeAccountSettingsResponse>() {
            @Override
            public void onResponse(Call<ChangeAccountSettingsResponse> call, Response<ChangeAccountSettingsResponse> response) {
                // On success the stored user gets the values just sent, phone still formatted.
                // Otherwise the server's message is shown.
                if(response.body().isSuccess()){
                    User user = getPreferences().getUser();
                    user.setName(mName);
                    user.setSurname(mSurname);
                    user.setEmail(mMail);
                    user.setMobile(mPhoneNumber);
                    user.setCity(tvCityName.getText().toString());
                    getPreferences().saveUser(user);

                    Toastfy.m(AccountInformationActivity.this, getString(R.string.account_information_activity_update_successful_toast));

                } else {
                    Toastfy.m(AccountInformationActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChangeAccountSettingsResponse> call, Throwable t) {
                Toastfy.m(AccountInformationActivity.this, getString(R.string.network_error));
            }
        });
    }

    /**
     * Opens the picker for one image, no video; the chosen image comes back through
     * onActivityResult.
     */
    private void showImagePicker(){
        ImagePicker.create(this)
                .includeVideo(false)
                .single()
                .limit(1)
                .start();
    }
}
