/*
 * Custom bottom bar with four buttons. It inflates its own layout as children, looks up the button
 * and icon views, and registers itself as their click listener. A click tints the chosen icon
 * black and the other three white, then reports the button's index (0 to 3) to an optional
 * listener. selectMenu applies the same tint without notifying anyone, and setCartCount writes
 * into the cart badge text.
 */
package com.brirovex.johnnyrockets.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;

public class BottomNavigationView extends LinearLayout implements View.OnClickListener {

    /**
     * Layout inflated into this view; it must contain every id looked up in initViews.
     */
    private static final int RESOURCE = R.layout.layout_bottom_navigation;
    /**
     * Indices reported to OnMenuClickListener and accepted by selectMenu. Buttons are matched by
     * reference, so these values do not depend on the order of the views in the layout.
     */
    public static final int MENU_MENU = 0;
    public static final int MENU_FAVORITE = 1;
    public static final int MENU_CONTACT = 2;
    public static final int MENU_CART = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout llMenuButton;
    private LinearLayout llFavoriteButton;
    private LinearLayout llContactButton;
    private LinearLayout llCartButton;
    /**
     * Optional; while it is null, a click only changes the tint.
     */
    private OnMenuClickListener mListener;
    private ImageView ivMenu;
    private ImageView ivFavorite;
    private ImageView ivContact;
    private ImageView ivCart;
    private TextView tvCartCount;

    public BottomNavigationView(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated into this view before findViewById can find its
     * children, and the views must be found before listeners are bound, or bindEvents would hit
     * null fields.
     */
    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Passing this as root attaches the inflated views as children of this LinearLayout.
        mInflater.inflate(RESOURCE, this);

        initViews();
        bindEvents();
    }

    private void initViews() {
        llMenuButton = (LinearLayout)findViewById(R.id.llMenuButton);
        llFavoriteButton = (LinearLayout)findViewById(R.id.llFavoriteButton);
        llContactButton = (LinearLayout)findViewById(R.id.llContactButton);
        llCartButton = (LinearLayout)findViewById(R.id.llCartButton);

        ivMenu = (ImageView)findViewById(R.id.ivMenu);
        ivFavorite = (ImageView)findViewById(R.id.ivFavorite);
        ivContact = (ImageView)findViewById(R.id.ivContact);
        ivCart = (ImageView)findViewById(R.id.ivCart);
        tvCartCount = (TextView)findViewById(R.id.tvCartCount);
    }

    private void bindEvents() {
        llMenuButton.setOnClickListener(this);
        llFavoriteButton.setOnClickListener(this);
        llContactButton.setOnClickListener(this);
        llCartButton.setOnClickListener(this);
    }

    /**
     * Each display method sets all four tints, so the previous selection needs no separate
     * clearing.
     */
    private void displayMenuSelectedUI() {
        ivMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        ivFavorite.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivContact.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivCart.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void displayFavoriteSelectedUI() {
        ivMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivFavorite.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        ivContact.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivCart.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void displayContactSelectedUI() {
        ivMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivFavorite.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivContact.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        ivCart.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void displayCartSelectedUI() {
        ivMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivFavorite.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivContact.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        ivCart.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
    }


    @Override
    public void onClick( View v ) {
        // Compares the clicked view by reference against the four containers; a click from any
        // other view changes nothing.
        if ( llMenuButton == v ) {
            // The tint is set before the listener is called, so the listener runs with the new
            // selection already applied.
            displayMenuSelectedUI();
            if ( mListener != null ) {
                mListener.onMenuClick(MENU_MENU);
            }
        } else if ( llFavoriteButton == v ) {
            displayFavoriteSelectedUI();
            if ( mListener != null ) {
                mListener.onMenuClick(MENU_FAVORITE);
            }
        } else if ( llContactButton == v ) {
            displayContactSelectedUI();
            if ( mListener != null ) {
                mListener.onMenuClick(MENU_CONTACT);
            }
        } else if ( llCartButton == v ) {
            displayCartSelectedUI();
            if ( mListener != null ) {
                mListener.onMenuClick(MENU_CART);
            }
        }
    }

    public void setOnMenuClickListener( OnMenuClickListener l ) {
        mListener = l;
    }

    /**
     * Sets the badge text exactly as given; this method does no formatting.
     */
    public void setCartCount( String count ) {
        tvCartCount.setText(count);
    }

    /**
     * Changes only the tint and never calls the listener, so the selection can be set at start
     * without a callback. Values outside 0 to 3 do nothing.
     */
    public void selectMenu( int menu ) {
        if ( MENU_MENU == menu ) {
            displayMenuSelectedUI();
        } else if ( MENU_FAVORITE == menu ) {
            displayFavoriteSelectedUI();
        } else if ( MENU_CONTACT == menu ) {
            displayContactSelectedUI();
        } else if ( MENU_CART == menu ) {
            displayCartSelectedUI();
        }
    }

    /**
     * Receives one of the MENU_ constants after each click on a button.
     */
    public interface OnMenuClickListener {
        void onMenuClick( int menu );
    }

}
