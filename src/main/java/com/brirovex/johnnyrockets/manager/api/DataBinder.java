/*
 * Turns server results, given as rows of strings, into typed model objects. Each list binder walks
 * the outer list in order, creates one model per row and copies cells by fixed position into its
 * setters. The result therefore keeps row order and holds one entry per row. The single-object
 * binders do the same for one flat row. Cells are passed on as the strings received, with no
 * parsing, trimming or checking here. The expected column layout lives only in each method's
 * indices, so callers must supply cells in exactly that order. A row shorter than the highest
 * index read makes List.get throw IndexOutOfBoundsException.
 */
package com.brirovex.johnnyrockets.manager.api;

import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.model.AnalyzeMenu;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.Cart;
import com.brirovex.johnnyrockets.manager.api.model.Category;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.Drink;
import com.brirovex.johnnyrockets.manager.api.model.ExtraMaterial;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.manager.api.model.InitCourier;
import com.brirovex.johnnyrockets.manager.api.model.IntroScreen;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.NewRequestData;
import com.brirovex.johnnyrockets.manager.api.model.Notification;
import com.brirovex.johnnyrockets.manager.api.model.Order;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;
import com.brirovex.johnnyrockets.manager.api.model.Product;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.manager.api.model.RequestData;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.SettingsData;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterial;
import com.brirovex.johnnyrockets.manager.api.model.UpdateDetail;
import com.brirovex.johnnyrockets.manager.api.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so the binders share no state and may be called in any
 * order.
 */
public class DataBinder {

    /**
     * Expects at least 17 cells per row, indices 0 to 16. For example, cell 13 goes to setBranchId
     * and cell 16 to setMapNavURL. Coordinates, deltas, distance and minimum order amount are all
     * stored as the raw strings from the row.
     */
    public static List<Branch> bindBranchList(ArrayList<ArrayList<String>> resultLst){
        // A new list is built on each call, so an empty outer list yields an empty list rather
        // than null.
        List<Branch> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Branch bItem = new Branch();
            bItem.setBranchName(item.get(0));
            bItem.setAddress(item.get(1));
            bItem.setAddress2(item.get(2));
            bItem.setPhone(item.get(3));
            bItem.setPhoneforCall(item.get(4));
            bItem.setFax(item.get(5));
            bItem.setMail(item.get(6));
            bItem.setOpenHours(item.get(7));
            bItem.setLatitude(item.get(8));
            bItem.setLongitude(item.get(9));
            bItem.setLatDelta(item.get(10));
            bItem.setLngDelta(item.get(11));
            bItem.setBranchPhoto(item.get(12));
            bItem.setBranchId(item.get(13));
            bItem.setMinOrderAmount(item.get(14));
            bItem.setDistance(item.get(15));
            bItem.setMapNavURL(item.get(16));

            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Reads cells 0 to 9, so each row needs at least 10 entries. The complete address at cell 2 is
     * taken as sent, separately from the pieces at cells 3 and 4; nothing is joined here.
     */
    public static List<Address> bindAddressList(ArrayList<ArrayList<String>> resultLst){
        List<Address> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Address bItem = new Address();
            bItem.setId(item.get(0));
            bItem.setTitle(item.get(1));
            bItem.setCompleteAddress(item.get(2));
            bItem.setAddressLine1(item.get(3));
            bItem.setAddressLine2(item.get(4));
            bItem.setAdtlDirection(item.get(5));
            bItem.setCity(item.get(6));
            bItem.setSubCity(item.get(7));
            bItem.setPostCode(item.get(8));
            bItem.setDate(item.get(9));

            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Six cells per row. The badge and toggle values at cells 3 and 4 arrive as strings and are
     * passed on unchanged.
     */
    public static List<SettingsData> bindSettingsDataList(ArrayList<ArrayList<String>> resultLst){
        List<SettingsData> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            SettingsData bItem = new SettingsData();
            bItem.setName(item.get(0));
            bItem.setImage(item.get(1));
            bItem.setType(item.get(2));
            bItem.setBadgeValue(item.get(3));
            bItem.setToggleValue(item.get(4));
            bItem.setSegue(item.get(5));

            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Binds one flat row rather than a list of rows: eight cells, id first and country last at
     * index 7. bindCourierUserObject reads a different layout, so the two are not interchangeable.
     */
    public static User bindUserObject(ArrayList<String> parList){
        User userInfo = new User();
        userInfo.setId(parList.get(0));
        userInfo.setName(parList.get(1));
        userInfo.setSurname(parList.get(2));
        userInfo.setEmail(parList.get(3));
        userInfo.setMobile(parList.get(4));
        userInfo.setCity(parList.get(5));
        userInfo.setPhoto(parList.get(6));
        userInfo.setCountry(parList.get(7));

        return userInfo;
    }

    /**
     * Needs only five cells per row. Any cells past index 4 are ignored, so a longer row is still
     * accepted.
     */
    public static List<RequestData> bindRequestDataList(ArrayList<ArrayList<String>> resultLst){
        List<RequestData> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            RequestData bItem = new RequestData();
            bItem.setId(item.get(0));
            bItem.setDate(item.get(1));
            bItem.setFullName(item.get(2));
            bItem.setTotal(item.get(3));
            bItem.setOrderStatus(item.get(4));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Adds an address id at cell 1 compared with bindRequestDataList. This shifts date, full name
     * and total one place to the right, and thirteen cells are read in all. The product list
     * arrives as one string at cell 10 and is not split here.
     */
    public static List<NewRequestData> bindNewRequestDataList(ArrayList<ArrayList<String>> resultLst){
        List<NewRequestData> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            NewRequestData bItem = new NewRequestData();
            bItem.setId(item.get(0));
            bItem.setAddressId(item.get(1));
            bItem.setDate(item.get(2));
            bItem.setFullName(item.get(3));
            bItem.setTotal(item.get(4));
            bItem.setAddress(item.get(5));
            bItem.setLatitude(item.get(6));
            bItem.setLongitude(item.get(7));
            bItem.setTelephone(item.get(8));
            bItem.setPaymentMethod(item.get(9));
            bItem.setStrProductList(item.get(10));
            bItem.setOrderStatus(item.get(11));
            bItem.setOrderMessage(item.get(12));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Four cells per row. The total at cell 3 is copied as sent, not computed from quantity and
     * price.
     */
    public static List<Product> bindProductList(ArrayList<ArrayList<String>> resultLst){
        List<Product> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Product bItem = new Product();
            bItem.setName(item.get(0));
            bItem.setQuantity(item.get(1));
            bItem.setPrice(item.get(2));
            bItem.setTotal(item.get(3));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Text comes at cell 1, before the title at cell 2; swapping them in the source rows would
     * swap the fields.
     */
    public static List<Notification> bindNotificationList(ArrayList<ArrayList<String>> resultLst){
        List<Notification> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Notification bItem = new Notification();
            bItem.setId(item.get(0));
            bItem.setText(item.get(1));
            bItem.setTitle(item.get(2));
            bItem.setDate(item.get(3));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Five cells per row. Cell 3 feeds setPrepareSegue and cell 4 the badge value.
     */
    public static List<InitCourier> bindInitCourierDataList(ArrayList<ArrayList<String>> resultLst){
        List<InitCourier> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            InitCourier bItem = new InitCourier();
            bItem.setId(item.get(0));
            bItem.setTitle(item.get(1));
            bItem.setImage(item.get(2));
            bItem.setPrepareSegue(item.get(3));
            bItem.setBadgeValue(item.get(4));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Reads a single flat row of five cells. setIsCanClose receives the raw string at cell 4, and
     * whatever it means is left to UpdateDetail and its callers.
     */
    public static UpdateDetail bindUpdateDetailObject(ArrayList<String> parList){
        UpdateDetail updateDetail = new UpdateDetail();
        updateDetail.setContents(parList.get(0));
        updateDetail.setTitle(parList.get(1));
        updateDetail.setUpdateLink(parList.get(2));
        updateDetail.setActionType(parList.get(3));
        updateDetail.setIsCanClose(parList.get(4));

        return updateDetail;
    }

    /**
     * Reads a courier layout of seven cells with no surname or country. Email sits at cell 2
     * instead of 3. Cell 6 is the branch id, where bindUserObject reads country at 7 and photo at
     * 6. This method never sets surname or country.
     */
    public static User bindCourierUserObject(ArrayList<String> parList){
        User userInfo = new User();
        userInfo.setId(parList.get(0));
        userInfo.setName(parList.get(1));
        userInfo.setEmail(parList.get(2));
        userInfo.setMobile(parList.get(3));
        userInfo.setCity(parList.get(4));
        userInfo.setPhoto(parList.get(5));
        userInfo.setBranchId(parList.get(6));

        return userInfo;
    }

    /**
     * Nine cells per row. The name for setProductNameOnly is at cell 1 and the one for
     * setProductName at cell 5. bindCartList places these two the other way round, so the two
     * layouts must not be mixed.
     */
    public static List<FavoriteProduct> bindFavoriteProductList(ArrayList<ArrayList<String>> resultLst){
        List<FavoriteProduct> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            FavoriteProduct bItem = new FavoriteProduct();
            bItem.setRowId(item.get(0));
            bItem.setProductNameOnly(item.get(1));
            bItem.setTotalAmount(item.get(2));
            bItem.setQuantity(item.get(3));
            bItem.setImage(item.get(4));
            bItem.setProductName(item.get(5));
            bItem.setCategoryId(item.get(6));
            bItem.setProductPrice(item.get(7));
            bItem.setProductDescription(item.get(8));

            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Four cells per row; cell 2 goes to setHtmlImage and cell 3 to setImage.
     */
    public static List<AnalyzeMenu> bindAnalyzeMenuList(ArrayList<ArrayList<String>> resultLst){
        List<AnalyzeMenu> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            AnalyzeMenu bItem = new AnalyzeMenu();
            bItem.setPage(item.get(0));
            bItem.setSubPage(item.get(1));
            bItem.setHtmlImage(item.get(2));
            bItem.setImage(item.get(3));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Twelve cells per row, indices 0 to 11. The product name is at 1, the name for
     * setProductNameOnly at 6 and the product id at 8. The extras total at 9 and the total amount
     * at 10 are kept as received, not recomputed.
     */
    public static List<Cart> bindCartList(ArrayList<ArrayList<String>> resultLst){
        List<Cart> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Cart bItem = new Cart();
            bItem.setRowId(item.get(0));
            bItem.setProductName(item.get(1));
            bItem.setProductPrice(item.get(2));
            bItem.setProductQuantity(item.get(3));
            bItem.setProductImage(item.get(4));
            bItem.setProductDescription(item.get(5));
            bItem.setProductNameOnly(item.get(6));
            bItem.setCategoryId(item.get(7));
            bItem.setProductId(item.get(8));
            bItem.setTotalExtras(item.get(9));
            bItem.setTotalAmount(item.get(10));
            bItem.setDeleteOption(item.get(11));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Only two cells are read, id and name, so rows may carry extra columns without effect.
     */
    public static List<City> bindCityList(ArrayList<ArrayList<String>> resultLst){
        List<City> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            City bItem = new City();
            bItem.setId(item.get(0));
            bItem.setName(item.get(1));
            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Three cells per row: title, the string for setExp, and image.
     */
    public static List<IntroScreen> bindIntroScreenItemList(ArrayList<ArrayList<String>> resultLst){
        List<IntroScreen> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            IntroScreen bItem = new IntroScreen();
            bItem.setTitle(item.get(0));
            bItem.setExp(item.get(1));
            bItem.setImage(item.get(2));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Thirteen cells per row, indices 0 to 12. For example, cell 5 goes to setOrderStatus and cell
     * 6 to setRequestOrderStatusText. Cell 12 fills setHtmlOrderDetails.
     */
    public static List<Order> bindOrderList(ArrayList<ArrayList<String>> resultLst){
        List<Order> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Order bItem = new Order();
            bItem.setId(item.get(0));
            bItem.setRefId(item.get(1));
            bItem.setProductDetails(item.get(2));
            bItem.setTotalPayment(item.get(3));
            bItem.setPaymentMethodText(item.get(4));
            bItem.setOrderStatus(item.get(5));
            bItem.setRequestOrderStatusText(item.get(6));
            bItem.setOrderDate(item.get(7));
            bItem.setRequestOrderType(item.get(8));
            bItem.setOrderTypeText(item.get(9));
            bItem.setRequestOrderTotalText(item.get(10));
            bItem.setRequestOrderPaymentType(item.get(11));
            bItem.setHtmlOrderDetails(item.get(12));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Four cells per row. Cell 3 feeds setSeperator, spelled as in PaymentOption.
     */
    public static List<PaymentOption> bindPaymentOptionList(ArrayList<ArrayList<String>> resultLst){
        List<PaymentOption> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            PaymentOption bItem = new PaymentOption();
            bItem.setRowId(item.get(0));
            bItem.setTitle(item.get(1));
            bItem.setImage(item.get(2));
            bItem.setSeperator(item.get(3));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Eleven cells per row, indices 0 to 10. The price at 3 and the string for setProductPrices at
     * 6 are both kept as strings. So are the values at cells 5, 7, 8 and 10.
     */
    public static List<ProductListItem> bindProductItemList(ArrayList<ArrayList<String>> resultLst){
        List<ProductListItem> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            ProductListItem bItem = new ProductListItem();
            bItem.setId(item.get(0));
            bItem.setName(item.get(1));
            bItem.setDescription(item.get(2));
            bItem.setPrice(item.get(3));
            bItem.setImage(item.get(4));
            bItem.setCheckPrice(item.get(5));
            bItem.setProductPrices(item.get(6));
            bItem.setCheckForFav(item.get(7));
            bItem.setPopupStatus(item.get(8));
            bItem.setPopupData(item.get(9));
            bItem.setIsHaveDrink(item.get(10));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Five cells per row; cells 3 and 4 go to setDrinkInMenu and setIsHaveSub unchanged.
     */
    public static List<Category> bindCategoryList(ArrayList<ArrayList<String>> resultLst){
        List<Category> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Category bItem = new Category();
            bItem.setId(item.get(0));
            bItem.setName(item.get(1));
            bItem.setImage(item.get(2));
            bItem.setDrinkInMenu(item.get(3));
            bItem.setIsHaveSub(item.get(4));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Five cells per row, in this order: id, name, price, type, image.
     */
    public static List<Drink> bindDrinkList(ArrayList<ArrayList<String>> resultLst){
        List<Drink> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Drink bItem = new Drink();
            bItem.setId(item.get(0));
            bItem.setName(item.get(1));
            bItem.setPrice(item.get(2));
            bItem.setType(item.get(3));
            bItem.setImage(item.get(4));


            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * Reads a single row of eight cells. Cells 4 to 7 map in order to setStr1 through setStr4.
     */
    public static TextMaterial bindTextMaterialObject(ArrayList<String> parList){
        TextMaterial textMaterial = new TextMaterial();
        textMaterial.setId(parList.get(0));
        textMaterial.setStrMaterials(parList.get(1));
        textMaterial.setStrSelectedMaterials(parList.get(2));
        textMaterial.setIsVisible(parList.get(3));
        textMaterial.setStr1(parList.get(4));
        textMaterial.setStr2(parList.get(5));
        textMaterial.setStr3(parList.get(6));
        textMaterial.setStr4(parList.get(7));

        return textMaterial;
    }

    /**
     * Reads a single row of nine cells. Cells 3 to 8 map in order to setStr1 through setStr6.
     */
    public static ExtraMaterial bindExtraMaterialObject(ArrayList<String> parList){
        ExtraMaterial extraMaterial = new ExtraMaterial();
        extraMaterial.setId(parList.get(0));
        extraMaterial.setName(parList.get(1));
        extraMaterial.setActionName(parList.get(2));
        extraMaterial.setStr1(parList.get(3));
        extraMaterial.setStr2(parList.get(4));
        extraMaterial.setStr3(parList.get(5));
        extraMaterial.setStr4(parList.get(6));
        extraMaterial.setStr5(parList.get(7));
        extraMaterial.setStr6(parList.get(8));

        return extraMaterial;
    }

    /**
     * Five cells per row; cells 3 and 4 map to setStr1 and setStr2.
     */
    public static List<Material> bindMaterialList(ArrayList<ArrayList<String>> resultLst){
        List<Material> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            Material bItem = new Material();
            bItem.setId(item.get(0));
            bItem.setName(item.get(1));
            bItem.setPrice(item.get(2));
            bItem.setStr1(item.get(3));
            bItem.setStr2(item.get(4));

            retLst.add(bItem);
        }
        return retLst;
    }

    /**
     * How many cells a row needs depends on its id in cell 0. A row whose id is exactly "5" needs
     * only eight, and every other row needs nine. For example, an eight-cell row starting with "5"
     * binds with setStr6 never called. An eight-cell row starting with "3" throws
     * IndexOutOfBoundsException when index 8 is read. The id test is an exact, case-sensitive
     * string match.
     */
    public static List<RspOption> bindRspOptionList(ArrayList<ArrayList<String>> resultLst){
        List<RspOption> retLst = new ArrayList<>();
        for(List<String> item : resultLst){
            RspOption bItem = new RspOption();
            bItem.setId(item.get(0));
            bItem.setTitle(item.get(1));
            bItem.setAction(item.get(2));
            bItem.setStr1(item.get(3));
            bItem.setStr2(item.get(4));
            bItem.setStr3(item.get(5));
            bItem.setStr4(item.get(6));
            bItem.setStr5(item.get(7));
            // rows with id "5" carry no ninth field
            if(!item.get(0).equals("5"))
                bItem.setStr6(item.get(8));

            retLst.add(bItem);
        }
        return retLst;
    }

}
