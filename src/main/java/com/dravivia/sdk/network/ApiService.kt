/*
 * Declares the Retrofit interface through which the SDK reaches its mobile API. It covers user
 * accounts, payment cards, orders and their items, locations and menus, offers, loyalty points,
 * app content, delivery addresses, gift cards, device registration and messages. Retrofit
 * generates the implementation and turns each method into one HTTP request whose parameters fill
 * path segments, query strings, headers, form fields or a JSON body. Every method except
 * getNewAccessToken is a suspend function. Each returns a parsed type, a raw Response or nothing,
 * so a caller either gets an exception on an error status or reads the status itself.
 * getNewAccessToken is also the only method marked AUTHREQUESTHEADER.
 */
package com.dravivia.sdk.network

import com.dravivia.sdk.data.OrderUpdateItemForNetwork
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferRedeemRequest
import com.dravivia.sdk.data.jackson.Offers.DistributedOfferStatusUpdateRequest
import com.dravivia.sdk.data.jackson.addresses.AddEditAddressRequest
import com.dravivia.sdk.data.jackson.addresses.AddressListResponse
import com.dravivia.sdk.data.jackson.appcompatibility.AppCompatibilityResponse
import com.dravivia.sdk.data.jackson.appconfig.AppConfigResponse
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentRequest
import com.dravivia.sdk.data.jackson.appcontent.ActivityBasedContentResponse
import com.dravivia.sdk.data.jackson.appcontent.AppContentResponse
import com.dravivia.sdk.data.jackson.badges.BadgesResponse
import com.dravivia.sdk.data.jackson.devicemanager.DeviceRegisterRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardPurchaseRequest
import com.dravivia.sdk.data.jackson.giftcard.GiftCardResponse
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendRequest
import com.dravivia.sdk.data.jackson.giftcard.purechestosend.PurchaseGiftCardToSendResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageResponse
import com.dravivia.sdk.data.jackson.message.DistributedMessageStatusUpdateRequest
import com.dravivia.sdk.data.jackson.mobilelist.CatalogResponse
import com.dravivia.sdk.data.jackson.mobilelist.Item
import com.dravivia.sdk.data.jackson.oauth.AuthenticationResponse
import com.dravivia.sdk.data.jackson.order.AddOrderItemRequest
import com.dravivia.sdk.data.jackson.order.AddOrderItemResponse
import com.dravivia.sdk.data.jackson.order.CreateOrderResponse
import com.dravivia.sdk.data.jackson.order.DeleteOrderItemResponse
import com.dravivia.sdk.data.jackson.order.ImHereRequest
import com.dravivia.sdk.data.jackson.order.ImHereResponse
import com.dravivia.sdk.data.jackson.order.Order
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityAsapResponse
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityRequest
import com.dravivia.sdk.data.jackson.order.OrderAvailabilityResponse
import com.dravivia.sdk.data.jackson.order.OrderHistoryResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyRequest
import com.dravivia.sdk.data.jackson.order.OrderOfferApplyResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferRemoveRequest
import com.dravivia.sdk.data.jackson.order.OrderOfferRemoveResponse
import com.dravivia.sdk.data.jackson.order.OrderOfferRequest
import com.dravivia.sdk.data.jackson.order.OrderOffersResponse
import com.dravivia.sdk.data.jackson.order.OrderTotal
import com.dravivia.sdk.data.jackson.order.OrderTransactionResponse
import com.dravivia.sdk.data.jackson.order.OrderUpdateItemResponse
import com.dravivia.sdk.data.jackson.order.UpdateOrderItemsRequest
import com.dravivia.sdk.data.jackson.payment.CardListResponse
import com.dravivia.sdk.data.jackson.payment.CreditCard
import com.dravivia.sdk.data.jackson.payment.GiftCardPreparePaymentResponse
import com.dravivia.sdk.data.jackson.payment.InitPaymentRequest
import com.dravivia.sdk.data.jackson.payment.InitPaymentResponse
import com.dravivia.sdk.data.jackson.point.NextExpiringPointsResponse
import com.dravivia.sdk.data.jackson.point.PointBalanceResponse
import com.dravivia.sdk.data.jackson.point.PointExternalIDRequest
import com.dravivia.sdk.data.jackson.point.PointExternalIDResponse
import com.dravivia.sdk.data.jackson.point.PointHistoryResponse
import com.dravivia.sdk.data.jackson.push.TriggerPushRequest
import com.dravivia.sdk.data.jackson.recommendations.RecommendationRequest
import com.dravivia.sdk.data.jackson.recommendations.RecommendationResponse
import com.dravivia.sdk.data.jackson.recommendations.RecommendationSendRequest
import com.dravivia.sdk.data.jackson.resetpasswordresponse.ResetPasswordResponse
import com.dravivia.sdk.data.jackson.scantopay.GratuityRequest
import com.dravivia.sdk.data.jackson.scantopay.ScanToPayCardListResponse
import com.dravivia.sdk.data.jackson.stores.Store
import com.dravivia.sdk.data.jackson.stores.StoresResponse
import com.dravivia.sdk.data.jackson.user.DeleteAccountRequest
import com.dravivia.sdk.data.jackson.user.UpdateUserDetailsRequest
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/*
* Retrofit api service interface contain all the api list and access token request
* */
interface ApiService {

    /**
     * Provide phone/email to reset password
     */
    @GET("/dravivia-mobile-api/useraccounts/phone-and-email-lookup")
    suspend fun resetPassword(
        @Header("g-recaptcha-token") recaptchaToken: String? = null,
        @Query("phoneOrEmail") phoneOrEmail: String
    ): ResetPasswordResponse

    /**
     * Paths without a leading slash, like this one, resolve under the base URL's path, while paths
     * starting with a slash, like resetPassword's, replace that path. With a base URL path of
     * /v1/, this call goes to /v1/dravivia-mobile-api/useraccounts, but resetPassword goes to
     * /dravivia-mobile-api/useraccounts/phone-and-email-lookup. Because this method returns a
     * parsed body rather than a Response, Retrofit throws HttpException on a non-2xx status. The
     * card methods below return Response<ResponseBody>, so the status code and the unparsed body
     * reach the caller. A null recaptcha token simply omits that header, but a null cardId in
     * deleteCard makes Retrofit throw IllegalArgumentException before sending.
     */
    @AUTHHEADER
    @GET("dravivia-mobile-api/useraccounts")
    suspend fun getUserDetails(
    ): UserDetailsResponse?

    @AUTHHEADER
    @PUT("dravivia-mobile-api/useraccounts")
    suspend fun updateUserDetails(
        @Body updateUserDetailsRequest: UpdateUserDetailsRequest
    )

    /**
     * Return result of scan to pay
     */
    @AUTHHEADER
    @GET("dravivia-mobile-api/scantopay/generateTokens")
    suspend fun getScanToPayList(
        @Query("tipAmount") tipAmount: Int
    ): ScanToPayCardListResponse?

    /**
     * Return result fo payment instrument
     */
    @AUTHHEADER
    @GET("dravivia-mobile-api/paymentinstruments")
    suspend fun getPaymentInstruments(
    ): CardListResponse?

    /**
     * Return result of add card
     */
    @AUTHHEADER
    @POST("dravivia-mobile-api/paymentinstruments")
    suspend fun addCreditCard(
        @Header("g-recaptcha-token") reCaptureToken: String?,
        @Body creditCard: CreditCard
    ): Response<ResponseBody>

    /**
     * Return result of edit card
     */
    @AUTHHEADER
    @PUT("dravivia-mobile-api/paymentinstruments/{cardId}")
    suspend fun editCard(
        @Path("cardId") cardId: String,
        @Body creditCard: CreditCard
    ): Response<ResponseBody>

    /**
     * Return result of delete card
     */
    @AUTHHEADER
    @DELETE("dravivia-mobile-api/paymentinstruments/{cardId}")
    suspend fun deleteCard(
        @Path("cardId") cardId: String?
    ): Response<ResponseBody>


    /**
     * Retrofit converts query values with toString. So imHereEligible left at its default still
     * sends imhereeligible=false on every call; only a null query value, such as a null langCode
     * in getLocationDetail, is left out. From createAnOrder through checkOrderAvailability, no
     * method carries AUTHHEADER. getLocations appends its QueryMap entries after the fixed
     * sortby=title&sortdirection=DESC, and any null key or value in that map makes Retrofit throw.
     * getNewAccessToken returns a Call that is run with execute or enqueue. Its three fields form
     * a URL-encoded body such as refresh_token=r&grant_type=g&scope=s, and USERID travels as a
     * header.
     */
    @AUTHHEADER
    @GET("dravivia-mobile-api/orders-history")
    suspend fun getOrderHistory(
        @Query("count") count: String,
        @Query("page") page: String,
        @Query("langCode") langCode: String,
        @Query("imhereeligible") imHereEligible: Boolean = false
    ): OrderHistoryResponse?

    @PUT("/dravivia-mobile-api/orders")
    suspend fun createAnOrder(
        @Body createOrderRequest: Order
    ): CreateOrderResponse?

    @PUT("/dravivia-mobile-api/orders/{orderId}/orderitems")
    suspend fun addOrderItems(
        @Path("orderId") orderId: String,
        @Query("languageCode") langCode: String,
        @Body addOrderItemRequest: AddOrderItemRequest
    ): AddOrderItemResponse?

    @DELETE("dravivia-mobile-api/orders/{orderId}/orderitems/{itemId}")
    suspend fun deleteOrderItem(
        @Path("orderId") orderId: String,
        @Path("itemId") itemId: String
    ): DeleteOrderItemResponse?

    @PUT("/dravivia-mobile-api/orders/{orderId}/updateorderitems")
    suspend fun updateOrderItems(
        @Path("orderId") orderId: String,
        @Body updateOrderItemsRequest: UpdateOrderItemsRequest
    ): OrderUpdateItemResponse?

    @PATCH("/dravivia-mobile-api/orders/{orderId}")
    suspend fun updateOrder(
        @Path("orderId") orderId: String,
        @Body orderUpdateItem: List<OrderUpdateItemForNetwork>
    ): Response<ResponseBody>?

    @GET("/dravivia-mobile-api/locations?sortby=title&sortdirection=DESC")
    suspend fun getLocations(@QueryMap locationParams: MutableMap<String, Any?>): StoresResponse?

    @GET("/dravivia-mobile-api/locationsdetail/{storeId}")
    suspend fun getLocationDetail(
        @Path("storeId") storeId: String,
        @Query("langCode") langCode: String?
    ): Store?

    @GET("dravivia-mobile-api/orders/{orderId}")
    suspend fun getOrderDetails(@Path("orderId") orderId: String): Order?

    @GET("/dravivia-mobile-api/cachedcatalogs/compressed")
    suspend fun getStoreMenu(@QueryMap params: MutableMap<String, String>): Response<List<CatalogResponse>>?

    @GET("/dravivia-mobile-api/cacheditems/item")
    suspend fun getItemDetails(@QueryMap params: MutableMap<String, String>): Item?

    @POST("/dravivia-mobile-api/orders/{orderId}/orderitemprice")
    suspend fun getOrderItemPrice(
        @Path("orderId") orderId: String,
        @Body addOrderItemRequest: AddOrderItemRequest
    ): OrderTotal?

    @GET("/dravivia-mobile-api/items/outofstock/{storeId}")
    suspend fun getOutOfStock(
        @Path("storeId") storeId: String
    ): MutableList<String>?

    @POST("dravivia-mobile-api/locations/{store_id}/orderavailability")
    suspend fun checkOrderAvailability(
        @Path("store_id") storeId: String,
        @Header("inc-user-language") language: String,
        @Body orderAvailabilityRequest: OrderAvailabilityRequest?
    ): OrderAvailabilityResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/orders/{order_id}/applydiscount")
    suspend fun applyOrderOffers(
        @Path("order_id") orderId: String,
        @Body orderOfferApplyRequest: OrderOfferApplyRequest?
    ): OrderOfferApplyResponse?

    @FormUrlEncoded
    @AUTHREQUESTHEADER
    @POST("/dravivia-mobile-api/oauth/token")
    fun getNewAccessToken(
        @Header("USERID") userId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): Call<AuthenticationResponse>

    /**
     * Both parameters here are declared nullable, yet Retrofit needs them. A null locationId fails
     * as a null path value, and a null body fails as a null body parameter, each with
     * IllegalArgumentException before any request is made. The loyalty methods below rely on
     * Kotlin default arguments that Retrofit only sees as passed values. For example,
     * getExpiringLoyaltyPoint(1, 10) sends
     * page=1&count=10&noofdays=30&sortby=expiryDate&sortdirection=ASC in declaration order, while
     * passing null for sortby or sortDirection drops that parameter. getAppOffers uses
     * JvmSuppressWildcards so its Java signature reads Map<String, Object> rather than a wildcard
     * type.
     */
    @POST("dravivia-mobile-api/locations/{locationId}/orderavailability/asap")
    suspend fun checkOrderAvailabilityAsap(
        @Path("locationId") locationId: String?,
        @Body orderAvailabilityAsapRequest: OrderAvailabilityAsapRequest?
    ): OrderAvailabilityAsapResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/orderoffers/applyofferonnextvisit")
    suspend fun applyOrderOffersScanToPay(
        @Body orderOfferApplyRequest: OrderOfferApplyRequest?
    ): OrderOfferApplyResponse?

    @AUTHHEADER
    @GET("/dravivia-mobile-api/orderoffers/disablenextvisitoffers")
    suspend fun removeOrderOffersScanToPay(): Response<ResponseBody>?

    @AUTHHEADER
    @POST("dravivia-mobile-api/orderoffers")
    suspend fun getOrderOffers(
        @Body orderOfferRequest: OrderOfferRequest
    ): OrderOffersResponse?

    @AUTHHEADER
    @GET("dravivia-mobile-api/loyaltyaccounts")
    suspend fun getPointBalance(
        @Query("includeloyaltytier") includeLoyaltyTier: Boolean? = null
    ): PointBalanceResponse?

    @AUTHHEADER
    @GET("dravivia-mobile-api/loyaltyaccounts/accounthistory")
    suspend fun getLoyaltyPointHistory(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("sortby") sortby: String = "transactionDate"
    ): PointHistoryResponse?

    @AUTHHEADER
    @GET("dravivia-mobile-api/loyaltyaccounts/expiring-points")
    suspend fun getExpiringLoyaltyPoint(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("noofdays") noOfDays: Int = 30,
        @Query("sortby") sortby: String? = "expiryDate",
        @Query("sortdirection") sortDirection: String? = "ASC"
    ): PointHistoryResponse?

    @AUTHHEADER
    @GET("dravivia-mobile-api/loyaltyaccounts/next-expiring-points")
    suspend fun getNextExpiringPoints(
        @Query("noofdays") noofdays: Int
    ): NextExpiringPointsResponse?

    @AUTHHEADER
    @PUT("dravivia-mobile-api/loyaltyaccounts")
    suspend fun setExternalID(
        @Body pointExternalIDRequest: PointExternalIDRequest?
    ): PointExternalIDResponse?

    @AUTHHEADER
    @GET("/dravivia-mobile-api/appcompatibility")
    suspend fun getAppCompatibility(
        @Query("platform") platform: String,
        @Query("sdkversion") sdkVersion: String
    ): AppCompatibilityResponse?

    @GET("/dravivia-mobile-api/clients/{clientId}/webappconfig")
    suspend fun getWebAppConfig(
        @Path("clientId") clientId: String
    ): AppConfigResponse?

    @AUTHHEADER
    @GET("/dravivia-mobile-api/appcontent")
    suspend fun getAppContent(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("languagecode") languagecode: String
    ): AppContentResponse?

    @AUTHHEADER
    @GET("/dravivia-mobile-api/appoffers")
    suspend fun getAppOffers(
        @QueryMap appOffersParams: @JvmSuppressWildcards Map<String, Any>
    ): AppContentResponse?

    @AUTHHEADER
    @GET("dravivia-mobile-api/segments/segments-by-customer?sortDirection=ASC")
    suspend fun getBadges(
        @Query("page") page: Int,
        @Query("count") count: Int
    ): BadgesResponse?

    @AUTHHEADER
    @PUT("dravivia-mobile-api/save/multipledeliveryaddresses")
    suspend fun updateAddress(
        @Body addEditAddressRequest: AddEditAddressRequest?
    ): Response<ResponseBody>?

    @AUTHHEADER
    @GET("dravivia-mobile-api/deliveryaddresses")
    suspend fun getAddressList(
        @Query("clientId") clientId: String?
    ): AddressListResponse?

    @AUTHHEADER
    @DELETE("/dravivia-mobile-api/deliveryaddresses/{deliveryAddressId}")
    suspend fun deleteAddress(
        @Path("deliveryAddressId") deliveryAddressId: String
    ): Response<ResponseBody>?

    @AUTHHEADER
    @PUT("/dravivia-mobile-api/save/singledeliveryaddress")
    suspend fun addAddress(
        @Body addEditAddressRequest: AddEditAddressRequest?
    ): Response<ResponseBody>?

    @POST("dravivia-mobile-api/ml/mobile/user/basket")
    suspend fun getRecommendations(
        @Body recommendationRequest: RecommendationRequest
    ): RecommendationResponse?

    @POST("dravivia-mobile-api/ml/mobile/user/update/order")
    suspend fun sendRecommendations(
        @Body recommendationSendRequest: RecommendationSendRequest
    )

    /**
     * The two getactivitybasedcontent methods send the same body to the same path and differ only
     * in AUTHHEADER; applydiscount and removediscount are paired the same way. In getGiftCard, the
     * fixed sourceType=MOBILE stays in the URL and cardIdentifier is appended after it. The
     * payment/prepare gift card variants return GiftCardPreparePaymentResponse rather than
     * GiftCardResponse. deleteAccount PATCHes useraccounts with a JSON array body. The status,
     * message and gratuity updates return Response<ResponseBody>, so the caller checks the status
     * code, and a null GratuityRequest is rejected by Retrofit as a null body.
     */
    @AUTHHEADER
    @POST("dravivia-mobile-api/getactivitybasedcontent")
    suspend fun getActivityBasedContents(
        @Body activityBasedContentRequest: ActivityBasedContentRequest
    ): ActivityBasedContentResponse?

    @POST("dravivia-mobile-api/getactivitybasedcontent")
    suspend fun unAuthGetActivityBasedContents(
        @Body activityBasedContentRequest: ActivityBasedContentRequest
    ): ActivityBasedContentResponse?

    @AUTHHEADER
    @PUT("dravivia-mobile-api/devices/{token}")
    suspend fun registerFCM(
        @Path("token") token: String, @Body deviceRegisterRequest: DeviceRegisterRequest
    ): Response<ResponseBody>?

    @AUTHHEADER
    @DELETE("dravivia-mobile-api/devices/{deviceId}")
    suspend fun unregisterFCM(
        @Path("deviceId") deviceId: String
    ): Response<ResponseBody>?

    @AUTHHEADER
    @PATCH("dravivia-mobile-api/useraccounts")
    suspend fun deleteAccount(
        @Body deleteAccountRequest: List<DeleteAccountRequest>
    ): Response<ResponseBody>?

    @AUTHHEADER
    @GET("/dravivia-mobile-api/mygiftcard?sourceType=MOBILE")
    suspend fun getGiftCard(
        @Query("cardIdentifier") cardId: String
    ): GiftCardResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/giftcard/paymentinstruments")
    suspend fun addExistingGiftCard(
        @Header("g-recaptcha-token") recaptchaToken: String?,
        @Body giftCardPurchaseRequest: GiftCardPurchaseRequest
    ): GiftCardResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/purchase/ecard")
    suspend fun purchaseGiftCard(
        @Header("g-recaptcha-token") recaptchaToken: String?,
        @Body giftCardPurchaseRequest: GiftCardPurchaseRequest
    ): GiftCardResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/giftcard/add-value")
    suspend fun addValueToGiftCard(
        @Header("g-recaptcha-token") recaptchaToken: String?,
        @Body giftCardPurchaseRequest: GiftCardPurchaseRequest
    ): GiftCardResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/giftcard/add-value/payment/prepare")
    suspend fun addValueToGiftCardWithStripe(
        @Header("g-recaptcha-token") recaptchaToken: String?,
        @Body giftCardPurchaseRequest: GiftCardPurchaseRequest
    ): GiftCardPreparePaymentResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/orders/{order_id}/removediscount")
    suspend fun removeOrderOffers(
        @Path("order_id") orderId: String,
        @Body orderOfferRemoveRequest: OrderOfferRemoveRequest
    ): OrderOfferRemoveResponse?

    @POST("dravivia-mobile-api/orders/{order_id}/removediscount")
    suspend fun unAuthRemoveOrderOffers(
        @Path("order_id") orderId: String,
        @Body orderOfferRemoveRequest: OrderOfferRemoveRequest
    ): OrderOfferRemoveResponse?

    /**
     * Gift card to send purchase
     */
    @AUTHHEADER
    @POST("dravivia-mobile-api/giftcard/purchase")
    suspend fun purchaseGiftCardToSend(
        @Header("g-recaptcha-token") token: String?,
        @Body purchaseGiftCardToSendRequest: PurchaseGiftCardToSendRequest
    ): PurchaseGiftCardToSendResponse?

    /**
     * Apply offers to an order without authentication
     */
    @POST("dravivia-mobile-api/orders/{order_id}/applydiscount")
    suspend fun unAuthApplyOrderOffers(
        @Path("order_id") orderId: String,
        @Body orderOfferApplyRequest: OrderOfferApplyRequest?
    ): OrderOfferApplyResponse?

    /**
     * Gift card purchase payment using Stripe
     */
    @AUTHHEADER
    @POST("dravivia-mobile-api/giftcard/purchase/payment/prepare")
    suspend fun purchaseGiftCardToSendFromStripe(
        @Header("g-recaptcha-token") token: String?,
        @Body purchaseGiftCardToSendRequest: PurchaseGiftCardToSendRequest
    ): GiftCardPreparePaymentResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/orders/payment/initorder")
    suspend fun initializeOrder(
        @Body initPaymentRequest: InitPaymentRequest
    ): InitPaymentResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/changedistributedofferstatus")
    suspend fun updateDistributedOfferStatus(
        @Body distributedOfferStatusUpdateRequest: DistributedOfferStatusUpdateRequest
    ): Response<ResponseBody>?

    @AUTHHEADER
    @GET("dravivia-mobile-api/transactions")
    suspend fun getTransactionHistory(
        @Query("count") count: String,
        @Query("page") page: String,
        @Query("langCode") langCode: String
    ): OrderTransactionResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/users/{userId}/orders/markimhere")
    suspend fun markImHere(
        @Path("userId") userId: String,
        @Body imHereRequest: ImHereRequest?
    ): ImHereResponse?

    @AUTHHEADER
    @POST("dravivia-mobile-api/redeemofferbyid")
    suspend fun redeemDistributedOfferById(
        @Body distributedOfferRedeemRequest: DistributedOfferRedeemRequest
    ): Response<ResponseBody>?

    @AUTHHEADER
    @POST("dravivia-mobile-api/changedistributedmessagestatus")
    suspend fun updateDistributionMessageStatus(
        @Body distributedMessageStatusUpdateRequest: DistributedMessageStatusUpdateRequest
    ): Response<ResponseBody>?

    @AUTHHEADER
    @GET("dravivia-mobile-api/distributedmessages/{distributedMessageId}")
    suspend fun getDistributedMessage(
        @Path("distributedMessageId") distributedMessageId: String,
        @Query("languageCode") languageCode: String
    ): DistributedMessageResponse?

    @AUTHHEADER
    @PUT("dravivia-mobile-api/scantopay/updateGratuity")
    suspend fun updateGratuity(
        @Body gratuityRequest: GratuityRequest?
    ): Response<ResponseBody>?

    @AUTHHEADER
    @POST("dravivia-mobile-api/sendpushnotification")
    suspend fun sendPushNotification(
        @Body triggerPushRequest: TriggerPushRequest
    ): Response<ResponseBody>?
}
