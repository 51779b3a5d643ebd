/*
 * Lists the user's notifications, with pull-to-refresh, an edit mode for removing entries and a
 * back button. Opening the screen resets the stored badge count and the launcher badge to zero and
 * then loads the list. Swipe refresh and each successful removal reload it through the same
 * request. The adapter shares the activity's list, so each load replaces its contents and notifies
 * the adapter.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.NotificationListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Notification;
import com.brirovex.johnnyrockets.manager.api.response.notifications.GetNotificationsResponse;
import com.brirovex.johnnyrockets.manager.api.response.notifications.RemoveNotificationResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.lvNotifications)
    ListView lvNotifications;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.bEdit)
    Button bEdit;

    private List<Notification> mNotificationList;

    private NotificationListAdapter mNotificationListAdapter;

    private NotificationListAdapter.Callback mCallback = new NotificationListAdapter.Callback() {
        @Override
        public void onRemoveClick(Notification notification) {
            sendRemoveNotificationRequest(notification.getId());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void initScreen() {
        // The saved count and the launcher icon badge both go to zero as soon as the screen opens,
        // before any notification is loaded.
        getPreferences().saveBadgeCount(0);
        ShortcutBadger.applyCount(getApplicationContext(), 0);

        bEdit.setOnClickListener(this);

        mNotificationList = new ArrayList<>();
        mNotificationListAdapter = new NotificationListAdapter(this, mNotificationList);
        mNotificationListAdapter.setCallback(mCallback);
        lvNotifications.setAdapter(mNotificationListAdapter);
        ibBack.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        sendGetNotificationsRequest();
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        } else if (bEdit == view) {
            // The button toggles the adapter's edit mode, and its label swaps between the two
            // literal strings; notifyDataSetChanged redraws the rows so they reflect the new mode.
            if (mNotificationListAdapter.isEditMode()) {
                mNotificationListAdapter.enableEditMode(false);
                mNotificationListAdapter.notifyDataSetChanged();
                bEdit.setText("D\u00fczenle");
            } else {
                bEdit.setText("Tamam");
                mNotificationListAdapter.enableEditMode(true);
                mNotificationListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reuses the same load, which turns the spinner off when it answers.
        sendGetNotificationsRequest();
    }

    private void sendGetNotificationsRequest() {
        // Here the raw user id is Base64-encoded on the spot.
        String userId = Base64.encode(getPreferences().getUser().getId());

        getApp().getApiEndpoint()
                .createGetNotificationsRequest(userId)
                .enqueue(new retrofit2.Callback<GetNotificationsResponse>() {
                    @Override
                    public void onResponse(Call<GetNotificationsResponse> call, Response<GetNotificationsResponse> response) {
                        // The whole list is replaced by the server's copy, and the spinner stops
                        // only after the adapter is notified.
                        mNotificationList.clear();
                        mNotificationList.addAll(response.body().getNotificationList());
                        mNotificationListAdapter.notifyDataSetChanged();
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<GetNotificationsResponse> call, Throwable t) {
                        Logger.L("FAIL: " + t.getMessage());
                        // On failure the old list stays and only the spinner stops, so the user
                        // can pull again.
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    private void sendRemoveNotificationRequest(String notificationId) {
        String userId = getPreferences().getUser().getIdInBase64();
        String notificationIdInBase64 = Base64.encode(notificationId);
        // The notification id and the language are encoded here; the user id comes already
        // encoded.
        String languageInBase64 = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint()
                .createRemoveNotificationRequest(userId, notificationIdInBase64, languageInBase64)
                .enqueue(new retrofit2.Callback<RemoveNotificationResponse>() {
                    @Override
                    public void onResponse(Call<RemoveNotificationResponse> call, Response<RemoveNotificationResponse> response) {
                        // The list is reloaded only when the server reports success; otherwise the
                        // row stays shown.
                        if (response.body().isSuccess()) {
                            sendGetNotificationsRequest();
                        }
                    }

                    // A failed removal is ignored, which leaves the list and the edit mode as they
                    // were.
                    @Override
                    public void onFailure(Call<RemoveNotificationResponse> call, Throwable t) {

                    }
                });
    }

}
