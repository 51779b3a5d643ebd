/*
 * Backs a list view of notifications, turning each entry of the supplied list into a row that
 * shows its date, text and title. An edit-mode flag, switched by enableEditMode, decides whether
 * each row shows a remove button. A tap on that button reports the row's notification through the
 * registered Callback. The adapter never changes the list itself, so removal is up to the caller.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Notification;

import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

    private final int RESOURCE = R.layout.item_notification_list;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so the caller's changes appear once the list view asks for
     * rows again.
     */
    private List<Notification> mNotificationList;
    private boolean mIsEditMode = false;
    /**
     * May stay null, in which case remove taps are ignored.
     */
    private Callback mCallback;

    public interface Callback{
        void onRemoveClick(Notification notification);
    }

    public NotificationListAdapter(Context context, List<Notification> notificationList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mNotificationList = notificationList;
    }

    @Override
    public int getCount() {
        return mNotificationList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mNotificationList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so each call inflates a new row and sets up its remove button
        // from scratch.
        View view = mInflater.inflate(RESOURCE, parent, false);
        final Notification notification = mNotificationList.get(position);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageButton ibRemove = (ImageButton) view.findViewById(R.id.ibRemove);

        tvDate.setText(notification.getDate());
        tvText.setText(notification.getText());
        tvTitle.setText(notification.getTitle());
        // In edit mode the button reports this row's notification. Outside it, GONE takes the
        // button out of the layout so it uses no space.
        if (mIsEditMode) {
            ibRemove.setVisibility(View.VISIBLE);
            ibRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onRemoveClick(notification);
                    }
                }
            });
        } else {
            ibRemove.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Only sets the flag, so rows already on screen keep their button state until getView runs
     * again, for example after notifyDataSetChanged.
     */
    public void enableEditMode(boolean isEnable) {
        mIsEditMode = isEnable;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
