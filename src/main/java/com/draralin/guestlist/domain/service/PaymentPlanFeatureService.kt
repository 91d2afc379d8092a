/*
 * Declares feature access as a suspending AppFeature-to-flag map, a suspending per-feature check,
 * and a plain state update.
 */
package com.draralin.guestlist.domain.service

import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature

interface PaymentPlanFeatureService {
    suspend fun getAppFeatures(): HashMap<AppFeature, Boolean>
    suspend fun checkFeatureIsAllowed(feature: AppFeature): Boolean
    fun updateAppFeatureState(featuresState: Boolean)
}
