/*
 * Shows a wrap-around row of toggle buttons for a multi-choice option. setOption copies an
 * RspOption into a working copy whose title holds every choice and whose action holds the chosen
 * ones, both comma-separated. refreshUI rebuilds one button per choice, red when chosen and gray
 * otherwise. Each click toggles its choice and rewrites the copy's action, which getRspOption
 * returns. The item list passed to setItems is only stored and read back.
 */
package com.brirovex.johnnyrockets.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.flexbox.FlexboxLayout;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterialItem;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectList extends FlexboxLayout {

    private static final int RESOURCE = R.layout.layout_multiple_select_list;
    private LayoutInflater mInflater;
    private FlexboxLayout flexRootContent;
    private List<TextMaterialItem> mItems;
    private RspOption mRspOption;
    /**
     * Working copy that selection edits. It stays null until setOption runs, so refreshUI and
     * selectAll need setOption first, and getRspOption returns null before it.
     */
    private RspOption mTempRspOption;
    /**
     * Trimmed choices taken from the title, rebuilt on every refreshUI.
     */
    private List<String> mStrItems;
    /**
     * Chosen labels, kept in step with the action string as buttons are clicked.
     */
    private List<String> mStrSelectedItems;

    public MultipleSelectList(Context context) {
        super(context);
        init(context);
    }

    public MultipleSelectList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleSelectList( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init( Context context ) {
        mItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(RESOURCE, this);
        mStrItems = new ArrayList<>();
        mStrSelectedItems = new ArrayList<>();
        initViews();
        bindEvents();
    }

    private void initViews() {
        flexRootContent = (FlexboxLayout)findViewById(R.id.flexRootContent);
    }

    public void setItems( List<TextMaterialItem> items ) {
        mItems = items;
    }

    public void setOption( RspOption option ) {
        mRspOption = option;
        // A new object, so later selection changes go to the copy and the passed RspOption keeps
        // its own action.
        mTempRspOption = new RspOption();
        mTempRspOption.setStr3(mRspOption.getStr3());
        mTempRspOption.setStr4(mRspOption.getStr4());
        mTempRspOption.setStr2(mRspOption.getStr2());
        mTempRspOption.setId(mRspOption.getId());
        mTempRspOption.setTitle(mRspOption.getTitle());
        mTempRspOption.setStr1(mRspOption.getStr1());
        mTempRspOption.setAction(mRspOption.getAction());
        mTempRspOption.setStr5(mRspOption.getStr5());
        mTempRspOption.setStr6(mRspOption.getStr6());
    }

    public void selectAll( ) {
        mTempRspOption.setAction("");
        // Copying the title into the action marks every choice as chosen once the buttons are
        // rebuilt.
        mTempRspOption.setAction(mTempRspOption.getTitle());
        refreshUI();
    }

    public void refreshUI() {
        // Old buttons are removed first, so repeated calls do not stack duplicate buttons.
        flexRootContent.removeAllViews();
        // An empty title still splits into one empty choice, which gives one blank button.
        String[] items = mTempRspOption.getTitle().split(",");
        mStrItems.clear();
        for ( int i=0; i<items.length; i++ ) {
            mStrItems.add(items[i].trim());
        }
        mStrSelectedItems.clear();
        String[] selectedItems = mTempRspOption.getAction().split(",");
        for ( int i=0; i<selectedItems.length; i++ ) {
            // Empty pieces are skipped, so an empty action means nothing is chosen.
            if (! TextUtils.isEmpty(selectedItems[i].trim())) {
                mStrSelectedItems.add(selectedItems[i].trim());
            }
        }
        for ( int i=0; i<mStrItems.size(); i ++ ) {
            addItem(mStrItems.get(i));
        }
    }

    private void addItem( final String item ) {
        // Inflated with no parent, so the layout params on the item's root in XML are not applied
        // before addView.
        View v = mInflater.inflate(R.layout.item_multiple_select_list, null);
        final Button bItem = (Button)v.findViewById(R.id.bItem);
        bItem.setText(item);
        bItem.setBackgroundResource(R.drawable.shape_gray_button);
        for ( int i=0; i<mStrSelectedItems.size(); i ++ ) {
            // Matching compares trimmed text, so " Bacon" in the action selects the "Bacon"
            // button.
            if (item.trim().equals(mStrSelectedItems.get(i).trim())) {
                bItem.setBackgroundResource(R.drawable.shape_red_button);
            }
        }
        bItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                boolean alreadySelected = false;
                for ( int i=0; i<mStrSelectedItems.size(); i ++ ) {
                    if (item.trim().equals(mStrSelectedItems.get(i).trim())) {
                        alreadySelected = true;
                        mStrSelectedItems.remove(i);
                        bItem.setBackgroundResource(R.drawable.shape_gray_button);
                    }
                }
                // With choices "Cheese, Bacon, Onion", clicking Cheese then Onion gives the action
                // "Cheese, Onion", and clicking Cheese again gives "Onion".
                if (! alreadySelected ) {
                    mStrSelectedItems.add(item);
                    bItem.setBackgroundResource(R.drawable.shape_red_button);
                }
                // Labels are joined with ", ", and the next refreshUI splits on commas and trims
                // each piece, so the saved action rebuilds the same selection.
                String data ="";
                for (int j=0; j<mStrSelectedItems.size(); j++ ) {
                    data += mStrSelectedItems.get(j);
                    if ( j != mStrSelectedItems.size()-1 )
                        data += ", ";
                }
                mTempRspOption.setAction(data);
            }
        });
        flexRootContent.addView(v);
    }

    public List<TextMaterialItem> getItems() {
        return mItems;
    }

    public RspOption getRspOption() {
        return mTempRspOption;
    }

    private void bindEvents() {

    }
}
