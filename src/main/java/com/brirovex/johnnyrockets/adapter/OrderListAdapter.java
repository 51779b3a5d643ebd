/*
 * Backs a list view of orders, inflating a new row on each call. Each row shows the order date,
 * the total with the lira sign, the reference id as the code, the payment method text, the status
 * text, and the order type as the title. The adapter only reads the supplied list.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Order;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private final int RESOURCE = R.layout.item_order_list;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so the caller owns it and its changes show once rows are rebuilt.
     */
    private List<Order> mOrders;

    public OrderListAdapter(Context context, List<Order> orders) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOrders = orders;
    }

    @Override
    public int getCount() {
        return mOrders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mOrders.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every row is inflated anew.
        View view = mInflater.inflate(RESOURCE, parent, false);
        Order order = mOrders.get(position);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TextView tvOrderAmount = (TextView) view.findViewById(R.id.tvOrderAmount);
        TextView tvOrderCode = (TextView) view.findViewById(R.id.tvOrderCode);
        TextView tvPaymentType = (TextView) view.findViewById(R.id.tvPaymentType);
        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvDate.setText(order.getOrderDate());
        // The total's string form gets " ₺" appended as is, and no number formatting is applied
        // here.
        tvOrderAmount.setText(order.getTotalPayment() + " ₺");
        tvOrderCode.setText(order.getRefId());
        tvPaymentType.setText(order.getPaymentMethodText());
        tvStatus.setText(order.getRequestOrderStatusText());
        // The title line shows the order type, not a separate title field.
        tvTitle.setText(order.getRequestOrderType());

        return view;
    }
}
