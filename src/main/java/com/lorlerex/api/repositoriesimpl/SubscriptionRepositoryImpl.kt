/*
 * Handles paid content: finding the products that unlock a VOD, buying a product, and checking
 * vouchers. getVodProducts discovers products by requesting playback and reading the purchase
 * error's response. ErrorRepository decides whether a failure counts as a purchase error. The two
 * subscribe methods build the same Subscribe body from a ProductItemUI but differ in payment
 * details, effective time and correlator.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.entities.SubscriptionModel
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.PaymentInfo
import com.lorlerex.common.data.models.general.PriceObjectRequest
import com.lorlerex.common.data.models.general.Subscribe
import com.lorlerex.common.data.models.requests.PlayVODRequest
import com.lorlerex.common.data.models.requests.SubscribeProductRequest
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.repositories.ErrorRepository
import org.threeten.bp.ZonedDateTime
import com.lorlerex.common.data.models.requests.CheckPasswordRequest
import com.lorlerex.common.data.models.requests.QueryVoucherRequest
import com.lorlerex.common.data.models.responses.QueryVoucherResponse

class SubscriptionRepositoryImpl(private val cytaApi: CytaApi, private val errorRepository: ErrorRepository) {
    /** The platform API (the coupon dialog queries vouchers with it). */
    val api: CytaApi get() = cytaApi

    /** The coupon check of the purchase dialog (QueryVoucher); a failure is thrown as ErrorItemUI. */
    suspend fun queryVoucher(request: QueryVoucherRequest): QueryVoucherResponse = safeApiCall(true) { cytaApi.queryVoucher(request) }

    /**
     * Requests playback of the given item. A purchase error carries the products that unlock it,
     * which are handed to [onSuccess]; any other failure goes to [onError].
     */
    suspend fun getVodProducts(playable: Playable,
                               onSuccess: ((List<ProductItemUI>?) -> Unit)?, onError: ((Exception) -> Unit)?
    ) {
        try {
            // Series are played through their target episode, so its id and media ID are required.
            // Other items use their own id and must have a media ID. A missing value throws
            // IllegalStateException.
            val playableId = when (playable.type) {
                ItemType.SERIES -> playable.targetEpisode?.id
                    ?: throw IllegalStateException("No episode ID provided by the server.")
                else -> playable.id
            }

            val mediaId = when (playable.type) {
                ItemType.SERIES -> playable.targetEpisode?.mediaId
                    ?: throw IllegalStateException("No episode media ID provided by the server.")
                else -> playable.mediaId
                    ?: throw IllegalStateException("No media ID provided by the server.")
            }

            val request = PlayVODRequest(
                VODID = playableId,
                mediaID = mediaId,
                checkLock = CheckLock(0),
                isReturnProduct = 1,
                isHTTPS = 0
            )
            // If playVOD returns normally, neither callback is invoked; products are only reported
            // through the failure path.
            safeApiCall(true) { cytaApi.playVOD(request) }
        } catch (e: Exception) {
            // Anything that is not an ErrorItemUI classified as a purchase error, including the ID
            // checks above, goes straight to onError.
            if (e !is ErrorItemUI || errorRepository.classifyError(e) !is ErrorTypeUI.Purchase) {
                onError?.invoke(e)
                return
            }
            // A purchase error whose response is a SubscriptionModel hands its subscriptionsInfo,
            // possibly null, to onSuccess. A purchase error without such a response falls through
            // to onError.
            val responseBody =
                e.response as? SubscriptionModel
            if (responseBody != null) {
                onSuccess?.invoke(responseBody.subscriptionsInfo)
                return
            }

            onError?.invoke(e)
        }
    }

    suspend fun subscribeToProduct(
        subscriptionItem: ProductItemUI,
        externalPackageIdentifier: String?,
        generatedSku: String?
    ) {
        val internalPriceObject = subscriptionItem.priceObject
        val subscriptionId = subscriptionItem.id
        // productType 0 sets isAutoExtend to 1, and any other type sets it to 0. effectiveTime is
        // now only when isMain is 0 and productType is 1; otherwise it is null.
        val isSubscription = subscriptionItem.productType == 0

        // A generated SKU makes a CASH payment with the SKU as merchant transaction ID. Without
        // one, a default PaymentInfo is sent.
        val paymentInfo =
            generatedSku?.let { PaymentInfo(servicePayType = "CASH", merchantTranID = it) }
                ?: PaymentInfo()
        // A product without a price object sends null priceObjects rather than an empty list.
        val priceObjectsList = internalPriceObject?.let {
            listOf(
                PriceObjectRequest(
                    ID = it.id,
                    type = it.type,
                    contentType = it.contentType
                )
            )
        }
        val bodyRequest = SubscribeProductRequest(
            subscribe = Subscribe(
                subscribeType = 0,
                productID = subscriptionId,
                priceObjects = priceObjectsList,
                payment = paymentInfo,
                isAutoExtend = if (isSubscription) 1 else 0,
                effectiveTime = if (subscriptionItem.isMain == 0 && subscriptionItem.productType == 1) ZonedDateTime.now() else null
            ),
            type = 2,
            correlator = externalPackageIdentifier
        )
        safeApiCall(true) { cytaApi.subscribeProduct(bodyRequest) }
    }

    /**
     * The details screen's purchase: the purchase PIN (when asked) is checked first (type 2), then
     * the product is subscribed with the coupon as its promo code. Failures are thrown (ErrorItemUI).
     */
    suspend fun subscribeToProductForDetailsEvent(product: ProductItemUI, pin: String?, coupon: String?) {
        // A null pin skips the password check. Unlike subscribeToProduct, this leaves
        // effectiveTime, the merchant transaction ID and the correlator at their defaults, and a
        // null coupon gives a null promoCodeID.
        if (pin != null) safeApiCall(true) { cytaApi.checkPassword(CheckPasswordRequest(password = pin, type = 2)) }
        val priceObjects = product.priceObject?.let { listOf(PriceObjectRequest(ID = it.id, type = it.type, contentType = it.contentType)) }
        val subscribe = Subscribe(
            subscribeType = 0,
            productID = product.id,
            priceObjects = priceObjects,
            payment = PaymentInfo(promoCodeID = coupon),
            isAutoExtend = if (product.productType == 0) 1 else 0
        )
        safeApiCall(true) { cytaApi.subscribeProduct(SubscribeProductRequest(subscribe = subscribe, type = 2)) }
    }
}
