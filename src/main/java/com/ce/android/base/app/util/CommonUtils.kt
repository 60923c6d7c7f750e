/*
 * Gathers stateless UI and app helpers in one singleton. It picks card drawables, builds support
 * email intents, reformats timestamps and calendar days, and draws page-indicator dots. It also
 * gates location start-up on permissions, applies brand text casing, checks for a stored token,
 * converts Places address parts into an SDK Address and formats it as text, and reports exceptions
 * to Crashlytics. The email and casing helpers read shared state from the application instance:
 * its app configs, brand flags and simple cache. The only call order that matters is passing a
 * built Address into the formatter.
 */
package com.ce.android.base.app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ce.android.base.app.DraviviaAplication
import com.ce.android.base.app.R
import com.ce.android.base.app.util.brand.IBrandProperties
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.dravivia.sdk.data.jackson.Address
import com.dravivia.sdk.data.jackson.user.UserDetailsResponse
import com.kizitonwose.calendarview.model.CalendarDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CommonUtilsKt {

    /**
     * Log tag for the verbose messages written by the date helpers.
     */
    private val TAG: String = CommonUtilsKt::class.java.simpleName

    /**
     * Checks substrings in a fixed order and stops at the first match, so a string containing both
     * "visa" and "master" gets the Visa image. Matching is case-sensitive: "VISA", an empty string
     * or any unknown type falls back to the default card drawable.
     */
    fun getCreditCardImage(type: String): Int {
        // string will contain the image name in all lowercase for expected card Android O/S images
        // , or sdk default/unknown
        var imgId = R.drawable.ic_card_default
        if (type.contains("visa")) {
            imgId = R.drawable.visa_card
        } else if (type.contains("master")) {
            imgId = R.drawable.mastercard
        } else if ((type.contains("amex") || type.contains("american"))) {
            imgId = R.drawable.amex_card
        } else if ((type.contains("dinersclub") || type.contains("diners"))) {
            imgId = R.drawable.ic_card_dinersclub
        } else if (type.contains("discover")) {
            imgId = R.drawable.ic_card_discover
        } else if (type.contains("jcb")) {
            imgId = R.drawable.ic_card_jcb
        } else if (type.contains("laser")) {
            imgId = R.drawable.ic_card_laser
        } else if (type.contains("maestro")) {
            imgId = R.drawable.ic_card_maestro
        }
        return imgId
    }

    /**
     * Sends an ACTION_SENDTO "mailto:" intent through a chooser. The recipient and subject prefix
     * come from the order-history email button config when it exists, and from string resources
     * otherwise. Brand flags and cached user details shape the body.
     */
    fun contactUsViaEmail(context: Context, subjectText: String = "") {
        // Read once and null-checked level by level, because any link in the orderHistory chain
        // may be missing.
        var configData = DraviviaAplication.getDraviviaAplicationInstance().appConfigs

        // A configured but empty subject prefix suppresses the default subject text
        var headerSubjectText = if (configData != null && configData.orderHistory != null
                && configData.orderHistory.orderHistoryEmailButton != null
                && configData.orderHistory.orderHistoryEmailButton.orderHistoryContactEmailSubject != null
        )
            // Example: a config subject "Order help" with subjectText " #42" gives "Order help -
            // #42". A config subject of "" with the default subjectText leaves an empty subject.
            if (configData.orderHistory.orderHistoryEmailButton.orderHistoryContactEmailSubject.isNotEmpty())
                configData.orderHistory.orderHistoryEmailButton.orderHistoryContactEmailSubject + " -"
            else
                ""
        else
            context.getString(R.string.email_subject_text)

        // Appended after whichever prefix was chosen, including the resource default when no
        // config exists.
        headerSubjectText += subjectText

        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(
                if (configData != null && configData.orderHistory != null
                    && configData.orderHistory.orderHistoryEmailButton != null
                    && configData.orderHistory.orderHistoryEmailButton.orderHistoryContactEmail != null
                )
                    configData.orderHistory.orderHistoryEmailButton.orderHistoryContactEmail
                else
                    context.getString(R.string.email_address_text)
            )
        )
        // A blank or whitespace-only subject is left out entirely rather than sent as spaces.
        if (headerSubjectText.trim().isNotEmpty()) {
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                headerSubjectText
            )
        }
        // optional
        val userDetailsResponse = DraviviaAplication.getDraviviaAplicationInstance()
            .simpleCacheManager.get("user_details_cache")
        // The body is built in a fixed order: intro with separator, user id, user email, then
        // separator with closing text. Each piece has its own gate, so the body can end up an
        // empty string, and it is still attached.
        var bodyTextTop = ""
        val introText = context.getString(R.string.email_body_top_body_intro_text)
        val topSeparator = context.getString(R.string.email_body_top_body_top_separator)
        val keyNotes = context.getString(R.string.email_body_top_body_closing_text)
        val bottomSeparator = context.getString(R.string.email_body_top_body_bottom_separator)

        if (DraviviaAplication.getDraviviaAplicationInstance().brand.isEnableTopBodyContentGuidText)
            bodyTextTop = introText + topSeparator

        if (userDetailsResponse != null && DraviviaAplication.getDraviviaAplicationInstance().brand.isEnabledBodyForContactUsEmail) {
            // The cache entry under "user_details_cache" must be a UserDetailsResponse; any other
            // type makes this cast throw.
            userDetailsResponse as UserDetailsResponse
            // Each field is added only when CommonUtils.isStringEmpty reports it non-empty, so a
            // missing email still allows the user id line.
            if (!CommonUtils.isStringEmpty(userDetailsResponse.userId)) {
                bodyTextTop += context.getString(R.string.email_body_user_id, userDetailsResponse.userId)
            }

            if (!CommonUtils.isStringEmpty(userDetailsResponse.email)) {
                bodyTextTop += context.getString(R.string.email_body_user_email, userDetailsResponse.email)
            }
        }
        if (DraviviaAplication.getDraviviaAplicationInstance().brand.isEnableBottomBodyContentGuidText)
            bodyTextTop += bottomSeparator + keyNotes

        intent.putExtra(Intent.EXTRA_TEXT, bodyTextTop)
        // A null chooser title lets the system use its default prompt.
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Variant driven only by string resources: the recipient, subject and body all come from
     * resources. The subject and body are each omitted when blank.
     */
    fun ContactViaEmail(context: Context) {
        val headerSubjectText = context.getString(R.string.contact_via_email_subject_text)
        val contactViaEmailBodyText = context.getString(R.string.contact_via_email_body_text)


        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(context.getString(R.string.contact_via_email_address_text))
        )
        if (headerSubjectText.trim().isNotEmpty()) {
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                headerSubjectText
            )
        }
        // optional
        if (contactViaEmailBodyText.trim().isNotEmpty()) {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                contactViaEmailBodyText
            )
        }

        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * The input is always parsed as UTC with the fixed pattern, whatever dateFormat is passed;
     * dateFormat only controls output. Example: 18:30 UTC with timeZone "Asia/Kolkata" formats as
     * 00:00 the next day. Unparseable input is returned unchanged.
     */
    fun getDateTimeString(
        dateString: String,
        dateFormat: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.US
        ),
        timeZone: String = "UTC"
    ): String {
        // Created per call because SimpleDateFormat holds mutable parse state.
        var jsFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        jsFormat.timeZone = TimeZone.getTimeZone("UTC")
        var tempDate: Date? = null
        try {
            // DateFormat.parse reads from the start and ignores trailing text, so a suffix such as
            // fractional seconds or "Z" still parses.
            tempDate = jsFormat.parse(dateString)
        } catch (e: ParseException) {
            Log.v(
                TAG,
                "[format.parse(dateString)] Exception Occurred:${e.message}"
            )
            e.printStackTrace()
        }

        // Overwrites the time zone on the caller's formatter object, and the change persists after
        // return.
        dateFormat.timeZone = TimeZone.getTimeZone(timeZone)

        return if (tempDate != null)
            dateFormat.format(tempDate) else {
            Log.v(TAG, "tempDate == null")
            dateString
        }

    }

    /**
     * Rebuilds the indicator from scratch with one ImageView per index from 1 to length; position
     * is 1-based. Example: length 3, position 2 gives unselected, selected, unselected. A length
     * of 0 leaves the layout empty, and a position outside 1..length leaves every dot unselected.
     */
    fun setDotsLayout(
        context: Context,
        layout: LinearLayout,
        length: Int,
        position: Int
    ) {
        layout.removeAllViews()
        for (i in 1..length) {
            val dotImageView = ImageView(context)
            if (i == position) {
                dotImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.credit_card_item_selected
                    )
                )
            } else {
                dotImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.credit_card_item_unselected
                    )
                )
            }

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are raw pixels, not dp, so dot spacing varies with screen density.
            params.setMargins(4, 0, 4, 0)
            layout.addView(dotImageView, params)
        }

    }


    /**
     * Never prompts the user; with either grant missing, the call returns with no effect.
     */
    fun initLocationServices(activity: Activity) {
        // Location services start only when both location permissions are already granted
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationUtil.getInstance().initializeLocationServices(activity, true, false)
        }
    }



    /**
     * Casing follows the brand's homeScreenButtonCase. Any other value returns the text untouched.
     * The upper and lower branches use the default locale, so results can differ by locale, for
     * example the Turkish dotted i.
     */
    fun getHomeButtonTextCase(text: String): String {
        var brand = DraviviaAplication.getDraviviaAplicationInstance().brand
        if (brand.homeScreenButtonCase == IBrandProperties.AppTextViewDisplayType.UPPER_CASE)
            return text.uppercase(Locale.getDefault())
        else if (brand.homeScreenButtonCase == IBrandProperties.AppTextViewDisplayType.CAMEL_CASE)
            return CommonUtils.convertToCamelCase(text)
        else if (brand.homeScreenButtonCase == IBrandProperties.AppTextViewDisplayType.LOWER_CASE)
            return text.lowercase(Locale.getDefault())
        else
            return text
    }

    fun getDateStringForCalenderSelectedDay(day: CalendarDay): String {

        // The pattern gives the full weekday name, full month name, two-digit day and four-digit
        // year, using the default locale.
        val dtf = DateTimeFormatter.ofPattern("EEEE MMMM dd, yyyy")
        var dateStr: String = ""
        try {
            dateStr = day.date.format(dtf)
        } catch (e: ParseException) {
            dateStr = day.toString()
            Log.v(TAG, "[getDateStringForCalenderSelectedDay] Exception Occurred:${e.message}")
        }

        return dateStr
    }

    /**
     * "Authenticated" here only means a non-empty "access_token" string exists in the
     * "myPreference" preferences. Expiry and validity are not checked.
     */
    fun isAuth(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("myPreference", Context.MODE_PRIVATE)
        val authToken = sharedPref.getString("access_token", "")
        return !authToken.isNullOrEmpty()
    }

    /**
     * Walks every component. One component whose types list several keys fills several fields, and
     * a later component of the same type overwrites an earlier one. street1 holds only the street
     * number and street2 the route name. Types that never appear leave the Address defaults in
     * place.
     */
    fun constructTheAddress(addressComponents: AddressComponents, latitude: Double, longitude: Double): Address {
        var address: Address = Address()
        address.lat = latitude
        address.lon = longitude
        for (addressComponent in addressComponents.asList()) {
            val types: List<String?> = addressComponent.types
            if (types.contains("street_number")) {
                address.street1 = addressComponent.name // the street_number
            }
            if (types.contains("route")) {
                address.street2 = addressComponent.name // the route
            }
            if (types.contains("locality")) {
                address.city = addressComponent.name // the city
            }
            if (types.contains("administrative_area_level_1")) {
                address.state = addressComponent.name // the state
            }
            if (types.contains("country")) {
                address.country = addressComponent.name // the country
            }
            if (types.contains("postal_code")) {
                address.postalCode = addressComponent.name // the postcode
            }
        }
        return address
    }

    /**
     * Joins the non-blank parts with ", " in the order street, route, city, state, country; the
     * postal code and coordinates are not included. Example: "12", "Main St", "Springfield", with
     * blank state and country, gives "12, Main St, Springfield". An address with every part blank
     * gives "".
     */
    fun getFormattedAddress(address: Address): String {

        var formattedAddress = StringBuilder()

        if (!address.street1.isNullOrBlank())
            formattedAddress.append("${address.street1}, ")
        if (!address.street2.isNullOrBlank())
            formattedAddress.append("${address.street2}, ")
        if (!address.city.isNullOrBlank())
            formattedAddress.append("${address.city}, ")
        if (!address.state.isNullOrBlank())
            formattedAddress.append("${address.state}, ")
        if (!address.country.isNullOrBlank())
            formattedAddress.append(address.country)

        // Strips the trailing ", " left behind when the country is blank.
        return formattedAddress.trimEnd { it == ',' || it == ' ' }.toString()
    }

    /**
     * Writes the breadcrumb log, then the custom keys, and only then records the exception, so
     * both travel with this report. A null keys map sets no keys.
     */
    fun setCustomCrashlyticsException(exception: Exception, logMessage: String? = null, keys: Map<String, Any?>? = null) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (logMessage != null)
            crashlytics.log(logMessage)

        crashlytics.setCustomKeys {
            // Types with a matching Crashlytics overload keep their type. Anything else, including
            // a null value, is stored as its string form, so null becomes "null".
            keys?.forEach { key, data ->
                when (data) {
                    is String -> key(key, data)
                    is Boolean -> key(key, data)
                    is Int -> key(key, data)
                    is Long -> key(key, data)
                    is Float -> key(key, data)
                    is Double -> key(key, data)
                    else -> key(key, data.toString())
                }
            }
        }
        crashlytics.recordException(exception)

    }
}
