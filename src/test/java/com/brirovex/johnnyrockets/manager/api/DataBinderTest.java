/*
 * Pins the field layout of the DataBinder methods by feeding rows whose field at index i is the
 * text of i, so each getter's value shows the index it came from. List binders take a list of rows
 * and give one model per row, in order. Object binders take a single row. The tests also fix which
 * row lengths are enough, that surplus fields are ignored, that a short row throws
 * IndexOutOfBoundsException, and how RspOption rows with id 5 are handled.
 */
package com.brirovex.johnnyrockets.manager.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.model.AnalyzeMenu;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Cart;
import com.brirovex.johnnyrockets.manager.api.model.Category;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.Drink;
import com.brirovex.johnnyrockets.manager.api.model.ExtraMaterial;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.IntroScreen;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.Notification;
import com.brirovex.johnnyrockets.manager.api.model.Order;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.SettingsData;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterial;
import com.brirovex.johnnyrockets.manager.api.model.UpdateDetail;
import com.brirovex.johnnyrockets.manager.api.model.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Each binder reads field i of a row into one setter; rows hold "0", "1", ... so a value names its index. */
public class DataBinderTest {

    /** A row whose fields are "0" to "n-1", optionally starting with another id. */
    private static ArrayList<String> row(int n, String... head) {
        ArrayList<String> r = new ArrayList<>();
        // Head values replace the leading fields: row(3, "b", "Milan") gives [b, Milan, 2], so
        // every later field still names its own index.
        for (int i = 0; i < n; i++) r.add(i < head.length ? head[i] : String.valueOf(i));
        return r;
    }

    @SafeVarargs
    private static ArrayList<ArrayList<String>> rows(ArrayList<String>... rs) {
        // Gives an ArrayList of ArrayLists, the type the binders are called with here; asList
        // alone would give a fixed-size List.
        return new ArrayList<>(asList(rs));
    }

    /**
     * Builds the expected values as strings: idx(0, 2) is [0, 2], compared against the getters
     * listed in the same order.
     */
    private static List<String> idx(int... is) {
        List<String> l = new ArrayList<>();
        for (int i : is) l.add(String.valueOf(i));
        return l;
    }

    @Test
    public void listBindersReadEachFieldFromItsOwnIndex() {
        Branch b = DataBinder.bindBranchList(rows(row(17))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16), asList(b.getBranchName(),
                b.getAddress(), b.getAddress2(), b.getPhone(), b.getPhoneforCall(), b.getFax(), b.getMail(),
                b.getOpenHours(), b.getLatitude(), b.getLongitude(), b.getLatDelta(), b.getLngDelta(),
                b.getBranchPhoto(), b.getBranchId(), b.getMinOrderAmount(), b.getDistance(), b.getMapNavURL()));

        Address a = DataBinder.bindAddressList(rows(row(10))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), asList(a.getId(), a.getTitle(), a.getCompleteAddress(),
                a.getAddressLine1(), a.getAddressLine2(), a.getAdtlDirection(), a.getCity(), a.getSubCity(),
                a.getPostCode(), a.getDate()));

        // Cart rows run in straight order from row id to delete option; the favourite row below
        // orders the same kinds of fields differently.
        Cart c = DataBinder.bindCartList(rows(row(12))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), asList(c.getRowId(), c.getProductName(),
                c.getProductPrice(), c.getProductQuantity(), c.getProductImage(), c.getProductDescription(),
                c.getProductNameOnly(), c.getCategoryId(), c.getProductId(), c.getTotalExtras(),
                c.getTotalAmount(), c.getDeleteOption()));

        // Favourite rows put the full name at 5 and the name alone at 1, unlike cart rows.
        FavoriteProduct f = DataBinder.bindFavoriteProductList(rows(row(9))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8), asList(f.getRowId(), f.getProductNameOnly(),
                f.getTotalAmount(), f.getQuantity(), f.getImage(), f.getProductName(), f.getCategoryId(),
                f.getProductPrice(), f.getProductDescription()));

        Order o = DataBinder.bindOrderList(rows(row(13))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), asList(o.getId(), o.getRefId(),
                o.getProductDetails(), o.getTotalPayment(), o.getPaymentMethodText(), o.getOrderStatus(),
                o.getRequestOrderStatusText(), o.getOrderDate(), o.getRequestOrderType(), o.getOrderTypeText(),
                o.getRequestOrderTotalText(), o.getRequestOrderPaymentType(), o.getHtmlOrderDetails()));

        // Product rows are given 11 fields, but only fields 0 to 4 and 7 are checked; the
        // favourite flag sits at 7, past fields 5 and 6.
        ProductListItem p = DataBinder.bindProductItemList(rows(row(11))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 7), asList(p.getId(), p.getName(), p.getDescription(), p.getPrice(),
                p.getImage(), p.getCheckForFav()));

        SettingsData s = DataBinder.bindSettingsDataList(rows(row(6))).get(0);
        assertEquals(idx(0, 1, 2, 3, 4, 5), asList(s.getName(), s.getImage(), s.getType(), s.getBadgeValue(),
                s.getToggleValue(), s.getSegue()));

        Notification n = DataBinder.bindNotificationList(rows(row(4))).get(0);
        assertEquals(idx(0, 1, 2, 3), asList(n.getId(), n.getText(), n.getTitle(), n.getDate()));

        AnalyzeMenu m = DataBinder.bindAnalyzeMenuList(rows(row(4))).get(0);
        assertEquals(idx(0, 1, 2, 3), asList(m.getPage(), m.getSubPage(), m.getHtmlImage(), m.getImage()));

        IntroScreen i = DataBinder.bindIntroScreenItemList(rows(row(3))).get(0);
        assertEquals(idx(0, 1, 2), asList(i.getTitle(), i.getExp(), i.getImage()));

        // Payment options, categories and materials are fed rows longer than the three fields
        // checked, so those binders accept at least those lengths; what the extra fields hold is
        // not asserted.
        PaymentOption po = DataBinder.bindPaymentOptionList(rows(row(4))).get(0);
        assertEquals(idx(0, 1, 2), asList(po.getRowId(), po.getTitle(), po.getImage()));

        Category cat = DataBinder.bindCategoryList(rows(row(5))).get(0);
        assertEquals(idx(0, 1, 2), asList(cat.getId(), cat.getName(), cat.getImage()));

        // Drink rows skip field 3 and take the image from field 4. The part4 reply in
        // ResponseParsingTest follows this layout, with a filler at field 3.
        Drink d = DataBinder.bindDrinkList(rows(row(5))).get(0);
        assertEquals(idx(0, 1, 2, 4), asList(d.getId(), d.getName(), d.getPrice(), d.getImage()));

        Material mat = DataBinder.bindMaterialList(rows(row(5))).get(0);
        assertEquals(idx(0, 1, 2), asList(mat.getId(), mat.getName(), mat.getPrice()));
    }

    @Test
    public void singleRowBindersReadEachFieldFromItsOwnIndex() {
        // The user row has eight fields while only seven getters are checked; the test below shows
        // that the eighth field is still required.
        User u = DataBinder.bindUserObject(row(8));
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6), asList(u.getId(), u.getName(), u.getSurname(), u.getEmail(),
                u.getMobile(), u.getCity(), u.getPhoto()));

        TextMaterial t = DataBinder.bindTextMaterialObject(row(8));
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7), asList(t.getId(), t.getStrMaterials(),
                t.getStrSelectedMaterials(), t.getIsVisible(), t.getStr1(), t.getStr2(), t.getStr3(), t.getStr4()));

        ExtraMaterial e = DataBinder.bindExtraMaterialObject(row(9));
        assertEquals(idx(0, 1, 2, 3, 4, 5, 6, 7, 8), asList(e.getId(), e.getName(), e.getActionName(),
                e.getStr1(), e.getStr2(), e.getStr3(), e.getStr4(), e.getStr5(), e.getStr6()));

        UpdateDetail up = DataBinder.bindUpdateDetailObject(row(5));
        assertEquals(idx(0, 1, 2, 3, 4), asList(up.getContents(), up.getTitle(), up.getUpdateLink(),
                up.getActionType(), up.getIsCanClose()));
    }

    @Test
    public void rowsKeepTheirOrderExtraFieldsAreIgnoredAndShortRowsThrow() {
        // row(2, "a", "Rome") is [a, Rome] and row(3, "b", "Milan") is [b, Milan, 2]. The name
        // comes from field 1, and Milan's third field is ignored.
        List<City> cities = DataBinder.bindCityList(rows(row(2, "a", "Rome"), row(3, "b", "Milan")));
        assertEquals(asList("Rome", "Milan"), asList(cities.get(0).getName(), cities.get(1).getName()));

        // One short row anywhere spoils the whole list.
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindCartList(rows(row(12), row(11))));
        // A seven-field user row throws, though eight fields work, so the user binder reads index
        // 7 even though no getter above checks it.
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindUserObject(row(7)));
    }

    @Test
    public void rspOptionRowsWithId5HaveNoNinthField() {
        // The rows are [5, 1, ..., 7], [6, 1, ..., 8] and [5, 1, ..., 8]: eight fields with id 5,
        // nine with id 6, then nine with id 5 again.
        List<RspOption> options = DataBinder.bindRspOptionList(rows(row(8, "5"), row(9, "6"), row(9, "5")));
        RspOption text = options.get(0);
        assertEquals(idx(5, 1, 2, 3, 4, 5, 6, 7), asList(text.getId(), text.getTitle(), text.getAction(),
                text.getStr1(), text.getStr2(), text.getStr3(), text.getStr4(), text.getStr5()));
        assertNull(text.getStr6());
        // For any other id, str6 is read from index 8, the ninth field.
        assertEquals("8", options.get(1).getStr6());
        // An id-5 row never reads a ninth field, even when it has one.
        assertNull(options.get(2).getStr6());

        // Only the exact text "5" skips it: other ids need nine fields.
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindRspOptionList(rows(row(8, "6"))));
        // The id is compared without trimming, so " 5" with a leading space counts as another id
        // and therefore needs the ninth field.
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindRspOptionList(rows(row(8, " 5"))));
    }
}
