/*
 * Backs a list view of payment options, each row showing the option's icon, loaded through
 * PicassoHelper, and its title. Tapping a row reports its PaymentOption to the Callback. The
 * callback can be set through setCallback or the public field directly, and without one, taps do
 * nothing.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.PicassoHelper;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;

import java.util.List;

public class PaymentTypeListAdapter extends BaseAdapter {
    private final int RESOURCE = R.layout.item_payment_type_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PaymentOption> mPaymentOptions;
    private PicassoHelper mPicasso;
    /**
     * Public and also set by setCallback; both routes write this same field, and the click
     * listener reads it at tap time.
     */
    public Callback mCallback;

    public PaymentTypeListAdapter(Context context, List<PaymentOption> paymentOptions) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mPaymentOptions = paymentOptions;
        mPicasso = new PicassoHelper(context);
    }

    public interface Callback {
        void onItemSelect(PaymentOption paymentOption);
    }
    @Override
    public int getCount() {
        return mPaymentOptions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mPaymentOptions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each row is inflated and gets its own click listener bound
        // to the option at this position.
        View view = mInflater.inflate(RESOURCE, parent, false);
        // Final so that the click listener can capture it.
        final PaymentOption paymentOption = mPaymentOptions.get(position);

        LinearLayout llRootButton = (LinearLayout) view.findViewById(R.id.llRootButton);
        llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemSelect(paymentOption);
                }
            }
        });
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // The image value is handed to the helper as is, using the one helper instance the
        // constructor created for this adapter.
        mPicasso.load(ivIcon, paymentOption.getImage());
        tvTitle.setText(paymentOption.getTitle());

        return view;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
