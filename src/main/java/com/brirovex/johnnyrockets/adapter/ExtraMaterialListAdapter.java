/*
 * Shows a vertical list of extra materials, each row with a name and an action label; tapping a
 * row reports its item to the registered ExtraMaterialCallback. The label normally comes from the
 * item's own action name. setFirstActionText can override it for the row at position 0, and
 * setSecondActionText for every other row. A null or empty override leaves the item's own label in
 * place. The adapter installs its own vertical layout manager when attached.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.ExtraMaterial;

import java.util.List;

public class ExtraMaterialListAdapter extends RecyclerView.Adapter<ExtraMaterialListAdapter.MaterialHolder> {

    private final int RESOURCE = R.layout.item_extra_material_list;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ExtraMaterial> mExtraMaterials;
    private LinearLayoutManager mLayoutManager;

    private String mFirstActionText;
    private String mSecondActionText;

    public ExtraMaterialCallback mCallback;

    public ExtraMaterialListAdapter(Context context, List<ExtraMaterial> materials) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mExtraMaterials = materials;

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    @NonNull
    @Override
    public MaterialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(RESOURCE, parent, false);
        MaterialHolder holder = new MaterialHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialHolder holder, int position) {

        final ExtraMaterial extraMaterial = mExtraMaterials.get(position);

        holder.tvTitle.setText(extraMaterial.getName());
        // This is the default label; the override step further down may replace it during the same
        // bind.
        holder.tvExtraMaterial.setText(extraMaterial.getActionName());

        // Set again on every bind so a recycled row reports the material it currently shows.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(extraMaterial);
                }
            }
        });

        // Position 0 takes the first override and all other rows take the second. Example: with
        // first set to "A" and second empty, row 0 shows "A" and rows 1 and up keep their own
        // action names. TextUtils.isEmpty treats null as empty, so an override that was never set
        // changes nothing.
        if (position == 0) {
            if (!TextUtils.isEmpty(mFirstActionText)) {
                holder.tvExtraMaterial.setText(mFirstActionText);
            }
        }

        else {
            if (!TextUtils.isEmpty(mSecondActionText)) {
                holder.tvExtraMaterial.setText(mSecondActionText);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mExtraMaterials.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installs the layout manager built in the constructor; this adapter does not keep the
        // RecyclerView.
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public static class MaterialHolder extends RecyclerView.ViewHolder {

        public LinearLayout llRootButton;
        public TextView tvTitle;
        public TextView tvExtraMaterial;

        public MaterialHolder(View itemView) {
            super(itemView);

            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvExtraMaterial = itemView.findViewById(R.id.tvExtraMaterial);
        }
    }

    /**
     * Sets the label for row 0 only. Null or empty keeps the item's own action name.
     */
    public void setFirstActionText(String actionText) {
        mFirstActionText = actionText;
    }

    /**
     * Sets the label for every row after the first. As with setFirstActionText, it applies only to
     * rows bound afterwards.
     */
    public void setSecondActionText(String actionText) {
        mSecondActionText = actionText;
    }

    /**
     * Can be called at any time, because listeners read the field when tapped; passing null stops
     * clicks from being reported.
     */
    public void setCallback(ExtraMaterialCallback callback) {
        mCallback = callback;
    }

    public interface ExtraMaterialCallback {
        void onItemClick(ExtraMaterial extraMaterial);
    }
}
