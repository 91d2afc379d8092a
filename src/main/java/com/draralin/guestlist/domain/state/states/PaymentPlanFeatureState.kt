/*
 * Either idle or carrying a map from each app feature to a Boolean flag.
 */
package com.draralin.guestlist.domain.state.states

import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import java.util.HashMap

sealed class PaymentPlanFeatureState {
    object Idle : PaymentPlanFeatureState()
    data class AllFeatures(
        val features: HashMap<AppFeature, Boolean>
    ) : PaymentPlanFeatureState()
}
