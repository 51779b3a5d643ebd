/*
 * Dialog for choosing the app language with two radio buttons. The current language id is read
 * from the fragment arguments and checks the matching button. An id other than "1" or "2", or no
 * arguments at all, leaves both unchecked. Tapping either button dismisses the dialog and reports
 * the choice through ChooseLanguageCallback; the dialog stores nothing itself.
 */
package com.brirovex.johnnyrockets.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brirovex.johnnyrockets.R;

/**
 * Language choice. The current language id ("1" Turkish, "2" English) comes in the arguments under
 * "bundle.LanguageId" and is shown checked. A pick closes the dialog and is reported to the
 * callback.
 */
public class ChooseLanguageDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The caller puts the current language id in the arguments under this key before showing the
     * dialog.
     */
    public static final String BUNDLE_LANGUAGE_ID = "bundle.LanguageId";

    private ChooseLanguageCallback mCallback;

    private RadioButton rbTurkish;
    private RadioButton rbEnglish;

    public interface ChooseLanguageCallback {
        void onTurkishSelect();

        void onEnglishSelect();
    }

    /**
     * Sets up this instance and returns it.
     */
    public ChooseLanguageDialog newInstance(boolean cancelable) {
        // Configures this same instance and returns it, so calls can be chained on one object.
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_language, container, false);
        rbTurkish = (RadioButton) view.findViewById(R.id.rbTurkish);
        rbEnglish = (RadioButton) view.findViewById(R.id.rbEnglish);

        // Missing arguments are treated the same as a missing id.
        String languageId = getArguments() != null ? getArguments().getString(BUNDLE_LANGUAGE_ID) : null;
        // Example: an id of "2" leaves Turkish unchecked and checks English.
        rbTurkish.setChecked("1".equals(languageId));
        rbEnglish.setChecked("2".equals(languageId));

        rbTurkish.setOnClickListener(this);
        rbEnglish.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Closes even without a callback. With one, the tapped button decides which method runs,
        // and tapping the language already checked still reports it.
        dismiss();
        if (mCallback == null) return;
        if (rbTurkish == v) {
            mCallback.onTurkishSelect();
        } else if (rbEnglish == v) {
            mCallback.onEnglishSelect();
        }
    }

    public void setCallback(ChooseLanguageCallback callback) {
        mCallback = callback;
    }
}
