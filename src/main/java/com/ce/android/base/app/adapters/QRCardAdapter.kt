package com.ce.android.base.app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.fragment.ScanAndPayFragment
import com.ce.android.base.app.fragment.ScanForRewardsFragment
import com.dravivia.sdk.data.jackson.scantopay.PaymentInstrument
import com.google.zxing.WriterException

/**
 * The pages of the scan-to-pay card pager: one card per page, with its nickname, its payment token
 * drawn as a QR code, the balance of a gift card, and the manage and add-funds actions. A card whose
 * qrBlur is true shows its code blurred beyond scanning; the caller changes qrBlur and then calls
 * notifyDataSetChanged.
 */
class QRCardAdapter(
    val data: MutableList<PaymentInstrument>,
    private val onSelectCard: (PaymentInstrument) -> Unit,
    private val onManageCard: (PaymentInstrument) -> Unit,
    private val onAddFund: (PaymentInstrument) -> Unit
) : RecyclerView.Adapter<QRCardAdapter.CardViewHolder>() {

    /** Sharp codes by payment token, so a rebind does not encode the same token again. */
    private val qrCodes = HashMap<String, Bitmap>()

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardContainer: View = ViewCompat.requireViewById(itemView, R.id.cardContainer)
        val nicknameTextView: TextView = ViewCompat.requireViewById(itemView, R.id.cardNicknameTextView)
        val defaultTextView: TextView = ViewCompat.requireViewById(itemView, R.id.cardDefaultTextView)
        val qrCodeImageView: ImageView = ViewCompat.requireViewById(itemView, R.id.qrCodeImageView)
        val balanceTextView: TextView = ViewCompat.requireViewById(itemView, R.id.cardBalanceTextView)
        val expiredTextView: TextView = ViewCompat.requireViewById(itemView, R.id.cardExpiredTextView)
        val manageCardTextView: TextView = ViewCompat.requireViewById(itemView, R.id.manageCardTextView)
        val addFundsTextView: TextView = ViewCompat.requireViewById(itemView, R.id.addFundsTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // ViewPager2 requires every page to fill it, which the item layout's match_parent root does.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scan_to_pay_card, parent, false)
        return CardViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = data[position]
        val context = holder.itemView.context
        val isGiftCard = card.cardType == GIFT_CARD_TYPE

        // The placeholder gift card shows the config's title and no code; it has no card to pay with.
        val isPlaceholder = card.nickname == ScanAndPayFragment.dummyGiftCardName
        val title = if (isPlaceholder) placeholderTitle(context) else card.nickname
        holder.nicknameTextView.text = title
        holder.defaultTextView.visibility = if (card.isDefault) View.VISIBLE else View.GONE
        holder.expiredTextView.visibility = if (card.isExpired) View.VISIBLE else View.GONE

        val balance = card.extendedAttributes.giftCardBalance
        if (isGiftCard && balance != null) {
            holder.balanceTextView.text = context.getString(R.string.scan_to_pay_card_balance, balance)
            holder.balanceTextView.visibility = View.VISIBLE
        } else {
            holder.balanceTextView.visibility = View.GONE
        }

        val qrCode = if (isPlaceholder) null else card.paymentToken?.let { token -> qrCodeFor(token) }
        holder.qrCodeImageView.setImageBitmap(if (qrCode != null && card.qrBlur) blur(qrCode) else qrCode)
        holder.qrCodeImageView.contentDescription = context.getString(R.string.scan_to_pay_qr_content_description, title ?: "")

        holder.addFundsTextView.visibility = if (isGiftCard) View.VISIBLE else View.GONE
        holder.cardContainer.setOnClickListener { onSelectCard(card) }
        holder.manageCardTextView.setOnClickListener { onManageCard(card) }
        holder.addFundsTextView.setOnClickListener { onAddFund(card) }
    }

    private fun placeholderTitle(context: Context): String =
        DraviviaAplication.getDraviviaAplicationInstance().appConfigs?.clientConfig?.scanToPay?.scanToPayCustomDummyCardDisplayTitle
            ?: context.getString(R.string.default_card_nickname_text)

    private fun qrCodeFor(token: String): Bitmap? {
        qrCodes[token]?.let { return it }
        return try {
            // The rewards tab's encoder draws QR codes at the same 400 px.
            ScanForRewardsFragment().encodeAsBitmap(token, "QRCODE").also { qrCodes[token] = it }
        } catch (e: WriterException) {
            // A token that cannot be encoded shows no code rather than a wrong one.
            null
        } catch (e: IllegalArgumentException) {
            // An empty token is refused by the writer.
            null
        }
    }

    /**
     * Shrinks the code to a few pixels per side and scales it back up with filtering, which leaves
     * a soft grey patch that no scanner can read.
     */
    private fun blur(bitmap: Bitmap): Bitmap {
        val small = Bitmap.createScaledBitmap(bitmap, BLUR_SIZE, BLUR_SIZE, true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }

    companion object {
        private const val GIFT_CARD_TYPE = "Gift Card"
        private const val BLUR_SIZE = 12
    }
}
