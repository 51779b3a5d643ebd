/*
 * Shows a catalog of menu pages: a RecyclerView strip of AnalyzeMenu entries and a WebView for the
 * chosen entry. initScreen binds the views and gives the adapter the list instance it will later
 * refill, then sends the request. The response replaces the list contents, refreshes the adapter
 * and loads the first page. A tap in the strip comes back through mCallback to showPage.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.CatalogListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.AnalyzeMenu;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetAnalyzeMenuListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Menu catalog: a strip of the menu's pages from the server, with the picked page shown large. The
 * first page shows once the list arrives.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibBack;
    private WebView wvPage;
    private RecyclerView rvCatalog;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<AnalyzeMenu> mAnalyzeMenus;
    private CatalogListAdapter mCatalogListAdapter;

    /**
     * Adapter taps land here and load the tapped entry into the WebView.
     */
    private CatalogListAdapter.Callback mCallback = new CatalogListAdapter.Callback() {
        @Override
        public void onCatalogSelect(AnalyzeMenu analyzeMenu) {
            showPage(analyzeMenu);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void initScreen() {
        ibBack = (ImageButton) findViewById(R.id.ibBack);
        wvPage = (WebView) findViewById(R.id.wvPage);
        rvCatalog = (RecyclerView) findViewById(R.id.rvCatalog);

        mAnalyzeMenus = new ArrayList<>();
        // The adapter gets the list while it is still empty, and rows appear once the response
        // fills it.
        mCatalogListAdapter = new CatalogListAdapter(this, mAnalyzeMenus);
        mCatalogListAdapter.setCallback(mCallback);
        rvCatalog.setAdapter(mCatalogListAdapter);

        ibBack.setOnClickListener(this);

        sendGetAnalyzeMenuListRequest();
    }

    @Override
    public void onClick(View v) {
        // Back only closes this screen.
        if (ibBack == v) {
            finish();
        }
    }

    private void showPage(AnalyzeMenu analyzeMenu) {
        // The entry's HTML is loaded as UTF-8 text/html under a fixed base URL, so relative
        // references in it resolve against that base.
        wvPage.loadDataWithBaseURL("http://shop.example", analyzeMenu.getHtmlImage(), "text/html", "UTF-8", null);
    }

    private void sendGetAnalyzeMenuListRequest() {
        // A missing user or branch is sent as an empty string for that id.
        User user = getPreferences().getUser();
        Branch branch = getPreferences().getBranch();
        String userId = user != null ? user.getIdInBase64() : "";
        String branchId = branch != null ? branch.getBranchIdInBase64() : "";
        String language = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createGetAnalyzeMenuListRequest(userId, branchId, language)
                .enqueue(new Callback<GetAnalyzeMenuListResponse>() {
                    @Override
                    public void onResponse(Call<GetAnalyzeMenuListResponse> call, Response<GetAnalyzeMenuListResponse> response) {
                        // Clearing first means a repeated request replaces the entries instead of
                        // appending to them.
                        mAnalyzeMenus.clear();
                        mAnalyzeMenus.addAll(response.body().getAnalyzeMenuList());
                        mCatalogListAdapter.notifyDataSetChanged();
                        // An empty list leaves the WebView blank and the strip empty.
                        if (!mAnalyzeMenus.isEmpty()) {
                            showPage(mAnalyzeMenus.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAnalyzeMenuListResponse> call, Throwable t) {
                        // Failures are only logged, and the strip stays empty.
                        Logger.L("Fail: " + t.getMessage());
                    }
                });
    }
}
