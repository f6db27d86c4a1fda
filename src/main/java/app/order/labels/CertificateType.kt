/*
 * Maps certificate type codes 0 to 10 to resource labels. It offers one lookup that Java callers
 * can call statically.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R
import kotlin.jvm.JvmStatic

object CertificateType {
    val labels: List<Pair<Int, String?>> = listOf(
        0 to AppUtils.getApplication()?.getString(R.string.identity_card),
        1 to AppUtils.getApplication()?.getString(R.string.officers_certificate),
        2 to AppUtils.getApplication()?.getString(R.string.passport),
        3 to AppUtils.getApplication()?.getString(R.string.hongkong_macao_laissezpasser),
        4 to AppUtils.getApplication()?.getString(R.string.taiwan_laissezpasser),
        5 to AppUtils.getApplication()?.getString(R.string.business_license),
        6 to AppUtils.getApplication()?.getString(R.string.organization_code_certificate),
        7 to AppUtils.getApplication()?.getString(R.string.social_organizations_legalperson),
        8 to AppUtils.getApplication()?.getString(R.string.social_credit_code),
        9 to AppUtils.getApplication()?.getString(R.string.institution_legalperson),
        10 to AppUtils.getApplication()?.getString(R.string.law_firm_license)
    )

    @JvmStatic
    fun labelOf(value: Int?): String? {
        // A null code gives an empty string, but an unlisted code such as 11 falls through to
        // null, so callers must handle both results.
        if (value == null) return ""
        return labels.firstOrNull { it.first == value }?.second
    }
}
