/*
 * Shows a QR code that the server issues for the signed-in user and this device, and renews it
 * every minute. initScreen starts a 60-second countdown that moves a ring progress bar down once
 * per second. When the countdown finishes it requests a new code, resets the ring to 60 and starts
 * itself again. Each response is drawn as a 512 by 512 black-and-white bitmap. onDestroy cancels
 * the timer so the loop ends with the screen.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.response.account.SetUserQRCodeResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import retrofit2.Call;
import retrofit2.Response;

public class QrCodeActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.ivCode)
	ImageView ivCode;
	@BindView(R.id.tvExp)
	TextView tvExp;
	@BindView(R.id.bClose)
	Button bClose;
	@BindView(R.id.progressBar)
	RingProgressBar progressBar;

	/**
	 * Seconds left on the ring, starting at 60. Each tick lowers it by one, and onFinish sets it
	 * back to 60.
	 */
	private int mProgress = 60;
	private CountDownTimer mCountDownTimer;

	public static void start(Context context) {
		Intent i = new Intent(context, QrCodeActivity.class);
		context.startActivity(i);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_qr_code;
	}

	@Override
	public void initScreen() {
		bClose.setOnClickListener(this);

		// The countdown starts before the first request is answered. The first code therefore
		// appears while the ring is already counting down.
		initCountDownTimer();
		sendGetQrCodeRequest();
	}

	@Override
	public void onClick(View v) {
		if (bClose == v) {
			finish();
		}
	}

	private void initCountDownTimer() {
		mCountDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mProgress--;
				// Only positive values are drawn. Ticks lower the ring 59, 58 and so on, and a
				// tick that reaches 0 leaves the ring at its previous value.
				if (mProgress > 0)
					progressBar.setProgress(mProgress);
			}

			@Override
			public void onFinish() {
				// Refresh the code and restart the countdown
				sendGetQrCodeRequest();
				mProgress = 60;
				progressBar.setProgress(mProgress);
				// Inside the anonymous timer this calls CountDownTimer.start(), not the activity's
				// static start(Context). It runs the same timer for another 60 seconds.
				start();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// The timer restarts itself each minute, so it is stopped with the screen.
		mCountDownTimer.cancel();
		super.onDestroy();
	}

	private void sendGetQrCodeRequest() {
		String userId = getPreferences().getUser().getIdInBase64();
		// The device id is the platform's ANDROID_ID, Base64-encoded like the other parameters.
		// The user id is already taken in encoded form.
		String uniqueDeviceId = Base64.encode(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		String type = Base64.encode("A");
		String language = Base64.encode(getPreferences().getLanguage());
		getApp().getApiEndpoint()
				.createSetUserQRCodeRequest(userId, uniqueDeviceId, type, language)
				.enqueue(new retrofit2.Callback<SetUserQRCodeResponse>() {
					@Override
					public void onResponse(Call<SetUserQRCodeResponse> call, Response<SetUserQRCodeResponse> response) {
						QRCodeWriter writer = new QRCodeWriter();
						try {
							// The writer returns a 512 by 512 module grid. The loops copy every
							// cell into the bitmap, black where the bit is set and white
							// elsewhere. RGB_565 has no alpha, which two opaque colours do not
							// need.
							BitMatrix bitMatrix = writer.encode(response.body().getQrCode(), BarcodeFormat.QR_CODE, 512, 512);
							Bitmap bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565);
							for (int x = 0; x < 512; x++) {
								for (int y = 0; y < 512; y++) {
									if (bitMatrix.get(x, y)) {
										bmp.setPixel(x, y, Color.BLACK);
									} else {
										bmp.setPixel(x, y, Color.WHITE);
									}
								}
							}
							ivCode.setImageBitmap(bmp);
							tvExp.setText(response.body().getExplanation());
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.L("QR Code: " + response.body().getQrCode());
					}

					@Override
					public void onFailure(Call<SetUserQRCodeResponse> call, Throwable t) {

					}
				});
	}

}
