/*
 * Derives an on/off map of every app feature from one stored attendee record, and can push a
 * single allowed flag for all features into the shared feature state store.
 */
package app.services

import app.messages.RealmOwnerB
import app.realm.firstAsFlow
import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState
import kotlinx.coroutines.flow.first
import model.AttendeeRecord
import java.util.HashMap

class PaymentPlanFeatureServiceImpl(
    private val injector: RealmOwnerB,
    val paymentPlanFeatureState: MutableStore<PaymentPlanFeatureState>
) : PaymentPlanFeatureService {

    override suspend fun checkFeatureIsAllowed(feature: AppFeature): Boolean {
        // A feature absent from the map reads as not allowed.
        return getAppFeatures()[feature] ?: false
    }

    override suspend fun getAppFeatures(): HashMap<AppFeature, Boolean> {
        // Suspends until the first AttendeeRecord arrives, and its checkedIn flag becomes the
        // value for every feature.
        val isActive = injector.realm.where(AttendeeRecord::class.java).firstAsFlow().first().checkedIn
        return AppFeature.values().associateWithTo(HashMap()) { isActive }
    }
    override fun updateAppFeatureState(isAllowed: Boolean) {
        // Replaces the stored state with AllFeatures, which maps each AppFeature to the same
        // isAllowed value; false therefore disables all of them.
        paymentPlanFeatureState.update(PaymentPlanFeatureState.AllFeatures(
        AppFeature.values().associateWithTo(HashMap()) { isAllowed }))
    }
}
