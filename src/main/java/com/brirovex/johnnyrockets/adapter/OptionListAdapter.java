/*
 * Shows a vertical list of options in two row styles, chosen by option id. A text row lists the
 * option's comma-separated titles and strikes through those also named in its action string. A
 * list row shows the option's title and the names of the materials whose ids appear in its str3
 * value. Materials come as a list of lists parallel to the options, one inner list per position.
 * Binding a list row writes the chosen names back into the option's action, so getRspOption later
 * returns options carrying those summaries. Taps go to the Callback with the position and option.
 */
package com.brirovex.johnnyrockets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterialItem;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_LIST = 1;

    private final int RESOURCE_TEXT_SELECT = R.layout.item_text_select;
    private final int RESOURCE_LIST_SELECT = R.layout.item_list_select;

    private Context mContext;
    private List<RspOption> mRspOptions;
    /**
     * Indexed by the same position as mRspOptions. Only list rows read it, so the entry at a text
     * row's position is never used.
     */
    private ArrayList<List<Material>> mMaterials;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private Callback mCallback;

    private ArrayList<List<TextMaterialItem>> mTextMaterialItems;

    public interface Callback {
        void onItemSelect(int position, RspOption rspOption, List<Material> materials);
    }

    public OptionListAdapter(Context context, List<RspOption> rspOptions, ArrayList<List<Material>> materials) {
        mRspOptions = rspOptions;
        mMaterials = materials;
        mInflater = LayoutInflater.from(context);
        mTextMaterialItems = new ArrayList<>();
        mContext = context;
        // Created once and attached in onAttachedToRecyclerView. A layout manager can belong to
        // only one RecyclerView, so this adapter serves one at a time.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View contactView = mInflater.inflate(RESOURCE_TEXT_SELECT, parent, false);
            return new TextHolder(contactView);
        } else if (TYPE_LIST == viewType) {
            View contactView = mInflater.inflate(RESOURCE_LIST_SELECT, parent, false);
            return new ListHolder(contactView);
        }
        // Not reached, as getItemViewType returns only TYPE_TEXT or TYPE_LIST.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RspOption rspOption = mRspOptions.get(position);
        if (holder.getItemViewType() == TYPE_TEXT) {
            // Titles keep their surrounding spaces in the output, but matching uses trimmed
            // values, so title " B" matches action "B".
            String[] titles = rspOption.getTitle().split(",");
            String[] actions = rspOption.getAction().split(",");
            String result = "";
            List<Integer> startTexts = new ArrayList<>();
            List<Integer> endTexts = new ArrayList<>();
            // Builds the display string and records start and end offsets for each matched title.
            // Example: titles "A,B,C" with action "B". "A" and ", " give "A, ", then "B" is
            // recorded from 3 to 4, and the result is "A, B, C" with one span over [3, 4).
            for (int i = 0; i < titles.length; i++) {
                boolean isAdded = false;
                for (int j = 0; j < actions.length; j++) {
                    if (titles[i].trim().equals(actions[j].trim())) {
                        startTexts.add(result.length());
                        result += titles[i];
                        endTexts.add(result.length());
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    result += titles[i];
                }

                // The separator goes after every title except the last.
                if (i != titles.length - 1) {
                    result += ", ";
                }
            }


            SpannableString spannableString = new SpannableString(result);

            for (int i = 0; i < startTexts.size(); i++) {
                // Exclusive-exclusive spans do not grow when text is inserted at their edges.
                spannableString.setSpan(new StrikethroughSpan(), startTexts.get(i), endTexts.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((TextHolder) holder).tvMaterials.setText(spannableString);

            ((TextHolder) holder).llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Text rows pass null for the materials list.
                        mCallback.onItemSelect(position, rspOption, null);
                    }
                }
            });
        } else if (TYPE_LIST == holder.getItemViewType()) {
            final List<Material> materials = mMaterials.get(position);
            // str3 holds comma-separated material ids. Selected materials come out in the order of
            // these ids, and ids with no matching material are skipped.
            String[] materialIds = rspOption.getStr3().split(",");
            List<Material> selectedMaterial = new ArrayList<>();
            for (int i = 0; i < materialIds.length; i++) {
                for (int j = 0; j < materials.size(); j++) {
                    if (materialIds[i].trim().equals(materials.get(j).getId())) {
                        selectedMaterial.add(materials.get(j));
                    }
                }
            }

            String result = "";
            for (int i = 0; i < selectedMaterial.size(); i++) {
                result += selectedMaterial.get(i).getName();
                if (i != selectedMaterial.size() - 1) {
                    result += ", ";
                }
            }
            // When no material matched, the row shows the select string resource, and that text
            // also becomes the option's action.
            if (TextUtils.isEmpty(result)) {
                rspOption.setAction(mContext.getString(R.string.select));
                ((ListHolder) holder).tvMaterials.setText(rspOption.getAction());
            } else {
                // Storing the joined names in the action is what lets callers read the current
                // selection back through getRspOption.
                rspOption.setAction(result);
                ((ListHolder) holder).tvMaterials.setText(result);
            }
            ((ListHolder) holder).tvTitle.setText(rspOption.getTitle());

            ((ListHolder) holder).llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Passes the position captured at bind time, so it reflects the list as it
                        // was at the last bind.
                        mCallback.onItemSelect(position, rspOption, materials);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mRspOptions.size();
    }

    @Override
    public int getItemViewType(int position) {
        RspOption rspOption = mRspOptions.get(position);
        // Only an id equal to the string "5" gets the text row, and every other id gets the list
        // row. A null id throws here.
        if (rspOption.getId().equals("5")) {
            return TYPE_TEXT;
        }
        return TYPE_LIST;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public List<RspOption> getRspOption() {
        return mRspOptions;
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvMaterials;
        public LinearLayout llRootButton;

        public TextHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDescription = (TextView) itemView.findViewById(R.id.tvDescripton);
            tvMaterials = (TextView) itemView.findViewById(R.id.tvMaterials);
            llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
        }
    }

    public static class ListHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRootButton;
        public TextView tvTitle;
        public TextView tvMaterials;

        public ListHolder(View itemView) {
            super(itemView);
            llRootButton = (LinearLayout) itemView.findViewById(R.id.llRootButton);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvMaterials = (TextView) itemView.findViewById(R.id.tvMaterials);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

}
