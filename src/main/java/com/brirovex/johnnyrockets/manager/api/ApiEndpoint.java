/*
 * Declares every request the app sends to the shop backend as a Retrofit interface. Retrofit
 * generates the implementation, and each method only builds a Call, which does nothing until it is
 * executed or enqueued. Every argument is a String, so arguments are matched by position alone,
 * and two swapped values still compile. The fields in each form body follow the parameter order. A
 * null argument is left out of the form entirely rather than sent empty, because Retrofit skips
 * null @Field values. Many menu, favorite and cart calls carry branchId, while none of the Remove
 * or Delete calls do.
 */
package com.brirovex.johnnyrockets.manager.api;

import com.brirovex.johnnyrockets.manager.api.response.BranchesListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetAnalyzeMenuListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetCartDetailListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetCityListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetIntroScreenItemsResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetMobileOrdersResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetOptionListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetPaymentOptionListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetProductListResponse;
import com.brirovex.johnnyrockets.manager.api.response.InitScrResponse;
import com.brirovex.johnnyrockets.manager.api.response.RemoveAllItemsInCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.RemoveItemsInCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendCartDrinkResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendFavoritesToCartResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendOrderResponse;
import com.brirovex.johnnyrockets.manager.api.response.UpdateCartListResponse;
import com.brirovex.johnnyrockets.manager.api.response.UpdateProductQuantityResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.AddAddressResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.AddProfileImageResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.ChangeAccountSettingsResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.ChangePasswordResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.DeleteAddressDetailsResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.GetAddressListResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.GetProfileSettingsDataListResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.LoginResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.NewAccountResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.PasswordRecoveryResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.SetUserQRCodeResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.UpdateAddressDetailsResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.AddFavoriteResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.GetFavoritesResponse;
import com.brirovex.johnnyrockets.manager.api.response.favorites.RemoveFromFavoritesResponse;
import com.brirovex.johnnyrockets.manager.api.response.notifications.GetNotificationsResponse;
import com.brirovex.johnnyrockets.manager.api.response.notifications.RemoveNotificationResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The shop backend's calls, relative to Constants.API_BASE_URL. Rule: each method is a form POST
 * to the method name without the leading "create" and trailing "Request" (createLoginRequest posts
 * to "Login"), and each parameter is a form field named exactly as the parameter. Values are sent
 * Base64-encoded or empty. The one exception is createAddProfileImageRequest, a multipart POST to
 * "AddProfileImage" whose parts are named the same way.
 */
public interface ApiEndpoint {

    /** deviceId is the push token, deviceType "A"; callers send language "2" and unused1 to unused4 empty. */
    @FormUrlEncoded
    @POST("Login")
    Call<LoginResponse> createLoginRequest(@Field("mail") String mail,
                                           @Field("password") String password,
                                           @Field("language") String language,
                                           @Field("latitude") String latitude,
                                           @Field("longitude") String longitude,
                                           @Field("city") String city,
                                           @Field("district") String district,
                                           @Field("deviceId") String deviceId,
                                           @Field("deviceType") String deviceType,
                                           @Field("unused1") String unused1,
                                           @Field("deviceModel") String deviceModel,
                                           @Field("unused2") String unused2,
                                           @Field("unused3") String unused3,
                                           @Field("unused4") String unused4,
                                           @Field("appVersion") String appVersion);

    /**
     * Posts the sign-up fields. Unlike createLoginRequest it sends no language, appVersion or
     * deviceModel, only deviceId and deviceType for the device, and its latitude and longitude
     * come after those device fields rather than before them.
     */
    @FormUrlEncoded
    @POST("NewAccount")
    Call<NewAccountResponse> createNewAccountRequest(@Field("name") String name,
                                                     @Field("surname") String surname,
                                                     @Field("mail") String mail,
                                                     @Field("password") String password,
                                                     @Field("phone") String phone,
                                                     @Field("city") String city,
                                                     @Field("deviceId") String deviceId,
                                                     @Field("deviceType") String deviceType,
                                                     @Field("latitude") String latitude,
                                                     @Field("longitude") String longitude);

    /**
     * Needs no userId, since mail alone names the account. This lets it be sent by someone who
     * cannot log in, with type and language following as in the other account calls.
     */
    @FormUrlEncoded
    @POST("PasswordRecovery")
    Call<PasswordRecoveryResponse> createPasswordRecoveryRequest(@Field("mail") String mail,
                                                                 @Field("type") String type,
                                                                 @Field("language") String language);

    /**
     * Sends the current password beside the new one in the same form, with userId naming the
     * account. Both passwords are Strings, so passing them in the wrong order compiles and sends
     * them reversed.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    Call<ChangePasswordResponse> createChangePasswordRequest(@Field("userId") String userId,
                                                             @Field("oldPassword") String oldPassword,
                                                             @Field("newPassword") String newPassword,
                                                             @Field("type") String type,
                                                             @Field("language") String language);

    /**
     * Carries the profile fields of createNewAccountRequest except password and the device and
     * location data, and adds userId to name the account. There is no partial form here: a field
     * passed as null is dropped from the body rather than sent as empty.
     */
    @FormUrlEncoded
    @POST("ChangeAccountSettings")
    Call<ChangeAccountSettingsResponse> createChangeAccountSettingsRequest(@Field("name") String name,
                                                                           @Field("surname") String surname,
                                                                           @Field("mail") String mail,
                                                                           @Field("phone") String phone,
                                                                           @Field("city") String city,
                                                                           @Field("userId") String userId,
                                                                           @Field("type") String type,
                                                                           @Field("language") String language);

    /**
     * The String parts go through the first converter, Simple XML, so they arrive as
     * "&lt;string&gt;value&lt;/string&gt;" (application/xml); "file" is the image, "fileName" its plain-text name.
     */
    @Multipart
    @POST("AddProfileImage")
    Call<AddProfileImageResponse> createAddProfileImageRequest(@Part("userId") String userId,
                                                               @Part("language") String language,
                                                               @Part MultipartBody.Part file,
                                                               @Part("fileName") RequestBody fileName);

    /**
     * Sends userId, then language, then type. The account-changing calls put type before language,
     * so copying an argument list from one of them silently swaps those two values.
     */
    @FormUrlEncoded
    @POST("GetProfileSettingsDataList")
    Call<GetProfileSettingsDataListResponse> createGetProfileSettingsDataListRequest(@Field("userId") String userId,
                                                                                     @Field("language") String language,
                                                                                     @Field("type") String type);

    /**
     * Pairs userId with deviceId, the same device field that login and sign-up send. Type and
     * language follow in the order used by createChangePasswordRequest.
     */
    @FormUrlEncoded
    @POST("SetUserQRCode")
    Call<SetUserQRCodeResponse> createSetUserQRCodeRequest(@Field("userId") String userId,
                                                           @Field("deviceId") String deviceId,
                                                           @Field("type") String type,
                                                           @Field("language") String language);

    /**
     * Its single field is language, so it needs no userId and can be sent before anyone has signed
     * in.
     */
    @FormUrlEncoded
    @POST("GetIntroScreenItems")
    Call<GetIntroScreenItemsResponse> createGetIntroScreenItemsRequest(@Field("language") String language);

    /** countryId: callers send "0". */
    @FormUrlEncoded
    @POST("GetCityList")
    Call<GetCityListResponse> createGetCityListRequest(@Field("countryId") String countryId);

    /** By coordinates (nearest branches) or all branches (contact tab, empty coordinates). */
    @FormUrlEncoded
    @POST("GetBranchesList")
    Call<BranchesListResponse> createGetBranchesListRequest(@Field("userId") String userId,
                                                            @Field("latitude") String latitude,
                                                            @Field("longitude") String longitude,
                                                            @Field("language") String language,
                                                            @Field("type") String type,
                                                            @Field("branchId") String branchId);

    /**
     * Sends userId and branchId with a field called version. That field is separate from the
     * appVersion field of createLoginRequest, and the two names are not interchangeable on the
     * form.
     */
    @FormUrlEncoded
    @POST("InitScr")
    Call<InitScrResponse> createInitScrRequest(@Field("userId") String userId,
                                               @Field("branchId") String branchId,
                                               @Field("version") String version,
                                               @Field("language") String language,
                                               @Field("type") String type);

    /**
     * userId is the user, branchId the chosen branch, language the saved language id.
     */
    @FormUrlEncoded
    @POST("GetAnalyzeMenuList")
    Call<GetAnalyzeMenuListResponse> createGetAnalyzeMenuListRequest(@Field("userId") String userId,
                                                                     @Field("branchId") String branchId,
                                                                     @Field("language") String language);

    /** drinkFlag is "1" for the drink menu, else empty. */
    @FormUrlEncoded
    @POST("GetProductList")
    Call<GetProductListResponse> createGetProductListRequest(@Field("categoryId") String categoryId,
                                                             @Field("drinkFlag") String drinkFlag,
                                                             @Field("userId") String userId,
                                                             @Field("branchId") String branchId,
                                                             @Field("language") String language);

    /**
     * Asks for a product's options, given productId, categoryId and branchId. Quantity travels as
     * a String like every other value, so a count of 2 is passed as "2".
     */
    @FormUrlEncoded
    @POST("GetOptionList")
    Call<GetOptionListResponse> createGetOptionListRequest(@Field("userId") String userId,
                                                           @Field("productId") String productId,
                                                           @Field("categoryId") String categoryId,
                                                           @Field("branchId") String branchId,
                                                           @Field("quantity") String quantity,
                                                           @Field("language") String language);

    /** options: the chosen options joined by "[#]" and "[/#/]", or empty. */
    @FormUrlEncoded
    @POST("AddFavorite")
    Call<AddFavoriteResponse> createAddFavoriteRequest(@Field("userId") String userId,
                                                       @Field("productId") String productId,
                                                       @Field("branchId") String branchId,
                                                       @Field("quantity") String quantity,
                                                       @Field("options") String options,
                                                       @Field("categoryId") String categoryId,
                                                       @Field("language") String language);

    /**
     * Takes userId, branchId and language in the same order as createGetCartListRequest,
     * createGetCartDetailListRequest and createGetAnalyzeMenuListRequest, so one argument list
     * fits all four.
     */
    @FormUrlEncoded
    @POST("GetFavorites")
    Call<GetFavoritesResponse> createGetFavoritesRequest(@Field("userId") String userId,
                                                         @Field("branchId") String branchId,
                                                         @Field("language") String language);

    /**
     * Names the favorite by rowId, not by productId as createAddFavoriteRequest does. No branchId
     * or language is sent.
     */
    @FormUrlEncoded
    @POST("RemoveFromFavorites")
    Call<RemoveFromFavoritesResponse> createRemoveFromFavoritesRequest(@Field("userId") String userId,
                                                                       @Field("rowId") String rowId);

    /**
     * Takes the same rowId as createRemoveFromFavoritesRequest, plus branchId and language.
     * Product, quantity and options are not sent again, so rowId is the only field that links the
     * favorite row to the request.
     */
    @FormUrlEncoded
    @POST("SendFavoritesToCart")
    Call<SendFavoritesToCartResponse> createSendFavoritesToCartRequest(@Field("userId") String userId,
                                                                       @Field("rowId") String rowId,
                                                                       @Field("branchId") String branchId,
                                                                       @Field("language") String language);

    /** options: as in createAddFavoriteRequest. */
    @FormUrlEncoded
    @POST("SendCartList")
    Call<SendCartListResponse> createSendCartListRequest(@Field("userId") String userId,
                                                         @Field("productId") String productId,
                                                         @Field("branchId") String branchId,
                                                         @Field("quantity") String quantity,
                                                         @Field("options") String options,
                                                         @Field("categoryId") String categoryId,
                                                         @Field("language") String language);

    /** cartId: the cart row being replaced. */
    @FormUrlEncoded
    @POST("UpdateCartList")
    Call<UpdateCartListResponse> createUpdateCartListRequest(@Field("userId") String userId,
                                                             @Field("productId") String productId,
                                                             @Field("branchId") String branchId,
                                                             @Field("quantity") String quantity,
                                                             @Field("options") String options,
                                                             @Field("categoryId") String categoryId,
                                                             @Field("cartId") String cartId,
                                                             @Field("language") String language);

    /**
     * Unlike createSendCartListRequest it has no options or categoryId field: only productId and
     * quantity, at one branch, for the given user.
     */
    @FormUrlEncoded
    @POST("SendCartDrink")
    Call<SendCartDrinkResponse> createSendCartDrinkRequest(@Field("userId") String userId,
                                                           @Field("productId") String productId,
                                                           @Field("branchId") String branchId,
                                                           @Field("quantity") String quantity,
                                                           @Field("language") String language);

    /**
     * Shares its three fields and their order with createGetCartDetailListRequest. The two differ
     * only in the endpoint they post to and the response type they return.
     */
    @FormUrlEncoded
    @POST("GetCartList")
    Call<GetCartListResponse> createGetCartListRequest(@Field("userId") String userId,
                                                       @Field("branchId") String branchId,
                                                       @Field("language") String language);

    /**
     * Sends a new quantity for the cart row named by rowId. ProductId and options are not resent,
     * so the row alone identifies the item, and the quantity is the String form of the count.
     */
    @FormUrlEncoded
    @POST("UpdateProductQuantity")
    Call<UpdateProductQuantityResponse> createUpdateProductQuantityRequest(@Field("userId") String userId,
                                                                           @Field("rowId") String rowId,
                                                                           @Field("branchId") String branchId,
                                                                           @Field("quantity") String quantity,
                                                                           @Field("language") String language);

    /**
     * Sends just userId and rowId. Unlike createUpdateProductQuantityRequest, which names a row
     * the same way, it carries no branchId or language.
     */
    @FormUrlEncoded
    @POST("RemoveItemsInCart")
    Call<RemoveItemsInCartResponse> createRemoveItemsInCartRequest(@Field("userId") String userId,
                                                                   @Field("rowId") String rowId);

    /**
     * Has no rowId and no branchId, so the form names only the user and the language and does not
     * single out any row or branch.
     */
    @FormUrlEncoded
    @POST("RemoveAllItemsInCart")
    Call<RemoveAllItemsInCartResponse> createRemoveAllItemsInCartRequest(@Field("userId") String userId,
                                                                         @Field("language") String language);

    /**
     * userId is the user, branchId the chosen branch, language the saved language id.
     */
    @FormUrlEncoded
    @POST("GetCartDetailList")
    Call<GetCartDetailListResponse> createGetCartDetailListRequest(@Field("userId") String userId,
                                                                   @Field("branchId") String branchId,
                                                                   @Field("language") String language);

    /**
     * userId is the user, branchId the chosen branch, addressId the delivery address's id,
     * paymentType the picked payment option's row id, language the saved language id.
     */
    @FormUrlEncoded
    @POST("SendOrder")
    Call<SendOrderResponse> createSendOrderRequest(@Field("userId") String userId,
                                                   @Field("branchId") String branchId,
                                                   @Field("addressId") String addressId,
                                                   @Field("paymentType") String paymentType,
                                                   @Field("language") String language);

    /**
     * Takes only userId and language, with no branchId. The row id of the option picked from this
     * list is what createSendOrderRequest sends as paymentType.
     */
    @FormUrlEncoded
    @POST("GetPaymentOptionList")
    Call<GetPaymentOptionListResponse> createGetPaymentOptionListRequest(@Field("userId") String userId,
                                                                         @Field("language") String language);

    /**
     * Takes only userId and language. Unlike the cart and order-sending calls it carries no
     * branchId, so the form is the same whichever branch is chosen.
     */
    @FormUrlEncoded
    @POST("GetMobileOrders")
    Call<GetMobileOrdersResponse> createGetMobileOrdersRequest(@Field("userId") String userId,
                                                               @Field("language") String language);

    /**
     * Its only field is userId. No language is sent here, unlike createAddAddressRequest,
     * createUpdateAddressDetailsRequest and createDeleteAddressDetailsRequest, which all send one.
     */
    @FormUrlEncoded
    @POST("GetAddressList")
    Call<GetAddressListResponse> createGetAddressListRequest(@Field("userId") String userId);

    /**
     * Puts userId after the seven address fields, and the order must be kept exactly because every
     * value is a String. No addressId is sent yet, unlike createUpdateAddressDetailsRequest.
     */
    @FormUrlEncoded
    @POST("AddAddress")
    Call<AddAddressResponse> createAddAddressRequest(@Field("title") String title,
                                                     @Field("addressLine1") String addressLine1,
                                                     @Field("addressLine2") String addressLine2,
                                                     @Field("postCode") String postCode,
                                                     @Field("city") String city,
                                                     @Field("subCity") String subCity,
                                                     @Field("additionalDirection") String additionalDirection,
                                                     @Field("userId") String userId,
                                                     @Field("language") String language);

    /**
     * Uses the same seven address fields in the same order as createAddAddressRequest, with
     * addressId inserted between userId and language to name the stored address. That is the only
     * extra field.
     */
    @FormUrlEncoded
    @POST("UpdateAddressDetails")
    Call<UpdateAddressDetailsResponse> createUpdateAddressDetailsRequest(@Field("title") String title,
                                                                         @Field("addressLine1") String addressLine1,
                                                                         @Field("addressLine2") String addressLine2,
                                                                         @Field("postCode") String postCode,
                                                                         @Field("city") String city,
                                                                         @Field("subCity") String subCity,
                                                                         @Field("additionalDirection") String additionalDirection,
                                                                         @Field("userId") String userId,
                                                                         @Field("addressId") String addressId,
                                                                         @Field("language") String language);

    /**
     * Needs only userId and addressId to name the address, plus language. None of the address
     * fields themselves are sent.
     */
    @FormUrlEncoded
    @POST("DeleteAddressDetails")
    Call<DeleteAddressDetailsResponse> createDeleteAddressDetailsRequest(@Field("userId") String userId,
                                                                         @Field("addressId") String addressId,
                                                                         @Field("language") String language);

    /**
     * Its single field is userId, with no language or branch field, so the same form is posted
     * whatever language or branch the app has saved.
     */
    @FormUrlEncoded
    @POST("GetNotifications")
    Call<GetNotificationsResponse> createGetNotificationsRequest(@Field("userId") String userId);

    /**
     * Names the row by notificationId, where the cart and favorite removals use rowId. Language is
     * sent here, though createRemoveItemsInCartRequest and createRemoveFromFavoritesRequest send
     * none.
     */
    @FormUrlEncoded
    @POST("RemoveNotification")
    Call<RemoveNotificationResponse> createRemoveNotificationRequest(@Field("userId") String userId,
                                                                     @Field("notificationId") String notificationId,
                                                                     @Field("language") String language);
}
